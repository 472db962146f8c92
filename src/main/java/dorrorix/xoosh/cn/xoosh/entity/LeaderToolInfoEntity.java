/*
 * Holds a leader's view of one activity. data gathers the activity's caption and times, the
 * enrolment counts, an insurance text, and the enrolled people grouped by order. People sit two
 * levels deep: each orderGroup entry holds its own list, so visiting everyone takes a loop over
 * the groups and then over each group's list. Classes only store and return fields, setters keep
 * the given references, and nothing checks that the counts agree with the lists.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.util.List;

/**
 * Reply of a leader's view of an activity: the enrolment counts and the enrolled people by
 * order.
 */
public class LeaderToolInfoEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Free text, kept exactly as set; it is null when never set.
         */
        private String insuranceContent;
        private ActInfoBean actInfo;
        private EnrollInfoBean enrollInfo;
        /**
         * Each level can be null or empty on its own, so the outer list, each group and each
         * group's inner list all need checking before a nested loop reads them.
         */
        private List<OrderGroupBean> orderGroup;

        public String getInsuranceContent() {
            return insuranceContent;
        }

        public void setInsuranceContent(String insuranceContent) {
            this.insuranceContent = insuranceContent;
        }

        public ActInfoBean getActInfo() {
            return actInfo;
        }

        public void setActInfo(ActInfoBean actInfo) {
            this.actInfo = actInfo;
        }

        public EnrollInfoBean getEnrollInfo() {
            return enrollInfo;
        }

        public void setEnrollInfo(EnrollInfoBean enrollInfo) {
            this.enrollInfo = enrollInfo;
        }

        public List<OrderGroupBean> getOrderGroup() {
            return orderGroup;
        }

        public void setOrderGroup(List<OrderGroupBean> orderGroup) {
            this.orderGroup = orderGroup;
        }

        /**
         * starttime and endtime are text, and nothing here ensures that endtime does not come
         * before starttime.
         */
        public static class ActInfoBean {
            private String caption;
            private String starttime;
            private String endtime;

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

            public String getEndtime() {
                return endtime;
            }

            public void setEndtime(String endtime) {
                this.endtime = endtime;
            }
        }

        public static class EnrollInfoBean {
            /**
             * All four counts are ints and read 0 when never set. They are stored apart from
             * orderGroup, so nothing forces the number of enrolled entries there to match
             * totalNum.
             */
            private int totalNum;
            private int carNum;
            private int ertongNum;
            private int carpoolNum;

            public int getTotalNum() {
                return totalNum;
            }

            public void setTotalNum(int totalNum) {
                this.totalNum = totalNum;
            }

            public int getCarNum() {
                return carNum;
            }

            public void setCarNum(int carNum) {
                this.carNum = carNum;
            }

            public int getErtongNum() {
                return ertongNum;
            }

            public void setErtongNum(int ertongNum) {
                this.ertongNum = ertongNum;
            }

            public int getCarpoolNum() {
                return carpoolNum;
            }

            public void setCarpoolNum(int carpoolNum) {
                this.carpoolNum = carpoolNum;
            }
        }

        public static class OrderGroupBean {
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * One enrolled person. Every field is text, so test codes with equals, for example
             * "cz".equals(identity), because == compares string objects, not their content.
             */
            public static class ListBean {
                private String orderid;
                // gr person, cz car owner, et child
                private String identity;
                private String linkman;
                // 1 man
                private String sex;
                private String age;
                /**
                 * mobile is text with no format check. Keeping it as text preserves a leading 0 or
                 * a plus sign, which storing it as a number would drop.
                 */
                private String mobile;
                // "0" when not insured
                private String insurance;

                public String getOrderid() {
                    return orderid;
                }

                public void setOrderid(String orderid) {
                    this.orderid = orderid;
                }

                public String getIdentity() {
                    return identity;
                }

                public void setIdentity(String identity) {
                    this.identity = identity;
                }

                public String getLinkman() {
                    return linkman;
                }

                public void setLinkman(String linkman) {
                    this.linkman = linkman;
                }

                public String getSex() {
                    return sex;
                }

                public void setSex(String sex) {
                    this.sex = sex;
                }

                public String getAge() {
                    return age;
                }

                public void setAge(String age) {
                    this.age = age;
                }

                public String getMobile() {
                    return mobile;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

                public String getInsurance() {
                    return insurance;
                }

                public void setInsurance(String insurance) {
                    this.insurance = insurance;
                }
            }
        }
    }
}
