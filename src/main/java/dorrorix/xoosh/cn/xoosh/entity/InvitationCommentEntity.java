/*
 * Holds one page of comments on an invitation. The top object wraps a DataBean with a list of
 * ListBean rows. Each row has the commenter's uid, a caption, the text, the time added, an
 * optional replied-to nickname and a nested UserBean with a picture and a nickname. The methods
 * only store and return fields.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.util.List;

/**
 * Reply of one page of the comments on an invitation.
 */
public class InvitationCommentEntity extends BaseEntity {
    /**
     * The page payload. It is null until setData is called.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The comments of this page. It may be null or empty, and each must be handled before
         * iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * The commenter's id, as text. It sits beside user, which holds the name and picture
             * shown for that commenter.
             */
            private String uid;
            private String caption;
            private String content;
            /**
             * The time added, as text, with no parsing or format check here.
             */
            private String addtime;
            // the nickname of the person replied to, if any
            private String renickname;
            /**
             * The commenter's display data. It can be null, which leaves pic and nickname
             * unreadable even when the comment text is set.
             */
            private UserBean user;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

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

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public String getRenickname() {
                return renickname;
            }

            public void setRenickname(String renickname) {
                this.renickname = renickname;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            /**
             * The picture and nickname of one commenter.
             */
            public static class UserBean {
                private String pic;
                private String nickname;

                public String getPic() {
                    return pic;
                }

                public void setPic(String pic) {
                    this.pic = pic;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }
            }
        }
    }
}
