/*
 * Holds one page of a leader's routes. data wraps maxpage and a list of ListBean rows, one per
 * route. The classes only store and return fields, with no checks, and setters keep the reference
 * they are given, so a list set here stays shared with the caller. click_num and price are
 * numeric, while price_down and totaldistance are text and must be parsed before any arithmetic.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.util.List;

/**
 * Reply of one page of a leader's routes.
 */
public class LeaderRouteEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * This is an int and reads 0 when never set, the same as in LeaderActEntity.
         */
        private int maxpage;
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

        /**
         * One route row. Null and empty strings pass through its setters unchanged.
         */
        public static class ListBean {
            private String id;
            private String pic;
            private String caption;
            private String linkmark;
            private String nickname;
            private int click_num;
            /**
             * Because this is a double, sums can carry rounding error: 0.1 + 0.2 gives
             * 0.30000000000000004. Round or format before showing or comparing totals.
             */
            private double price;
            /**
             * This is text next to the numeric price, so parse it before comparing the two.
             * Double.parseDouble("88.5") gives 88.5, while null here throws NullPointerException.
             */
            private String price_down;
            private String totaldistance;
            private int isAct;
            private String flagset;
            // "0" when the route is free
            private String isfree;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getCaption() {
                return caption;
            }

            public void setCaption(String caption) {
                this.caption = caption;
            }

            public String getLinkmark() {
                return linkmark;
            }

            public void setLinkmark(String linkmark) {
                this.linkmark = linkmark;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public int getClick_num() {
                return click_num;
            }

            public void setClick_num(int click_num) {
                this.click_num = click_num;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public String getPrice_down() {
                return price_down;
            }

            public void setPrice_down(String price_down) {
                this.price_down = price_down;
            }

            public String getTotaldistance() {
                return totaldistance;
            }

            public void setTotaldistance(String totaldistance) {
                this.totaldistance = totaldistance;
            }

            public int getIsAct() {
                return isAct;
            }

            public void setIsAct(int isAct) {
                this.isAct = isAct;
            }

            public String getFlagset() {
                return flagset;
            }

            public void setFlagset(String flagset) {
                this.flagset = flagset;
            }

            public String getIsfree() {
                return isfree;
            }

            public void setIsfree(String isfree) {
                this.isfree = isfree;
            }
        }
    }
}
