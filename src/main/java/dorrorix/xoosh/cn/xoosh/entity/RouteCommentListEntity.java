/*
 * Holds one page of a route's comments as plain get/set fields, nested three levels deep. The
 * reply wraps a DataBean, whose list holds one ListBean per comment. Each comment carries its
 * writer in UserBean, its pictures as AlbumBean items and its answers as ReplyListBean items. No
 * method does more than read or write its own field, so nothing is checked, copied or defaulted:
 * an unset String or List reads as null and an unset int reads as 0.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.util.List;

/**
 * Reply of one page of a route's comments.
 */
public class RouteCommentListEntity extends BaseEntity {
    /**
     * Null until setData is called, so a caller has to check it before reaching into the page.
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
         * totalcount is stored as sent and is not tied to list; nothing here checks it against
         * list.size(), so count the items on hand from the list itself.
         */
        private int totalcount;
        private List<ListBean> list;

        public int getTotalcount() {
            return totalcount;
        }

        public void setTotalcount(int totalcount) {
            this.totalcount = totalcount;
        }

        /**
         * Returns the stored list itself, not a copy, so an adapter that adds or removes items
         * changes this page's data too.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String id;
            private String uid;
            private String nickname;
            private String content;
            /**
             * addtime is text. Comparing two values as strings orders them by characters, which
             * matches time order only when the format has a fixed width.
             */
            private String addtime;
            /**
             * good_num is an int, so a comment sent without it reads as 0, the same as an explicit
             * zero.
             */
            private int good_num;
            /**
             * Both the comment and its user carry a nickname; they are separate fields and nothing
             * keeps them equal.
             */
            private UserBean user;
            private List<AlbumBean> album;
            /**
             * Null when the reply has no replies list, so check for null as well as empty before
             * iterating.
             */
            private List<ReplyListBean> replyList;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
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

            public int getGood_num() {
                return good_num;
            }

            public void setGood_num(int good_num) {
                this.good_num = good_num;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public List<AlbumBean> getAlbum() {
                return album;
            }

            public void setAlbum(List<AlbumBean> album) {
                this.album = album;
            }

            public List<ReplyListBean> getReplyList() {
                return replyList;
            }

            public void setReplyList(List<ReplyListBean> replyList) {
                this.replyList = replyList;
            }

            public static class UserBean {
                private String pic;
                private String nickname;
                private String groupname;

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

                public String getGroupname() {
                    return groupname;
                }

                public void setGroupname(String groupname) {
                    this.groupname = groupname;
                }
            }

            /**
             * One answer under a comment, holding only the writer's uid and nickname; there is no
             * user picture here, unlike the comment's UserBean.
             */
            public static class ReplyListBean {
                private String uid;
                private String nickname;
                private String content;
                /**
                 * The answer's time is named createtime, while the comment's is addtime; both are
                 * strings, so the same ordering caveat applies.
                 */
                private String createtime;

                public String getUid() {
                    return uid;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getCreatetime() {
                    return createtime;
                }

                public void setCreatetime(String createtime) {
                    this.createtime = createtime;
                }
            }
        }
    }
}
