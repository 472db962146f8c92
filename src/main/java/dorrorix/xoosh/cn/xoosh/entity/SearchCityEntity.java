package dorrorix.xoosh.cn.xoosh.entity;

import java.util.List;

/**
 * Reply of a place search by keyword, when a stop of a route is added.
 */
public class SearchCityEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;

        /**
         * The places found. Each one is a ListBean, which is a CommonListBean, so a caller may
         * take the list as either (one screen lists the ListBeans, another shows them as
         * CommonListBeans); the type is picked by the caller's target.
         */
        @SuppressWarnings("unchecked")
        public <T extends CommonListBean> List<T> getList() {
            return (List<T>) list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * A place found. It is handed to the stop editor as its CommonListBean, so it adds
         * nothing of its own.
         */
        public static class ListBean extends CommonListBean {
        }
    }
}
