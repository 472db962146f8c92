/*
 * Holds one page of hotels near a route. data carries a page marker saying whether more pages
 * follow, plus a list of ListBean hotels, each with a price, a picture, a link and a GeoBean
 * position. Unlike the other replies shown in this package, the class does not extend BaseEntity,
 * so it holds only data. Classes only store and return fields, and setters keep the references
 * they are given.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.util.List;

/**
 * Reply of one page of the hotels near a route.
 */
public class LineNearHotel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private PageBean page;
        private List<ListBean> list;

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class PageBean {
            /**
             * A boolean, so it reads false when never set, and a caller paging while this is true
             * would treat such a reply as the last page.
             */
            private boolean hasNext;

            public boolean isHasNext() {
                return hasNext;
            }

            public void setHasNext(boolean hasNext) {
                this.hasNext = hasNext;
            }
        }

        public static class ListBean {
            // where the hotel comes from; 3 and 4 have a page to open
            private int comeFromId;
            private int isCanGo;
            private String hotelName;
            private String province;
            /**
             * An int, so it cannot hold a fractional price, and 0 may simply mean the value was
             * never set.
             */
            private int salePrice;
            private String appearancePicUrl;
            /**
             * Text kept as given; nothing here checks it, so callers handle null or empty values
             * themselves.
             */
            private String wapUrl;
            private GeoBean geo;

            public int getComeFromId() {
                return comeFromId;
            }

            public void setComeFromId(int comeFromId) {
                this.comeFromId = comeFromId;
            }

            public int getIsCanGo() {
                return isCanGo;
            }

            public void setIsCanGo(int isCanGo) {
                this.isCanGo = isCanGo;
            }

            public String getHotelName() {
                return hotelName;
            }

            public void setHotelName(String hotelName) {
                this.hotelName = hotelName;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public int getSalePrice() {
                return salePrice;
            }

            public void setSalePrice(int salePrice) {
                this.salePrice = salePrice;
            }

            public String getAppearancePicUrl() {
                return appearancePicUrl;
            }

            public void setAppearancePicUrl(String appearancePicUrl) {
                this.appearancePicUrl = appearancePicUrl;
            }

            public String getWapUrl() {
                return wapUrl;
            }

            public void setWapUrl(String wapUrl) {
                this.wapUrl = wapUrl;
            }

            public GeoBean getGeo() {
                return geo;
            }

            public void setGeo(GeoBean geo) {
                this.geo = geo;
            }

            /**
             * The position is kept as text. Double.parseDouble("30.25") gives 30.25, a null lat or
             * lng throws NullPointerException, and "" throws NumberFormatException.
             */
            public static class GeoBean {
                private String lat;
                private String lng;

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
    }
}
