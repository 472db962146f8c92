package dorrorix.xoosh.cn.xoosh.entity;

/**
 * Reply of the check for an unfinished route draft: data is null when there is none.
 */
public class CheckRouteEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String lineId;

        public String getLineId() {
            return lineId;
        }

        public void setLineId(String lineId) {
            this.lineId = lineId;
        }
    }
}
