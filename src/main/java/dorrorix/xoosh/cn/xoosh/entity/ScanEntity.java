package dorrorix.xoosh.cn.xoosh.entity;

/**
 * Reply of a scanned code being looked up: what to do with it.
 */
public class ScanEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        // "redirectTo" opens url
        private String action;
        private String url;

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
