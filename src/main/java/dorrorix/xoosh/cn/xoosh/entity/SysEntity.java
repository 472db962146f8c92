/*
 * Holds app settings in two parts: an ActivityBean with a placeholder text and four filter lists,
 * and a MyPageBean with a list of menu entries. Each filter list holds FlterBean name and value
 * pairs. Each MenuListBean carries a label, image, url, colour and right-side text, plus three
 * marks stored as strings. Every part is a plain getter and setter pair with no defaults, so any
 * branch the reply lacks is null and callers check each level before reading.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.util.List;

/**
 * Reply of the app's settings: the activity list's filters and the menu of the Mine tab.
 */
public class SysEntity extends BaseEntity {
    /**
     * Null until setData is called, so both the filters and the menu sit behind one null check.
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
         * Either part may be null on its own: reading the filters does not need myPage, and
         * reading the menu does not need activity.
         */
        private ActivityBean activity;
        private MyPageBean myPage;

        public ActivityBean getActivity() {
            return activity;
        }

        public void setActivity(ActivityBean activity) {
            this.activity = activity;
        }

        public MyPageBean getMyPage() {
            return myPage;
        }

        public void setMyPage(MyPageBean myPage) {
            this.myPage = myPage;
        }

        public static class ActivityBean {
            /**
             * placeholder is plain text kept beside the filters, and nothing here fills it in.
             */
            private String placeholder;
            private ListFlterBean listFlter;

            public String getPlaceholder() {
                return placeholder;
            }

            public void setPlaceholder(String placeholder) {
                this.placeholder = placeholder;
            }

            public ListFlterBean getListFlter() {
                return listFlter;
            }

            public void setListFlter(ListFlterBean listFlter) {
                this.listFlter = listFlter;
            }

            public static class ListFlterBean {
                /**
                 * Four separate lists of the same FlterBean type. Each may be null or empty on its
                 * own, and each keeps the order it was set in, since nothing here sorts them.
                 */
                private List<FlterBean> sortId;
                private List<FlterBean> startCity;
                private List<FlterBean> totalDay;
                private List<FlterBean> ordid;

                public List<FlterBean> getSortId() {
                    return sortId;
                }

                public void setSortId(List<FlterBean> sortId) {
                    this.sortId = sortId;
                }

                public List<FlterBean> getStartCity() {
                    return startCity;
                }

                public void setStartCity(List<FlterBean> startCity) {
                    this.startCity = startCity;
                }

                public List<FlterBean> getTotalDay() {
                    return totalDay;
                }

                public void setTotalDay(List<FlterBean> totalDay) {
                    this.totalDay = totalDay;
                }

                public List<FlterBean> getOrdid() {
                    return ordid;
                }

                public void setOrdid(List<FlterBean> ordid) {
                    this.ordid = ordid;
                }

                public static class FlterBean {
                    /**
                     * name and value are both Strings, so a value such as "3" must be parsed
                     * before any numeric use.
                     */
                    private String name;
                    private String value;

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getValue() {
                        return value;
                    }

                    public void setValue(String value) {
                        this.value = value;
                    }
                }
            }
        }

        public static class MyPageBean {
            /**
             * Null or empty when no menu was set, and entries keep the order in which they were
             * stored.
             */
            private List<MenuListBean> menuList;

            public List<MenuListBean> getMenuList() {
                return menuList;
            }

            public void setMenuList(List<MenuListBean> menuList) {
                this.menuList = menuList;
            }

            public static class MenuListBean {
                private String name;
                private String image;
                /**
                 * url is stored as given; nothing here opens or checks it.
                 */
                private String url;
                // a colour such as "#333333"
                private String color;
                /**
                 * The marks after this field (rightIsRed, isLoginDispaly, isTourguideDispaly) are
                 * Strings, not booleans or ints, so a check compares them with "1". For example,
                 * "1".equals(getRightIsRed()) gives false when the mark is null instead of
                 * throwing.
                 */
                private String rightText;
                // "1" for a red marker on the right
                private String rightIsRed;
                // "1" when shown only to signed-in users
                private String isLoginDispaly;
                // "1" when shown only to guides
                private String isTourguideDispaly;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getColor() {
                    return color;
                }

                public void setColor(String color) {
                    this.color = color;
                }

                public String getRightText() {
                    return rightText;
                }

                public void setRightText(String rightText) {
                    this.rightText = rightText;
                }

                public String getRightIsRed() {
                    return rightIsRed;
                }

                public void setRightIsRed(String rightIsRed) {
                    this.rightIsRed = rightIsRed;
                }

                public String getIsLoginDispaly() {
                    return isLoginDispaly;
                }

                public void setIsLoginDispaly(String isLoginDispaly) {
                    this.isLoginDispaly = isLoginDispaly;
                }

                public String getIsTourguideDispaly() {
                    return isTourguideDispaly;
                }

                public void setIsTourguideDispaly(String isTourguideDispaly) {
                    this.isTourguideDispaly = isTourguideDispaly;
                }
            }
        }
    }
}
