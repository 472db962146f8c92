/*
 * Carries the comment page's reply as one DataBean that pairs the activity (ActInfoBean) with the
 * list of LabelBean choices. Every accessor only reads or replaces its field, so a missing part
 * stays null and the int fields stay 0.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.util.List;

/**
 * Reply of the comment page of an activity: the activity and the labels a comment can pick.
 */
public class CommentEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private ActInfoBean actInfo;
        private List<LabelBean> label;

        public ActInfoBean getActInfo() {
            return actInfo;
        }

        public void setActInfo(ActInfoBean actInfo) {
            this.actInfo = actInfo;
        }

        public List<LabelBean> getLabel() {
            return label;
        }

        public void setLabel(List<LabelBean> label) {
            this.label = label;
        }

        public static class ActInfoBean {
            private String id;
            private String caption;
            /**
             * Start and end times are kept as unparsed strings, and totalday is a separate int
             * that is not computed from them here, so the three can disagree unless the reply
             * keeps them in step.
             */
            private String starttime;
            private String endtime;
            private int totalday;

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

            public String getEndtime() {
                return endtime;
            }

            public void setEndtime(String endtime) {
                this.endtime = endtime;
            }

            public int getTotalday() {
                return totalday;
            }

            public void setTotalday(int totalday) {
                this.totalday = totalday;
            }
        }

        public static class LabelBean {
            /**
             * The label's cid is an int here, whereas CityListBean keeps its cid as a String, so
             * ids from the two beans cannot be compared without converting one of them.
             */
            private int cid;
            private String cname;

            public int getCid() {
                return cid;
            }

            public void setCid(int cid) {
                this.cid = cid;
            }

            public String getCname() {
                return cname;
            }

            public void setCname(String cname) {
                this.cname = cname;
            }
        }
    }
}
