/*
 * Holds the full detail reply of one route as plain get/set fields under a RouteInfoBean. That
 * bean carries the purchase flag, the header in LineInfoBean, the author in UserInfoBean and the
 * sharing text in ShareInfoBean. In LineDataListBean it also holds the day-by-day stops, each
 * day's places with details, groups of food, hotels and spots, and the daily budget. Among the
 * nested beans, only LineInfoBean implements Serializable, so it is the one that can travel as an
 * Intent extra. Every method only reads or writes its own field: an unset String or List reads as
 * null, an unset number reads as 0, and lists come back as the stored objects, not copies.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of a route's details: its header, author, sharing text, day-by-day stops, places by
 * kind and budget.
 */
public class RouteInfoEntity extends BaseEntity {
    /**
     * Null until setData is called; every read of the details goes through it, so check it first.
     */
    private RouteInfoBean data;

    public RouteInfoBean getData() {
        return data;
    }

    public void setData(RouteInfoBean data) {
        this.data = data;
    }

    public static class RouteInfoBean {
        // "1" when the user has bought the route
        private String payflag;
        /**
         * The header and the day data are held apart: lineInfo has the caption, counts and prices,
         * while lineDataList has the stops, places and budget. Either can be null on its own.
         */
        private LineInfoBean lineInfo;
        private UserInfoBean userInfo;
        private ShareInfoBean shareInfo;
        private LineDataListBean lineDataList;

        /**
         * Compare as "1".equals(getPayflag()) so that a missing flag reads as not bought instead
         * of throwing a NullPointerException.
         */
        public String getPayflag() {
            return payflag;
        }

        public void setPayflag(String payflag) {
            this.payflag = payflag;
        }

        public LineInfoBean getLineInfo() {
            return lineInfo;
        }

