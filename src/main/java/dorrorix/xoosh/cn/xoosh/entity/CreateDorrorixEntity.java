/*
 * Response entity that adds one nested data object to the inherited code and msg; data stays null
 * until set.
 */
package dorrorix.xoosh.cn.xoosh.entity;

public class CreateDorrorixEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built without an outer instance; it holds two int ids and two
     * strings, and the ints stay 0 when never set.
     */
    public static class DataBean {
        private int lineDataId;
        private String desc;
        private String locationsortid;
        private int lineId;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getLineDataId() {
            return lineDataId;
        }

        public void setLineDataId(int lineDataId) {
            this.lineDataId = lineDataId;
        }

        public String getLocationsortid() {
            return locationsortid;
        }

        public void setLocationsortid(String locationsortid) {
            this.locationsortid = locationsortid;
        }

        public int getLineId() {
            return lineId;
        }

        public void setLineId(int lineId) {
            this.lineId = lineId;
        }
    }
}
