package dorrorix.xoosh.cn.xoosh.entity;

import java.util.List;

/**
 * Reply of pictures being uploaded: their addresses.
 */
public class UploadImgEntity extends BaseEntity {
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
