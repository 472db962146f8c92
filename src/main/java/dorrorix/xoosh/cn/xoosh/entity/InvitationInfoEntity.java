/*
 * Holds one invitation's details. DataBean has five parts: the author's UserInfoBean, a DetailBean
 * with text, tags and photos, share data, group data and a list of joined people. Each part is set
 * and read on its own, so any one can be null while the others are set. Counts, such as the places
 * left, are not stored and must be worked out by the caller from the text fields and the joined
 * list.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.util.List;

/**
 * Reply of an invitation's details: its author, text, tags, photos, group and the people who
 * joined.
 */
public class InvitationInfoEntity extends BaseEntity {
    /**
     * The payload. It is null until setData is called.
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
         * The author's picture, nickname, sex and age.
         */
        private UserInfoBean userInfo;
        /**
         * The invitation body, including whether the current user has joined.
         */
        private DetailBean detail;
        /**
         * The share title, text, picture and link.
         */
        private ShareBean share;
        /**
         * The group this invitation belongs to, with its id and name.
         */
        private GroupInfoBean groupInfo;
        /**
         * The people who joined, in list order. Its size can be compared with DetailBean.max_num
         * after parsing.
         */
        private List<EnrollInvitationBean> enrollList;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public DetailBean getDetail() {
            return detail;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        public ShareBean getShare() {
            return share;
        }

        public void setShare(ShareBean share) {
            this.share = share;
        }

        public GroupInfoBean getGroupInfo() {
            return groupInfo;
        }

        public void setGroupInfo(GroupInfoBean groupInfo) {
            this.groupInfo = groupInfo;
        }

        public List<EnrollInvitationBean> getEnrollList() {
            return enrollList;
        }

        public void setEnrollList(List<EnrollInvitationBean> enrollList) {
            this.enrollList = enrollList;
        }

        /**
         * The author's profile fields, all kept as text.
         */
        public static class UserInfoBean {
            private String pic;
            private String nickname;
            // 1 man
            private String sex;
            /**
             * The age is text. Using it as a number needs parsing, and null when unset must be
             * checked.
             */
            private String age;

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

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }
        }

        /**
         * The body of the invitation. Every field is text or a list, and none is parsed here.
         */
        public static class DetailBean {
            /**
             * The author's id. Comparing it with the current user's id tells whether the viewer is
             * the author.
             */
            private String uid;
            /**
             * The line id, kept as text, as it stands.
             */
            private String lineid;
            // "0" when the user has not joined
            private String isJoin;
            /**
             * The size limit is text. For example, with "10" and 3 entries in enrollList,
             * Integer.parseInt gives 10, so 10 − 3 = 7 places are left.
             */
            private String max_num;
            /**
             * The start time, as text. It is not parsed or checked.
             */
            private String starttime;
            private String description;
            private String address;
            /**
             * The tag texts. This can be null or empty.
             */
            private List<String> label;
            /**
             * The photo entries. This can be null or empty.
             */
            private List<AlbumBean> album;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getLineid() {
                return lineid;
            }

            public void setLineid(String lineid) {
                this.lineid = lineid;
            }

            public String getIsJoin() {
                return isJoin;
            }

            public void setIsJoin(String isJoin) {
                this.isJoin = isJoin;
            }

            public String getMax_num() {
                return max_num;
            }

            public void setMax_num(String max_num) {
                this.max_num = max_num;
            }

            public String getStarttime() {
                return starttime;
            }

            public void setStarttime(String starttime) {
                this.starttime = starttime;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public List<String> getLabel() {
                return label;
            }

            public void setLabel(List<String> label) {
                this.label = label;
            }

            public List<AlbumBean> getAlbum() {
                return album;
            }

            public void setAlbum(List<AlbumBean> album) {
                this.album = album;
            }
        }

        /**
         * The data for sharing this invitation. The url is stored without any format check.
         */
        public static class ShareBean {
            private String url;
            private String title;
            private String content;
            private String pic;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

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

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }

        /**
         * Names the group by id and groupname.
         */
        public static class GroupInfoBean {
            private String id;
            private String groupname;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getGroupname() {
                return groupname;
            }

            public void setGroupname(String groupname) {
                this.groupname = groupname;
            }
        }

        /**
         * One joined person, given only as uid and picture.
         */
        public static class EnrollInvitationBean {
            /**
             * Matching this uid with the current user is another way to detect joining.
             * DetailBean.isJoin holds a separate flag, and the two are not kept in step here.
             */
            private String uid;
            private String pic;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }
    }
}
