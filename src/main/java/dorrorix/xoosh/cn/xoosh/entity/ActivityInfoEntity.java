/*
 * Describes one activity as nested mutable beans under a BaseEntity subclass. ActivityInfo groups
 * a ConBean holding the core record, a list of LinePicBean pictures and an ActiviityConfig block
 * of text sections. ConBean nests its own DataBean with statement, attention, prompt, includefree
 * and unincludefree, the same five text fields that ActiviityConfig holds alongside refundContent.
 * Every accessor stores or returns the value as given, with no derivation, validation or copying,
 * so nested objects are shared by reference between whoever sets them and whoever reads them.
 * Unset numbers read as zero and unset objects as null.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.util.List;

public class ActivityInfoEntity extends BaseEntity {

    /**
     * Null until setData is called, so a caller reaching into getData().getCon() must guard each
     * level against null.
     */
    private ActivityInfo data;

    public ActivityInfo getData() {
        return data;
    }

    public void setData(ActivityInfo data) {
        this.data = data;
    }

    /**
     * Holds three independent parts; nothing here requires con, linePic or activityConfig to be
     * set in any order, or at all.
     */
    public static class ActivityInfo{

        private ConBean con;
        /**
         * Stored and returned by reference, so a list handed to setLinePic and later changed by
         * the caller changes what getLinePic returns.
         */
        private List<LinePicBean> linePic;


        /**
         * The type is spelled ActiviityConfig while the accessors say activityConfig. Its text
         * fields overlap with ConBean.DataBean, so the same section can be stored in either place.
         */
        private ActiviityConfig activityConfig;

        public ActiviityConfig getActivityConfig() {
            return activityConfig;
        }

        public void setActivityConfig(ActiviityConfig activityConfig) {
            this.activityConfig = activityConfig;
        }

        public ConBean getCon() {
            return con;
        }

        public void setCon(ConBean con) {
            this.con = con;
        }


        public List<LinePicBean> getLinePic() {
            return linePic;
        }

        public void setLinePic(List<LinePicBean> linePic) {
            this.linePic = linePic;
        }

        /**
         * Same shape as the LinePicBean in ActPublishEntity but a distinct type, so a list of one
         * cannot be assigned to the other without copying each entry.
         */
        public static class LinePicBean {

            private String original;
            private String square;

            public String getOriginal() {
                return original;
            }

            public void setOriginal(String original) {
                this.original = original;
            }

            public String getSquare() {
                return square;
            }

            public void setSquare(String square) {
                this.square = square;
            }
        }

        /**
         * Holds the core activity record. Its types differ from ActPublishEntity.DataBean: price
         * is a string, totalday is an int here, and the child prices, fees and discount are
         * doubles. Values passed between the two classes therefore need conversion.
         */
        public static class ConBean {

            private String id;
            /**
             * Unlike the double-typed cost fields below, price is text and has to be parsed before
             * any arithmetic.
             */
            private String price;
            private String caption;
            private String enrollendtime;
            private String starttime;
            private String endtime;
            private String settime;
            private String setaddress;
            /**
             * Coordinates are kept as strings, so any map or distance use must parse them, and an
             * unset coordinate is null rather than zero.
             */
            private String lat;
            private String lng;
            /**
             * Each count has a _min partner, and no code here compares them. An absent count reads
             * as zero, the same as a real zero.
             */
            private int carnum;
            private int carnum_min;
            private int membernum;
            private int membernum_min;
            private DataBean data;
            /**
             * Money is held as double, so sums carry binary floating-point rounding; for example,
             * 0.1 plus 0.2 gives 0.30000000000000004, and any display needs explicit rounding.
             */
            private double leaderservicefee;
            private double singlecost;
            //折扣
            private double discount;

            private int totalday;
            private double childPrice1;
            private double childPrice2;
            /**
             * A text identifier separate from id; nothing in this class links the two values.
             */
            private String lineid;
            /**
             * Typed int while the other fees are doubles, so a fractional insurance amount cannot
             * be stored here.
             */
            private int insurancePrice;

            public int getInsurancePrice() {
                return insurancePrice;
            }

            public void setInsurancePrice(int insurancePrice) {
                this.insurancePrice = insurancePrice;
            }

            public double getChildPrice1() {
                return childPrice1;
            }

            public void setChildPrice1(double childPrice1) {
                this.childPrice1 = childPrice1;
            }

            public double getChildPrice2() {
                return childPrice2;
            }

            public void setChildPrice2(double childPrice2) {
                this.childPrice2 = childPrice2;
            }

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

            public String getLineid() {
                return lineid;
            }

            public void setLineid(String lineid) {
                this.lineid = lineid;
            }

            public int getTotalday() {
                return totalday;
            }

            public void setTotalday(int totalday) {
                this.totalday = totalday;
            }

            public String getEnrollendtime() {
                return enrollendtime;
            }

            public void setEnrollendtime(String enrollendtime) {
                this.enrollendtime = enrollendtime;
            }

            public String getStarttime() {
                return starttime;
            }

            public void setStarttime(String starttime) {
                this.starttime = starttime;
            }

            public String getEndtime() {
                return endtime;
            }

            public void setEndtime(String endtime) {
                this.endtime = endtime;
            }

            public String getSettime() {
                return settime;
            }

            public void setSettime(String settime) {
                this.settime = settime;
            }

            public int getCarnum() {
                return carnum;
            }

            public void setCarnum(int carnum) {
                this.carnum = carnum;
            }

            public int getCarnum_min() {
                return carnum_min;
            }

            public void setCarnum_min(int carnum_min) {
                this.carnum_min = carnum_min;
            }

            public int getMembernum() {
                return membernum;
            }

            public void setMembernum(int membernum) {
                this.membernum = membernum;
            }

            public int getMembernum_min() {
                return membernum_min;
            }

            public void setMembernum_min(int membernum_min) {
                this.membernum_min = membernum_min;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getSetaddress() {
                return setaddress;
            }

            public void setSetaddress(String setaddress) {
                this.setaddress = setaddress;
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

            public double getSinglecost() {
                return singlecost;
            }

            public void setSinglecost(double singlecost) {
                this.singlecost = singlecost;
            }

            public double getLeaderservicefee() {
                return leaderservicefee;
            }

            public void setLeaderservicefee(double leaderservicefee) {
                this.leaderservicefee = leaderservicefee;
            }

            public double getDiscount() {
                return discount;
            }

            public void setDiscount(double discount) {
                this.discount = discount;
            }

            public DataBean getData() {
                return data;
            }

            public void setData(DataBean data) {
                this.data = data;
            }

            /**
             * Reads childdiscountone, which is declared below the accessors; in Java the position
             * of a field declaration has no effect on access.
             */
            public double getChilddiscountone() {
                return childdiscountone;
            }

            public void setChilddiscountone(double childdiscountone) {
                this.childdiscountone = childdiscountone;
            }

            public double getChilddiscounttwo() {
                return childdiscounttwo;
            }

            public void setChilddiscounttwo(double childdiscounttwo) {
                this.childdiscounttwo = childdiscounttwo;
            }

            public String getChilddes() {
                return childdes;
            }

            public void setChilddes(String childdes) {
                this.childdes = childdes;
            }

            /**
             * Declared after the methods that use them, which Java allows; when never set they
             * default to 0.0 and null, like the fields above.
             */
            private double childdiscountone;
            private double childdiscounttwo;
            private String childdes;

            /**
             * Nested inside ConBean and distinct from ActPublishEntity.DataBean despite the shared
             * name; it holds only the five text sections and no numbers.
             */
            public static class DataBean {

                private String statement;
                private String attention;
                private String prompt;
                private String includefree;
                private String unincludefree;

                public String getIncludefree() {
                    return includefree;
                }

                public void setIncludefree(String includefree) {
                    this.includefree = includefree;
                }

                public String getUnincludefree() {
                    return unincludefree;
                }

                public void setUnincludefree(String unincludefree) {
                    this.unincludefree = unincludefree;
                }

                public String getStatement() {
                    return statement;
                }

                public void setStatement(String statement) {
                    this.statement = statement;
                }

                public String getAttention() {
                    return attention;
                }

                public void setAttention(String attention) {
                    this.attention = attention;
                }

                public String getPrompt() {
                    return prompt;
                }

                public void setPrompt(String prompt) {
                    this.prompt = prompt;
                }

            }
        }


        /**
         * Adds refundContent to the five text fields that ConBean.DataBean also carries. The two
         * classes are unrelated types, so copying between them has to go field by field.
         */
        public static class ActiviityConfig {
            private String statement;
            private String attention;
            private String prompt;
            private String includefree;
            private String unincludefree;
            /**
             * Absent from ConBean.DataBean, so within these classes refund text can only be
             * reached through getActivityConfig().
             */
            private String refundContent;

            public String getRefundContent() {
                return refundContent;
            }

            public void setRefundContent(String refundContent) {
                this.refundContent = refundContent;
            }

            public String getIncludefree() {
                return includefree;
            }

            public void setIncludefree(String includefree) {
                this.includefree = includefree;
            }

            public String getUnincludefree() {
                return unincludefree;
            }

            public void setUnincludefree(String unincludefree) {
                this.unincludefree = unincludefree;
            }

            public String getStatement() {
                return statement;
            }

            public void setStatement(String statement) {
                this.statement = statement;
            }

            public String getAttention() {
                return attention;
            }

            public void setAttention(String attention) {
                this.attention = attention;
            }

            public String getPrompt() {
                return prompt;
            }

            public void setPrompt(String prompt) {
                this.prompt = prompt;
            }

        }
    }

}
