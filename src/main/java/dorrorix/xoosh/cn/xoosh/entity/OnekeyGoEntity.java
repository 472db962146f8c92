/*
 * Holds the orders for a one-key trip in three groups: ticket lines per scenic spot, hotel lines
 * per day, and one insurance block, together with the trip's total days. Each ticket and hotel
 * line pairs an item with a day and carries its own order list, while insurance is a single object
 * holding an int unit price and its order list. The three order classes spell shared fields
 * differently, such as order_id against orderid and payflag against payFlag. Code handling all
 * three therefore calls a different getter for each.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.util.List;

/**
 * Reply of a one-key trip's orders: the tickets by spot, the hotels by day and the insurance.
 */
public class OnekeyGoEntity extends BaseEntity {
    /**
     * Null until set. A caller reaches any order through getData() and then one of the three
     * groups, each of which can be null.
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
         * totalday is an int that reads 0 when never set, while dayId on the ticket and hotel
         * lines is text. Matching a line to day 3 means String.valueOf(3).equals(line.getDayId())
         * or parsing the dayId.
         */
        private int totalday;
        private List<ScenicListBean> scenicList;
        private List<HotelListBean> hotelList;
        /**
         * Despite its list-like name this field holds a single InsuranceListBean. The list of
         * insurance orders sits inside it.
         */
        private InsuranceListBean insuranceList;

        public int getTotalday() {
            return totalday;
        }

        public void setTotalday(int totalday) {
            this.totalday = totalday;
        }

        public List<ScenicListBean> getScenicList() {
            return scenicList;
        }

        public void setScenicList(List<ScenicListBean> scenicList) {
            this.scenicList = scenicList;
        }

        public List<HotelListBean> getHotelList() {
            return hotelList;
        }

        public void setHotelList(List<HotelListBean> hotelList) {
            this.hotelList = hotelList;
        }

        public InsuranceListBean getInsuranceList() {
            return insuranceList;
        }

        public void setInsuranceList(InsuranceListBean insuranceList) {
            this.insuranceList = insuranceList;
        }

        /**
         * One ticket product on one day. orderList holds the orders placed against it and is null
         * until set.
         */
        public static class ScenicListBean {
            private String productId;
            private String dayId;
            private String caption;
            /**
             * An int count kept apart from orderList. Nothing here derives it from the orders or
             * keeps the two equal.
             */
            private int totalNum;
            private List<OrderListBean> orderList;

            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public String getDayId() {
                return dayId;
            }

            public void setDayId(String dayId) {
                this.dayId = dayId;
            }

            public String getCaption() {
                return caption;
            }

            public void setCaption(String caption) {
                this.caption = caption;
            }

            public int getTotalNum() {
                return totalNum;
            }

            public void setTotalNum(int totalNum) {
                this.totalNum = totalNum;
            }

            public List<OrderListBean> getOrderList() {
                return orderList;
            }

            public void setOrderList(List<OrderListBean> orderList) {
                this.orderList = orderList;
            }

            /**
             * One ticket order. Its id field is order_id with an underscore, read through
             * getOrder_id(), unlike getOrderid() on the hotel and insurance orders.
             */
            public static class OrderListBean {
                private String order_id;
                private String caption;
                private String addtime;
                /**
                 * number is an int while totalPrice is text, so a unit price needs a parse first.
                 * For example, new BigDecimal("120.00").divide(BigDecimal.valueOf(2)) gives 60.00.
                 */
                private int number;
                private String totalPrice;
                /**
                 * flag and payflag read 0 when never set. The lowercase f gives getPayflag(),
                 * where the hotel and insurance orders use getPayFlag().
                 */
                private int flag;
                private int payflag;
                // UNUSE or USED
                private String performStatus;

                public String getOrder_id() {
                    return order_id;
                }

                public void setOrder_id(String order_id) {
                    this.order_id = order_id;
                }

                public String getCaption() {
                    return caption;
                }

                public void setCaption(String caption) {
                    this.caption = caption;
                }

                public String getAddtime() {
                    return addtime;
                }

                public void setAddtime(String addtime) {
                    this.addtime = addtime;
                }

                public int getNumber() {
                    return number;
                }

                public void setNumber(int number) {
                    this.number = number;
                }

                public String getTotalPrice() {
                    return totalPrice;
                }

                public void setTotalPrice(String totalPrice) {
                    this.totalPrice = totalPrice;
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

                /**
                 * The status is compared as text, for example
                 * "USED".equals(order.getPerformStatus()). A null status matches neither value.
                 */
                public String getPerformStatus() {
                    return performStatus;
                }

                public void setPerformStatus(String performStatus) {
                    this.performStatus = performStatus;
                }
            }
        }

        /**
         * One hotel on one day. Like a ticket line it has an id, a dayId, a caption and a count,
         * plus the reservation flag below.
         */
        public static class HotelListBean {
            private String hotelId;
            private String dayId;
            private String caption;
            /**
             * totalNum is an int count kept apart from orderList. Nothing here keeps it equal to
             * the number of orders.
             */
            private int totalNum;
            /**
             * An int flag that reads 0 when never set. It is not tied to whether orderList has
             * entries.
             */
            private int isReserve;
            /**
             * Named orderList like the ticket line's field but holding OrderHotelListBean, so
             * getOrderList() returns a different element type on each line class.
             */
            private List<OrderHotelListBean> orderList;

