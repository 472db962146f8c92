/*
 * Holds a publish result as a tree of plain mutable beans: the outer object, a subclass of
 * BaseEntity, carries one DataBean, which carries a ContentBean in its own data field and a list
 * of LinePicBean pictures. No member computes, validates or copies anything. Every getter returns
 * the stored reference or primitive, and every setter overwrites it, so callers share and can
 * change the same nested objects. Unset fields keep Java defaults: null for strings, lists and
 * beans, and zero for the int fields, so readers must tell an absent number from a real zero
 * themselves.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.util.List;

public class ActPublishEntity extends BaseEntity {

    /**
     * Null until setData is called; getData().getData() walks two levels that are both named data
     * but hold different types, first DataBean and then ContentBean.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Prices here mix types: personalPrice and carPrice are ints, while childPrice1, childPrice2
     * and totalday are strings. Any arithmetic on the child prices or the day count needs a parse
     * step that this class does not do.
     */
    public static class DataBean {

        private String id;
        private String uid;
        private String caption;
        private int personalPrice;
        private int carPrice;
        private String childPrice1;
        private String childPrice2;
        private String totalday;
        /**
         * Kept apart from albumPic, and nothing here ties it to the size of that list, so the
         * count and the list can hold different numbers.
         */
        private int ablumPic_num;
        /**
         * Shares the name data with the outer field but is typed ContentBean; it carries the
         * descriptive text sections and the head-count limits.
         */
        private ContentBean data;
        /**
         * Reached only through getLinePic and setLinePic, so code that binds by accessor names
         * sees this property as linePic, while code that binds by field names sees albumPic.
         */
        private List<LinePicBean> albumPic;
        /**
         * Start, end and enrollment-end times are raw strings, with no format check and no
         * ordering rule enforced between them.
         */
        private String starttime;
        private String endtime;
        private String enrollendtime;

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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getCaption() {
            return caption;
        }

        public void setCaption(String caption) {
            this.caption = caption;
        }


        public int getPersonalPrice() {
            return personalPrice;
        }

        public void setPersonalPrice(int personalPrice) {
            this.personalPrice = personalPrice;
        }

        public int getCarPrice() {
            return carPrice;
        }

        public void setCarPrice(int carPrice) {
            this.carPrice = carPrice;
        }

        public String getChildPrice1() {
            return childPrice1;
        }

        public void setChildPrice1(String childPrice1) {
            this.childPrice1 = childPrice1;
        }

        public String getChildPrice2() {
            return childPrice2;
        }

        public void setChildPrice2(String childPrice2) {
            this.childPrice2 = childPrice2;
        }

        public String getTotalday() {
            return totalday;
        }

        public void setTotalday(String totalday) {
            this.totalday = totalday;
        }

        public int getAblumPic_num() {
            return ablumPic_num;
        }

        public void setAblumPic_num(int ablumPic_num) {
            this.ablumPic_num = ablumPic_num;
        }

        public ContentBean getData() {
            return data;
        }

        public void setData(ContentBean data) {
            this.data = data;
        }

        /**
         * Returns the albumPic list itself, so changes made through the returned list show up in
         * this bean; null when never set.
         */
        public List<LinePicBean> getLinePic() {
            return albumPic;
        }

        public void setLinePic(List<LinePicBean> linePic) {
            this.albumPic = linePic;
        }


        /**
         * Holds two strings per picture, original and square, with no check that either is
         * present. This type is separate from the LinePicBean nested in ActivityInfoEntity, even
         * though the fields match.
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
         * Pairs each count with a _min partner (carnum with carnum_min, membernum with
         * membernum_min). No code here checks that the minimum stays at or below the count, and
         * all four default to zero.
         */
        public static class ContentBean {
            private String content;
            private int carnum;
            private int carnum_min;
            private int membernum;
            private int membernum_min;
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

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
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
        }
    }
}
