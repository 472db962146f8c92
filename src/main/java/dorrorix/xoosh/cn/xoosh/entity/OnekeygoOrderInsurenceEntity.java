/*
 * Holds one trip's insurance order reply as plain beans with getters and setters. data splits into
 * two parts. orderInsuranceInfo holds the policy: its dates, day count, one policy holder and a
 * list of insured people. orderInfo holds the payment: ids, prices, times and status codes.
 * Nothing here computes or checks a value, and each getter returns the stored field itself, so a
 * list taken from getInsuredperson is the same object the bean holds. Until a setter runs, object
 * and list fields are null and numeric fields are 0.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.util.List;

/**
 * Reply of a one-key trip's insurance order.
 */
public class OnekeygoOrderInsurenceEntity extends BaseEntity {
    /**
     * Null until set, so a chained call such as getData().getOrderInfo() throws a
     * NullPointerException unless data is checked first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private OrderInsuranceInfoBean orderInsuranceInfo;
        private OrderInfoBean orderInfo;

        public OrderInsuranceInfoBean getOrderInsuranceInfo() {
            return orderInsuranceInfo;
        }

        public void setOrderInsuranceInfo(OrderInsuranceInfoBean orderInsuranceInfo) {
            this.orderInsuranceInfo = orderInsuranceInfo;
        }

        public OrderInfoBean getOrderInfo() {
            return orderInfo;
        }

        public void setOrderInfo(OrderInfoBean orderInfo) {
            this.orderInfo = orderInfo;
        }

        public static class OrderInsuranceInfoBean {
            private String aboutid;
            /**
             * totalday is an int, while starttime and endtime are text. Nothing here derives one
             * from the others, so they can disagree, and any date arithmetic needs the strings
             * parsed first.
             */
            private int totalday;
            private String starttime;
            private String endtime;
            /**
             * Null until set, and iterating it then throws, while an empty list just yields no
             * rows. Adding to the list returned by the getter changes this bean, because no copy
             * is made.
             */
            private List<InsuredpersonBean> insuredperson;
            /**
             * A single holder, kept apart from the insuredperson list. Nothing here checks whether
             * the holder also appears in that list.
             */
            private OlicyholderBean olicyholder;

            public String getAboutid() {
                return aboutid;
            }

            public void setAboutid(String aboutid) {
                this.aboutid = aboutid;
            }

            public int getTotalday() {
                return totalday;
            }

            public void setTotalday(int totalday) {
                this.totalday = totalday;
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

            public List<InsuredpersonBean> getInsuredperson() {
                return insuredperson;
            }

            public void setInsuredperson(List<InsuredpersonBean> insuredperson) {
                this.insuredperson = insuredperson;
            }

            public OlicyholderBean getOlicyholder() {
                return olicyholder;
            }

            public void setOlicyholder(OlicyholderBean olicyholder) {
                this.olicyholder = olicyholder;
            }

            public static class InsuredpersonBean {
                private String linkman;
                private String mobile;
                private String sfcode;

                public String getLinkman() {
                    return linkman;
                }

                public void setLinkman(String linkman) {
                    this.linkman = linkman;
                }

                public String getMobile() {
                    return mobile;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

                public String getSfcode() {
                    return sfcode;
                }

                public void setSfcode(String sfcode) {
                    this.sfcode = sfcode;
                }
            }

            /**
             * Has the same three fields as InsuredpersonBean plus email, but the two are unrelated
             * classes, so one can't stand in for the other without copying fields across.
             */
            public static class OlicyholderBean {
                private String linkman;
                private String mobile;
                private String sfcode;
                private String email;

                public String getLinkman() {
                    return linkman;
                }

                public void setLinkman(String linkman) {
                    this.linkman = linkman;
                }

                public String getMobile() {
                    return mobile;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

                public String getSfcode() {
                    return sfcode;
                }

                public void setSfcode(String sfcode) {
                    this.sfcode = sfcode;
                }

                public String getEmail() {
                    return email;
                }

                public void setEmail(String email) {
                    this.email = email;
                }
            }
        }

        public static class OrderInfoBean {
            // per person and day
            private int price;
            private String order_id;
            /**
             * total_price is text while price is an int, so comparing or combining them needs
             * parsing first. If it can carry a decimal point, Integer.parseInt would throw
             * NumberFormatException on a value such as "12.50".
             */
            private String total_price;
            private String createtime;
            /**
             * transaction_id and paytime are separate text fields, and nothing here keeps them in
             * step with payflag, so they and the payflag code can disagree.
             */
            private String transaction_id;
            private String paytime;
            // 1 valid, 0 or 2 closed
            private int flag;
            // 0 unpaid, 1 paid
            private int payflag;

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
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

            public String getTransaction_id() {
                return transaction_id;
            }

            public void setTransaction_id(String transaction_id) {
                this.transaction_id = transaction_id;
            }

            public String getPaytime() {
                return paytime;
            }

            public void setPaytime(String paytime) {
                this.paytime = paytime;
            }

            /**
             * Returns the raw code. An unset int reads 0, which under the codes on the field means
             * closed, so a reply with no flag looks like a closed order.
             */
            public int getFlag() {
                return flag;
            }

            public void setFlag(int flag) {
                this.flag = flag;
            }

            /**
             * An unset payflag likewise reads 0, meaning unpaid. For example, flag 1 with payflag
             * 0 is a valid order still waiting for payment.
             */
            public int getPayflag() {
                return payflag;
            }

            public void setPayflag(int payflag) {
                this.payflag = payflag;
            }
        }
    }
}
