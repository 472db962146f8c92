/*
 * Holds one page of wallet records: data wraps a list of short entries with id, caption, time,
 * direction and amount. Each entry's id is a String, and the list is returned as the same object
 * that was set.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.util.List;

/**
 * Reply of one page of wallet records.
 */
public class WalletListEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String id;
            private String caption;
            private String addtime;
            // 1 money in
            private int outin;
            /**
             * Amount as text; parse before adding entries, for example with new
             * BigDecimal(getCash()).
             */
            private String cash;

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

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            /**
             * Unset it reads 0, so a test written as outin == 1 treats an unset entry as not money
             * in.
             */
            public int getOutin() {
                return outin;
            }

            public void setOutin(int outin) {
                this.outin = outin;
            }

            public String getCash() {
                return cash;
            }

            public void setCash(String cash) {
                this.cash = cash;
            }
        }
    }
}
