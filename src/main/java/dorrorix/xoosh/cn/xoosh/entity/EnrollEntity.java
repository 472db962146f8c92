/*
 * Carries the enrolment page reply as one DataBean. Its ActInfoBean holds the activity's caption,
 * price and three discount values, and its LinkmanBean list holds the contacts the user can enrol.
 * Accessors only store and return, so an unset double reads 0.0 and an unset list reads null.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.util.List;

/**
 * Reply of an activity's enrolment page: the activity's prices and the user's contacts.
 */
public class EnrollEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private ActInfoBean actInfo;
        private List<LinkmanBean> linkman;

        public ActInfoBean getActInfo() {
            return actInfo;
        }

        public void setActInfo(ActInfoBean actInfo) {
            this.actInfo = actInfo;
        }

        public List<LinkmanBean> getLinkman() {
            return linkman;
        }

        public void setLinkman(List<LinkmanBean> linkman) {
            this.linkman = linkman;
        }

        public static class ActInfoBean {
            private String caption;
            /**
             * Money values are doubles, so sums of them carry binary rounding: 0.1 + 0.2 gives
             * 0.30000000000000004.
             */
            private double price;
            /**
             * discount, childdiscountone and childdiscounttwo are bare numbers; nothing here says
             * whether they are rates or amounts, and an unset one reads 0.0.
             */
            private double discount;
            private double childdiscountone;
            private double childdiscounttwo;

            public String getCaption() {
                return caption;
            }

            public void setCaption(String caption) {
                this.caption = caption;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public double getDiscount() {
                return discount;
            }

            public void setDiscount(double discount) {
                this.discount = discount;
            }

            public double getChilddiscountone() {
                return childdiscountone;
            }

            public void setChilddiscountone(double childdiscountone) {
                this.childdiscountone = childdiscountone;
            }

            public double getChilddiscounttwo() {
                return childdiscounttwo;
            }

            public void setChilddiscounttwo(double childdiscounttwo) {
                this.childdiscounttwo = childdiscounttwo;
            }
        }

        public static class LinkmanBean {
            private String id;
            private String linkman;
            // 2 car owner, 3 child
            private String identity;
            private String carpoolnum;
            // 1 or 2: the child's age group
            private String childflag;
            /**
             * address is the only location field for a contact in this reply; no coordinates come
             * with it.
             */
            private String address;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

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

            public String getCarpoolnum() {
                return carpoolnum;
            }

            public void setCarpoolnum(String carpoolnum) {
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
