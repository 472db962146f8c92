/*
 * Holds a group trip's details. data joins three parts: a DetailBean with the trip's times,
 * places, notice, open and full flags and next stop; a LineInfoBean naming the route; and an
 * enrollList of members. Each class only stores and returns its fields, with no checks, and
 * setters keep the references they are given, so lists stay shared with the caller. The flags
 * differ in type, isfull being an int and isopen text, so each needs its own kind of test. Nested
 * beans, next_destination included, may be null and need checking before their fields are read.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.util.List;

/**
 * Reply of a group trip's details, its route and its members.
 */
public class MakeGroupInfoEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private DetailBean detail;
        private LineInfoBean lineInfo;
        /**
         * Null until set. An empty list is a separate case from null, so test for both before
         * showing a member count.
         */
        private List<EnrollListBean> enrollList;

        public DetailBean getDetail() {
            return detail;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        public LineInfoBean getLineInfo() {
            return lineInfo;
        }

        public void setLineInfo(LineInfoBean lineInfo) {
            this.lineInfo = lineInfo;
        }

        public List<EnrollListBean> getEnrollList() {
            return enrollList;
        }

        public void setEnrollList(List<EnrollListBean> enrollList) {
            this.enrollList = enrollList;
        }

        /**
         * The trip itself. Its id is a separate field from LineInfoBean's id, so the two are not
         * interchangeable.
         */
        public static class DetailBean {
            private String id;
            private String uid;
            private String destination;
            private String address;
            private String starttime;
            private String endtime;
            private String description;
            private String notice;
            private String password;
            // 0 when the group is not full
            private int isfull;
            // "0" when the group is closed
            private String isopen;
            /**
             * amap_lat and amap_lng are text, so parse each before any map or distance use.
             * Double.parseDouble("39.9") gives 39.9, and null throws NullPointerException.
             */
            private String amap_lat;
            private String amap_lng;
            /**
             * Null when never set, so check it before reading its caption or times.
             */
            private NextDestinationBean next_destination;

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

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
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

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getNotice() {
                return notice;
            }

            public void setNotice(String notice) {
                this.notice = notice;
            }

            public String getPassword() {
                return password;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public int getIsfull() {
                return isfull;
            }

            public void setIsfull(int isfull) {
                this.isfull = isfull;
            }

            public String getIsopen() {
                return isopen;
            }

            public void setIsopen(String isopen) {
                this.isopen = isopen;
            }

            public String getAmap_lat() {
                return amap_lat;
            }

            public void setAmap_lat(String amap_lat) {
                this.amap_lat = amap_lat;
            }

            public String getAmap_lng() {
                return amap_lng;
            }

            public void setAmap_lng(String amap_lng) {
                this.amap_lng = amap_lng;
            }

            public NextDestinationBean getNext_destination() {
                return next_destination;
            }

            public void setNext_destination(NextDestinationBean next_destination) {
                this.next_destination = next_destination;
            }

            public static class NextDestinationBean {
                private String caption;
                /**
                 * times is text kept exactly as set; nothing here parses it.
                 */
                private String times;

                public String getCaption() {
                    return caption;
                }

                public void setCaption(String caption) {
                    this.caption = caption;
                }

                public String getTimes() {
                    return times;
                }

                public void setTimes(String times) {
                    this.times = times;
                }
            }
        }

        /**
         * The route the trip follows, carried only as an id and a caption.
         */
        public static class LineInfoBean {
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

        /**
         * One member. The list keeps entries in the order given and keeps duplicates, since
         * nothing here removes them.
         */
        public static class EnrollListBean {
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
