/*
 * Plain holder with seven String fields and, unlike the reply beans, no BaseEntity parent; each
 * field is null until set and is stored and returned without checks.
 */
package dorrorix.xoosh.cn.xoosh.entity;

/**
 * What a page asks the app to share, and the callback to call afterwards.
 */
public class WebViewEntity {
    private String url;
    private String title;
    private String content;
    private String img;
    /**
     * Only the name is stored; calling it is left to whoever reads this bean, which has to skip
     * the call when it is null.
     */
    private String callBack;
    /**
     * A String code; no values are defined here.
     */
    private String type;
    private String id;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getCallBack() {
        return callBack;
    }

    public void setCallBack(String callBack) {
        this.callBack = callBack;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
