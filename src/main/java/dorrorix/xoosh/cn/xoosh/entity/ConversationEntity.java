/*
 * Carries two target pairs, uid with nickName and groupId with groupName, plus an optional
 * DataBean card. Nothing here checks which pair is filled or whether data is present, so a reader
 * must test for null itself. Accessors only read and replace their fields.
 */
package dorrorix.xoosh.cn.xoosh.entity;

/**
 * A chat request handed over by the pages' JavaScript: the person or group to talk to and
 * an optional card (a route, an activity...) to show in the chat.
 */
public class ConversationEntity {
    private String uid;
    private String nickName;
    private String groupId;
    private String groupName;
    private DataBean data;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        // "activity" cards show a price
        private String type;
        private String aboutId;
        private String title;
        private String pic;
        /**
         * Price is a String, not a number, so any arithmetic on it needs parsing, which throws on
         * null or non-numeric text.
         */
        private String price;
        /**
         * url and pic are stored as plain strings with no format check.
         */
        private String url;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAboutId() {
            return aboutId;
        }

        public void setAboutId(String aboutId) {
            this.aboutId = aboutId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