            public String getHotelId() {
                return hotelId;
            }

            public void setHotelId(String hotelId) {
                this.hotelId = hotelId;
            }

            public String getDayId() {
                return dayId;
            }

            public void setDayId(String dayId) {
                this.dayId = dayId;
            }

            public String getCaption() {
                return caption;
            }

            public void setCaption(String caption) {
                this.caption = caption;
            }

            public int getTotalNum() {
                return totalNum;
            }

            public void setTotalNum(int totalNum) {
                this.totalNum = totalNum;
            }

            public int getIsReserve() {
                return isReserve;
            }

            public void setIsReserve(int isReserve) {
                this.isReserve = isReserve;
            }

            public List<OrderHotelListBean> getOrderList() {
                return orderList;
            }

            public void setOrderList(List<OrderHotelListBean> orderList) {
                this.orderList = orderList;
            }

            /**
             * One hotel order. Its status field is orderStatus, a free string, where ticket orders
             * use performStatus. Title and content are separate text fields.
             */
            public static class OrderHotelListBean {
                private String orderid;
                private String title;
                private String content;
                /**
                 * totalPrice is text here as on every order class, so summing a trip's cost means
                 * parsing each value, for example new BigDecimal("80.50").add(new
                 * BigDecimal("19.50")) gives 100.00.
                 */
                private String totalPrice;
                private int flag;
                /**
                 * Spelled with a capital F, read by getPayFlag(). It reads 0 when never set.
                 */
                private int payFlag;
                private String orderStatus;

                public String getOrderid() {
                    return orderid;
                }

                public void setOrderid(String orderid) {
                    this.orderid = orderid;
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

                public String getTotalPrice() {
                    return totalPrice;
                }

                public void setTotalPrice(String totalPrice) {
                    this.totalPrice = totalPrice;
                }

                public int getFlag() {
                    return flag;
                }

                public void setFlag(int flag) {
                    this.flag = flag;
                }

                public int getPayFlag() {
                    return payFlag;
                }

                public void setPayFlag(int payFlag) {
                    this.payFlag = payFlag;
                }

                public String getOrderStatus() {
                    return orderStatus;
                }

                public void setOrderStatus(String orderStatus) {
                    this.orderStatus = orderStatus;
                }
            }
        }

        /**
         * Holds the trip's insurance as one block: an int unit price, an int count and the
         * insurance orders.
         */
        public static class InsuranceListBean {
            // per person and day
            private int price;
            /**
             * The price above is an int, so it holds whole units only. At 15 for 2 people over 3
             * days the cost would be 15 * 2 * 3 = 90, but nothing here multiplies it out or checks
             * totalNum against the orders.
             */
            private int totalNum;
            /**
             * The element class is spelled OrderInsurenceListBean, and every reference must keep
             * that spelling.
             */
            private List<OrderInsurenceListBean> orderList;

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public int getTotalNum() {
                return totalNum;
            }

            public void setTotalNum(int totalNum) {
                this.totalNum = totalNum;
            }

            public List<OrderInsurenceListBean> getOrderList() {
                return orderList;
            }

            public void setOrderList(List<OrderInsurenceListBean> orderList) {
                this.orderList = orderList;
            }

            /**
             * One insurance order with its own start and end dates as text. Nothing here keeps
             * endDate after startDate or ties the span to totalday.
             */
            public static class OrderInsurenceListBean {
                private String orderid;
                private String caption;
                /**
                 * An int that reads 0 when never set, while totalPrice on the same order stays
                 * text.
                 */
                private int number;
                private String startDate;
                private String endDate;
                private String totalPrice;
                private int flag;
                private int payFlag;

                public String getOrderid() {
                    return orderid;
                }

                public void setOrderid(String orderid) {
                    this.orderid = orderid;
                }

                public String getCaption() {
                    return caption;
                }

                public void setCaption(String caption) {
                    this.caption = caption;
                }

                public int getNumber() {
                    return number;
                }

                public void setNumber(int number) {
                    this.number = number;
                }

                public String getStartDate() {
                    return startDate;
                }

                public void setStartDate(String startDate) {
                    this.startDate = startDate;
                }

                public String getEndDate() {
                    return endDate;
                }

                public void setEndDate(String endDate) {
                    this.endDate = endDate;
                }

                public String getTotalPrice() {
                    return totalPrice;
                }

                public void setTotalPrice(String totalPrice) {
                    this.totalPrice = totalPrice;
                }

                public int getFlag() {
                    return flag;
                }

                public void setFlag(int flag) {
                    this.flag = flag;
                }

                public int getPayFlag() {
                    return payFlag;
                }

                public void setPayFlag(int payFlag) {
                    this.payFlag = payFlag;
                }
            }
        }
    }
}
