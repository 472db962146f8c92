/*
 * Holds one stop of a route as a flat DataBean: the line and day it belongs to, its start time,
 * price, caption, address, phone, description, advice, coordinates and a photo list. Accessors
 * only store and return, so dayid reads 0 when unset and every other field reads null.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.util.List;

/**
 * Reply of one stop of a route being edited.
 */
public class GetRouteInfoEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String lineId;
        /**
         * dayid is the only number; lineId, startTime and price are strings, so ordering stops by
         * time or summing prices needs parsing first.
         */
        private int dayid;
        private String startTime;
        private String price;
        private String caption;
        private String address;
        private String phone;
        private String des;
        private String advice;
        /**
         * amapLat and amapLng are strings, as in CommonListBean, so building a LatLng from them
         * needs Double.parseDouble, which fails on null or non-numeric text.
         */
        private String amapLat;
        private String amapLng;
        /**
         * Each album entry wraps a single string under original, so turning this into a list of
         * plain strings, as CommonListBean.desAlbum holds, takes one pass that reads getOriginal
         * from each entry.
         */
        private List<DesAlbumcontentBean> desAlbumcontent;

        public String getLineId() {
            return lineId;
        }

        public void setLineId(String lineId) {
            this.lineId = lineId;
        }

        public int getDayid() {
            return dayid;
        }

        public void setDayid(int dayid) {
            this.dayid = dayid;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCaption() {
            return caption;
        }

        public void setCaption(String caption) {
            this.caption = caption;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public String getAdvice() {
            return advice;
        }

        public void setAdvice(String advice) {
            this.advice = advice;
        }

        public String getAmapLat() {
            return amapLat;
        }

        public void setAmapLat(String amapLat) {
            this.amapLat = amapLat;
        }

        public String getAmapLng() {
            return amapLng;
        }

        public void setAmapLng(String amapLng) {
            this.amapLng = amapLng;
        }

        public List<DesAlbumcontentBean> getDesAlbumcontent() {
            return desAlbumcontent;
        }

        public void setDesAlbumcontent(List<DesAlbumcontentBean> desAlbumcontent) {
            this.desAlbumcontent = desAlbumcontent;
        }

        public static class DesAlbumcontentBean {
            private String original;

            public String getOriginal() {
                return original;
            }

            public void setOriginal(String original) {
                this.original = original;
            }
        }
    }
}
