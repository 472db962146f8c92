/*
 * Plain data holder for a withdrawal response: one data object holding an account part (two
 * strings and four double amounts) and an api part (three strings). It has only getters and
 * setters, with no checks or conversions, so it keeps exactly what was last set and adds its own
 * fields to whatever BaseEntity declares.
 */
package dorrorix.xoosh.cn.xoosh.entity;

public class WithdrawEntity extends BaseEntity {

    /**
     * Null until setData is called, so a chain such as getData().getAccount() needs a null check
     * first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Both nested beans start null and are only filled by their setters.
     */
    public static class DataBean {

        private AccountBean account;

        private ApiBean api;

        public AccountBean getAccount() {
            return account;
        }

        public void setAccount(AccountBean account) {
            this.account = account;
        }

        public ApiBean getApi() {
            return api;
        }

        public void setApi(ApiBean api) {
            this.api = api;
        }

        /**
         * Unset doubles read as 0.0 and unset strings as null, so a never-filled account looks
         * like a zero balance, not an error.
         */
        public static class AccountBean {
            private String wechat;
            private String alipay;
            /**
             * The four amounts are stored as independent doubles; nothing here keeps them
             * consistent with one another or rounds them.
             */
            private double totalaccount;
            private double use_money;
            private double fail_money;
            private double ing_money;

            public String getWechat() {
                return wechat;
            }

            public void setWechat(String wechat) {
                this.wechat = wechat;
            }

            public String getAlipay() {
                return alipay;
            }

            public void setAlipay(String alipay) {
                this.alipay = alipay;
            }

            public double getTotalaccount() {
                return totalaccount;
            }

            public void setTotalaccount(double totalaccount) {
                this.totalaccount = totalaccount;
            }

            public double getUse_money() {
                return use_money;
            }

            public void setUse_money(double use_money) {
                this.use_money = use_money;
            }

            public double getFail_money() {
                return fail_money;
            }

            public void setFail_money(double fail_money) {
                this.fail_money = fail_money;
            }

            public double getIng_money() {
                return ing_money;
            }

            public void setIng_money(double ing_money) {
                this.ing_money = ing_money;
            }
        }

        /**
         * Three string fields, each null until set, returned exactly as stored.
         */
        public static class ApiBean {
            private String uid;
            private String wxapp;
            private String alipayid;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getWxapp() {
                return wxapp;
            }

            public void setWxapp(String wxapp) {
                this.wxapp = wxapp;
            }

            public String getAlipayid() {
                return alipayid;
            }

            public void setAlipayid(String alipayid) {
                this.alipayid = alipayid;
            }
        }
    }
}
