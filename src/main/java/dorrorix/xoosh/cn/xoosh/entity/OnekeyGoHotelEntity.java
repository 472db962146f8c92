/*
 * Adds one data object to BaseEntity that carries the hotel's position and place names as strings,
 * with plain accessors and no checks.
 */
package dorrorix.xoosh.cn.xoosh.entity;

/**
 * Reply of the place of a one-key trip's hotel, for the search around it.
 */
public class OnekeyGoHotelEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The two position values are strings, not numbers, so any use as coordinates needs
         * parsing first; a missing or malformed value only shows up there, as null or a parse
         * failure.
         */
        private String baidulat;
        private String baidulon;
        private String cityname;
        private String district;

        public String getBaidulat() {
            return baidulat;
        }

        public void setBaidulat(String baidulat) {
            this.baidulat = baidulat;
        }

        public String getBaidulon() {
            return baidulon;
        }

        public void setBaidulon(String baidulon) {
            this.baidulon = baidulon;
        }

        public String getCityname() {
            return cityname;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }
    }
}
