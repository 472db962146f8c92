/*
 * Wraps the search result as data.list, a list of CityListBean entries each carrying a city's cid,
 * name and grade; data and the list stay null until set.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.util.List;

/**
 * Reply of a city search by keyword.
 */
public class CitySearchEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<CityListBean> list;

        public List<CityListBean> getList() {
            return list;
        }

        public void setList(List<CityListBean> list) {
            this.list = list;
        }
    }
}
