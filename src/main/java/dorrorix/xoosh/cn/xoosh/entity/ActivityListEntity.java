/*
 * Models the reply listing a user's activities: the outer object holds a DataBean with three
 * counters and a list of ListBean rows. Each row nests an OrderInfoBean, an AllcitysBean with
 * start and end cities and a UserInfoBean with a username. A reader walks getData(), then
 * getList(), then reaches into each row's nested beans, any of which may be null.
 * OrderInfoBean.orderId, ListBean.flagName and ListBean.orderInfo have getters but no setters, so
 * code in this document can read them but never write them. No field is validated or derived.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.util.List;

/**
 * Reply of the user's activities (published, joined, drafts), with the count of each kind.
 */
public class ActivityListEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The three totals are stored apart from list, so list.size() need not match any of them;
         * each reads 0 when never set.
         */
        private int total1;
        private int total2;
        private int total3;
        private List<ListBean> list;

        public int getTotal1() {
            return total1;
        }

        public void setTotal1(int total1) {
            this.total1 = total1;
        }

        public int getTotal2() {
            return total2;
        }

        public void setTotal2(int total2) {
            this.total2 = total2;
        }

        public int getTotal3() {
            return total3;
        }

        public void setTotal3(int total3) {
            this.total3 = total3;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Holds one row of the list. Its getters and setters only move values in and out, with no
         * cross-field rule such as endtime coming after starttime.
         */
        public static class ListBean {
            /** The user's order for the activity, on the list of joined ones. */
            public static class OrderInfoBean {
                /**
                 * Only a getter exists, so a newly built OrderInfoBean returns null from
                 * getOrderId() until something other than this class's methods fills the field.
                 */
                private String orderId;

                public String getOrderId() {
                    return orderId;
                }
            }

            private String id;
            private String lineid;
            private String caption;
            private String pic;
            // times in seconds
            private String starttime;
            /**
             * endtime, like starttime, is a count of seconds held as text; millisecond APIs need
             * it parsed and scaled, so "3600" becomes 3600L * 1000 = 3600000 ms.
             */
            private String endtime;
            /**
             * minprice is text as well, so parse it before comparing values, since string order
             * puts "100" before "20".
             */
            private String minprice;
            private int surplusCarNum;
            private int surplusPersonNum;
            /**
             * flagset and flagName are separate strings, and only flagName lacks a setter, so
             * flagset is the only one of the two this class can change.
             */
            private String flagset;
            private String activityStatusName;
            /**
             * totalEnroll is an int with no tie to the surplus counts above; nothing here
             * recomputes one from another.
             */
            private int totalEnroll;
            private String flagName;
            private OrderInfoBean orderInfo;
            private AllcitysBean allcitys;
            private UserInfoBean userInfo;

            public String getId() {
                return id;
            }

            public String getFlagName() {
                return flagName;
            }

            public OrderInfoBean getOrderInfo() {
                return orderInfo;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getLineid() {
                return lineid;
            }

            public void setLineid(String lineid) {
                this.lineid = lineid;
            }

            public String getCaption() {
                return caption;
            }

            public void setCaption(String caption) {
                this.caption = caption;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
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

            public String getMinprice() {
                return minprice;
            }

            public void setMinprice(String minprice) {
                this.minprice = minprice;
            }

            public int getSurplusCarNum() {
                return surplusCarNum;
            }

            public void setSurplusCarNum(int surplusCarNum) {
                this.surplusCarNum = surplusCarNum;
            }

            public int getSurplusPersonNum() {
                return surplusPersonNum;
            }

            public void setSurplusPersonNum(int surplusPersonNum) {
                this.surplusPersonNum = surplusPersonNum;
            }

            public String getFlagset() {
                return flagset;
            }

            public void setFlagset(String flagset) {
                this.flagset = flagset;
            }

            public String getActivityStatusName() {
                return activityStatusName;
            }

            public void setActivityStatusName(String activityStatusName) {
                this.activityStatusName = activityStatusName;
            }

            public int getTotalEnroll() {
                return totalEnroll;
            }

            public void setTotalEnroll(int totalEnroll) {
                this.totalEnroll = totalEnroll;
            }

            public AllcitysBean getAllcitys() {
                return allcitys;
            }

            public void setAllcitys(AllcitysBean allcitys) {
                this.allcitys = allcitys;
            }

            public UserInfoBean getUserInfo() {
                return userInfo;
            }

            public void setUserInfo(UserInfoBean userInfo) {
                this.userInfo = userInfo;
            }

            /**
             * Holds the route ends of the row. getAllcitys() returns null when the row has none,
             * so check it before calling getStartCity().
             */
            public static class AllcitysBean {
                private String startCity;
                private String endCity;

                public String getStartCity() {
                    return startCity;
                }

                public void setStartCity(String startCity) {
                    this.startCity = startCity;
                }

                public String getEndCity() {
                    return endCity;
                }

                public void setEndCity(String endCity) {
                    this.endCity = endCity;
                }
            }

            /**
             * Wraps only a username and is reached through getUserInfo(), which may return null.
             */
            public static class UserInfoBean {
                private String username;

                public String getUsername() {
                    return username;
                }

                public void setUsername(String username) {
                    this.username = username;
                }
            }
        }
    }
}
