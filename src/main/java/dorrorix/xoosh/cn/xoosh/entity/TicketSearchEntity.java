/*
 * Models one page of ticket search results: data carries the page count, the filter choices and
 * the list of tickets. Both filter groups, cate and order, hold lists of the same id and name
 * bean, so one adapter or loop can serve either group. Ticket entries keep most values, prices
 * included, as Strings; only the sales count is numeric. All beans store and return references as
 * given, with no checks or copies.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.util.List;

/**
 * Reply of one page of tickets, with the themes and orders to filter by.
 */
public class TicketSearchEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Unset it reads 0, the same as a reply that reports no pages.
         */
        private int maxPage;
        private FilterBean filter;
        /**
         * Returned as the same object that was set; null until set, which differs from an empty
         * page, so check for both.
         */
        private List<ListBean> list;

        public int getMaxPage() {
            return maxPage;
        }

        public void setMaxPage(int maxPage) {
            this.maxPage = maxPage;
        }

        public FilterBean getFilter() {
            return filter;
        }

        public void setFilter(FilterBean filter) {
            this.filter = filter;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Groups the two filter lists; either bean is null until set.
         */
        public static class FilterBean {
            private CateBean cate;
            private OrderBean order;

            public CateBean getCate() {
                return cate;
            }

            public void setCate(CateBean cate) {
                this.cate = cate;
            }

            public OrderBean getOrder() {
                return order;
            }

            public void setOrder(OrderBean order) {
                this.order = order;
            }

            public static class CateBean {
                private List<CateListBean> list;

                public List<CateListBean> getList() {
                    return list;
                }

                public void setList(List<CateListBean> list) {
                    this.list = list;
                }
            }

            /**
             * Same shape as CateBean but a separate type, so a method taking one won't accept the
             * other even though both hold List<CateListBean>.
             */
            public static class OrderBean {
                private List<CateListBean> list;

                public List<CateListBean> getList() {
                    return list;
                }

                public void setList(List<CateListBean> list) {
                    this.list = list;
                }
            }
        }

        /**
         * Declared on DataBean, not inside FilterBean, and shared by both filter groups, so a
         * field added here appears in both.
         */
        public static class CateListBean {
            /**
             * Kept as a String, so compare ids with equals, not ==.
             */
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class ListBean {
            private String productId;
            private String pic;
            private String caption;
            private String sorce;
            /**
             * The only numeric field of an entry; unset it reads 0.
             */
            private int saleTotal;
            private String province;
            private String city;
            /**
             * A String, unlike the int price of the booking reply; parse it before sorting or
             * summing, since as text "9" sorts after "10".
             */
            private String price;

            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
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

            public String getSorce() {
                return sorce;
            }

            public void setSorce(String sorce) {
                this.sorce = sorce;
            }

            public int getSaleTotal() {
                return saleTotal;
            }

            public void setSaleTotal(int saleTotal) {
                this.saleTotal = saleTotal;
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

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
