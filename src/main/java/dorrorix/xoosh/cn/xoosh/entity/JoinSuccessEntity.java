package dorrorix.xoosh.cn.xoosh.entity;

/**
 * Reply of joining a group trip: the id of its chat group.
 */
public class JoinSuccessEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String appointmentId;

        public String getAppointmentId() {
            return appointmentId;
        }

        public void setAppointmentId(String appointmentId) {
            this.appointmentId = appointmentId;
        }
    }
}
