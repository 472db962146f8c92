/*
 * Holds a route's picture reply: data pairs a list of entries, each a locationsortId with a max
 * value, with a CountBean of three int totals.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.util.List;

/**
 * Reply of the pictures of a route, with their counts by kind of place.
 */
public class PicEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until set. Each entry's locationsortId is text, so it matches its codes as the
         * strings "2", "3" or "4", not as ints.
         */
        private List<ListBean> list;
        private CountBean count;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public CountBean getCount() {
            return count;
        }

        public void setCount(CountBean count) {
            this.count = count;
        }

        public static class ListBean {
            // 2 food, 3 stay, 4 spot
            private String locationsortId;
            /**
             * max is text too, so numeric use needs parsing. Nothing here relates it to the counts
             * in CountBean.
             */
            private String max;

            public String getLocationsortId() {
                return locationsortId;
            }

            public void setLocationsortId(String locationsortId) {
                this.locationsortId = locationsortId;
            }

            public String getMax() {
                return max;
            }

            public void setMax(String max) {
                this.max = max;
            }
        }

        /**
         * The suffixes of sort_2, sort_3 and sort_4 use the same codes as locationsortId. An unset
         * count reads 0, which can't be told apart from a real zero.
         */
        public static class CountBean {
            private int sort_2;
            private int sort_3;
            private int sort_4;

            public int getSort_2() {
                return sort_2;
            }

            public void setSort_2(int sort_2) {
                this.sort_2 = sort_2;
            }

            public int getSort_3() {
                return sort_3;
            }

            public void setSort_3(int sort_3) {
                this.sort_3 = sort_3;
            }

            public int getSort_4() {
                return sort_4;
            }

            public void setSort_4(int sort_4) {
                this.sort_4 = sort_4;
            }
        }
    }
}
