/*
 * Holds one page of found routes: a data wrapper carries two counts and a lineList of LineListBean
 * items. Each item holds a route's caption, start and end city, day count, distance, price, paid
 * mark, lower price, author picture and name, counters and an album of pictures. Nothing here
 * filters or pages. Fields are set through the setters and read back unchanged, with null for any
 * object or list never set and 0 for any number. Several values mix types: price and clickNum are
 * Strings while priceDown and commentNum are numbers, so callers parse or format each kind
 * differently.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.util.List;

/**
 * Reply of one page of routes found by theme, city and length.
 */
public class RouteListsEntity extends BaseEntity {
    /**
     * Null until setData is called, so getData().getLineList() needs a null check on the first
     * step.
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
         * realCount and totalCount are two separate counts. Nothing here checks them against each
         * other or against the size of lineList, so code that compares them with the list must
         * read all three itself.
         */
        private int realCount;
        private int totalCount;
        /**
         * Returned as the stored reference without copying, and null when never set.
         */
        private List<LineListBean> lineList;

        public int getRealCount() {
            return realCount;
        }

        public void setRealCount(int realCount) {
            this.realCount = realCount;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<LineListBean> getLineList() {
            return lineList;
        }

        public void setLineList(List<LineListBean> lineList) {
            this.lineList = lineList;
        }

        public static class LineListBean {
            private String id;
            private String caption;
            private String startCity;
            private String endCity;
            /**
             * totalDay is an int that defaults to 0 when absent, whereas totalDistance is text.
             */
            private int totalDay;
            private String totalDistance;
            /**
             * price is text while priceDown is a double, so comparing them needs a parse such as
             * Double.parseDouble(price). That call throws NumberFormatException on text that is
             * not a number and NullPointerException when price is null.
             */
            private String price;
            // "1" when the route is paid for
            private String isFree;
            private double priceDown;
            private String userPic;
            private String userName;
            /**
             * clickNum is a String but commentNum is an int, so the two counters need different
             * handling when shown or added.
             */
            private String clickNum;
            private int commentNum;
            /**
             * album and albumNum are set separately, and nothing makes albumNum equal
             * album.size(). album is null when never set.
             */
            private List<String> album;
            private int albumNum;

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

            public String getStartCity() {
                return startCity;
            }

            public void setStartCity(String startCity) {
                this.startCity = startCity;
            }

            public String getEndCity() {
                return endCity;
            }

            public void setEndCity(String endCity) {
                this.endCity = endCity;
            }

            public int getTotalDay() {
                return totalDay;
            }

            public void setTotalDay(int totalDay) {
                this.totalDay = totalDay;
            }

            public String getTotalDistance() {
                return totalDistance;
            }

            public void setTotalDistance(String totalDistance) {
                this.totalDistance = totalDistance;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getIsFree() {
                return isFree;
            }

            public void setIsFree(String isFree) {
                this.isFree = isFree;
            }

            public double getPriceDown() {
                return priceDown;
            }

            public void setPriceDown(double priceDown) {
                this.priceDown = priceDown;
            }

            public String getUserPic() {
                return userPic;
            }

            public void setUserPic(String userPic) {
                this.userPic = userPic;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getClickNum() {
                return clickNum;
            }

            public void setClickNum(String clickNum) {
                this.clickNum = clickNum;
            }

            public int getCommentNum() {
                return commentNum;
            }

            public void setCommentNum(int commentNum) {
                this.commentNum = commentNum;
            }

            public List<String> getAlbum() {
                return album;
            }

            public void setAlbum(List<String> album) {
                this.album = album;
            }

            public int getAlbumNum() {
                return albumNum;
            }

            public void setAlbumNum(int albumNum) {
                this.albumNum = albumNum;
            }
        }
    }
}
