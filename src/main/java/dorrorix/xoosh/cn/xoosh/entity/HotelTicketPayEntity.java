package dorrorix.xoosh.cn.xoosh.entity;

/**
 * Reply of a ticket order being placed: the id of the order to pay.
 */
public class HotelTicketPayEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String orderId;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }
}
