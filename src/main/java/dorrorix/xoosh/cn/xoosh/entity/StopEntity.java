/*
 * Holds the share details returned after a route is saved: data wraps a single ShareInfoBean with
 * a title, content text, image and url. All four are plain strings, set and read through getters
 * and setters with no checks.
 */
package dorrorix.xoosh.cn.xoosh.entity;

/**
 * Reply of a route being saved: what to share it with.
 */
public class StopEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until set, so a caller checks it before building a share from title, content, img
         * and url.
         */
        private ShareInfoBean shareInfo;

        public ShareInfoBean getShareInfo() {
            return shareInfo;
        }

        public void setShareInfo(ShareInfoBean shareInfo) {
            this.shareInfo = shareInfo;
        }

        public static class ShareInfoBean {
            private String title;
            private String content;
            /**
             * img and url are kept as given; nothing here checks that they are well formed or
             * loads them.
             */
            private String img;
            private String url;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
