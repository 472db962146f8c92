/*
 * Models the nested reply of a reverse-geocoding lookup. CityMsg holds one ResultBean, and that
 * holds the formatted address text, the point as a LocationBean, and the province, city and
 * district as an AddressComponentBean. No method here holds logic: each getter returns its field
 * as stored and each setter replaces it. Any part that was never set stays null, and the two
 * doubles stay 0.0.
 */
package dorrorix.xoosh.cn.xoosh.entity;

/**
 * Reply of the map service's reverse geocoder: the address of a point and its parts.
 */
public class CityMsg {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String formatted_address;
        private LocationBean location;
        private AddressComponentBean addressComponent;

        public String getFormatted_address() {
            return formatted_address;
        }

        public void setFormatted_address(String formatted_address) {
            this.formatted_address = formatted_address;
        }

        public LocationBean getLocation() {
            return location;
        }

        public void setLocation(LocationBean location) {
            this.location = location;
        }

        public AddressComponentBean getAddressComponent() {
            return addressComponent;
        }

        public void setAddressComponent(AddressComponentBean addressComponent) {
            this.addressComponent = addressComponent;
        }

        public static class LocationBean {
            /**
             * Latitude and longitude are doubles here and can go straight into a map point, while
             * CommonListBean, ContactInfo and GetRouteInfoEntity keep coordinates as strings that
             * must be parsed first.
             */
            private double lat;
            private double lng;

            public double getLat() {
                return lat;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }

            public double getLng() {
                return lng;
            }

            public void setLng(double lng) {
                this.lng = lng;
            }
        }

        /**
         * Holds the address split into province, city and district, each a plain string that is
         * null when not set.
         */
        public static class AddressComponentBean {
            private String province;
            private String city;
            private String district;

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getDistrict() {
                return district;
            }

            public void setDistrict(String district) {
                this.district = district;
            }
        }
    }
}
