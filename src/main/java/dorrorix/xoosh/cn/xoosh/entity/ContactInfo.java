/*
 * Holds one contact's reply in a flat DataBean: the name, mobile and sfcode, the identity code,
 * the car code, seat and carpool counts, the child flag, and an address with its lat and lng.
 * Accessors only read and store, so the int fields are 0 and the Strings null until set.
 */
package dorrorix.xoosh.cn.xoosh.entity;

/**
 * Reply of one saved contact with the details an activity enrolment needs.
 */
public class ContactInfo extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String linkman;
        private String mobile;
        private String sfcode;
        // 2 car owner, 1 passenger, other values a child
        private int identity;
        private String carcode;
        /**
         * seatnum, carpoolnum and childflag read 0 when unset, which cannot be told apart from a
         * real 0 in the reply.
         */
        private int seatnum;
        private int carpoolnum;
        private int childflag;
        private String address;
        /**
         * The coordinates stay strings and need Double.parseDouble before they can form a map
         * point; that call throws on null or non-numeric text.
         */
        private String lat;
        private String lng;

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

        public int getIdentity() {
            return identity;
        }

        public void setIdentity(int identity) {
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

        public int getChildflag() {
            return childflag;
        }

        public void setChildflag(int childflag) {
            this.childflag = childflag;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }
    }
}
