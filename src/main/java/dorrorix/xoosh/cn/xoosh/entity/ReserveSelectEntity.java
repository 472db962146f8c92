/*
 * Holds one page of hotel search results: data wraps a list of ListBean rows, each with ids, a
 * caption, a score, a description and a minimum price.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.util.List;

/**
 * Reply of one page of hotels found by the hotel reservation search.
 */
public class ReserveSelectEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until set, and size() then throws. Check for null before treating zero rows as the
         * end of results.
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
            private String thumbnailid;
            private String caption;
            /**
             * commentscore is text, so sorting on it compares strings. Ascending, "9.5" lands
             * after "10.0" unless both are parsed to numbers first.
             */
            private String commentscore;
            private String description;
            /**
             * minprice is a double, and String.valueOf(199.0) gives "199.0", so showing whole
             * prices without the trailing .0 needs formatting. An unset minprice reads 0.0.
             */
            private double minprice;

            public String getHotelid() {
                return hotelid;
            }

            public void setHotelid(String hotelid) {
                this.hotelid = hotelid;
            }

            public String getThumbnailid() {
                return thumbnailid;
            }

            public void setThumbnailid(String thumbnailid) {
                this.thumbnailid = thumbnailid;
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

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public double getMinprice() {
                return minprice;
            }

            public void setMinprice(double minprice) {
                this.minprice = minprice;
            }
        }
    }
}
