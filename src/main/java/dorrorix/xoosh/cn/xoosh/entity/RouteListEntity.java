/*
 * Holds a reply that lists routes: a data wrapper carries three separate counts and a list of
 * RouteBean items, each with a route's picture, caption, two prices, state marks, counters,
 * distance text, add time and per-day texts. Every member is a plain field behind a getter and
 * setter with no checks, so a caller reads getData() and then getList(), handling null at each
 * step for any part that was never set. Lists are stored and returned as the same references, so
 * changes made through a getter show up in the entity.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.util.List;

/**
 * Reply of the user's routes (own, collected, drafts), with the count of each kind.
 */
public class RouteListEntity extends BaseEntity {
    /**
     * Null until setData is called, and getData returns it unchanged, so callers check it before
     * reading the counts or the list.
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
         * The three counts are set on their own, and nothing here ties them to the size of list.
         * Each stays 0 when never set, which a caller cannot tell apart from a real zero.
         */
        private int total1;
        private int total2;
        private int total3;
        /**
         * getList returns the stored reference, not a copy. It is null when never set, so a caller
         * checks it before looping.
         */
        private List<RouteBean> list;

        public int getTotal1() {
            return total1;
        }

        public void setTotal1(int total1) {
            this.total1 = total1;
        }

        public int getTotal2() {
            return total2;
        }

        public void setTotal2(int total2) {
            this.total2 = total2;
        }

        public int getTotal3() {
            return total3;
        }

        public void setTotal3(int total3) {
            this.total3 = total3;
        }

        public List<RouteBean> getList() {
            return list;
        }

        public void setList(List<RouteBean> list) {
            this.list = list;
        }

        public static class RouteBean {
            private String id;
            private String pic;
            private String caption;
            /**
             * Both prices are doubles that default to 0.0, and nothing here compares or rounds
             * them. A display must format them itself: for example, String.valueOf gives "10.0"
             * for 10 and "12.5" for 12.5.
             */
            private double price;
            private double price_down;
            // 1 when an activity recruits on this route
            private int isAct;
            /**
             * flagset is text kept apart from the int flag below, and nothing here derives one
             * from the other, so each is read on its own.
             */
            private String flagset;
            // 1 published; -2 or 3 offline
            private int flag;
            /**
             * These counters default to 0 when absent.
             */
            private int click_num;
            private int commentnum;
            private int activityCount;
            /**
             * The distance is kept as ready text, not a number, so it must be parsed before it can
             * be summed or sorted as a number.
             */
            private String totaldistanceView;
            /**
             * addtime is a plain String, and no date parsing happens here.
             */
            private String addtime;
            // drafts: the text of each day
            private List<String> line_data;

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

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public double getPrice_down() {
                return price_down;
            }

            public void setPrice_down(double price_down) {
                this.price_down = price_down;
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

            public int getFlag() {
                return flag;
            }

            public void setFlag(int flag) {
                this.flag = flag;
            }

            public int getClick_num() {
                return click_num;
            }

            public void setClick_num(int click_num) {
                this.click_num = click_num;
            }

            public int getCommentnum() {
                return commentnum;
            }

            public void setCommentnum(int commentnum) {
                this.commentnum = commentnum;
            }

            public int getActivityCount() {
                return activityCount;
            }

            public void setActivityCount(int activityCount) {
                this.activityCount = activityCount;
            }

            public String getTotaldistanceView() {
                return totaldistanceView;
            }

            public void setTotaldistanceView(String totaldistanceView) {
                this.totaldistanceView = totaldistanceView;
            }

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public List<String> getLine_data() {
                return line_data;
            }

            /**
             * Stores the caller's list as it is, so later changes the caller makes to that list
             * show in this route.
             */
            public void setLine_data(List<String> line_data) {
                this.line_data = line_data;
            }
        }
    }
}
