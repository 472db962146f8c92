/*
 * Models the wallet withdrawal reply: data holds a balance bean, the allowed range and fee
 * settings, and a list of payout accounts. Money comes in mixed forms, with the limits and total
 * as Strings but the usable and failed sums and the fee rate as doubles, so the limits must be
 * parsed before they are compared with a balance. Beans store and return references as given, and
 * nothing here checks that minCash is below maxCash or that one account is marked default.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.util.List;

/**
 * Reply of the wallet's balance and withdrawal settings.
 */
public class WithdrawAccountEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private AccountBean account;
        /**
         * Both limits are text: parse them, for example with new BigDecimal(getMinCash()), before
         * comparing, since as text "50" sorts after "100".
         */
        private String minCash;
        private String maxCash;
        private String rule;
        // the fee rate
        private double payFee;
        private String payTime;
        /**
         * Null until set; finding the default means scanning for isDefault == 1, and none or
         * several entries may carry it.
         */
        private List<AccoutListBean> accoutList;

        public AccountBean getAccount() {
            return account;
        }

        public void setAccount(AccountBean account) {
            this.account = account;
        }

        public String getMinCash() {
            return minCash;
        }

        public void setMinCash(String minCash) {
            this.minCash = minCash;
        }

        public String getMaxCash() {
            return maxCash;
        }

        public void setMaxCash(String maxCash) {
            this.maxCash = maxCash;
        }

        public String getRule() {
            return rule;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        /**
         * A double reads 0.0 until set, which would make any fee worked out from it zero.
         */
        public double getPayFee() {
            return payFee;
        }

        public void setPayFee(double payFee) {
            this.payFee = payFee;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public List<AccoutListBean> getAccoutList() {
            return accoutList;
        }

        public void setAccoutList(List<AccoutListBean> accoutList) {
            this.accoutList = accoutList;
        }

        public static class AccountBean {
            /**
             * Unlike the two sums below it, totalaccount is a String.
             */
            private String totalaccount;
            /**
             * use_money and fail_money are doubles, so decimal sums like 0.1 + 0.2 come out as
             * 0.30000000000000004; BigDecimal keeps cents exact.
             */
            private double use_money;
            private double fail_money;
            private String alipay;
            private String wechat;

            public String getTotalaccount() {
                return totalaccount;
            }

            public void setTotalaccount(String totalaccount) {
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

            public String getAlipay() {
                return alipay;
            }

            public void setAlipay(String alipay) {
                this.alipay = alipay;
            }

            public String getWechat() {
                return wechat;
            }

            public void setWechat(String wechat) {
                this.wechat = wechat;
            }
        }

        public static class AccoutListBean {
            // 1 for the default account
            private int isDefault;
            private String payName;
            /**
             * A String code; compare with equals.
             */
            private String payType;
            private String payNickName;

            /**
             * Unset it reads 0, which is not the value marked as default.
             */
            public int getIsDefault() {
                return isDefault;
            }

            public void setIsDefault(int isDefault) {
                this.isDefault = isDefault;
            }

            public String getPayName() {
                return payName;
            }

            public void setPayName(String payName) {
                this.payName = payName;
            }

            public String getPayType() {
                return payType;
            }

            public void setPayType(String payType) {
                this.payType = payType;
            }

            public String getPayNickName() {
                return payNickName;
            }

            public void setPayNickName(String payNickName) {
                this.payNickName = payNickName;
            }
        }
    }
}
