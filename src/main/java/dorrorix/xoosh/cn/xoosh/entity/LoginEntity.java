package dorrorix.xoosh.cn.xoosh.entity;

/**
 * Reply of a login or a registration: data is the user's token.
 */
public class LoginEntity extends BaseEntity {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
