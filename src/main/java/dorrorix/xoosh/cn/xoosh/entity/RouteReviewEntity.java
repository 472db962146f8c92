/*
 * Holds a nested route record: one DataBean with a location string, a sort key and a day count, a
 * list of days, and for each day a list of stops with distances and times as text, place names and
 * coordinates. Callers read it top down: getData, then getDayList, then each day's
 * getLineDataList. Nothing here fills or checks the data; every field changes only through its
 * setter. Only three getters turn a null string into an empty one; the rest, including both lists,
 * can return null.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.util.List;

/**
 * 回顾往期
 */
public class RouteReviewEntity extends BaseEntity {

    /**
     * Stays null until setData is called, so getData can return null and callers must check before
     * reading any day.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Summary of one route: the location text, a sort key, the stated number of days and the
     * per-day breakdown.
     */
    public static class DataBean {

        private String locus;
        private int sortId;
        /**
         * Stored as given and never computed from dayList, so it can differ from dayList.size().
         */
        private int totalDay;
        private List<DayListBean> dayList;

        public String getLocus() {
            // Gives an empty string instead of null so the value can go straight into text; the
            // field itself stays null.
            return locus == null ? "" : locus;
        }

        public void setLocus(String locus) {
            this.locus = locus;
        }

        public int getSortId() {
            return sortId;
        }

        public void setSortId(int sortId) {
            this.sortId = sortId;
        }

        public int getTotalDay() {
            return totalDay;
        }

        public void setTotalDay(int totalDay) {
            this.totalDay = totalDay;
        }

        public List<DayListBean> getDayList() {
            // Returns the stored list itself, so changes made through it show in this bean; null
            // when never set.
            return dayList;
        }

        public void setDayList(List<DayListBean> dayList) {
            this.dayList = dayList;
        }

        /**
         * One day of the route, with day totals already formatted as text and the stops of that
         * day in list order.
         */
        public static class DayListBean {

            /**
             * An int here, while each stop's own dayId is a String, so matching a stop to its day
             * needs a conversion, e.g. day 3 matches a stop only through String.valueOf(3), which
             * is "3".
             */
            private int dayId;
            private String totalDistanceText;
            private String totalDurationTimeText;
            private List<LineDataListBean> lineDataList;

            public String getTotalDurationTimeText() {
                // Null becomes empty here, but getTotalDistanceText has no such guard and can
                // return null.
                return totalDurationTimeText == null ? "" : totalDurationTimeText;
            }

            public void setTotalDurationTimeText(String totalDurationTimeText) {
                this.totalDurationTimeText = totalDurationTimeText;
            }

            public int getDayId() {
                return dayId;
            }

            public void setDayId(int dayId) {
                this.dayId = dayId;
            }

            public String getTotalDistanceText() {
                return totalDistanceText;
            }

            public void setTotalDistanceText(String totalDistanceText) {
                this.totalDistanceText = totalDistanceText;
            }

            public List<LineDataListBean> getLineDataList() {
                // Null when never set, so loop only after a null check.
                return lineDataList;
            }

            public void setLineDataList(List<LineDataListBean> lineDataList) {
                this.lineDataList = lineDataList;
            }

            /**
             * One stop in a day: ids tying it to its line, day and location, its order number,
             * distance and time texts, province, city and coordinates.
             */
            public static class LineDataListBean {

                private String lineDataId;
                private String caption;
                private String lineId;
                private String dayId;
                /**
                 * The only numeric field of a stop; nothing here sorts by it, so list order is
                 * whatever list the setter received.
                 */
                private int ordId;
                private String locationId;
                private String locationSortId;
                private String distanceText;
                private String durationTimeText;
                private String playTimeText;
                private String startTime;
                private String province;
                private String city;
                /**
                 * Longitude and latitude are kept as strings; they must be parsed before any
                 * arithmetic, and parsing fails on null or non-numeric text.
                 */
                private String amapLng;
                private String amapLat;
                private String addtime;

                public String getPlayTimeText() {
                    // The only getter in this class that maps null to empty; every other getter
                    // here returns the field as stored.
                    return playTimeText == null ? "" : playTimeText;
                }

                public void setPlayTimeText(String playTimeText) {
                    this.playTimeText = playTimeText;
                }

                public String getDurationTimeText() {
                    return durationTimeText;
                }

                public void setDurationTimeText(String durationTimeText) {
                    this.durationTimeText = durationTimeText;
                }

                public String getLineDataId() {
                    return lineDataId;
                }

                public void setLineDataId(String lineDataId) {
                    this.lineDataId = lineDataId;
                }

                public String getCaption() {
                    return caption;
                }

                public void setCaption(String caption) {
                    this.caption = caption;
                }

                public String getLineId() {
                    return lineId;
                }

                public void setLineId(String lineId) {
                    this.lineId = lineId;
                }

                public String getDayId() {
                    return dayId;
                }

                public void setDayId(String dayId) {
                    this.dayId = dayId;
                }

                public int getOrdId() {
                    return ordId;
                }

                public void setOrdId(int ordId) {
                    this.ordId = ordId;
                }

                public String getLocationId() {
                    return locationId;
                }

                public void setLocationId(String locationId) {
                    this.locationId = locationId;
                }

                public String getLocationSortId() {
                    return locationSortId;
                }

                public void setLocationSortId(String locationSortId) {
                    this.locationSortId = locationSortId;
                }

                public String getDistanceText() {
                    return distanceText;
                }

                public void setDistanceText(String distanceText) {
                    this.distanceText = distanceText;
                }

                public String getStartTime() {
                    return startTime;
                }

                public void setStartTime(String startTime) {
                    this.startTime = startTime;
                }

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

                public String getAmapLng() {
                    return amapLng;
                }

                public void setAmapLng(String amapLng) {
                    this.amapLng = amapLng;
                }

                public String getAmapLat() {
                    return amapLat;
                }

                public void setAmapLat(String amapLat) {
                    this.amapLat = amapLat;
                }

                public String getAddtime() {
                    return addtime;
                }

                public void setAddtime(String addtime) {
                    this.addtime = addtime;
                }
            }
        }
    }
}
