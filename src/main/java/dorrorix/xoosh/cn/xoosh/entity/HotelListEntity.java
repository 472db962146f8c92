/*
 * Holds a hotel room reply as one DataBean with four parts. actInfo gives the activity's day
 * count, and info gives the hotel's id, caption and comment score. dayTime is a list of arrival
 * and departure date pairs, and roomInfo is a list of rooms. Data nests from room to rate plan:
 * each room has a name and a list of RatePlansBean, and each plan has its own id, product name,
 * bed type, available room count and cost. Accessors only store and return values.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.util.List;

/**
 * Reply of a hotel's rooms for the days of an activity.
 */
public class HotelListEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private ActInfoBean actInfo;
        private InfoBean info;
        /**
         * dayTime and actInfo.totalday are held separately, and nothing here ties the number of
         * date pairs to totalday, so code that relies on them matching has to compare the two
         * itself.
         */
        private List<DayTimeBean> dayTime;
        private List<RoomInfoBean> roomInfo;

        public ActInfoBean getActInfo() {
            return actInfo;
        }

        public void setActInfo(ActInfoBean actInfo) {
            this.actInfo = actInfo;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public List<DayTimeBean> getDayTime() {
            return dayTime;
        }

        public void setDayTime(List<DayTimeBean> dayTime) {
            this.dayTime = dayTime;
        }

        public List<RoomInfoBean> getRoomInfo() {
            return roomInfo;
        }

        public void setRoomInfo(List<RoomInfoBean> roomInfo) {
            this.roomInfo = roomInfo;
        }

        public static class ActInfoBean {
            private int totalday;

            public int getTotalday() {
                return totalday;
            }

            public void setTotalday(int totalday) {
                this.totalday = totalday;
            }
        }

        public static class InfoBean {
            private String hotelid;
            private String caption;
            /**
             * The comment score is a string, so ranking hotels by it needs Double.parseDouble
             * first, which throws on null or non-numeric text.
             */
            private String commentscore;

            public String getHotelid() {
                return hotelid;
            }

            public void setHotelid(String hotelid) {
                this.hotelid = hotelid;
            }

            public String getCaption() {
                return caption;
            }

            public void setCaption(String caption) {
                this.caption = caption;
            }

            public String getCommentscore() {
                return commentscore;
            }

            public void setCommentscore(String commentscore) {
                this.commentscore = commentscore;
            }
        }

        public static class DayTimeBean {
            /**
             * Dates are kept as text in the reply's format; nothing here parses them or checks
             * that departure comes after arrival.
             */
            private String arrivalDate;
            private String departureDate;

            public String getArrivalDate() {
                return arrivalDate;
            }

            public void setArrivalDate(String arrivalDate) {
                this.arrivalDate = arrivalDate;
            }

            public String getDepartureDate() {
                return departureDate;
            }

            public void setDepartureDate(String departureDate) {
                this.departureDate = departureDate;
            }
        }

        public static class RoomInfoBean {
            private String name;
            private List<RatePlansBean> ratePlans;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<RatePlansBean> getRatePlans() {
                return ratePlans;
            }

            public void setRatePlans(List<RatePlansBean> ratePlans) {
                this.ratePlans = ratePlans;
            }

            public static class RatePlansBean {
                private String ratePlanId;
                private String productName;
                private String bedType;
                /**
                 * availableRooms reads 0 both when none are left and when the field was never set.
                 */
                private int availableRooms;
                /**
                 * cost is a double, so a total built by summing costs carries binary rounding, as
                 * 0.1 + 0.2 gives 0.30000000000000004.
                 */
                private double cost;

                public String getRatePlanId() {
                    return ratePlanId;
                }

                public void setRatePlanId(String ratePlanId) {
                    this.ratePlanId = ratePlanId;
                }

                public String getProductName() {
                    return productName;
                }

                public void setProductName(String productName) {
                    this.productName = productName;
                }

                public String getBedType() {
                    return bedType;
                }

                public void setBedType(String bedType) {
                    this.bedType = bedType;
                }

                public int getAvailableRooms() {
                    return availableRooms;
                }

                public void setAvailableRooms(int availableRooms) {
                    this.availableRooms = availableRooms;
                }

                public double getCost() {
                    return cost;
                }

                public void setCost(double cost) {
                    this.cost = cost;
                }
            }
        }
    }
}
