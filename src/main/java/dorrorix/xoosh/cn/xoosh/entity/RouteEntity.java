/*
 * Holds one page of the route list as plain get/set fields. The reply wraps a DataBean that
 * carries the paging numbers, the routes of the page as FreelineBean items, and the themes as
 * CateListBean items, each with its own list of label strings. The methods only read and write
 * their own fields, so an unset String or collection reads as null and an unset number reads as 0.
 * cateList and lineLabel are typed as ArrayList rather than List, so code that sets them must pass
 * that concrete class.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of one page of the route list, with the route themes and their labels.
 */
public class RouteEntity extends BaseEntity {
    /**
     * Null until setData is called; check it before reading the page.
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
         * maxpage and realTotalCount are kept as sent, and nothing here derives one from the
         * other; both read 0 when the reply leaves them out.
         */
        private int maxpage;
        private int realTotalCount;
        private List<FreelineBean> freeline;
        private ArrayList<CateListBean> cateList;

        public int getMaxpage() {
            return maxpage;
        }

        public void setMaxpage(int maxpage) {
            this.maxpage = maxpage;
        }

        public int getRealTotalCount() {
            return realTotalCount;
        }

        public void setRealTotalCount(int realTotalCount) {
            this.realTotalCount = realTotalCount;
        }

        /**
         * Returns the stored list, not a copy, so changes made by a list adapter show up here.
         */
        public List<FreelineBean> getFreeline() {
            return freeline;
        }

        public void setFreeline(List<FreelineBean> freeline) {
            this.freeline = freeline;
        }

        public ArrayList<CateListBean> getCateList() {
            return cateList;
        }

        /**
         * The setter takes an ArrayList, so a List from elsewhere has to be copied in first, as in
         * new ArrayList<>(list).
         */
        public void setCateList(ArrayList<CateListBean> cateList) {
            this.cateList = cateList;
        }

        public static class FreelineBean {
            private String id;
            private String bigpic;
            // 1 when the author is verified
            private int isAuthent;
            private String caption;
            private String linkmark;
            private String nickname;
            /**
             * click_num and totalDay are ints, so a missing value reads as 0 rather than null.
             */
            private int click_num;
            private String startCity;
            private int totalDay;
            // "0" when the route is free
            private String isfree;
            /**
             * price_down is a double. Arithmetic on it can show long binary decimals, as 0.1 + 0.2
             * gives 0.30000000000000004, so format it before display.
             */
            private double price_down;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getBigpic() {
                return bigpic;
            }

            public void setBigpic(String bigpic) {
                this.bigpic = bigpic;
            }

            public int getIsAuthent() {
                return isAuthent;
            }

            public void setIsAuthent(int isAuthent) {
                this.isAuthent = isAuthent;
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

            public String getStartCity() {
                return startCity;
            }

            public void setStartCity(String startCity) {
                this.startCity = startCity;
            }

            public int getTotalDay() {
                return totalDay;
            }

            public void setTotalDay(int totalDay) {
                this.totalDay = totalDay;
            }

            /**
             * Compare as "0".equals(getIsfree()) so that a missing value reads as not free instead
             * of throwing a NullPointerException.
             */
            public String getIsfree() {
                return isfree;
            }

            public void setIsfree(String isfree) {
                this.isfree = isfree;
            }

            public double getPrice_down() {
                return price_down;
            }

            public void setPrice_down(double price_down) {
                this.price_down = price_down;
            }
        }

        public static class CateListBean {
            private String cid;
            private String cname;
            /**
             * The labels of one theme as plain strings; the list is null when the reply has none,
             * so check it before iterating.
             */
            private ArrayList<String> lineLabel;

            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public String getCname() {
                return cname;
            }

            public void setCname(String cname) {
                this.cname = cname;
            }

            public ArrayList<String> getLineLabel() {
                return lineLabel;
            }

            public void setLineLabel(ArrayList<String> lineLabel) {
                this.lineLabel = lineLabel;
            }
        }
    }
}
