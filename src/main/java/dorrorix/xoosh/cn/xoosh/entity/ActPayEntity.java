package dorrorix.xoosh.cn.xoosh.entity;

/**
 * Reply of an order being placed: data is the id of the new order (or of the saved activity).
 */
public class ActPayEntity extends BaseEntity {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
