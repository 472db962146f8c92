/*
 * Holds an activity order reply as plain fields with no logic: the outer object carries one
 * DataBean, which groups the order, a refund text, insurance days, the price parts, the account
 * balance and the list of enrolled people. Each getter returns exactly what its setter last
 * stored. An absent value reads as null for strings, objects and lists, and as 0 for numbers, so
 * readers must tell a missing part from a real zero or empty one themselves.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.util.List;

/**
 * Reply of an activity order's details: the order, its price parts, the account balance and
 * the enrolled people.
 */
public class ActPayInfoEntity extends BaseEntity {
    /**
     * Null until set, so callers check it before reading any nested bean.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each part is a separate object that may be null on its own; nothing here ties the order's
     * total to the price parts or the balance.
     */
    public static class DataBean {
        private OrderBean order;
        private String refundContent;
        private InsuranceBean insurance;
        /**
         * Price breakdown, stored apart from order.total_price; nothing keeps the two equal, so
         * they can differ.
         */
        private PayinfoBean payinfo;
        /**
         * Null when never set; getUse_money cannot be reached then, so check this first.
         */
        private AccountBean account;
        /**
         * The getter returns this same list object, not a copy, so changes made through it change
         * this reply.
         */
        private List<EnrollBean> enroll;

        public OrderBean getOrder() {
            return order;
        }

        public void setOrder(OrderBean order) {
            this.order = order;
        }

        public String getRefundContent() {
            return refundContent;
        }

        public void setRefundContent(String refundContent) {
            this.refundContent = refundContent;
        }

        public InsuranceBean getInsurance() {
            return insurance;
        }

        public void setInsurance(InsuranceBean insurance) {
            this.insurance = insurance;
        }

        public PayinfoBean getPayinfo() {
            return payinfo;
        }

        public void setPayinfo(PayinfoBean payinfo) {
            this.payinfo = payinfo;
        }

        public AccountBean getAccount() {
            return account;
        }

        public void setAccount(AccountBean account) {
            this.account = account;
        }

        public List<EnrollBean> getEnroll() {
            return enroll;
        }

        public void setEnroll(List<EnrollBean> enroll) {
            this.enroll = enroll;
        }

        /**
         * Times are kept as the strings they were set with; any parsing into dates is up to the
         * caller.
         */
        public static class OrderBean {
            private String id;
            private String order_id;
            private String aboutid;
            private String caption;
            private String starttime;
            private String endtime;
            private String gotime;
            private String backtime;
            private String transaction_id;
            private String createtime;
            private String paytime;
            // 0 unpaid, 1 paid
            private int payflag;
            // 0 cancelled, otherwise waiting for payment
            private int flag;
            /**
             * A double, so sums of prices can carry rounding error, e.g. 0.1 + 0.2 gives
             * 0.30000000000000004; round or format before showing it.
             */
            private double total_price;
            // seconds left to pay
            private long difftime;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getAboutid() {
                return aboutid;
            }

            public void setAboutid(String aboutid) {
                this.aboutid = aboutid;
            }

            public String getCaption() {
                return caption;
            }

            public void setCaption(String caption) {
                this.caption = caption;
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

            public String getGotime() {
                return gotime;
            }

            public void setGotime(String gotime) {
                this.gotime = gotime;
            }

            public String getBacktime() {
                return backtime;
            }

            public void setBacktime(String backtime) {
                this.backtime = backtime;
            }

            public String getTransaction_id() {
                return transaction_id;
            }

            public void setTransaction_id(String transaction_id) {
                this.transaction_id = transaction_id;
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

            public int getPayflag() {
                return payflag;
            }

            public void setPayflag(int payflag) {
                this.payflag = payflag;
            }

            public int getFlag() {
                return flag;
            }

            public void setFlag(int flag) {
                this.flag = flag;
            }

            public double getTotal_price() {
                return total_price;
            }

            public void setTotal_price(double total_price) {
                this.total_price = total_price;
            }

            public long getDifftime() {
                return difftime;
            }

            public void setDifftime(long difftime) {
                this.difftime = difftime;
            }
        }

        /**
         * Only the number of days, as an int; 0 also stands for a value never set.
         */
        public static class InsuranceBean {
            private int totalday;

            public int getTotalday() {
                return totalday;
            }

            public void setTotalday(int totalday) {
                this.totalday = totalday;
            }
        }

        /**
         * Four separate amounts; no sum or difference between them is computed or checked here, so
         * this class does not decide whether total_price already has the discounts taken off.
         */
        public static class PayinfoBean {
            private double total_price;
            private double cardiscount;
            private double childdiscount;
            private double discount;

            public double getTotal_price() {
                return total_price;
            }

            public void setTotal_price(double total_price) {
                this.total_price = total_price;
            }

            public double getCardiscount() {
                return cardiscount;
            }

            public void setCardiscount(double cardiscount) {
                this.cardiscount = cardiscount;
            }

            public double getChilddiscount() {
                return childdiscount;
            }

            public void setChilddiscount(double childdiscount) {
                this.childdiscount = childdiscount;
            }

            public double getDiscount() {
                return discount;
            }

            public void setDiscount(double discount) {
                this.discount = discount;
            }
        }

        /**
         * use_money is 0.0 both when the balance is empty and when it was never set.
         */
        public static class AccountBean {
            private double use_money;

            public double getUse_money() {
                return use_money;
            }

            public void setUse_money(double use_money) {
                this.use_money = use_money;
            }
        }

        /**
         * Most fields are strings even where they hold codes or numbers, so compare sex with "1"
         * and "0" as text, not as ints.
         */
        public static class EnrollBean {
            private String sid;
            private String linkman;
            // 1 man, 0 woman
            private String sex;
            // gr person, cz car owner, et child
            private String identity;
            private String carcode;
            /**
             * carpoolnum, seatnum and childflag are ints and read 0 when never set.
             */
            private int carpoolnum;
            private int seatnum;
            /**
             * A separate int from identity's "et" code; nothing here keeps the two in step.
             */
            private int childflag;
            /**
             * Kept as a string; turning it into a number is up to the caller, which must cope with
             * null.
             */
            private String age;
            private String mobile;
            private String sfcode;
            private String address;
            /**
             * A string flag, compared as text; null when never set.
             */
            private String isrefund;

            public String getSid() {
                return sid;
            }

            public void setSid(String sid) {
                this.sid = sid;
            }

            public String getLinkman() {
                return linkman;
            }

            public void setLinkman(String linkman) {
                this.linkman = linkman;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getIdentity() {
                return identity;
            }

            public void setIdentity(String identity) {
                this.identity = identity;
            }

            public String getCarcode() {
                return carcode;
            }

            public void setCarcode(String carcode) {
                this.carcode = carcode;
            }

            public int getCarpoolnum() {
                return carpoolnum;
            }

            public void setCarpoolnum(int carpoolnum) {
                this.carpoolnum = carpoolnum;
            }

            public int getSeatnum() {
                return seatnum;
            }

            public void setSeatnum(int seatnum) {
                this.seatnum = seatnum;
            }

            public int getChildflag() {
                return childflag;
            }

            public void setChildflag(int childflag) {
                this.childflag = childflag;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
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

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getIsrefund() {
                return isrefund;
            }

            public void setIsrefund(String isrefund) {
                this.isrefund = isrefund;
            }
        }
    }
}
