/*
 * Plain holder for two strings, min and original, each with a getter and setter; both stay null
 * until set.
 */
package dorrorix.xoosh.cn.xoosh.entity;

public class AlbumBean {
    private String min;
    private String original;

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getOriginal() {
        return original;
    }

    public void setOriginal(String original) {
        this.original = original;
    }
}
