package dorrorix.xoosh.cn.xoosh.entity;

/**
 * A ticket picked on a one-key trip's page, handed over by its JavaScript.
 */
public class OnekeyGoH5TicketEntity {
    private String lineId;
    private String goodsId;
    private String productId;

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
