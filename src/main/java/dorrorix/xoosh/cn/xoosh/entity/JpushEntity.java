/*
 * Plain holder for five string fields, url, cash, accountlog_id, paytype and msgCode, each with a
 * getter and setter. Unlike the response entities, it neither extends BaseEntity nor implements
 * Serializable.
 */
package dorrorix.xoosh.cn.xoosh.entity;

public class JpushEntity {
    private String url;
    /**
     * Cash is a string, so any amount arrives unparsed and unchecked.
     */
    private String cash;
    private String accountlog_id;
    private String paytype;
    private String msgCode;


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public String getAccountlog_id() {
        return accountlog_id;
    }

    public void setAccountlog_id(String accountlog_id) {
        this.accountlog_id = accountlog_id;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public String getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }
}
