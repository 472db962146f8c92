/*
 * Holds a chat group reply as one DataBean. Its GroupInfoBean carries the group's name, sortid and
 * captionid, and its UserListBean list carries the members, each with uid, nickname and pic.
 * Accessors are plain reads and writes, so a missing part stays null.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.util.List;

/**
 * Reply of a chat group's details and members.
 */
public class GroupInfoEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private GroupInfoBean groupInfo;
        private List<UserListBean> userList;

        public GroupInfoBean getGroupInfo() {
            return groupInfo;
        }

        public void setGroupInfo(GroupInfoBean groupInfo) {
            this.groupInfo = groupInfo;
        }

        public List<UserListBean> getUserList() {
            return userList;
        }

        public void setUserList(List<UserListBean> userList) {
            this.userList = userList;
        }

        public static class GroupInfoBean {
            private String groupname;
            // 5: a group of an invitation, which members may leave
            private String sortid;
            private String captionid;

            public String getGroupname() {
                return groupname;
            }

            public void setGroupname(String groupname) {
                this.groupname = groupname;
            }

            public String getSortid() {
                return sortid;
            }

            public void setSortid(String sortid) {
                this.sortid = sortid;
            }

            public String getCaptionid() {
                return captionid;
            }

            public void setCaptionid(String captionid) {
                this.captionid = captionid;
            }
        }

        /**
         * Members keep the order of the list they were given; nothing here removes duplicate uids
         * or sorts the list.
         */
        public static class UserListBean {
            private String uid;
            private String nickname;
            private String pic;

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

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }
    }
}
