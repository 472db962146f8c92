/*
 * Holds the city list reply: DataBean keeps a list of domestic groups, a list of international
 * groups and a single hot group, and each group holds its own list of CityListBean. To get every
 * domestic city, a reader loops over the groups and then each group's getList(), skipping nulls at
 * either level.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.util.List;

/**
 * Reply of the city list: the domestic groups, the international groups and the hot cities.
 */
public class CityEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<DomesticBean> domestic;
        private List<InternationalBean> international;
        private HotBean hot;

        public List<DomesticBean> getDomestic() {
            return domestic;
        }

        public void setDomestic(List<DomesticBean> domestic) {
            this.domestic = domestic;
        }

        public List<InternationalBean> getInternational() {
            return international;
        }

        public void setInternational(List<InternationalBean> international) {
            this.international = international;
        }

        public HotBean getHot() {
            return hot;
        }

        public void setHot(HotBean hot) {
            this.hot = hot;
        }

        /**
         * DomesticBean, InternationalBean and HotBean have the same shape but are distinct types.
         * A list of one cannot be passed where another is expected without copying out the inner
         * lists.
         */
        public static class DomesticBean {
            private List<CityListBean> list;

            public List<CityListBean> getList() {
                return list;
            }

            public void setList(List<CityListBean> list) {
                this.list = list;
            }
        }

        public static class InternationalBean {
            private List<CityListBean> list;

            public List<CityListBean> getList() {
                return list;
            }

            public void setList(List<CityListBean> list) {
                this.list = list;
            }
        }

        /**
         * hot is a single group, not a list of groups, so its cities come straight from
         * getHot().getList() once getHot() is non-null.
         */
        public static class HotBean {
            private List<CityListBean> list;

            public List<CityListBean> getList() {
                return list;
            }

            public void setList(List<CityListBean> list) {
                this.list = list;
            }
        }
    }
}
