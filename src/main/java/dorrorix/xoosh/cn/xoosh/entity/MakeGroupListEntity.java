/*
 * Holds a plain list of group trips, each with an id, a destination name, a latitude and longitude
 * pair, and the poster's picture nested one level down. The top level is the list itself, not a
 * wrapper object, so a caller walks getData() directly and reads one point per entry.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.util.List;

/**
 * Reply of the group trips around a place, shown as markers.
 */
public class MakeGroupListEntity extends BaseEntity {
    /**
     * Reads null until set. The getter hands back the same list object the setter stored, with no
     * copy, so changing that list later changes what getData() returns.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String destination;
        /**
         * The coordinates are doubles and read 0.0 on an entry never given them, which is a valid
         * map point rather than a sign that no value exists.
         */
        private double mdd_amap_lat;
        private double mdd_amap_lng;
        /**
         * Null until set, so reading the picture through getUserInfo().getPic() needs a null check
         * on the first call.
         */
        private UserInfoBean userInfo;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDestination() {
            return destination;
        }

        public void setDestination(String destination) {
            this.destination = destination;
        }

        public double getMdd_amap_lat() {
            return mdd_amap_lat;
        }

        public void setMdd_amap_lat(double mdd_amap_lat) {
            this.mdd_amap_lat = mdd_amap_lat;
        }

        public double getMdd_amap_lng() {
            return mdd_amap_lng;
        }

        public void setMdd_amap_lng(double mdd_amap_lng) {
            this.mdd_amap_lng = mdd_amap_lng;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public static class UserInfoBean {
            private String pic;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }
    }
}
