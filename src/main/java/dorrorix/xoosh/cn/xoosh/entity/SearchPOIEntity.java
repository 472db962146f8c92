/*
 * Carries search results as a list of CommonListBean; getData returns null until setData runs.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.util.List;

public class SearchPOIEntity extends BaseEntity {

    private List<CommonListBean> data;

    public List<CommonListBean> getData() {
        return data;
    }

    public void setData(List<CommonListBean> data) {
        this.data = data;
    }

}
