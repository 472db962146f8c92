/*
 * Holds one page of the user's hotel orders. The top object wraps a DataBean whose only field is a
 * list of ListBean rows. Each row keeps an id, a caption, the stay dates, a total, a room count
 * and a status, all as Strings. The methods only store and return fields, so parsing numbers and
 * dates is left to the caller.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.util.List;

/**
 * Reply of one page of the user's hotel orders.
 */
public class HotelOrderListEntity extends BaseEntity {
    /**
     * The page payload. It is null until setData is called.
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
         * The rows of this page. It can be null or empty, and the caller must guard both before it
         * shows or counts rows.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One order row. Its id can be used to ask for that order's details.
         */
        public static class ListBean {
            private String id;
            private String caption;
            private String arrivaldate;
            private String departuredate;
            /**
             * The total is a String here, but a double in HotelOrderInfoEntity. For example,
             * "120.5" needs Double.parseDouble before any sum.
             */
            private String total_price;
            /**
             * The room count is also text, so it must be parsed before any arithmetic.
             */
            private String orderrooms;
            // WAIT_PAY, RESERVE_CANCELED, RESERVE_FAILED, CHECKED_IN...
            private String orderstatus;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCaption() {
                return caption;
            }

            public void setCaption(String caption) {
                this.caption = caption;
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

            public String getTotal_price() {
                return total_price;
            }

            public void setTotal_price(String total_price) {
                this.total_price = total_price;
            }

            public String getOrderrooms() {
                return orderrooms;
            }

            public void setOrderrooms(String orderrooms) {
                this.orderrooms = orderrooms;
            }

            public String getOrderstatus() {
                return orderstatus;
            }

            public void setOrderstatus(String orderstatus) {
                this.orderstatus = orderstatus;
            }
        }
    }
}
