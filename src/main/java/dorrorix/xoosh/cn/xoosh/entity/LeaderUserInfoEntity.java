/*
 * Holds the orders and enrolled people of one activity, as a leader sees them. data carries the
 * activity caption and a list of InfoBean entries, each pairing one order's summary with the
 * people on that order. To read it, walk info and, for each entry, take orderInfo for the order
 * and linkmanInfo for its people. Classes only store and return fields, and setters keep the
 * references they are given. enrollNum and personStatus are ints, while total_price, discount and
 * each person's status are text.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.util.List;

/**
 * Reply of the orders and enrolled people of one activity, as a leader sees them.
 */
public class LeaderUserInfoEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private ActInfoBean actInfo;
        /**
         * Null until set, and each entry may lack its orderInfo or linkmanInfo, so check both for
         * null before reading.
         */
        private List<InfoBean> info;

        public ActInfoBean getActInfo() {
            return actInfo;
        }

        public void setActInfo(ActInfoBean actInfo) {
            this.actInfo = actInfo;
        }

        public List<InfoBean> getInfo() {
            return info;
        }

        public void setInfo(List<InfoBean> info) {
            this.info = info;
        }

        public static class ActInfoBean {
            private String caption;

            public String getCaption() {
                return caption;
            }

            public void setCaption(String caption) {
                this.caption = caption;
            }
        }

        /**
         * One order and its people. enrollNum is stored apart from linkmanInfo, so nothing here
         * makes it equal the size of that list.
         */
        public static class InfoBean {
            private OrderInfoBean orderInfo;
            private List<LinkmanInfoBean> linkmanInfo;

            public OrderInfoBean getOrderInfo() {
                return orderInfo;
            }

            public void setOrderInfo(OrderInfoBean orderInfo) {
                this.orderInfo = orderInfo;
            }

            public List<LinkmanInfoBean> getLinkmanInfo() {
                return linkmanInfo;
            }

            public void setLinkmanInfo(List<LinkmanInfoBean> linkmanInfo) {
                this.linkmanInfo = linkmanInfo;
            }

            public static class OrderInfoBean {
                private String id;
                private String uid;
                private String order_id;
                /**
                 * An int that reads 0 when never set.
                 */
                private int enrollNum;
                /**
                 * total_price and discount are text, so arithmetic needs parsing. For example, new
                 * BigDecimal("100.00").subtract(new BigDecimal("20.00")) gives 80.00 without the
                 * rounding error a double can add.
                 */
                private String total_price;
                private String discount;
                /**
                 * This is an int, while each person's status in LinkmanInfoBean is text, so code
                 * relating the two must convert one of them.
                 */
                private int personStatus;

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

                public String getOrder_id() {
                    return order_id;
                }

                public void setOrder_id(String order_id) {
                    this.order_id = order_id;
                }

                public int getEnrollNum() {
                    return enrollNum;
                }

                public void setEnrollNum(int enrollNum) {
                    this.enrollNum = enrollNum;
                }

                public String getTotal_price() {
                    return total_price;
                }

                public void setTotal_price(String total_price) {
                    this.total_price = total_price;
                }

                public String getDiscount() {
                    return discount;
                }

                public void setDiscount(String discount) {
                    this.discount = discount;
                }

                public int getPersonStatus() {
                    return personStatus;
                }

                public void setPersonStatus(int personStatus) {
                    this.personStatus = personStatus;
                }
            }

            /**
             * One person on the order. All fields are text and pass through unchanged, empty
             * strings included.
             */
            public static class LinkmanInfoBean {
                private String linkman;
                // et child, cz car owner
                private String identity;
                private String mobile;
                private String status;

                public String getLinkman() {
                    return linkman;
                }

                public void setLinkman(String linkman) {
                    this.linkman = linkman;
                }

                public String getIdentity() {
                    return identity;
                }

                public void setIdentity(String identity) {
                    this.identity = identity;
                }

                public String getMobile() {
                    return mobile;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }
            }
        }
    }
}
