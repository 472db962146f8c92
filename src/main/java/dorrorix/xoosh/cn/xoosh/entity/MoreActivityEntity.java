/*
 * Holds the activities listed after a route as a wrapper around one list of activity rows. Each
 * row keeps display text, a click_num, two prices, three int fields and two flag strings. Most
 * values, the numeric-looking ones included, are stored as text, so callers parse them before any
 * arithmetic or ordering. Every setter stores its argument unchanged and every getter returns it
 * as stored.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.util.List;

/**
 * Reply of the activities that follow a route.
 */
public class MoreActivityEntity extends BaseEntity {
    /**
     * Null until set. getData().getActList() chains two levels that can each be null, so both need
     * a check before the list is used.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ActListBean> actList;

        public List<ActListBean> getActList() {
            return actList;
        }

        public void setActList(List<ActListBean> actList) {
            this.actList = actList;
        }

        /**
         * One activity row. No field is checked or derived from another; each setter just stores
         * its argument.
         */
        public static class ActListBean {
            private String id;
            private String pic;
            private String caption;
            private String time;
            private String city;
            private String linkman;
            /**
             * click_num, price and minprice are strings. Integer.parseInt or new BigDecimal on
             * them throws NumberFormatException when the text is not a number, so a parse needs a
             * guard. Comparing them as strings also orders them wrongly: "9" sorts after "10".
             */
            private String click_num;
            private String price;
            /**
             * price and minprice are separate fields. Nothing here keeps minprice at or below
             * price, or fills one from the other.
             */
            private String minprice;
            /**
             * isAct, surplusCarNum and surplusPersonNum are ints that read 0 on a row never given
             * them, so a zero count cannot be told apart from an unset one.
             */
            private int isAct;
            private int surplusCarNum;
            private int surplusPersonNum;
            /**
             * flagName and flagset are both plain text. Nothing here links one to the other.
             */
            private String flagName;
            private String flagset;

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

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getLinkman() {
                return linkman;
            }

            public void setLinkman(String linkman) {
                this.linkman = linkman;
            }

            public String getClick_num() {
                return click_num;
            }

            public void setClick_num(String click_num) {
                this.click_num = click_num;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getMinprice() {
                return minprice;
            }

            public void setMinprice(String minprice) {
                this.minprice = minprice;
            }

            public int getIsAct() {
                return isAct;
            }

            public void setIsAct(int isAct) {
                this.isAct = isAct;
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

            public String getFlagName() {
                return flagName;
            }

            public void setFlagName(String flagName) {
                this.flagName = flagName;
            }

            public String getFlagset() {
                return flagset;
            }

            public void setFlagset(String flagset) {
                this.flagset = flagset;
            }
        }
    }
}
