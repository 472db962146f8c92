/*
 * Maps a reply whose data holds a route's summary and its lists of goods, with one static class
 * per kind of item. Hotels and spots share one item type, and spots come grouped as a list of
 * lists. Cars and spots also carry fields that the app sets itself after reading, to mark what the
 * user picked. Every nested class implements Serializable, so the data tree can be written out as
 * one object graph, but a list field serializes only if the list object stored in it does too.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the goods a one-key trip of a route offers: cars, hotels, spots, insurance and a
 * guide. It travels to the next screen as an Intent extra, so all its parts are Serializable.
 */
public class OnekeyGoNewEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * None of these classes declares a serialVersionUID, so Java computes one from the class
     * shape; adding, removing or retyping a field changes it, and a copy serialized before the
     * change then fails to read back.
     */
    public static class DataBean implements Serializable {
        private LineInfoBean lineInfo;
        private GoodsListBean goodsList;

        public LineInfoBean getLineInfo() {
            return lineInfo;
        }

        public void setLineInfo(LineInfoBean lineInfo) {
            this.lineInfo = lineInfo;
        }

        public GoodsListBean getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(GoodsListBean goodsList) {
            this.goodsList = goodsList;
        }

        public static class LineInfoBean implements Serializable {
            private String caption;
            private String startCity;
            private String endCity;
            /**
             * An int, so it reads as 0 when the reply leaves it out; code that divides by it or
             * sizes arrays from it has to allow for that.
             */
            private int totalDay;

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
        }

        /**
         * All five lists start as null, and nothing here replaces them with empty lists, so a
         * reply without some kind of goods may leave that field null; test before iterating.
         */
        public static class GoodsListBean implements Serializable {
            private List<ZucheBean> zuche;
            /**
             * Hotels reuse ScenicBean, so a hotel has the same fields as a spot: id, day id,
             * caption, price, offer flag and picked mark.
             */
            private List<ScenicBean> hotel;
            // one list of spots per group
            private List<List<ScenicBean>> scenic;
            private List<InsuranceBean> insurance;
            private List<TourguideBean> tourguide;

            public List<ZucheBean> getZuche() {
                return zuche;
            }

            public void setZuche(List<ZucheBean> zuche) {
                this.zuche = zuche;
            }

            public List<ScenicBean> getHotel() {
                return hotel;
            }

            public void setHotel(List<ScenicBean> hotel) {
                this.hotel = hotel;
            }

            public List<List<ScenicBean>> getScenic() {
                return scenic;
            }

            public void setScenic(List<List<ScenicBean>> scenic) {
                this.scenic = scenic;
            }

            public List<InsuranceBean> getInsurance() {
                return insurance;
            }

            public void setInsurance(List<InsuranceBean> insurance) {
                this.insurance = insurance;
            }

            public List<TourguideBean> getTourguide() {
                return tourguide;
            }

            public void setTourguide(List<TourguideBean> tourguide) {
                this.tourguide = tourguide;
            }

            /**
             * One rental car offer. Its price is a double while the insurance and guide prices are
             * ints, so a total over mixed goods is computed in double; for example, a car at 199.5
             * plus a guide at 200 gives 399.5.
             */
            public static class ZucheBean implements Serializable {
                private String goodsId;
                private String pic;
                private String caption;
                private double price;
                /**
                 * These four car specs are kept as free text; nothing here converts or checks
                 * them.
                 */
                private String pailiang;
                private String chexiang;
                private String biansuxiang;
                private String zuowei;
                // 0 when the car is not on offer
                private int updown;
                // set by the app: picked, and how many cars
                private boolean checked;
                /**
                 * Stored as given with no bounds check, so zero or a negative count is accepted;
                 * beside the double price, num times price is a double, for example 2 times 150.0
                 * gives 300.0.
                 */
                private int num;

                public String getGoodsId() {
                    return goodsId;
                }

                public void setGoodsId(String goodsId) {
                    this.goodsId = goodsId;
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

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public String getPailiang() {
                    return pailiang;
                }

                public void setPailiang(String pailiang) {
                    this.pailiang = pailiang;
                }

                public String getChexiang() {
                    return chexiang;
                }

                public void setChexiang(String chexiang) {
                    this.chexiang = chexiang;
                }

                public String getBiansuxiang() {
                    return biansuxiang;
                }

                public void setBiansuxiang(String biansuxiang) {
                    this.biansuxiang = biansuxiang;
                }

                public String getZuowei() {
                    return zuowei;
                }

                public void setZuowei(String zuowei) {
                    this.zuowei = zuowei;
                }

                public int getUpdown() {
                    return updown;
                }

                public void setUpdown(int updown) {
                    this.updown = updown;
                }

                public boolean isChecked() {
                    return checked;
                }

                /**
                 * Sets the picked mark only and does not touch num, so unpicking a car leaves its
                 * last count in place unless the caller also resets it.
                 */
                public void setChecked(boolean checked) {
                    this.checked = checked;
                }

                public int getNum() {
                    return num;
                }

                /**
                 * Sets the count only and leaves checked as it was, so an unpicked car can still
                 * hold a nonzero count.
                 */
                public void setNum(int num) {
                    this.num = num;
                }
            }

            /**
             * A hotel or a spot of the trip.
             */
            public static class ScenicBean implements Serializable {
                private String goodsId;
                private String dayId;
                private String caption;
                private double price;
                // 0 when it is not on offer
                private int updown;
                // set by the app when picked
                private boolean checked;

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

                public String getCaption() {
                    return caption;
                }

                public void setCaption(String caption) {
                    this.caption = caption;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public int getUpdown() {
                    return updown;
                }

                public void setUpdown(int updown) {
                    this.updown = updown;
                }

                public boolean isChecked() {
                    return checked;
                }

                /**
                 * Changes only this object, so no other hotel or spot is unpicked here; a rule
                 * such as one pick per group must be kept by the caller.
                 */
                public void setChecked(boolean checked) {
                    this.checked = checked;
                }
            }

            /**
             * One insurance offer, with a main price list and a supplement list of the same item
             * type. At a rate of 30 per person and day, two people over three days come to 30 × 2
             * × 3 = 180.
             */
            public static class InsuranceBean implements Serializable {
                private String goodsId;
                private String pic;
                private String caption;
                private String content;
                // per person and day
                private int price;
                /**
                 * Both lists hold the same item type; only the list a row sits in tells a main
                 * price from a supplement.
                 */
                private List<InsurancePriceListBean> insurancePriceList;
                private List<InsurancePriceListBean> supplementList;

                public String getGoodsId() {
                    return goodsId;
                }

                public void setGoodsId(String goodsId) {
                    this.goodsId = goodsId;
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

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public int getPrice() {
                    return price;
                }

                public void setPrice(int price) {
                    this.price = price;
                }

                public List<InsurancePriceListBean> getInsurancePriceList() {
                    return insurancePriceList;
                }

                public void setInsurancePriceList(List<InsurancePriceListBean> insurancePriceList) {
                    this.insurancePriceList = insurancePriceList;
                }

                public List<InsurancePriceListBean> getSupplementList() {
                    return supplementList;
                }

                public void setSupplementList(List<InsurancePriceListBean> supplementList) {
                    this.supplementList = supplementList;
                }

                /**
                 * One priced row of the insurance terms. Its price is a String, unlike the int
                 * rate on InsuranceBean, so it must be parsed before any sum and may hold text
                 * that is not a number.
                 */
                public static class InsurancePriceListBean implements Serializable {
                    private String caption;
                    private String price;
                    /**
                     * Kept as given; nothing checks that it is a well-formed link.
                     */
                    private String url;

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

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }
                }
            }

            /**
             * A guide offer with a per-day int price. Unlike cars and spots it has no picked mark,
             * so whether a guide is chosen must be tracked outside this class. At 200 per day,
             * three days cost 600.
             */
            public static class TourguideBean implements Serializable {
                private String goodsId;
                // per day
                private int price;

                public String getGoodsId() {
                    return goodsId;
                }

                public void setGoodsId(String goodsId) {
                    this.goodsId = goodsId;
                }

                public int getPrice() {
                    return price;
                }

                public void setPrice(int price) {
                    this.price = price;
                }
            }
        }
    }
}
