/*
 * Models one page of messages as nested beans: the reply's data holds a list, and each entry
 * carries its text, time, an untyped page payload and an optional money part. The payload stays a
 * Gson JsonElement, so any JSON shape passes through unchanged, and the money part sits in its own
 * bean that is null until set. The beans only store and return values; no method checks or
 * converts them.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import com.google.gson.JsonElement;

import java.util.List;

/**
 * Reply of one page of system or wallet messages.
 */
public class SysMessageEntity extends BaseEntity {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {
        /**
         * The list given to setList is the same object getList returns, with no copy, so a change
         * made through either holder is seen by the other; null until set.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * Has a getter but no setter, so only code that writes the field directly can fill it.
             */
            private String id;
            private String caption;
            private String content;
            private String addTime;
            private String urltitle;
            // the page to open, handed on as it came
            private JsonElement data;
            private ExtraDataBean extraData;

            public String getId() {
                return id;
            }

            public String getCaption() {
                return caption;
            }

            public void setCaption(String caption) {
                this.caption = caption;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getAddTime() {
                return addTime;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public String getUrltitle() {
                return urltitle;
            }

            public void setUrltitle(String urltitle) {
                this.urltitle = urltitle;
            }

            /**
             * Returns the stored element as is; it may be an object, array, primitive or JSON
             * null, so test it first, for example with isJsonObject(), before reading it as one.
             */
            public JsonElement getData() {
                return data;
            }

            public void setData(JsonElement data) {
                this.data = data;
            }

            public ExtraDataBean getExtraData() {
                return extraData;
            }

            public void setExtraData(ExtraDataBean extraData) {
                this.extraData = extraData;
            }

            /**
             * Null until set, so guard each read of getExtraData() before calling its getters.
             */
            public static class ExtraDataBean {
                // "decrement" for money going out
                private String type;
                /**
                 * Amounts are Strings: parse before any arithmetic or comparison, since as text
                 * "9" sorts after "10".
                 */
                private String cash;
                private String accountlog_id;

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getCash() {
                    return cash;
                }

                public void setCash(String cash) {
                    this.cash = cash;
                }

                public String getAccountlog_id() {
                    return accountlog_id;
                }

                public void setAccountlog_id(String accountlog_id) {
                    this.accountlog_id = accountlog_id;
                }
            }
        }
    }
}
