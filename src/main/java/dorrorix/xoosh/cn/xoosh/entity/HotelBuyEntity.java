/*
 * Response entity for a hotel purchase: inherited code and msg plus a data object holding one
 * offer description and a list of linkman strings. The nested classes are static and plain, so
 * each level can be filled on its own; every level is null until set.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.util.List;

public class HotelBuyEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups the info object and the linkman list; both are null until set.
     */
    public static class DataBean {
        private InfoBean info;
        /**
         * Strings only; no structure is imposed on each entry.
         */
        private List<String> linkman;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public List<String> getLinkman() {
            return linkman;
        }

        public void setLinkman(List<String> linkman) {
            this.linkman = linkman;
        }

        /**
         * Describes one offer through string fields plus a double cost and an int availableRooms,
         * which stay 0.0 and 0 when never set.
         */
        public static class InfoBean {

            private String caption;
            private String dateContent;
            /**
             * Held as a double, so amounts are binary floating point and may not be exact, as 0.1
             * + 0.2 gives 0.30000000000000004.
             */
            private double cost;
            private String cancelRule;
            private String productName;
            private String roomName;
            private String bedType;
            private String window;
            /**
             * The hotel id and foreigner fields are strings, so no parsing or format check happens
             * here.
             */
            private String hotelid;
            private String foreigner;
            /**
             * No lower bound is enforced; setAvailableRooms stores any value, including negatives.
             */
            private int availableRooms;

            public String getForeigner() {
                return foreigner;
            }

            public void setForeigner(String foreigner) {
                this.foreigner = foreigner;
            }

            public String getHotelid() {
                return hotelid;
            }

            public void setHotelid(String hotelid) {
                this.hotelid = hotelid;
            }

            public String getCaption() {
                return caption;
            }

            public void setCaption(String caption) {
                this.caption = caption;
            }

            public String getDateContent() {
                return dateContent;
            }

            public void setDateContent(String dateContent) {
                this.dateContent = dateContent;
            }

            public String getRoomName() {
                return roomName;
            }

            public void setRoomName(String roomName) {
                this.roomName = roomName;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getBedType() {
                return bedType;
            }

            public void setBedType(String bedType) {
                this.bedType = bedType;
            }

            public String getWindow() {
                return window;
            }

            public void setWindow(String window) {
                this.window = window;
            }

            public double getCost() {
                return cost;
            }

            public void setCost(double cost) {
                this.cost = cost;
            }

            public int getAvailableRooms() {
                return availableRooms;
            }

            public void setAvailableRooms(int availableRooms) {
                this.availableRooms = availableRooms;
            }

            /**
             * The cancel rule is one string; nothing here parses it into parts.
             */
            public String getCancelRule() {
                return cancelRule;
            }

            public void setCancelRule(String cancelRule) {
                this.cancelRule = cancelRule;
            }

        }
    }
}
