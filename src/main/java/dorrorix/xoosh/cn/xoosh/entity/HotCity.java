package dorrorix.xoosh.cn.xoosh.entity;

public class HotCity extends City {

    public HotCity(String name, String grade, String cid) {
        // Every hot city gets the same fixed group label passed to City.
        super(name, grade, "热门城市", cid);
    }
}
