/*
 * Shapes the reply for one activity's detail view as three parts under DataBean. ActInfoBean
 * carries the activity's text, prices, discounts, car and member limits and a nested DataBeanX of
 * notes, ResultBean carries an order id and the user's state, and difftime holds a count. A reader
 * calls getData() first and then picks one branch, so a null at any level ends that path. The name
 * data is used twice: the outer reply's getData() returns DataBean, while ActInfoBean.getData()
 * returns DataBeanX. Nothing is computed or checked, and setters store values as given.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.util.List;

/**
 * Reply of an activity's details: the activity, the user's state in it and the seconds left
 * to pay.
 */
public class AtyInfoEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private ActInfoBean actInfo;
        private ResultBean result;
        /**
         * Stored as a long, so large second counts do not overflow. For a millisecond countdown
         * multiply by 1000, so 125 seconds gives 125000 ms, or 2 min 5 s. It reads 0 when never
         * set, which cannot be told apart from a real 0.
         */
        private long difftime;

        public ActInfoBean getActInfo() {
            return actInfo;
        }

        public void setActInfo(ActInfoBean actInfo) {
            this.actInfo = actInfo;
        }

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public long getDifftime() {
            return difftime;
        }

        public void setDifftime(long difftime) {
            this.difftime = difftime;
        }

        public static class ActInfoBean {
            private String uid;
            private String lineid;
            private String caption;
            /**
             * touristpic and ablumPic_num are kept separately, so the count need not equal
             * touristpic.size(). A null list has no size, so check it before indexing.
             */
            private List<String> touristpic;
            private int ablumPic_num;
            private String refundContent;
            /**
             * price is text while the three discount fields are doubles, so any arithmetic between
             * them needs price parsed first; for example, Double.parseDouble("120") gives 120.0.
             * Each double reads 0.0 when never set.
             */
            private String price;
            private double discount;
            private double childdiscountone;
            private double childdiscounttwo;
            /**
             * childdes is free text stored next to the two child discounts, and nothing here links
             * its wording to their values.
             */
            private String childdes;
            private String time;
            /**
             * setaddress and settime are plain strings; settime is not parsed or checked against
             * time.
             */
            private String setaddress;
            private String settime;
            /**
             * carnum, membernum and their _min partners are stored without checking that each
             * minimum is at most its maximum or that the surplus counts stay between 0 and them;
             * carnum 3 with carnum_min 5 is kept as is.
             */
            private int carnum;
            private int carnum_min;
            private int membernum;
            private int membernum_min;
            private int surplusCarNum;
            private int surplusPersonNum;
            private String insurance;
            /**
             * Null when never set, and each of the five strings inside can also be null on its
             * own.
             */
            private DataBeanX data;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getLineid() {
                return lineid;
            }

            public void setLineid(String lineid) {
                this.lineid = lineid;
            }

            public String getCaption() {
                return caption;
            }

            public void setCaption(String caption) {
                this.caption = caption;
            }

            public List<String> getTouristpic() {
                return touristpic;
            }

            public void setTouristpic(List<String> touristpic) {
                this.touristpic = touristpic;
            }

            public int getAblumPic_num() {
                return ablumPic_num;
            }

            public void setAblumPic_num(int ablumPic_num) {
                this.ablumPic_num = ablumPic_num;
            }

            public String getRefundContent() {
                return refundContent;
            }

            public void setRefundContent(String refundContent) {
                this.refundContent = refundContent;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public double getDiscount() {
                return discount;
            }

            public void setDiscount(double discount) {
                this.discount = discount;
            }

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

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getSetaddress() {
                return setaddress;
            }

            public void setSetaddress(String setaddress) {
                this.setaddress = setaddress;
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

            public String getInsurance() {
                return insurance;
            }

            public void setInsurance(String insurance) {
                this.insurance = insurance;
            }

            public DataBeanX getData() {
                return data;
            }

            public void setData(DataBeanX data) {
                this.data = data;
            }

            /**
             * Five text blocks with no structure imposed. An empty string and null are different
             * values here, so check both before display.
             */
            public static class DataBeanX {
                private String includefree;
                private String unincludefree;
                private String attention;
                private String prompt;
                private String statement;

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

                public String getStatement() {
                    return statement;
                }

                public void setStatement(String statement) {
                    this.statement = statement;
                }
            }
        }

        /**
         * Null when never set, which is different from a ResultBean that exists but has null
         * fields.
         */
        public static class ResultBean {
            /**
             * Stays null when never set, and nothing here checks it against state.
             */
            private String orderid;
            // end, enroll, enrolled or unpaid
            private String state;

            public String getOrderid() {
                return orderid;
            }

            public void setOrderid(String orderid) {
                this.orderid = orderid;
            }

            /**
             * Returns the raw string, so compare with the literal first, as in
             * "unpaid".equals(getState()), which gives false rather than throwing when state is
             * null.
             */
            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }
        }
    }
}
