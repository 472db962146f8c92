/*
 * Holds the reply for one hotel order's details as a tree of plain beans. The top object wraps one
 * DataBean, which carries the order id, creation time, two status numbers, two amounts and one
 * OrderInfoBean. OrderInfoBean carries the hotel, the stay dates, the contact number and a list of
 * ListBean rate-plan lines. Every method here only stores or returns a field, with no checks or
 * conversions. Any field that was never set stays null for objects and strings, and zero for int
 * and double. Readers go from data to orderInfo to list, and each step can be null.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.util.List;

/**
 * Reply of a hotel order's details.
 */
public class HotelOrderInfoEntity extends BaseEntity {
    /**
     * The whole payload. It is null until setData is called, so a caller must check it before
     * reading any order field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String order_id;
        private String createtime;
        // 0 cancelled
        private int flag;
        // 0 unpaid, 1 paid
        private int payflag;
        /**
         * The price is a double here, while HotelOrderListEntity keeps its total_price as a
         * String. Code that shows both replies needs a different path for each one.
         */
        private double total_price;
        /**
         * This amount is kept apart from total_price, and no method here combines the two. Any
         * figure derived from both is worked out by the caller.
         */
        private double useMoney;
        /**
         * The booking details sit one level down. When this is null, the hotel name, the dates and
         * the room lines cannot be reached, even though the flags and amounts above are still
         * readable.
         */
        private OrderInfoBean orderInfo;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public int getPayflag() {
            return payflag;
        }

        public void setPayflag(int payflag) {
            this.payflag = payflag;
        }

        public double getTotal_price() {
            return total_price;
        }

        public void setTotal_price(double total_price) {
            this.total_price = total_price;
        }

        public double getUseMoney() {
            return useMoney;
        }

        public void setUseMoney(double useMoney) {
            this.useMoney = useMoney;
        }

        public OrderInfoBean getOrderInfo() {
            return orderInfo;
        }

        public void setOrderInfo(OrderInfoBean orderInfo) {
            this.orderInfo = orderInfo;
        }

        /**
         * Booking details of the order. The dates and the mobile are stored as text exactly as
         * set, with no parsing or format check.
         */
        public static class OrderInfoBean {
            private String hotelName;
            /**
             * The arrival date is text. To count nights, the caller must parse both this and
             * departuredate, and the bean does not check that arrival comes first.
             */
            private String arrivaldate;
            private String departuredate;
            private String mobile;
            /**
             * Each entry is one rate-plan line with its own status and cancel data. The list may
             * be null or empty, and both cases must be handled before iterating.
             */
            private List<ListBean> list;

            public String getHotelName() {
                return hotelName;
            }

            public void setHotelName(String hotelName) {
                this.hotelName = hotelName;
            }

            public String getArrivaldate() {
                return arrivaldate;
            }

            public void setArrivaldate(String arrivaldate) {
                this.arrivaldate = arrivaldate;
            }

            public String getDeparturedate() {
                return departuredate;
            }

            public void setDeparturedate(String departuredate) {
                this.departuredate = departuredate;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            /**
             * Returns the stored list itself, not a copy. Adding to or removing from the result
             * changes this bean.
             */
            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * One booked rate-plan line. All its fields are Strings, so numbers and times arrive
             * unparsed.
             */
            public static class ListBean {
                private String ratePlanName;
                /**
                 * The room count is text. For example, "2" gives 2 through Integer.parseInt, while
                 * null or a non-number makes parseInt throw NumberFormatException.
                 */
                private String numberofrooms;
                /**
                 * This flag is a String, unlike the int flag on DataBean. A check such as flag 0
                 * must compare with "0".equals here, not with ==.
                 */
                private String flag;
                private String orderStatus;
                private String refundruletype;
                /**
                 * The cancel time is plain text, and it can be null when the line was never given
                 * one.
                 */
                private String cancelTime;
                private String qunarorderid;

                public String getRatePlanName() {
                    return ratePlanName;
                }

                public void setRatePlanName(String ratePlanName) {
                    this.ratePlanName = ratePlanName;
                }

                public String getNumberofrooms() {
                    return numberofrooms;
                }

                public void setNumberofrooms(String numberofrooms) {
                    this.numberofrooms = numberofrooms;
                }

                public String getFlag() {
                    return flag;
                }

                public void setFlag(String flag) {
                    this.flag = flag;
                }

                public String getOrderStatus() {
                    return orderStatus;
                }

                public void setOrderStatus(String orderStatus) {
                    this.orderStatus = orderStatus;
                }

                public String getRefundruletype() {
                    return refundruletype;
                }

                public void setRefundruletype(String refundruletype) {
                    this.refundruletype = refundruletype;
                }

                public String getCancelTime() {
                    return cancelTime;
                }

                public void setCancelTime(String cancelTime) {
                    this.cancelTime = cancelTime;
                }

                public String getQunarorderid() {
                    return qunarorderid;
                }

                public void setQunarorderid(String qunarorderid) {
                    this.qunarorderid = qunarorderid;
                }
            }
        }
    }
}
