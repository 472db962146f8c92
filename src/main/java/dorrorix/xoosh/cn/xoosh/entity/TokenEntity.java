/*
 * Wraps the refreshed token string in data, which is null until set, so check getData() before
 * calling getToken().
 */
package dorrorix.xoosh.cn.xoosh.entity;

/**
 * Reply of a token refresh.
 */
public class TokenEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
