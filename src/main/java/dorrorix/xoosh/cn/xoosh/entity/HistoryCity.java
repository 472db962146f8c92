package dorrorix.xoosh.cn.xoosh.entity;

public class HistoryCity extends City {

    public HistoryCity(String mCode, String mName, String mId) {
        // Every history entry gets the same fixed group label passed to City.
        super(mCode, mName, "历史城市", mId);
    }
}
