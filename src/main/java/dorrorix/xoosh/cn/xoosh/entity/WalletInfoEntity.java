/*
 * Holds one wallet record as a flat data bean: direction and kind as int codes, and amounts,
 * account, time and caption as Strings. cash and balance need parsing before any arithmetic, and
 * nothing here ties balance to cash.
 */
package dorrorix.xoosh.cn.xoosh.entity;

/**
 * Reply of one wallet record.
 */
public class WalletInfoEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        // 0 money out, otherwise in
        private int outin;
        private String cash;
        private String balance;
        /**
         * A String code, unlike the int outin and type beside it; compare with equals.
         */
        private String payflag;
        // 1 to 4: the kind of record
        private int type;
        private String otheraccount;
        private String addtime;
        private String caption;

        /**
         * Unset it reads 0, so a record built without outin counts as money out under the rule on
         * the field.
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

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getPayflag() {
            return payflag;
        }

        public void setPayflag(String payflag) {
            this.payflag = payflag;
        }

        /**
         * Unset it reads 0, which is outside the 1 to 4 range noted on the field, so a switch over
         * the kinds needs a default branch.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getOtheraccount() {
            return otheraccount;
        }

        public void setOtheraccount(String otheraccount) {
            this.otheraccount = otheraccount;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getCaption() {
            return caption;
        }

        public void setCaption(String caption) {
            this.caption = caption;
        }
    }
}
