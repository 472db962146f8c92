/*
 * Models the help reply as two levels: data is a list of DataBean groups, and each group is a
 * title with its HelpBean questions, each holding an id and caption. Unlike the other replies
 * here, data is a list, not one object.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.util.List;

/**
 * Reply of the help centre: groups of questions.
 */
public class HelpEntity extends BaseEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String title;
        private List<HelpBean> list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<HelpBean> getList() {
            return list;
        }

        public void setList(List<HelpBean> list) {
            this.list = list;
        }

        /**
         * A question carries only its id and caption; no answer text is part of this reply.
         */
        public static class HelpBean {
            private String id;
            private String caption;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCaption() {
                return caption;
            }

            public void setCaption(String caption) {
                this.caption = caption;
            }
        }
    }
}
