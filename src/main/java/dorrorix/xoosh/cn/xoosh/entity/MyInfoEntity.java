/*
 * Holds one user's profile: identity and contact text, personal details, several text fields, a
 * float score, three int counts of what the user has published, and a list of comment labels with
 * their totals. Most values are strings even when they look numeric, while score is a float and
 * the published counts are ints, so readers must use the matching type. Every setter stores its
 * argument unchanged and every getter returns the stored value, with no validation.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.util.List;

/**
 * Reply of a user's profile.
 */
public class MyInfoEntity extends BaseEntity {
    /**
     * Null until set, so every profile read starts with a null check on getData().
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
         * groupid is text, so comparisons against a group value use equals rather than ==.
         */
        private String groupid;
        private String nickname;
        private String linkman;
        private String pic;
        // 0 woman
        private String sex;
        /**
         * Like sex above, age is text. The woman case is tested as "0".equals(getSex()), and age
         * needs Integer.parseInt before any arithmetic, which throws NumberFormatException on
         * non-numeric text.
         */
        private String age;
        /**
         * Kept as text, which preserves leading zeros and a leading plus sign that an int or long
         * would drop.
         */
        private String mobile;
        /**
         * Plain text with no format enforced here. Nothing keeps it consistent with age.
         */
        private String birthday;
        private String worker;
        private String interest;
        private String address;
        private String carcode;
        /**
         * experience, guidenum and positive are stored as strings, so any sum or ratio built from
         * them needs a parse first.
         */
        private String experience;
        private String guidenum;
        private String positive;
        /**
         * A float that reads 0.0 when never set, so an unset score and a score of zero look the
         * same. Widening it to double shows float rounding: (double) 4.7f is 4.699999809265137, so
         * formatting for display should round.
         */
        private float score;
        /**
         * commentnum is a string while the publish counts below are ints. Adding them together
         * needs Integer.parseInt on commentnum first.
         */
        private String commentnum;
        /**
         * The three publish counts read 0 when never set and are not derived from anything else
         * here.
         */
        private int publishLineNum;
        private int publishActivityNum;
        private int publishAppointmentNum;
        /**
         * Null until set. Each entry pairs a label name with its total.
         */
        private List<CommentmarkBean> commentmark;

        public String getGroupid() {
            return groupid;
        }

        public void setGroupid(String groupid) {
            this.groupid = groupid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getLinkman() {
            return linkman;
        }

        public void setLinkman(String linkman) {
            this.linkman = linkman;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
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

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getWorker() {
            return worker;
        }

        public void setWorker(String worker) {
            this.worker = worker;
        }

        public String getInterest() {
            return interest;
        }

        public void setInterest(String interest) {
            this.interest = interest;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCarcode() {
            return carcode;
        }

        public void setCarcode(String carcode) {
            this.carcode = carcode;
        }

        public String getExperience() {
            return experience;
        }

        public void setExperience(String experience) {
            this.experience = experience;
        }

        public String getGuidenum() {
            return guidenum;
        }

        public void setGuidenum(String guidenum) {
            this.guidenum = guidenum;
        }

        public String getPositive() {
            return positive;
        }

        public void setPositive(String positive) {
            this.positive = positive;
        }

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public String getCommentnum() {
            return commentnum;
        }

        public void setCommentnum(String commentnum) {
            this.commentnum = commentnum;
        }

        public int getPublishLineNum() {
            return publishLineNum;
        }

        public void setPublishLineNum(int publishLineNum) {
            this.publishLineNum = publishLineNum;
        }

        public int getPublishActivityNum() {
            return publishActivityNum;
        }

        public void setPublishActivityNum(int publishActivityNum) {
            this.publishActivityNum = publishActivityNum;
        }

        public int getPublishAppointmentNum() {
            return publishAppointmentNum;
        }

        public void setPublishAppointmentNum(int publishAppointmentNum) {
            this.publishAppointmentNum = publishAppointmentNum;
        }

        public List<CommentmarkBean> getCommentmark() {
            return commentmark;
        }

        public void setCommentmark(List<CommentmarkBean> commentmark) {
            this.commentmark = commentmark;
        }

        /**
         * No order or uniqueness of markname is kept, so a caller showing the largest totals first
         * must sort by getTotal() itself.
         */
        public static class CommentmarkBean {
            private String markname;
            private int total;

            public String getMarkname() {
                return markname;
            }

            public void setMarkname(String markname) {
                this.markname = markname;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }
        }
    }
}
