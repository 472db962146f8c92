/*
 * Models one order reply: data holds the order's amounts and remark plus the list of enrolled
 * people. Each person entry records contact and identity details, a role code, plate text, and
 * seat and carpool counts as ints. Amounts and most codes are Strings, so arithmetic on them needs
 * parsing first; the list and beans are stored and returned by reference.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.util.List;

/**
 * Reply of one order's details and enrolled people, as a leader sees them.
 */
public class UserInfoInfoEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private OrderBean order;
        /**
         * Named like the String field inside LinkmanBean but holds the whole list; null until set
         * and returned without a copy.
         */
        private List<LinkmanBean> linkman;

        public OrderBean getOrder() {
            return order;
        }

        public void setOrder(OrderBean order) {
            this.order = order;
        }

        public List<LinkmanBean> getLinkman() {
            return linkman;
        }

        public void setLinkman(List<LinkmanBean> linkman) {
            this.linkman = linkman;
        }

        public static class OrderBean {
            private String order_id;
            private String remark;
            /**
             * The three partial amounts and total_price are all Strings; nothing here checks that
             * the parts add up to the total, and summing needs parsing, for example new
             * BigDecimal("12.50") keeps cents exact where double may not.
             */
            private String carTotalAmount;
            private String personTotalAmount;
            private String childTotalAmount;
            private String total_price;

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getCarTotalAmount() {
                return carTotalAmount;
            }

            public void setCarTotalAmount(String carTotalAmount) {
                this.carTotalAmount = carTotalAmount;
            }

            public String getPersonTotalAmount() {
                return personTotalAmount;
            }

            public void setPersonTotalAmount(String personTotalAmount) {
                this.personTotalAmount = personTotalAmount;
            }

            public String getChildTotalAmount() {
                return childTotalAmount;
            }

            public void setChildTotalAmount(String childTotalAmount) {
                this.childTotalAmount = childTotalAmount;
            }

            public String getTotal_price() {
                return total_price;
            }

            public void setTotal_price(String total_price) {
                this.total_price = total_price;
            }
        }

        public static class LinkmanBean {
            private String linkman;
            /**
             * Age is a String, so compare it after parsing: as text "100" sorts before "20".
             */
            private String age;
            // 1 man
            private String sex;
            /**
             * A String code; no values are defined in this bean.
             */
            private String status;
            private String mobile;
            /**
             * Held as a String, which keeps leading zeros and letters intact.
             */
            private String sfcode;
            // cz car owner, gr person, et child
            private String identity;
            private String carcode;
            /**
             * seatnum and carpoolnum are ints that read 0 until set; nothing ties them to identity
             * or checks carpoolnum against seatnum.
             */
            private int seatnum;
            private int carpoolnum;
            /**
             * A String, not a boolean, so test it against the exact code with equals; null until
             * set.
             */
            private String childflag;
            private String address;

            public String getLinkman() {
                return linkman;
            }

            public void setLinkman(String linkman) {
                this.linkman = linkman;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            /**
             * The code is a String, so "1".equals(getSex()) tests it and also copes with null.
             */
            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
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

            /**
             * Returns the two-letter code as stored; check for null before a switch on it, since
             * switching on a null String throws NullPointerException.
             */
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

            public int getSeatnum() {
                return seatnum;
            }

            public void setSeatnum(int seatnum) {
                this.seatnum = seatnum;
            }

            public int getCarpoolnum() {
                return carpoolnum;
            }

            public void setCarpoolnum(int carpoolnum) {
                this.carpoolnum = carpoolnum;
            }

            public String getChildflag() {
                return childflag;
            }

            public void setChildflag(String childflag) {
                this.childflag = childflag;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }
    }
}
