/*
 * Holds the hotel filter menus as four groups under one SelectDataBean: themes and brands, places,
 * stars and prices, and sort orders. Each group nests named lists down to the same leaf,
 * HotelSelectBean, an id plus a name. The depth differs by group. Filter goes FilterBean to
 * DataBean to FilterListBean to leaves. Location goes LocationBean to LocationDataBean to
 * LocationSelectBean to leaves. StarPrce goes StarPrceBean to StarPrceDataBean to leaves, and
 * OrderBean holds its leaves directly. Code that walks these menus must follow each group's own
 * depth, and any level may be null.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.util.List;

/**
 * Reply of the hotel filters: themes and brands, places, stars and prices, and sort orders.
 */
public class HotelSelectEntity extends BaseEntity {
    /**
     * The four filter groups. It is null until setData is called.
     */
    private SelectDataBean data;

    public SelectDataBean getData() {
        return data;
    }

    public void setData(SelectDataBean data) {
        this.data = data;
    }

    /**
     * The container for the four groups. Each group is set and read on its own, so one may be
     * present while another is null.
     */
    public static class SelectDataBean {
        private FilterBean filter;
        private LocationBean location;
        /**
         * The star and price group, under the name starPrce as it stands. Its getter and setter
         * use that spelling too.
         */
        private StarPrceBean starPrce;
        private OrderBean order;

        public FilterBean getFilter() {
            return filter;
        }

        public void setFilter(FilterBean filter) {
            this.filter = filter;
        }

        public LocationBean getLocation() {
            return location;
        }

        public void setLocation(LocationBean location) {
            this.location = location;
        }

        public StarPrceBean getStarPrce() {
            return starPrce;
        }

        public void setStarPrce(StarPrceBean starPrce) {
            this.starPrce = starPrce;
        }

        public OrderBean getOrder() {
            return order;
        }

        public void setOrder(OrderBean order) {
            this.order = order;
        }

        /**
         * The first of four levels in the theme and brand group. A name heads a list of DataBean
         * sections.
         */
        public static class FilterBean {
            private String name;
            private List<DataBean> data;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<DataBean> getData() {
                return data;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            /**
             * A section inside FilterBean. This DataBean is a different class from the outer
             * entities' DataBean, even though it has the same simple name.
             */
            public static class DataBean {
                private String name;
                private List<FilterListBean> list;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public List<FilterListBean> getList() {
                    return list;
                }

                public void setList(List<FilterListBean> list) {
                    this.list = list;
                }

                /**
                 * The third level, a named list of selectable leaves. The leaf id is what a chosen
                 * filter yields.
                 */
                public static class FilterListBean {
                    private String name;
                    private List<HotelSelectBean> list;

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public List<HotelSelectBean> getList() {
                        return list;
                    }

                    public void setList(List<HotelSelectBean> list) {
                        this.list = list;
                    }
                }
            }
        }

        /**
         * The place group. Its entries are LocationDataBean sections, each with its own name.
         */
        public static class LocationBean {
            private String name;
            private List<LocationDataBean> data;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<LocationDataBean> getData() {
                return data;
            }

            public void setData(List<LocationDataBean> data) {
                this.data = data;
            }

            /**
             * A place section. It lists LocationSelectBean items, which themselves hold leaves, so
             * the place group is one level deeper than a flat list.
             */
            public static class LocationDataBean {
                private String name;
                private List<LocationSelectBean> list;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public List<LocationSelectBean> getList() {
                    return list;
                }

                public void setList(List<LocationSelectBean> list) {
                    this.list = list;
                }
            }
        }

        /**
         * A place item that has its own id beside its name, unlike the other middle levels. It is
         * declared directly in SelectDataBean rather than inside LocationBean, but only the place
         * section refers to it.
         */
        public static class LocationSelectBean {
            private String id;
            private String name;
            private List<HotelSelectBean> list;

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

            public List<HotelSelectBean> getList() {
                return list;
            }

            public void setList(List<HotelSelectBean> list) {
                this.list = list;
            }
        }

        /**
         * The stars (first entry) and the price ranges (second entry).
         */
        public static class StarPrceBean {
            private String name;
            /**
             * Position matters here: index 0 holds stars and index 1 holds prices. Nothing in the
             * class enforces that order or that two entries exist, so get(1) on a shorter list
             * throws IndexOutOfBoundsException.
             */
            private List<StarPrceDataBean> data;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<StarPrceDataBean> getData() {
                return data;
            }

            public void setData(List<StarPrceDataBean> data) {
                this.data = data;
            }

            public static class StarPrceDataBean {
                private String name;
                private List<HotelSelectBean> list;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public List<HotelSelectBean> getList() {
                    return list;
                }

                public void setList(List<HotelSelectBean> list) {
                    this.list = list;
                }
            }
        }

        /**
         * The sort-order group. It is the shallowest group, with leaves directly under the name.
         */
        public static class OrderBean {
            private String name;
            private List<HotelSelectBean> list;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<HotelSelectBean> getList() {
                return list;
            }

            public void setList(List<HotelSelectBean> list) {
                this.list = list;
            }
        }

        /**
         * The shared leaf of all four groups. It pairs the id that identifies a choice with the
         * name that is shown.
         */
        public static class HotelSelectBean {
            /**
             * The id is text and may repeat across groups. A chosen id is only meaningful together
             * with the group it came from.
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
    }
}
