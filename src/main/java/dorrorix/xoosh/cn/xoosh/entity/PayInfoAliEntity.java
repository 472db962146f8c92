package dorrorix.xoosh.cn.xoosh.entity;

/**
 * Reply of an Alipay order: data is the signed order string to hand to the payment SDK.
 */
public class PayInfoAliEntity {
    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
