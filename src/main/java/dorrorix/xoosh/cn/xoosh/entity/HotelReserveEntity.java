/*
 * Holds the banner list for the hotel and ticket pages. Unlike the other replies here, data is a
 * List of DataBean items held directly, with no wrapper object. Each item keeps a picture, a
 * caption and a link as text.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.util.List;

/**
 * Reply of the banner pictures of the hotel and ticket pages.
 */
public class HotelReserveEntity extends BaseEntity {
    /**
     * The banner items in list order. It is null when unset, so a banner view must check it before
     * reading its size.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String pic;
        private String caption;
        /**
         * The link is stored as given. Nothing here checks that it is a well-formed URL.
         */
        private String linkurl;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getCaption() {
            return caption;
        }

        public void setCaption(String caption) {
            this.caption = caption;
        }

        public String getLinkurl() {
            return linkurl;
        }

        public void setLinkurl(String linkurl) {
            this.linkurl = linkurl;
        }
    }
}
