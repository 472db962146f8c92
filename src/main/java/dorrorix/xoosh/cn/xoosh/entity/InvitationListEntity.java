/*
 * Holds one page of invitations as plain data. data is a list of DataBean entries, each carrying
 * one invitation's fields plus nested beans for its poster, its share card and its group. No
 * method does more than store or return a field, so each getter returns what the matching setter
 * last stored, or null for a reference never set. Setters keep the reference they are given, so a
 * list passed in stays shared with the caller and later changes to it show through the getter.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.util.List;

/**
 * Reply of one page of invitations.
 */
public class InvitationListEntity extends BaseEntity {
    /**
     * Null until setData is called, and an empty list is a separate case from null, so a caller
     * looping over it should test for null before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One invitation. Every scalar field is a String, including counts and times such as max_num
     * and starttime, so arithmetic needs parsing first. For example, Integer.parseInt("8") gives
     * 8, and null or non-numeric text throws NumberFormatException.
     */
    public static class DataBean {
        private String id;
        private String uid;
        private String lineid;
        private String max_num;
        private String starttime;
        private String description;
        private String address;
        // "0" when the user has not joined
        private String isJoin;
        /**
         * label and album can each be null or empty on their own, and the getters return the
         * stored list itself, not a copy.
         */
        private List<String> label;
        private List<AlbumBean> album;
        /**
         * Each of these three references can be null on its own, so check it before reading its
         * fields.
         */
        private UserInfoBean userInfo;
        private ShareBean share;
        private GroupInfoBean groupInfo;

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

        public String getLineid() {
            return lineid;
        }

        public void setLineid(String lineid) {
            this.lineid = lineid;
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

        public String getIsJoin() {
            return isJoin;
        }

        public void setIsJoin(String isJoin) {
            this.isJoin = isJoin;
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

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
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

        public static class UserInfoBean {
            private String pic;
            private String nickname;
            // 1 man
            private String sex;
            /**
             * age is text too, so parse it before comparing ages: as strings, "9" sorts after
             * "10".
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
         * This id belongs to the group, not the invitation, and it is a separate field from
         * DataBean's own id, so reading the wrong getter mixes the two without any error.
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
    }
}
