/*
 * Holds one page of the user's group trips as a plain list. Each trip has two ids, a destination,
 * start and end times as text, an int full flag, the list of enrolled members and a share block.
 * Every setter stores its argument unchanged and every getter returns the stored reference, with
 * no validation or copying.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.util.List;

/**
 * Reply of one page of the user's group trips.
 */
public class MyGroupListBean extends BaseEntity {
    /**
     * The top level is a list, so an empty page (an empty list) and an unset one (null) are
     * different states that callers must tell apart.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        /**
         * uid is kept beside id as a separate string. Comparing it with another user id must use
         * equals, not ==.
         */
        private String uid;
        private String destination;
        /**
         * Start and end times are text, so any ordering or formatting happens after parsing.
         * Nothing here keeps endtime after starttime.
         */
        private String starttime;
        private String endtime;
        // 0 when the group is not full
        private int isfull;
        /**
         * Null until set. Its size and isfull are kept apart: nothing here sets isfull from the
         * number of entries.
         */
        private List<EnrollListBean> enrollList;
        /**
         * Null until set. It holds only a title, reached through getShare().getTitle().
         */
        private ShareBean share;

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

        public String getDestination() {
            return destination;
        }

        public void setDestination(String destination) {
            this.destination = destination;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public int getIsfull() {
            return isfull;
        }

        public void setIsfull(int isfull) {
            this.isfull = isfull;
        }

        public List<EnrollListBean> getEnrollList() {
            return enrollList;
        }

        public void setEnrollList(List<EnrollListBean> enrollList) {
            this.enrollList = enrollList;
        }

        public ShareBean getShare() {
            return share;
        }

        public void setShare(ShareBean share) {
            this.share = share;
        }

        /**
         * One enrolled member's nickname and picture. Either can be null if never set.
         */
        public static class EnrollListBean {
            private String nickname;
            private String pic;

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

        public static class ShareBean {
            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
