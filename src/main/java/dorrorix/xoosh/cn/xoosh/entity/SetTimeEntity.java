/*
 * Holds a list of ListBean entries inside a data wrapper, each pairing an id with a startTime
 * string. There is no logic, so reading it means getData().getList() with a null check at each
 * step.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.util.List;

/**
 * Reply of the start times of a route's stops.
 */
public class SetTimeEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            // the stop's line data id
            private String id;
            /**
             * startTime is kept as text, with no parsing or time-zone handling here, so its format
             * and order depend on what was set.
             */
            private String startTime;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }
        }
    }
}
