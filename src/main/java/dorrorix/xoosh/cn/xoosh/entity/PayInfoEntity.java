/*
 * Holds a WeChat Pay order reply, whose data bundles the payment-request fields as plain text with
 * getters and setters.
 */
package dorrorix.xoosh.cn.xoosh.entity;

/**
 * Reply of a WeChat Pay order: the fields of the payment request.
 */
public class PayInfoEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * appid, partnerid, prepayid, noncestr, timestamp and sign are meant to be passed on as
         * received. sign is computed over the other fields, so changing any of them, even
         * reformatting timestamp, makes the signature check fail.
         */
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;
        /**
         * In WeChat Pay's terms out_trade_no is the merchant-side order number, distinct from
         * prepayid.
         */
        private String out_trade_no;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public void setOut_trade_no(String out_trade_no) {
            this.out_trade_no = out_trade_no;
        }
    }
}
