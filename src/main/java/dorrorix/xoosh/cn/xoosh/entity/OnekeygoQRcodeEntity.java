/*
 * Holds an entry-code reply whose data is a list, each item a QRcode string with an additional
 * string beside it.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.util.List;

/**
 * Reply of a ticket order's entry codes.
 */
public class OnekeygoQRcodeEntity extends BaseEntity {
    /**
     * Null until set. Each code is its own DataBean, so several codes give several entries.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String QRcode;
        private String additional;

        public String getQRcode() {
            return QRcode;
        }

        public void setQRcode(String QRcode) {
            this.QRcode = QRcode;
        }

        public String getAdditional() {
            return additional;
        }

        public void setAdditional(String additional) {
            this.additional = additional;
        }
    }
}
