/*
 * Holds the insurance reply for an activity order. DataBean has three parts. ActInfoBean gives the
 * activity's start and end. InsuranceBean gives the day count and the free value. LinkmanBean
 * gives the people as ListBean rows plus an InfoBean total. The methods only store and return
 * fields. The day count is not derived from the activity times, and the total is not derived from
 * the rows.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.util.List;

/**
 * Reply of the insurance of an activity order: its days and fee and the insured people.
 */
public class InsurenceInfoEntity extends BaseEntity {
    /**
     * The payload. It is null until setData is called.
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
         * The activity's times, as text. Nothing here relates them to totalday.
         */
        private ActInfoBean actInfo;
        private InsuranceBean insurance;
        private LinkmanBean linkman;

        public ActInfoBean getActInfo() {
            return actInfo;
        }

        public void setActInfo(ActInfoBean actInfo) {
            this.actInfo = actInfo;
        }

        public InsuranceBean getInsurance() {
            return insurance;
        }

        public void setInsurance(InsuranceBean insurance) {
            this.insurance = insurance;
        }

        public LinkmanBean getLinkman() {
            return linkman;
        }

        public void setLinkman(LinkmanBean linkman) {
            this.linkman = linkman;
        }

        public static class ActInfoBean {
            /**
             * The start time is text. The end time is kept the same way, and neither is parsed or
             * compared.
             */
            private String starttime;
            private String endtime;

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
        }

        public static class InsuranceBean {
            /**
             * The day count is an int. It is zero when never set, which cannot be told apart from
             * a real zero.
             */
            private int totalday;
            /**
             * The free value is a String, unlike totalday. Any arithmetic with it needs parsing,
             * and null when unset must be handled first.
             */
            private String free;

            public int getTotalday() {
                return totalday;
            }

            public void setTotalday(int totalday) {
                this.totalday = totalday;
            }

            public String getFree() {
                return free;
            }

            public void setFree(String free) {
                this.free = free;
            }
        }

        public static class LinkmanBean {
            /**
             * The people on the order. It can be null or empty.
             */
            private List<ListBean> list;
            /**
             * Holds totalNum. It is kept apart from list, so the two can disagree: for example,
             * totalNum 3 with two rows.
             */
            private InfoBean info;

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public InfoBean getInfo() {
                return info;
            }

            public void setInfo(InfoBean info) {
                this.info = info;
            }

            /**
             * One person on the order, with name, insured mark, phone and ID number.
             */
            public static class ListBean {
                /**
                 * The person's name, as text.
                 */
                private String linkman;
                // "0" when this person is not insured
                private String insurance;
                /**
                 * mobile has a getter but no setter, and sfcode is the same. Code in this file
                 * cannot assign either one, so each stays null unless something writes the field
                 * directly.
                 */
                private String mobile;
                // ID number
                private String sfcode;

                public String getLinkman() {
                    return linkman;
                }

                public void setLinkman(String linkman) {
                    this.linkman = linkman;
                }

                public String getInsurance() {
                    return insurance;
                }

                public void setInsurance(String insurance) {
                    this.insurance = insurance;
                }

                public String getMobile() {
                    return mobile;
                }

                public String getSfcode() {
                    return sfcode;
                }
            }

            /**
             * Wraps the count of people.
             */
            public static class InfoBean {
                /**
                 * The count of people. It is zero when unset.
                 */
                private int totalNum;

                public int getTotalNum() {
                    return totalNum;
                }

                public void setTotalNum(int totalNum) {
                    this.totalNum = totalNum;
                }
            }
        }
    }
}
