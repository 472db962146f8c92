/*
 * Holds the user's auto-replies as a wrapper around one list, each entry pairing an id, a caption
 * and an answer text. Callers reach the entries through getData().getCustom(), and either level
 * can be null until set.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.util.List;

/**
 * Reply of the user's custom auto-replies.
 */
public class MsgInfoEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<CustomBean> custom;

        public List<CustomBean> getCustom() {
            return custom;
        }

        public void setCustom(List<CustomBean> custom) {
            this.custom = custom;
        }

        /**
         * The caption and the answer are separate strings. No check ties an answer to a caption or
         * stops two entries sharing an id.
         */
        public static class CustomBean {
            private String id;
            private String caption;
            private String answer;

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

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }
        }
    }
}
