/*
 * Holds a route's save-page reply: data pairs a DetailBean with a destinationList of plain
 * strings. The detail carries the caption, description, picture, end place name, road toll text,
 * an int priceDown and a list of ThemeBean entries. Each ThemeBean pairs a cid and cname with an
 * isCheck mark, so a theme in the list counts as chosen for the route only when its isCheck is 1.
 * Members are plain getters and setters with no checks, so every object or list is null until set.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.util.List;

/**
 * Reply of a route's save page: its header, its themes and the places it goes to.
 */
public class SaveRouteEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private DetailBean detail;
        /**
         * Place names as plain strings, returned as the stored reference, and null when never set.
         */
        private List<String> destinationList;

        public DetailBean getDetail() {
            return detail;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        public List<String> getDestinationList() {
            return destinationList;
        }

        public void setDestinationList(List<String> destinationList) {
            this.destinationList = destinationList;
        }

        public static class DetailBean {
            private String caption;
            private String description;
            private String pic;
            private String endlocationname;
            /**
             * roadtoll is text, not a number, so it must be parsed before it is used in any sum.
             */
            private String roadtoll;
            /**
             * priceDown is an int here, unlike the double price fields in the route list replies,
             * so it cannot hold a fraction such as 9.5. It is 0 when absent.
             */
            private int priceDown;
            /**
             * Null when never set. A caller walks this list and reads each isCheck to find the
             * chosen themes.
             */
            private List<ThemeBean> theme;

            public String getCaption() {
                return caption;
            }

            public void setCaption(String caption) {
                this.caption = caption;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getEndlocationname() {
                return endlocationname;
            }

            public void setEndlocationname(String endlocationname) {
                this.endlocationname = endlocationname;
            }

            public String getRoadtoll() {
                return roadtoll;
            }

            public void setRoadtoll(String roadtoll) {
                this.roadtoll = roadtoll;
            }

            public int getPriceDown() {
                return priceDown;
            }

            public void setPriceDown(int priceDown) {
                this.priceDown = priceDown;
            }

            public List<ThemeBean> getTheme() {
                return theme;
            }

            public void setTheme(List<ThemeBean> theme) {
                this.theme = theme;
            }

            public static class ThemeBean {
                /**
                 * cid and cname are both text, and nothing here links them beyond sharing this
                 * object.
                 */
                private String cid;
                private String cname;
                // 1 when the route has this theme
                private int isCheck;

                public String getCid() {
                    return cid;
                }

                public void setCid(String cid) {
                    this.cid = cid;
                }

                public String getCname() {
                    return cname;
                }

                public void setCname(String cname) {
                    this.cname = cname;
                }

                public int getIsCheck() {
                    return isCheck;
                }

                public void setIsCheck(int isCheck) {
                    this.isCheck = isCheck;
                }
            }
        }
    }
}
