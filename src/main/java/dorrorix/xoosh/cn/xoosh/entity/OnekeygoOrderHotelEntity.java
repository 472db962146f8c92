/*
 * Wraps a hotel order reply whose data is one flat object: ids, the hotel and room, stay dates and
 * counts, the buyer's phone, price and payment details, and status codes. Every value except the
 * two int status codes is a string, with plain accessors and no checks.
 */
package dorrorix.xoosh.cn.xoosh.entity;

/**
 * Reply of a one-key trip's hotel order.
 */
public class OnekeygoOrderHotelEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Fields start null, or 0 for the two ints, and stay that way unless set. Nothing here ties
     * the status string to the two int codes, so they can disagree, and readers must choose which
     * one to trust.
     */
    public static class DataBean {
        private String hotelId;
        private String qunarOrderId;
        private String aboutId;
        private String dayId;
        private String hotelName;
        private String roomType;
        /**
         * The room and night counts are strings, so parse them before arithmetic; as text, "9"
         * compares above "10". Nothing checks them against each other or against the dates.
         */
        private String numberofrooms;
        private String eatBed;
        /**
         * Dates are kept as strings; nothing parses them or checks that the night count matches
         * the gap between them, for example a three-day gap against a nightNumber of 3.
         */
        private String arrivaldate;
        private String departuredate;
        private String nightNumber;
        private String orderRooms;
        private String mobile;
        private String order_id;
        /**
         * A string, so parse it before summing; adding two price strings with + joins them, so
         * "300" + "50" gives "30050".
         */
        private String total_price;
        private String createtime;
        private String transaction_id;
        private String paytime;
        // 1 valid, 0 cancelled
        private int flag;
        // 0 unpaid, 1 paid, 2 refunding, 5 refunded
        private int payflag;
        private String orderStatus;

        public String getHotelId() {
            return hotelId;
        }

        public void setHotelId(String hotelId) {
            this.hotelId = hotelId;
        }

        public String getQunarOrderId() {
            return qunarOrderId;
        }

        public void setQunarOrderId(String qunarOrderId) {
            this.qunarOrderId = qunarOrderId;
        }

        public String getAboutId() {
            return aboutId;
        }

        public void setAboutId(String aboutId) {
            this.aboutId = aboutId;
        }

        public String getDayId() {
            return dayId;
        }

        public void setDayId(String dayId) {
            this.dayId = dayId;
        }

        public String getHotelName() {
            return hotelName;
        }

        public void setHotelName(String hotelName) {
            this.hotelName = hotelName;
        }

        public String getRoomType() {
            return roomType;
        }

        public void setRoomType(String roomType) {
            this.roomType = roomType;
        }

        public String getNumberofrooms() {
            return numberofrooms;
        }

        public void setNumberofrooms(String numberofrooms) {
            this.numberofrooms = numberofrooms;
        }

        public String getEatBed() {
            return eatBed;
        }

        public void setEatBed(String eatBed) {
            this.eatBed = eatBed;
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

        public String getNightNumber() {
            return nightNumber;
        }

        public void setNightNumber(String nightNumber) {
            this.nightNumber = nightNumber;
        }

        public String getOrderRooms() {
            return orderRooms;
        }

        public void setOrderRooms(String orderRooms) {
            this.orderRooms = orderRooms;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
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

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }
    }
}
