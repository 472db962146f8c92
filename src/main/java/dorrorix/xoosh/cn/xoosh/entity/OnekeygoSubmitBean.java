/*
 * Builds a one-key trip's order request as a tree of Serializable beans. DataBean holds the
 * route's lineId and a GoodsBean. GoodsBean carries five lists of picked goods, the trip's day
 * count, start date, head and room counts, the orderer's contact fields and a list of
 * linkman/sfcode pairs. Every nested class implements Serializable because Java serialization
 * writes the whole reachable graph and throws NotSerializableException at the first object that
 * doesn't. The List objects put into the fields must be serializable too, as ArrayList is. Callers
 * set plain strings, and nothing here validates or converts them.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The goods picked for a one-key trip and the people they are for, as the order request
 * sends them (as JSON). It travels between the two screens as an Intent extra.
 */
public class OnekeygoSubmitBean implements Serializable {
    /**
     * No serialVersionUID is declared, so the runtime derives one from each class's shape. The
     * writing and reading sides must therefore use the same build of these classes, or reading
     * throws InvalidClassException.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String lineId;
        private GoodsBean goods;

        public String getLineId() {
            return lineId;
        }

        public void setLineId(String lineId) {
            this.lineId = lineId;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public void setGoods(GoodsBean goods) {
            this.goods = goods;
        }

        public static class GoodsBean implements Serializable {
            /**
             * All five lists share GoodsInfoBean, so every category sends the same goodsId, dayId,
             * num triple. A category left unset stays null rather than becoming an empty list.
             */
            private List<GoodsInfoBean> scenic;
            private List<GoodsInfoBean> zuche;
            private List<GoodsInfoBean> hotel;
            private List<GoodsInfoBean> insurance;
            private List<GoodsInfoBean> tourguide;
            /**
             * totalDay, startDate, number and roomNum are text, so a count of 3 must be set as
             * "3". Nothing here checks that a value is numeric or a valid date.
             */
            private String totalDay;
            private String startDate;
            private String number;
            private String roomNum;
            /**
             * These are order-level contact fields, kept apart from linkManList. Nothing here
             * requires them to match any entry there.
             */
            private String orderLinkMan;
            private String orderMobile;
            private String orderEmail;
            /**
             * Null until set. Its size is not tied to number, so the two can differ unless the
             * caller keeps them in step.
             */
            private List<LinkManListBean> linkManList;

            /**
             * number and roomNum have setters but no getters. Java serialization still carries
             * them because it copies fields, not accessors.
             */
            public void setNumber(String number) {
                this.number = number;
            }

            public void setRoomNum(String roomNum) {
                this.roomNum = roomNum;
            }

            public List<GoodsInfoBean> getScenic() {
                return scenic;
            }

            public void setScenic(List<GoodsInfoBean> scenic) {
                this.scenic = scenic;
            }

            public List<GoodsInfoBean> getZuche() {
                return zuche;
            }

            public void setZuche(List<GoodsInfoBean> zuche) {
                this.zuche = zuche;
            }

            public List<GoodsInfoBean> getHotel() {
                return hotel;
            }

            public void setHotel(List<GoodsInfoBean> hotel) {
                this.hotel = hotel;
            }

            public List<GoodsInfoBean> getInsurance() {
                return insurance;
            }

            public void setInsurance(List<GoodsInfoBean> insurance) {
                this.insurance = insurance;
            }

            public List<GoodsInfoBean> getTourguide() {
                return tourguide;
            }

            public void setTourguide(List<GoodsInfoBean> tourguide) {
                this.tourguide = tourguide;
            }

            public String getTotalDay() {
                return totalDay;
            }

            public void setTotalDay(String totalDay) {
                this.totalDay = totalDay;
            }

            public String getStartDate() {
                return startDate;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public String getOrderLinkMan() {
                return orderLinkMan;
            }

            public void setOrderLinkMan(String orderLinkMan) {
                this.orderLinkMan = orderLinkMan;
            }

            public String getOrderMobile() {
                return orderMobile;
            }

            public void setOrderMobile(String orderMobile) {
                this.orderMobile = orderMobile;
            }

            public String getOrderEmail() {
                return orderEmail;
            }

            public void setOrderEmail(String orderEmail) {
                this.orderEmail = orderEmail;
            }

            public List<LinkManListBean> getLinkManList() {
                return linkManList;
            }

            public void setLinkManList(List<LinkManListBean> linkManList) {
                this.linkManList = linkManList;
            }

            /**
             * One picked good: its goodsId, its dayId and how many (num), all held as text.
             */
            public static class GoodsInfoBean implements Serializable {
                private String goodsId;
                private String dayId;
                private String num;

                public String getGoodsId() {
                    return goodsId;
                }

                public void setGoodsId(String goodsId) {
                    this.goodsId = goodsId;
                }

                public String getDayId() {
                    return dayId;
                }

                public void setDayId(String dayId) {
                    this.dayId = dayId;
                }

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }
            }

            /**
             * Holds the same linkman and sfcode pair as the insurance reply's person beans, but as
             * a separate class, so values move between them only by copying fields.
             */
            public static class LinkManListBean implements Serializable {
                private String linkman;
                private String sfcode;

                public String getLinkman() {
                    return linkman;
                }

                public void setLinkman(String linkman) {
                    this.linkman = linkman;
                }

                public String getSfcode() {
                    return sfcode;
                }

                public void setSfcode(String sfcode) {
                    this.sfcode = sfcode;
                }
            }
        }
    }
}
