/*
 * Models the signed-in user reply as one data bean with three nested beans, for level and points,
 * profile and guide state, plus two int flags for the passwords. Flags and counters are ints that
 * read 0 until set, while ids, text and the guide flag are Strings that read null. Nothing
 * converts between the two kinds, so int flags are compared with == and String codes with equals.
 */
package dorrorix.xoosh.cn.xoosh.entity;

/**
 * Reply of the signed-in user's page: level and points, profile, guide state and passwords.
 */
public class UserInfoEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private GroupInfoBean groupInfo;
        /**
         * Null until set, like groupInfo and tour; check each before chaining getters.
         */
        private InfoBean info;
        private TourBean tour;
        // 0 when no password is set
        private int ispwd;
        /**
         * Same int pattern as ispwd; unset it reads 0.
         */
        private int ispaypwd;

        public GroupInfoBean getGroupInfo() {
            return groupInfo;
        }

        public void setGroupInfo(GroupInfoBean groupInfo) {
            this.groupInfo = groupInfo;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public TourBean getTour() {
            return tour;
        }

        public void setTour(TourBean tour) {
            this.tour = tour;
        }

        /**
         * Unset it reads 0, which looks the same as the no-password case noted on the field.
         */
        public int getIspwd() {
            return ispwd;
        }

        public void setIspwd(int ispwd) {
            this.ispwd = ispwd;
        }

        public int getIspaypwd() {
            return ispaypwd;
        }

        public void setIspaypwd(int ispaypwd) {
            this.ispaypwd = ispaypwd;
        }

        public static class GroupInfoBean {
            private int groupId;
            private String groupName;
            /**
             * Point counts are ints, so each holds at most 2,147,483,647 and reads 0 until set.
             */
            private int historyTotalJifen;
            /**
             * Also an int; no relation to the other counters is checked here.
             */
            private int creditshigher;
            private int useJifen;

            public int getGroupId() {
                return groupId;
            }

            public void setGroupId(int groupId) {
                this.groupId = groupId;
            }

            public String getGroupName() {
                return groupName;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public int getHistoryTotalJifen() {
                return historyTotalJifen;
            }

            public void setHistoryTotalJifen(int historyTotalJifen) {
                this.historyTotalJifen = historyTotalJifen;
            }

            public int getCreditshigher() {
                return creditshigher;
            }

            public void setCreditshigher(int creditshigher) {
                this.creditshigher = creditshigher;
            }

            public int getUseJifen() {
                return useJifen;
            }

            public void setUseJifen(int useJifen) {
                this.useJifen = useJifen;
            }
        }

        public static class InfoBean {
            private String uid;
            /**
             * istour and isVipMemebers are int flags that read 0 until set; nothing here checks
             * their values.
             */
            private int istour;
            private int isVipMemebers;
            // seconds
            private long vipEndTime;
            private String pic;
            // 0 woman
            private String sex;
            private String linkman;
            private String nickname;
            private String mobile;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public int getIstour() {
                return istour;
            }

            public void setIstour(int istour) {
                this.istour = istour;
            }

            public int getIsVipMemebers() {
                return isVipMemebers;
            }

            public void setIsVipMemebers(int isVipMemebers) {
                this.isVipMemebers = isVipMemebers;
            }

            /**
             * A long, so turning the seconds into milliseconds for java.util.Date as
             * getVipEndTime() * 1000L cannot overflow, while int arithmetic would: 2,000,000,000 *
             * 1000 is far past the int limit of 2,147,483,647.
             */
            public long getVipEndTime() {
                return vipEndTime;
            }

            public void setVipEndTime(long vipEndTime) {
                this.vipEndTime = vipEndTime;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            /**
             * A String code, so test it with "0".equals(getSex()), which also copes with null; ==
             * on Strings compares references.
             */
            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getLinkman() {
                return linkman;
            }

            public void setLinkman(String linkman) {
                this.linkman = linkman;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
        }

        public static class TourBean {
            // -1 rejected, 0 under review, 1 approved
            private String flag;

            /**
             * Returned as the stored String; since the codes include "-1", compare with equals or
             * parse with Integer.parseInt, and check for null before parsing.
             */
            public String getFlag() {
                return flag;
            }

            public void setFlag(String flag) {
                this.flag = flag;
            }
        }
    }
}
