/*
 * Wraps the contact list reply as data.mylinkman, a list of MylinkmanBean records. All accessors
 * are plain reads and writes with no checks. Only MylinkmanBean is marked Serializable, not
 * DataBean, so a single contact can be handed to another screen on its own while the list holder
 * cannot be passed that way.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the user's saved contacts (the people an order or an enrolment can name).
 */
public class ContactEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<MylinkmanBean> mylinkman;

        public List<MylinkmanBean> getMylinkman() {
            return mylinkman;
        }

        public void setMylinkman(List<MylinkmanBean> mylinkman) {
            this.mylinkman = mylinkman;
        }

        /**
         * One saved contact. It travels between screens as an Intent extra.
         */
        public static class MylinkmanBean implements Serializable {
            /**
             * Every field is a String, so the bean serializes with no further work. It also means
             * identity must be compared as text, "2" rather than 2, unlike the int identity of
             * ContactInfo.
             */
            private String id;
            private String linkman;
            private String mobile;
            private String sfcode;
            // 1, 2 or 3: the kind of person
            private String identity;
            private String carcode;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getLinkman() {
                return linkman;
            }

            public void setLinkman(String linkman) {
                this.linkman = linkman;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getSfcode() {
                return sfcode;
            }

            public void setSfcode(String sfcode) {
                this.sfcode = sfcode;
            }

            public String getIdentity() {
                return identity;
            }

            public void setIdentity(String identity) {
                this.identity = identity;
            }

            public String getCarcode() {
                return carcode;
            }

            public void setCarcode(String carcode) {
                this.carcode = carcode;
            }
        }
    }
}
