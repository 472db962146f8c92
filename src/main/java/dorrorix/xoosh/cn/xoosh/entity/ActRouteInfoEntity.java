/*
 * Holds an activity route reply as plain nested fields with no logic. DataBean keeps a list of
 * LinedataBean, and each one pairs an InfoBean summary with the list of its stops and a MoneyBean
 * of costs split into eat, play and live lists. Getters return what setters stored, the same list
 * objects rather than copies, and null for anything never set, so each level must be checked
 * before the next is read.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.util.List;

/**
 * Reply of the route an activity follows: one LinedataBean per day, with its stops and its
 * costs by kind.
 */
public class ActRouteInfoEntity extends BaseEntity {
    /**
     * Null until set; every path to a stop or a cost starts here.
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
         * The days stay in the order the list was set with; nothing here sorts or numbers them.
         */
        private List<LinedataBean> linedata;

        public List<LinedataBean> getLinedata() {
            return linedata;
        }

        public void setLinedata(List<LinedataBean> linedata) {
            this.linedata = linedata;
        }

        public static class LinedataBean {
            /**
             * info, list and money are separate, and any of them may be null on its own.
             */
            private InfoBean info;
            private List<ListBean> list;
            private MoneyBean money;

            public InfoBean getInfo() {
                return info;
            }

            public void setInfo(InfoBean info) {
                this.info = info;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public MoneyBean getMoney() {
                return money;
            }

            public void setMoney(MoneyBean money) {
                this.money = money;
            }

            public static class InfoBean {
                /**
                 * All four are strings as set; distances and times are not numbers here, so sums
                 * across days need parsing by the caller.
                 */
                private String beginPlaeName;
                private String lastPlayName;
                private String distanceTotalName;
                private String movetimeTotalName;

                public String getBeginPlaeName() {
                    return beginPlaeName;
                }

                public void setBeginPlaeName(String beginPlaeName) {
                    this.beginPlaeName = beginPlaeName;
                }

                public String getLastPlayName() {
                    return lastPlayName;
                }

                public void setLastPlayName(String lastPlayName) {
                    this.lastPlayName = lastPlayName;
                }

                public String getDistanceTotalName() {
                    return distanceTotalName;
                }

                public void setDistanceTotalName(String distanceTotalName) {
                    this.distanceTotalName = distanceTotalName;
                }

                public String getMovetimeTotalName() {
                    return movetimeTotalName;
                }

                public void setMovetimeTotalName(String movetimeTotalName) {
                    this.movetimeTotalName = movetimeTotalName;
                }
            }

            public static class ListBean {
                private String caption;
                private String des;
                /**
                 * starttime is a string; ordering stops by it needs parsing, and the list keeps
                 * the order it was set with.
                 */
                private String starttime;
                private String distanceName;
                private String movetimeName;
                // 1 place, 2 food, 3 stay, 4 play
                private String locationsortid;
                /**
                 * Null when never set; each entry holds two strings, original and min.
                 */
                private List<AlbumcontentBean> albumcontent;

                public String getCaption() {
                    return caption;
                }

                public void setCaption(String caption) {
                    this.caption = caption;
                }

                public String getDes() {
                    return des;
                }

                public void setDes(String des) {
                    this.des = des;
                }

                public String getStarttime() {
                    return starttime;
                }

                public void setStarttime(String starttime) {
                    this.starttime = starttime;
                }

                public String getDistanceName() {
                    return distanceName;
                }

                public void setDistanceName(String distanceName) {
                    this.distanceName = distanceName;
                }

                public String getMovetimeName() {
                    return movetimeName;
                }

                public void setMovetimeName(String movetimeName) {
                    this.movetimeName = movetimeName;
                }

                public String getLocationsortid() {
                    return locationsortid;
                }

                public void setLocationsortid(String locationsortid) {
                    this.locationsortid = locationsortid;
                }

                public List<AlbumcontentBean> getAlbumcontent() {
                    return albumcontent;
                }

                public void setAlbumcontent(List<AlbumcontentBean> albumcontent) {
                    this.albumcontent = albumcontent;
                }

                public static class AlbumcontentBean {
                    /**
                     * Both are plain strings; nothing here loads or checks them.
                     */
                    private String original;
                    private String min;

                    public String getOriginal() {
                        return original;
                    }

                    public void setOriginal(String original) {
                        this.original = original;
                    }

                    public String getMin() {
                        return min;
                    }

                    public void setMin(String min) {
                        this.min = min;
                    }
                }
            }

            /**
             * Three lists of the same type: an entry's kind comes from the list holding it, and
             * each entry also carries its own locationsortid, which nothing here checks against
             * that list.
             */
            public static class MoneyBean {
                /**
                 * Any of these may be null rather than empty when never set.
                 */
                private List<MoneyInfoBean> eat;
                private List<MoneyInfoBean> play;
                private List<MoneyInfoBean> live;

                public List<MoneyInfoBean> getEat() {
                    return eat;
                }

                public void setEat(List<MoneyInfoBean> eat) {
                    this.eat = eat;
                }

                public List<MoneyInfoBean> getPlay() {
                    return play;
                }

                public void setPlay(List<MoneyInfoBean> play) {
                    this.play = play;
                }

                public List<MoneyInfoBean> getLive() {
                    return live;
                }

                public void setLive(List<MoneyInfoBean> live) {
                    this.live = live;
                }

                public static class MoneyInfoBean {
                    private String caption;
                    /**
                     * A string, so totals need parsing: "12.5" and "30" sum to 42.5 only after
                     * Double.parseDouble, and a null price must be skipped first.
                     */
                    private String price;
                    /**
                     * Kept as a string, like a stop's starttime; nothing here links a cost to a
                     * stop by it.
                     */
                    private String starttime;
                    private String locationsortid;

                    public String getCaption() {
                        return caption;
                    }

                    public void setCaption(String caption) {
                        this.caption = caption;
                    }

                    public String getPrice() {
                        return price;
                    }

                    public void setPrice(String price) {
                        this.price = price;
                    }

                    public String getStarttime() {
                        return starttime;
                    }

                    public void setStarttime(String starttime) {
                        this.starttime = starttime;
                    }

                    public String getLocationsortid() {
                        return locationsortid;
                    }

                    public void setLocationsortid(String locationsortid) {
                        this.locationsortid = locationsortid;
                    }
                }
            }
        }
    }
}
