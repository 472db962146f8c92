/*
 * Holds one page of activity items as a nested tree: the outer reply keeps a DataBean, which keeps
 * the maxpage int and a list of InfoBean items. Reading goes getData(), then getInfo(), then each
 * item's getters, and every level can be null when it was never set, so each step needs a null
 * check. No field is checked or derived, and each setter stores exactly the value it is given.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.util.List;

/**
 * Reply of one page of the activity list.
 */
public class ActivityItemEntity extends BaseEntity {
    /**
     * Null until setData is called; no default DataBean is created here.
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
         * Reads 0 when never set, as any unset Java int does, so a caller cannot tell an absent
         * value from a real 0.
         */
        private int maxpage;
        /**
         * setInfo keeps the caller's list object itself rather than a copy, so later changes to
         * that list show through getInfo().
         */
        private List<InfoBean> info;

        public int getMaxpage() {
            return maxpage;
        }

        public void setMaxpage(int maxpage) {
            this.maxpage = maxpage;
        }

        public List<InfoBean> getInfo() {
            return info;
        }

        public void setInfo(List<InfoBean> info) {
            this.info = info;
        }

        public static class InfoBean {
            private String id;
            private String pic;
            private String caption;
            private String city;
            private String time;
            private String username;
            /**
             * click_num and minprice are text, so numeric use needs parsing first; for example,
             * Integer.parseInt("42") gives 42, and a null or non-numeric value throws
             * NumberFormatException.
             */
            private String click_num;
            private String minprice;
            /**
             * isAct and the two surplus counts are ints with no range check, so a negative number
             * is kept as given.
             */
            private int isAct;
            private int surplusCarNum;
            private int surplusPersonNum;
            private String flagName;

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

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getClick_num() {
                return click_num;
            }

            public void setClick_num(String click_num) {
                this.click_num = click_num;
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
        }
    }
}
