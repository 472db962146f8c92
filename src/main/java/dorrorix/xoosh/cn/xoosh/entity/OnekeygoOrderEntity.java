/*
 * Wraps a ticket order reply whose data holds four parts: the product, the order itself, the visit
 * with its rules and travellers, and the goods notice. Each part is its own static class with
 * plain accessors and no checks. Status codes are ints. Times are in seconds, kept as a long for
 * the visit day and as strings on the order.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.util.List;

/**
 * Reply of a one-key trip's ticket order.
 */
public class OnekeygoOrderEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each of the four parts starts null and stays null unless set, so a reply that leaves one out
     * makes its getter return null; check before chaining calls such as getOrderInfo().getFlag().
     */
    public static class DataBean {
        private ProductInfoBean productInfo;
        private OrderInfoBean orderInfo;
        private OrderScenicInfoBean orderScenicInfo;
        private GoodsInfoBean goodsInfo;

        public ProductInfoBean getProductInfo() {
            return productInfo;
        }

        public void setProductInfo(ProductInfoBean productInfo) {
            this.productInfo = productInfo;
        }

        public OrderInfoBean getOrderInfo() {
            return orderInfo;
        }

        public void setOrderInfo(OrderInfoBean orderInfo) {
            this.orderInfo = orderInfo;
        }

        public OrderScenicInfoBean getOrderScenicInfo() {
            return orderScenicInfo;
        }

        public void setOrderScenicInfo(OrderScenicInfoBean orderScenicInfo) {
            this.orderScenicInfo = orderScenicInfo;
        }

        public GoodsInfoBean getGoodsInfo() {
            return goodsInfo;
        }

        public void setGoodsInfo(GoodsInfoBean goodsInfo) {
            this.goodsInfo = goodsInfo;
        }

        public static class ProductInfoBean {
            private String productid;
            private String productname;

            public String getProductid() {
                return productid;
            }

            public void setProductid(String productid) {
                this.productid = productid;
            }

            public String getProductname() {
                return productname;
            }

            public void setProductname(String productname) {
                this.productname = productname;
            }
        }

        public static class OrderInfoBean {
            private String lineId;
            private String order_id;
            private String caption;
            /**
             * An int, so it reads as 0 when left out, which a reader cannot tell apart from a real
             * 0.
             */
            private int number;
            // 1 valid, 0 cancelled, -1 deleted
            private int flag;
            // 0 unpaid, 1 paid, 2 refunding, 5 refunded
            private int payflag;
            private String transaction_id;
            /**
             * A string, so parse it before arithmetic; using + on two strings joins the text, so
             * "100" + "20" gives "10020", not 120.
             */
            private String total_price;
            // times in seconds
            private String createtime;
            /**
             * To get milliseconds for a Java Date, parse with Long.parseLong and multiply by 1000.
             * Parsing into an int and then multiplying overflows once the seconds pass 2147483
             * (Integer.MAX_VALUE / 1000). A null or empty value makes parseLong throw
             * NumberFormatException.
             */
            private String paytime;

            public String getLineId() {
                return lineId;
            }

            public void setLineId(String lineId) {
                this.lineId = lineId;
            }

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

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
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

            public String getTransaction_id() {
                return transaction_id;
            }

            public void setTransaction_id(String transaction_id) {
                this.transaction_id = transaction_id;
            }

            public String getTotal_price() {
                return total_price;
            }

            public void setTotal_price(String total_price) {
                this.total_price = total_price;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getPaytime() {
                return paytime;
            }

            public void setPaytime(String paytime) {
                this.paytime = paytime;
            }
        }

        public static class OrderScenicInfoBean {
            // the visit day, in seconds
            private long visitdate;
            private RulesBean rules;
            /**
             * Starts null and is never replaced here with an empty list; each traveller's name,
             * phone and credential are kept as given strings with no format check.
             */
            private List<TravellersBean> travellers;

            public long getVisitdate() {
                return visitdate;
            }

            public void setVisitdate(long visitdate) {
                this.visitdate = visitdate;
            }

            public RulesBean getRules() {
                return rules;
            }

            public void setRules(RulesBean rules) {
                this.rules = rules;
            }

            public List<TravellersBean> getTravellers() {
                return travellers;
            }

            public void setTravellers(List<TravellersBean> travellers) {
                this.travellers = travellers;
            }

            public static class RulesBean {
                private String minicontent;

                public String getMinicontent() {
                    return minicontent;
                }

                public void setMinicontent(String minicontent) {
                    this.minicontent = minicontent;
                }
            }

            public static class TravellersBean {
                private String name;
                private String mobile;
                private String credentials;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getMobile() {
                    return mobile;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

                public String getCredentials() {
                    return credentials;
                }

                public void setCredentials(String credentials) {
                    this.credentials = credentials;
                }
            }
        }

        /**
         * Wraps a notice whose only field is a string; getNotice() returns null when the reply
         * leaves the notice out, so guard before calling getWays().
         */
        public static class GoodsInfoBean {
            private NoticeBean notice;

            public NoticeBean getNotice() {
                return notice;
            }

            public void setNotice(NoticeBean notice) {
                this.notice = notice;
            }

            public static class NoticeBean {
                private String ways;

                public String getWays() {
                    return ways;
                }

                public void setWays(String ways) {
                    this.ways = ways;
                }
            }
        }
    }
}
