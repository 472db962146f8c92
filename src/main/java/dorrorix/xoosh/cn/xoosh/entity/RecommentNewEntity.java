/*
 * Holds the home page reply as one DataBean with five lists, each of its own bean type. They are
 * chip banners, cateother themes, aroundChina groups of picks, dangjiList seasons that each hold
 * adList routes, and dayList filter entries. Setters fill the beans and readers walk the lists
 * through getters; nothing here computes, sorts or checks a value. Each getter returns the stored
 * list itself, not a copy. A list left unset is null rather than empty, and numeric fields read 0
 * until set.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.util.List;

/**
 * Reply of the home page: banners, themes, the round-China picks, the seasonal route lists
 * and the trip lengths to filter by.
 */
public class RecommentNewEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Each of these five lists is null until set. A reader should check for null before
         * calling size or iterating, because a missing section is not an empty one.
         */
        private List<ChipBean> chip;
        private List<CateotherBean> cateother;
        private List<AroundChinaBean> aroundChina;
        /**
         * Each season in dangjiList carries its own adList, so reaching one route takes two steps,
         * e.g. getDangjiList().get(0).getAdList().get(2).
         */
        private List<DangjiListBean> dangjiList;
        private List<DayListBean> dayList;

        public List<ChipBean> getChip() {
            return chip;
        }

        public void setChip(List<ChipBean> chip) {
            this.chip = chip;
        }

        public List<CateotherBean> getCateother() {
            return cateother;
        }

        public void setCateother(List<CateotherBean> cateother) {
            this.cateother = cateother;
        }

        public List<AroundChinaBean> getAroundChina() {
            return aroundChina;
        }

        public void setAroundChina(List<AroundChinaBean> aroundChina) {
            this.aroundChina = aroundChina;
        }

        public List<DangjiListBean> getDangjiList() {
            return dangjiList;
        }

        public void setDangjiList(List<DangjiListBean> dangjiList) {
            this.dangjiList = dangjiList;
        }

        public List<DayListBean> getDayList() {
            return dayList;
        }

        public void setDayList(List<DayListBean> dayList) {
            this.dayList = dayList;
        }

        /**
         * A banner.
         */
        public static class ChipBean {
            private String pic;
            // 1 an activity, 2 a route, otherwise a page at linkurl
            private String contenttype;
            private String aboutid;
            private String linkurl;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            /**
             * contenttype is text, so its codes compare as the strings "1" and "2". A null
             * contenttype falls under the otherwise case, which points to linkurl, and linkurl may
             * itself be null.
             */
            public String getContenttype() {
                return contenttype;
            }

            public void setContenttype(String contenttype) {
                this.contenttype = contenttype;
            }

            public String getAboutid() {
                return aboutid;
            }

            public void setAboutid(String aboutid) {
                this.aboutid = aboutid;
            }

            public String getLinkurl() {
                return linkurl;
            }

            public void setLinkurl(String linkurl) {
                this.linkurl = linkurl;
            }
        }

        /**
         * A route theme.
         */
        public static class CateotherBean {
            /**
             * cid and cname form the same pair that PopTagEntity carries, with a picture and a
             * topicurl added.
             */
            private String cid;
            private String cname;
            private String pic;
            /**
             * topicurl is a separate text field, and nothing here ties it to cid.
             */
            private String topicurl;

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

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getTopicurl() {
                return topicurl;
            }

            public void setTopicurl(String topicurl) {
                this.topicurl = topicurl;
            }
        }

        /**
         * Wraps a single list, so the reply's aroundChina is a list of lists. Each group's entries
         * are reached through getAroundChina().get(i).getList(), and that inner list may be null
         * on its own.
         */
        public static class AroundChinaBean {
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class ListBean {
                private String cname;
                private String shortTitle;
                /**
                 * clickNum is an int here and in AdListBean, and reads 0 when unset, the same as a
                 * pick nobody has clicked.
                 */
                private int clickNum;
                private String pic;
                private String url;

                public String getCname() {
                    return cname;
                }

                public void setCname(String cname) {
                    this.cname = cname;
                }

                public String getShortTitle() {
                    return shortTitle;
                }

                public void setShortTitle(String shortTitle) {
                    this.shortTitle = shortTitle;
                }

                public int getClickNum() {
                    return clickNum;
                }

                public void setClickNum(int clickNum) {
                    this.clickNum = clickNum;
                }

                public String getPic() {
                    return pic;
                }

                public void setPic(String pic) {
                    this.pic = pic;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }

        /**
         * A season and its routes.
         */
        public static class DangjiListBean {
            /**
             * name labels the season, and adList holds its routes. Either can be null or empty
             * independently of the other.
             */
            private String name;
            private List<AdListBean> adList;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<AdListBean> getAdList() {
                return adList;
            }

            public void setAdList(List<AdListBean> adList) {
                this.adList = adList;
            }

            public static class AdListBean {
                private String id;
                private String caption;
                private String startCity;
                private String endCity;
                /**
                 * totalDay is an int here, but DayListBean's val is text. Matching a route against
                 * a day entry therefore needs parsing, e.g. Integer.parseInt("3") == 3, and a val
                 * that is not a whole number throws NumberFormatException.
                 */
                private int totalDay;
                /**
                 * totalDistance is text, unlike totalDay. Nothing here fixes its unit or format.
                 */
                private String totalDistance;
                /**
                 * price and priceDown are doubles. String concatenation prints 199.0 as "199.0",
                 * so whole amounts need formatting. Binary fractions can also show up, as in 0.1 +
                 * 0.2 printing 0.30000000000000004.
                 */
                private double price;
                // "1" when the route is paid for
                private String isFree;
                /**
                 * priceDown is stored alongside price with no rule here linking the two, and
                 * neither is checked against isFree.
                 */
                private double priceDown;
                private String userPic;
                private String userName;
                /**
                 * clickNum and commentNum are ints that read 0 until set, so a missing count looks
                 * the same as a real zero.
                 */
                private int clickNum;
                private int commentNum;
                /**
                 * album holds picture strings, while albumNum is a separate count. Nothing derives
                 * one from the other, so albumNum can read 12 with only 3 strings present in
                 * album.
                 */
                private List<String> album;
                private int albumNum;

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

                public String getStartCity() {
                    return startCity;
                }

                public void setStartCity(String startCity) {
                    this.startCity = startCity;
                }

                public String getEndCity() {
                    return endCity;
                }

                public void setEndCity(String endCity) {
                    this.endCity = endCity;
                }

                public int getTotalDay() {
                    return totalDay;
                }

                public void setTotalDay(int totalDay) {
                    this.totalDay = totalDay;
                }

                public String getTotalDistance() {
                    return totalDistance;
                }

                public void setTotalDistance(String totalDistance) {
                    this.totalDistance = totalDistance;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                /**
                 * Returns the raw text. Comparing with "1".equals(getIsFree()) gives false on null
                 * instead of throwing.
                 */
                public String getIsFree() {
                    return isFree;
                }

                public void setIsFree(String isFree) {
                    this.isFree = isFree;
                }

                public double getPriceDown() {
                    return priceDown;
                }

                public void setPriceDown(double priceDown) {
                    this.priceDown = priceDown;
                }

                public String getUserPic() {
                    return userPic;
                }

                public void setUserPic(String userPic) {
                    this.userPic = userPic;
                }

                public String getUserName() {
                    return userName;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }

                public int getClickNum() {
                    return clickNum;
                }

                public void setClickNum(int clickNum) {
                    this.clickNum = clickNum;
                }

                public int getCommentNum() {
                    return commentNum;
                }

                public void setCommentNum(int commentNum) {
                    this.commentNum = commentNum;
                }

                public List<String> getAlbum() {
                    return album;
                }

                public void setAlbum(List<String> album) {
                    this.album = album;
                }

                public int getAlbumNum() {
                    return albumNum;
                }

                public void setAlbumNum(int albumNum) {
                    this.albumNum = albumNum;
                }
            }
        }

        /**
         * A trip length to filter by: its label and its value.
         */
        public static class DayListBean {
            /**
             * name and val are independent strings. Nothing here requires val to be numeric or
             * unique across entries.
             */
            private String name;
            private String val;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getVal() {
                return val;
            }

            public void setVal(String val) {
                this.val = val;
            }
        }
    }
}
