/*
 * Carries a route's comment labels: an int flag for whether the current user has commented, and a
 * list of label rows, each with an id, a name, a count and an int picked flag. The flags are ints
 * rather than booleans, so callers test them against numbers. An object never given values reads 0
 * for both flags, the same as "not commented" and "not picked".
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.util.List;

/**
 * Reply of the comment labels of a route, with how often each was picked.
 */
public class MarkListEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        // 0 when the user has not commented yet
        private int isUserMarked;
        /**
         * Null until set. It is stored and returned as the same list object, with no copy and no
         * sorting.
         */
        private List<MarkScoreBean> markScore;

        public int getIsUserMarked() {
            return isUserMarked;
        }

        public void setIsUserMarked(int isUserMarked) {
            this.isUserMarked = isUserMarked;
        }

        public List<MarkScoreBean> getMarkScore() {
            return markScore;
        }

        public void setMarkScore(List<MarkScoreBean> markScore) {
            this.markScore = markScore;
        }

        /**
         * One label row. Nothing here keeps cid unique across the list or ties a cid to one cname,
         * so duplicates pass through exactly as given.
         */
        public static class MarkScoreBean {
            private int cid;
            private String cname;
            /**
             * A plain int with no bounds check. It reads 0 on a new row and accepts any value,
             * negatives included.
             */
            private int commentNum;
            // 1 when the user picked this label
            private int checked;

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

            public int getCommentNum() {
                return commentNum;
            }

            public void setCommentNum(int commentNum) {
                this.commentNum = commentNum;
            }

            public int getChecked() {
                return checked;
            }

            public void setChecked(int checked) {
                this.checked = checked;
            }
        }
    }
}
