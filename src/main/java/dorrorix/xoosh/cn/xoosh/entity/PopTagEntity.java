/*
 * Holds a reply whose data is a list of cid/cname pairs, with the same shape whatever kind of tag
 * is asked for.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.util.List;

/**
 * Reply of a list of tags (invitation tags, themes, start cities).
 */
public class PopTagEntity extends BaseEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * cid is text, so compare ids with equals, not ==, because two equal strings need not be
         * the same object.
         */
        private String cid;
        private String cname;

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }
    }
}
