/*
 * Carries one page of the activity menu: the reply wraps a DataBean holding the maxpage int and a
 * list of ListBean entries, each a flat record of one activity plus its album image list. Values
 * go in through the setters and come out through the getters, with no shared state between entries
 * and no logic beyond storing them. Every reference field starts null and every int starts 0, so
 * readers should check getData() and getList() before iterating.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.util.List;

/**
 * Reply of one page of the activity menu list.
 */
public class ActivityListBean extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Reads 0 if unset, and nothing here ties it to the number of entries in list.
         */
        private int maxpage;
        /**
         * setList keeps the caller's list object itself, so later edits to that list show up here.
         */
        private List<ListBean> list;

        public int getMaxpage() {
            return maxpage;
        }

        public void setMaxpage(int maxpage) {
            this.maxpage = maxpage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String id;
            private String caption;
            private String pic;
            private String city;
            /**
             * startCity is a separate text field beside city; neither is checked against or
             * derived from the other.
             */
            private String startCity;
            private String flagName;
            private String time;
            /**
             * totalday is an int while time is text, and this class keeps no link between them; a
             * totalday of 0 may simply mean it was never set.
             */
            private int totalday;
            private String username;
            /**
             * price is a String, unlike the int counts below, so it must be parsed before any
             * arithmetic; for example, new java.math.BigDecimal("99.50") keeps both decimals
             * exactly.
             */
            private String price;
            private int surplusCarNum;
            private int surplusPersonNum;
            /**
             * Holds one entry per album image as text. A null list differs from an empty one, so
             * check both before reading the first element.
             */
            private List<String> albumcontent;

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

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getStartCity() {
                return startCity;
            }

            public void setStartCity(String startCity) {
                this.startCity = startCity;
            }

            public String getFlagName() {
                return flagName;
            }

            public void setFlagName(String flagName) {
                this.flagName = flagName;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public int getTotalday() {
                return totalday;
            }

            public void setTotalday(int totalday) {
                this.totalday = totalday;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getSurplusCarNum() {
                return surplusCarNum;
            }

            public void setSurplusCarNum(int surplusCarNum) {
                this.surplusCarNum = surplusCarNum;
            }

            public int getSurplusPersonNum() {
                return surplusPersonNum;
            }

            public void setSurplusPersonNum(int surplusPersonNum) {
                this.surplusPersonNum = surplusPersonNum;
            }

            public List<String> getAlbumcontent() {
                return albumcontent;
            }

            public void setAlbumcontent(List<String> albumcontent) {
                this.albumcontent = albumcontent;
            }
        }
    }
}
