/*
 * Models the booking page reply as three beans under data: the product's name, the day's price as
 * a whole number, and the goods bean with the quantity bounds and a traveller setting. Each bean
 * is null until set, so reading a nested value such as getData().getGoodsInfo().getMinimum() needs
 * every link in the chain checked first.
 */
package dorrorix.xoosh.cn.xoosh.entity;

/**
 * Reply of a ticket's booking page: the product, the price of the day and the limits.
 */
public class TicketBuyEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private ProductInfoBean productInfo;
        /**
         * One price bean rather than a list, so this reply carries the price of a single day.
         */
        private AppointDatePriceBean appointDatePrice;
        private GoodsInfoBean goodsInfo;

        public ProductInfoBean getProductInfo() {
            return productInfo;
        }

        public void setProductInfo(ProductInfoBean productInfo) {
            this.productInfo = productInfo;
        }

        public AppointDatePriceBean getAppointDatePrice() {
            return appointDatePrice;
        }

        public void setAppointDatePrice(AppointDatePriceBean appointDatePrice) {
            this.appointDatePrice = appointDatePrice;
        }

        public GoodsInfoBean getGoodsInfo() {
            return goodsInfo;
        }

        public void setGoodsInfo(GoodsInfoBean goodsInfo) {
            this.goodsInfo = goodsInfo;
        }

        public static class ProductInfoBean {
            private String productname;

            public String getProductname() {
                return productname;
            }

            public void setProductname(String productname) {
                this.productname = productname;
            }
        }

        public static class AppointDatePriceBean {
            /**
             * An int, so only whole values fit; unset it reads 0.
             */
            private int price;

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }
        }

        public static class GoodsInfoBean {
            /**
             * Both bounds read 0 while unset, so a range check minimum <= n <= maximum would then
             * accept only 0; nothing here checks that minimum is not above maximum.
             */
            private int minimum;
            private int maximum;
            /**
             * Null until set; the wrapper holds only the name string.
             */
            private TravellerBean traveller;

            public int getMinimum() {
                return minimum;
            }

            public void setMinimum(int minimum) {
                this.minimum = minimum;
            }

            public int getMaximum() {
                return maximum;
            }

            public void setMaximum(int maximum) {
                this.maximum = maximum;
            }

            public TravellerBean getTraveller() {
                return traveller;
            }

            public void setTraveller(TravellerBean traveller) {
                this.traveller = traveller;
            }

            public static class TravellerBean {
                // TRAV_NUM_NO, TRAV_NUM_ONE...
                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
