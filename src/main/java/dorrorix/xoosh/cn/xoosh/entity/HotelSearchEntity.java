/*
 * Holds one page of hotels found near a place. The top object wraps a DataBean with a list of
 * ListBean rows. Each row gives a hotel id, a name, a score, a distance and a lowest price, all as
 * Strings. No method converts or checks any value.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.util.List;

/**
 * Reply of one page of hotels near a place.
 */
public class HotelSearchEntity extends BaseEntity {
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
         * The hotels of this page. It may be null or empty, and an empty list can mean the search
         * found nothing.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String hotelid;
            private String caption;
            /**
             * The score is text. To sort or compare scores, the caller must parse it, for example
             * "4.5" to 4.5 through Double.parseDouble.
             */
            private String commentscore;
            /**
             * The distance is text with no unit fixed by this class. Comparing two rows needs
             * parsing first.
             */
            private String distance;
            /**
             * The lowest price is text. Comparing it as text gives the wrong order: "90" sorts
             * after "120".
             */
            private String minprice;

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

            public String getCommentscore() {
                return commentscore;
            }

            public void setCommentscore(String commentscore) {
                this.commentscore = commentscore;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public String getMinprice() {
                return minprice;
            }

            public void setMinprice(String minprice) {
                this.minprice = minprice;
            }
        }
    }
}
