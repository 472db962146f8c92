/*
 * Holds an agreement reply: data carries a caption and the content as two strings.
 */
package dorrorix.xoosh.cn.xoosh.entity;

/**
 * Reply of an agreement's text (HTML).
 */
public class ProtocolEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String caption;
        /**
         * content is HTML, so a plain text view would show the tags literally. It needs an
         * HTML-aware renderer.
         */
        private String content;

        public String getCaption() {
            return caption;
        }

        public void setCaption(String caption) {
            this.caption = caption;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
