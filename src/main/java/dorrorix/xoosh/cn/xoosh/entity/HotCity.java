package dorrorix.xoosh.cn.xoosh.entity;

public class HotCity extends City {

    public HotCity(String mCode, String mName, String mId) {
        // Every hot city gets the same fixed group label passed to City.
        super(mCode, mName, "热门城市", mId);
    }
}
