/*
 * Holds the message centre reply as one overall unread count plus one row per message kind, each
 * row with its own caption and unread count. The total and the per-row counts are stored side by
 * side. Nothing here adds the rows up or checks that they match the total.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.util.List;

/**
 * Reply of the message centre: one row per kind of message, and the unread total.
 */
public class MsgCenterEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Reads 0 when never set, so an unset total and a true zero look the same.
         */
        private int unread_total;
        private List<ListBean> list;

        public int getUnread_total() {
            return unread_total;
        }

        public void setUnread_total(int unread_total) {
            this.unread_total = unread_total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * sortId is a String, so matching a kind means comparing text, for example
         * "2".equals(row.getSortId()). Comparing with == or against the int 2 does not match
         * reliably.
         */
        public static class ListBean {
            // 1, 2 or 3: the kind of message; the app adds 4 for chats
            private String sortId;
            private String caption;
            /**
             * Same name as the outer total but a separate field on a separate class, so each row's
             * count is read through its own getter.
             */
            private int unread_total;

            public String getSortId() {
                return sortId;
            }

            public void setSortId(String sortId) {
                this.sortId = sortId;
            }

            public String getCaption() {
                return caption;
            }

            public void setCaption(String caption) {
                this.caption = caption;
            }

            public int getUnread_total() {
                return unread_total;
            }

            public void setUnread_total(int unread_total) {
                this.unread_total = unread_total;
            }
        }
    }
}