        public void setLineInfo(LineInfoBean lineInfo) {
            this.lineInfo = lineInfo;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public ShareInfoBean getShareInfo() {
            return shareInfo;
        }

        public void setShareInfo(ShareInfoBean shareInfo) {
            this.shareInfo = shareInfo;
        }

        public LineDataListBean getLineDataList() {
            return lineDataList;
        }

        public void setLineDataList(LineDataListBean lineDataList) {
            this.lineDataList = lineDataList;
        }

        /**
         * The route's header. It travels to the picture screen as an Intent extra.
         */
        public static class LineInfoBean implements Serializable {
            /**
             * When this bean is serialized, every non-transient field is written out, so each
             * value's runtime class must be serializable too. Strings and numbers are, but List
             * itself does not promise it, so the album list must be something like an ArrayList,
             * or the extra fails with NotSerializableException. With no serialVersionUID declared,
             * Java derives one from the class's shape, so adding, removing or retyping a field
             * changes it.
             */
            private String id;
            private String uid;
            private String caption;
            private String description;
            private String seasonView;
            private String flagset;
            /**
             * totalday is a number but totaldistance is text, so arithmetic on the distance needs
             * parsing, and Double.parseDouble throws NumberFormatException for text that is not a
             * plain number.
             */
            private int totalday;
            private String totaldistance;
            private String endprovince;
            private String endlocationname;
            /**
             * album and ablumPic_num are set separately. Nothing ties ablumPic_num to
             * album.size(), so use the list's size when indexing pictures.
             */
            private List<String> album;
            private int ablumPic_num;
            private int click_num;
            /**
             * click_num and fav_num are ints, so a reply without them reads as 0.
             */
            private int fav_num;
            // 1 when the user has collected the route
            private int collection;
            // "1" when the user follows the author
            private String isFollowAuthor;
            // "0" when the route is free
            private String isfree;
            // set to "1" by the app right after a purchase; "0" or null otherwise
            private String buyWeather;
            /**
             * price and price_down are separate values; nothing here computes one from the other
             * or checks which is lower.
             */
            private double price;
            private double price_down;
            private double otherprice;
            /**
             * The same three cost names also appear in LineDataListBean as separate fields.
             * Setting one set leaves the other unchanged.
             */
            private double baoxian;
            private double youfei;
            private double guolufei;
            // 0 when the feature is off for this route
            private int isOpenWebOneGo;
            /**
             * Like isOpenWebOneGo, these three flags are ints, so a reply that leaves one out
             * reads as 0.
             */
            private int isOpenWebNearHotels;
            private int isOpenWebNearFood;
            private int isOpenWebNearScenic;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getCaption() {
                return caption;
            }

            public void setCaption(String caption) {
                this.caption = caption;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getSeasonView() {
                return seasonView;
            }

            public void setSeasonView(String seasonView) {
                this.seasonView = seasonView;
            }

            public String getFlagset() {
                return flagset;
            }

            public void setFlagset(String flagset) {
                this.flagset = flagset;
            }

            public int getTotalday() {
                return totalday;
            }

            public void setTotalday(int totalday) {
                this.totalday = totalday;
            }

            public String getTotaldistance() {
                return totaldistance;
            }

            public void setTotaldistance(String totaldistance) {
                this.totaldistance = totaldistance;
            }

            public String getEndprovince() {
                return endprovince;
            }

            public void setEndprovince(String endprovince) {
                this.endprovince = endprovince;
            }

            public String getEndlocationname() {
                return endlocationname;
            }

            public void setEndlocationname(String endlocationname) {
                this.endlocationname = endlocationname;
            }

            public List<String> getAlbum() {
                return album;
            }

            public void setAlbum(List<String> album) {
                this.album = album;
            }

            public int getAblumPic_num() {
                return ablumPic_num;
            }

            public void setAblumPic_num(int ablumPic_num) {
                this.ablumPic_num = ablumPic_num;
            }

            public int getClick_num() {
                return click_num;
            }

            public void setClick_num(int click_num) {
                this.click_num = click_num;
            }

            public int getFav_num() {
                return fav_num;
            }

            public void setFav_num(int fav_num) {
                this.fav_num = fav_num;
            }

            /**
             * A reply without this value reads as 0, the not-collected case. setCollection can
             * change it locally without a new request.
             */
            public int getCollection() {
                return collection;
            }

            public void setCollection(int collection) {
                this.collection = collection;
            }

            /**
             * Compare as "1".equals(getIsFollowAuthor()) so that a null value reads as not
             * following instead of throwing.
             */
            public String getIsFollowAuthor() {
                return isFollowAuthor;
            }

            public void setIsFollowAuthor(String isFollowAuthor) {
                this.isFollowAuthor = isFollowAuthor;
            }

            /**
             * Compare as "0".equals(getIsfree()) so that a missing value reads as not free rather
             * than throwing.
             */
            public String getIsfree() {
                return isfree;
            }

            public void setIsfree(String isfree) {
                this.isfree = isfree;
            }

            /**
             * This getter is named isBuyWeather although it returns a String, so search for that
             * name rather than getBuyWeather.
             */
            public String isBuyWeather() {
                return buyWeather;
            }

            public void setBuyWeather(String buyWeather) {
                this.buyWeather = buyWeather;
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

            public double getOtherprice() {
                return otherprice;
            }

            public void setOtherprice(double otherprice) {
                this.otherprice = otherprice;
            }

            public double getBaoxian() {
                return baoxian;
            }

            public void setBaoxian(double baoxian) {
                this.baoxian = baoxian;
            }

            public double getYoufei() {
                return youfei;
            }

            public void setYoufei(double youfei) {
                this.youfei = youfei;
            }

            public double getGuolufei() {
                return guolufei;
            }

            public void setGuolufei(double guolufei) {
                this.guolufei = guolufei;
            }

            public int getIsOpenWebOneGo() {
                return isOpenWebOneGo;
            }

            public void setIsOpenWebOneGo(int isOpenWebOneGo) {
                this.isOpenWebOneGo = isOpenWebOneGo;
            }

            public int getIsOpenWebNearHotels() {
                return isOpenWebNearHotels;
            }

            public void setIsOpenWebNearHotels(int isOpenWebNearHotels) {
                this.isOpenWebNearHotels = isOpenWebNearHotels;
            }

            public int getIsOpenWebNearFood() {
                return isOpenWebNearFood;
            }

            public void setIsOpenWebNearFood(int isOpenWebNearFood) {
                this.isOpenWebNearFood = isOpenWebNearFood;
            }

            public int getIsOpenWebNearScenic() {
                return isOpenWebNearScenic;
            }

            public void setIsOpenWebNearScenic(int isOpenWebNearScenic) {
                this.isOpenWebNearScenic = isOpenWebNearScenic;
            }
        }

        /**
         * The author's picture and nickname as strings; either one is null when the reply leaves
         * it out.
         */
        public static class UserInfoBean {
            private String pic;
            private String nickname;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }

        /**
         * The title, description, picture and link used for sharing, passed along as given;
         * nothing here checks that pic or link is a well-formed address.
         */
        public static class ShareInfoBean {
            private String title;
            private String desc;
            private String pic;
            private String link;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }
        }

        /**
         * line, listAll and budget each hold per-day entries, but nothing checks that they have
         * the same length. Index each by its own size rather than assuming day i exists in all
         * three.
         */
        public static class LineDataListBean {
            private double baoxian;
            private double youfei;
            private double guolufei;
            /**
             * The days in the order the reply gives them; the list is null when absent.
             */
            private List<LineBean> line;
            private List<ListAllBean> listAll;
            /**
             * food and spot share the FoodSpotBean type, so which list an item sits in is what
             * separates them, though each item also carries its own locationsortid.
             */
            private List<FoodSpotBean> food;
            private List<FoodSpotBean> spot;
            /**
             * One BudgetBean per day, each with a dayid string and its eat, play and live items.
             */
            private List<BudgetBean> budget;

            public double getBaoxian() {
                return baoxian;
            }

            public void setBaoxian(double baoxian) {
                this.baoxian = baoxian;
            }

            public double getYoufei() {
                return youfei;
            }

            public void setYoufei(double youfei) {
                this.youfei = youfei;
            }

            public double getGuolufei() {
                return guolufei;
            }

            public void setGuolufei(double guolufei) {
                this.guolufei = guolufei;
            }

            public List<LineBean> getLine() {
                return line;
            }

            public void setLine(List<LineBean> line) {
                this.line = line;
            }

            public List<ListAllBean> getListAll() {
                return listAll;
            }

            public void setListAll(List<ListAllBean> listAll) {
                this.listAll = listAll;
            }

            public List<FoodSpotBean> getFood() {
                return food;
            }

            public void setFood(List<FoodSpotBean> food) {
                this.food = food;
            }

            public List<FoodSpotBean> getSpot() {
                return spot;
            }

            public void setSpot(List<FoodSpotBean> spot) {
                this.spot = spot;
            }

            public List<BudgetBean> getBudget() {
                return budget;
            }

            public void setBudget(List<BudgetBean> budget) {
                this.budget = budget;
            }

            /**
             * One day of the route and its stops.
             */
            public static class LineBean {
                /**
                 * The day's first and last place names are held under these spellings, and the
                 * getters and setters follow them.
                 */
                private String beginPlaeName;
                private String lastPlayName;
                /**
                 * The day's distance and travel-time totals come as display text, not numbers, so
                 * they can be shown as they are but need parsing before any sum.
                 */
                private String distanceTotalName;
                private String movetimeTotalName;
                /**
                 * The stops of the day in the order given; null when the reply has none.
                 */
                private List<ListBean> list;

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

                public List<ListBean> getList() {
                    return list;
                }

                public void setList(List<ListBean> list) {
                    this.list = list;
                }

                /**
                 * A stop within one day. This ListBean is a different class from
                 * ListAllBean.ListBean, so code using both must name them through their outer
                 * classes.
                 */
                public static class ListBean {
                    private String id;
                    private String caption;
                    /**
                     * starttime is text and is kept exactly as sent.
                     */
                    private String starttime;
                    // 1 place, 2 food, 3 stay, 4 spot
                    private String locationsortid;
                    private String distanceName;
                    private String movetimeName;
                    /**
                     * There are three coordinate pairs, all kept as strings: lat/lng,
                     * amapLat/amapLng and baiduLat/baiduLng. Use the pair that matches the map in
                     * use. Double.parseDouble throws NullPointerException on null and
                     * NumberFormatException on an empty string.
                     */
                    private String lat;
                    private String lng;
                    private String amapLat;
                    private String amapLng;
                    private String baiduLat;
                    private String baiduLng;

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public String getCaption() {
                        return caption;
                    }

                    public void setCaption(String caption) {
                        this.caption = caption;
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

                    public String getLat() {
                        return lat;
                    }

                    public void setLat(String lat) {
                        this.lat = lat;
                    }

                    public String getLng() {
                        return lng;
                    }

                    public void setLng(String lng) {
                        this.lng = lng;
                    }

                    public String getAmapLat() {
                        return amapLat;
                    }

                    public void setAmapLat(String amapLat) {
                        this.amapLat = amapLat;
                    }

                    public String getAmapLng() {
                        return amapLng;
                    }

                    public void setAmapLng(String amapLng) {
                        this.amapLng = amapLng;
                    }

                    public String getBaiduLat() {
                        return baiduLat;
                    }

                    public void setBaiduLat(String baiduLat) {
                        this.baiduLat = baiduLat;
                    }

                    public String getBaiduLng() {
                        return baiduLng;
                    }

                    public void setBaiduLng(String baiduLng) {
                        this.baiduLng = baiduLng;
                    }
                }
            }

            /**
             * The places of one day with their details.
             */
            public static class ListAllBean {
                /**
                 * The places of one day; null when the reply leaves the day without a list.
                 */
                private List<ListBean> list;

                public List<ListBean> getList() {
                    return list;
                }

                public void setList(List<ListBean> list) {
                    this.list = list;
                }

                public static class ListBean {
                    private String caption;
                    // 1 place, 2 food, 3 stay, 4 spot
                    private String locationsortid;
                    /**
                     * price, phone and the other details are text, so a place without a price
                     * reads as null rather than 0, and a number needs parsing first.
                     */
                    private String price;
                    private String phone;
                    private String address;
                    private String advice;
                    private String des;
                    /**
                     * The visit time comes as ready-made text, unlike the nested playtime that
                     * ListInfoBean keeps under data.
                     */
                    private String playTimeText;
                    private String distanceName;
                    private String movetimeName;
                    /**
                     * The place's pictures as AlbumBean items; null when the reply sends none.
                     */
                    private List<AlbumBean> albumcontent;

                    public String getCaption() {
                        return caption;
                    }

                    public void setCaption(String caption) {
                        this.caption = caption;
                    }

                    public String getLocationsortid() {
                        return locationsortid;
                    }

                    public void setLocationsortid(String locationsortid) {
                        this.locationsortid = locationsortid;
                    }

                    public String getPrice() {
                        return price;
                    }

                    public void setPrice(String price) {
                        this.price = price;
                    }

                    public String getPhone() {
                        return phone;
                    }

                    public void setPhone(String phone) {
                        this.phone = phone;
                    }

                    public String getAddress() {
                        return address;
                    }

                    public void setAddress(String address) {
                        this.address = address;
                    }

                    public String getAdvice() {
                        return advice;
                    }

                    public void setAdvice(String advice) {
                        this.advice = advice;
                    }

                    public String getDes() {
                        return des;
                    }

                    public void setDes(String des) {
                        this.des = des;
                    }

                    public String getPlayTimeText() {
                        return playTimeText;
                    }

                    public void setPlayTimeText(String playTimeText) {
                        this.playTimeText = playTimeText;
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

                    public List<AlbumBean> getAlbumcontent() {
                        return albumcontent;
                    }

                    public void setAlbumcontent(List<AlbumBean> albumcontent) {
                        this.albumcontent = albumcontent;
                    }
                }
            }

            /**
             * One group of restaurants and hotels, or of spots.
             */
            public static class FoodSpotBean {
                /**
                 * The items of one group; null when the group is empty in the reply.
                 */
                private List<ListInfoBean> list;

                public List<ListInfoBean> getList() {
                    return list;
                }

                public void setList(List<ListInfoBean> list) {
                    this.list = list;
                }

                public static class ListInfoBean {
                    private String caption;
                    // 2 food, 3 hotel, 1 or 4 spot
                    private String locationsortid;
                    private String type;
                    /**
                     * price is a string here as well, so "free" text or an empty value passes
                     * through unchanged, and sums need parsing.
                     */
                    private String price;
                    private String des;
                    /**
                     * Phone and play time sit one level down in data, so a phone number is
                     * getData().getPhone(), and data can be null even when the item itself is
                     * present.
                     */
                    private DataBean data;
                    private List<AlbumBean> albumcontent;

                    public String getCaption() {
                        return caption;
                    }

                    public void setCaption(String caption) {
                        this.caption = caption;
                    }

                    public String getLocationsortid() {
                        return locationsortid;
                    }

                    public void setLocationsortid(String locationsortid) {
                        this.locationsortid = locationsortid;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public String getPrice() {
                        return price;
                    }

                    public void setPrice(String price) {
                        this.price = price;
                    }

                    public String getDes() {
                        return des;
                    }

                    public void setDes(String des) {
                        this.des = des;
                    }

                    public DataBean getData() {
                        return data;
                    }

                    public void setData(DataBean data) {
                        this.data = data;
                    }

                    public List<AlbumBean> getAlbumcontent() {
                        return albumcontent;
                    }

                    public void setAlbumcontent(List<AlbumBean> albumcontent) {
                        this.albumcontent = albumcontent;
                    }

                    /**
                     * This DataBean is nested in ListInfoBean and is a separate class from the
                     * DataBean types of the other entities.
                     */
                    public static class DataBean {
                        private String phone;
                        private String playtime;

                        public String getPhone() {
                            return phone;
                        }

                        public void setPhone(String phone) {
                            this.phone = phone;
                        }

                        public String getPlaytime() {
                            return playtime;
                        }

                        public void setPlaytime(String playtime) {
                            this.playtime = playtime;
                        }
                    }
                }
            }

            /**
             * The costs of one day.
             */
            public static class BudgetBean {
                /**
                 * dayid is a string, so match days by comparing it with equals rather than by
                 * position.
                 */
                private String dayid;
                /**
                 * totalPrice is stored as sent and is not summed from eat, play and live here. To
                 * compare it with them, parse each item's price string: for example, "30" and
                 * "12.5" give 42.5.
                 */
                private double totalPrice;
                /**
                 * The day's costs split into eating, playing and staying; each list can be null,
                 * and a caller summing them must skip nulls.
                 */
                private List<BudgetInfoBean> eat;
                private List<BudgetInfoBean> play;
                private List<BudgetInfoBean> live;

                public String getDayid() {
                    return dayid;
                }

                public void setDayid(String dayid) {
                    this.dayid = dayid;
                }

                public double getTotalPrice() {
                    return totalPrice;
                }

                public void setTotalPrice(double totalPrice) {
                    this.totalPrice = totalPrice;
                }

                public List<BudgetInfoBean> getEat() {
                    return eat;
                }

                public void setEat(List<BudgetInfoBean> eat) {
                    this.eat = eat;
                }

                public List<BudgetInfoBean> getPlay() {
                    return play;
                }

                public void setPlay(List<BudgetInfoBean> play) {
                    this.play = play;
                }

                public List<BudgetInfoBean> getLive() {
                    return live;
                }

                public void setLive(List<BudgetInfoBean> live) {
                    this.live = live;
                }

                public static class BudgetInfoBean {
                    private String caption;
                    private String price;
                    /**
                     * locationsortid is text here, so compare it with equals, as in
                     * "2".equals(getLocationsortid()).
                     */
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

                    public String getLocationsortid() {
                        return locationsortid;
                    }

                    public void setLocationsortid(String locationsortid) {
                        this.locationsortid = locationsortid;
                    }
                }
            }
        }

        /**
         * An activity that follows the route.
         */
        public static class ActListBean {
            /**
             * The fields of one activity, all set from outside; no field in RouteInfoBean holds
             * this type.
             */
            private String id;
            private String pic;
            private String caption;
            private String time;
            private String city;
            private String linkman;
            /**
             * click_num and price are text here, unlike the int click_num in LineInfoBean, so
             * parse them before arithmetic.
             */
            private String click_num;
            private String price;
            /**
             * The remaining car and person counts are ints that read as 0 when missing, which
             * cannot be told apart from an explicit zero.
             */
            private int surplusCarNum;
            private int surplusPersonNum;
            /**
             * flagset is a String, as it is in LineInfoBean, and is kept as sent.
             */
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

            public String getFlagset() {
                return flagset;
            }

            public void setFlagset(String flagset) {
                this.flagset = flagset;
            }
        }
    }
}
