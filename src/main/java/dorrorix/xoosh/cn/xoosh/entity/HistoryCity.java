/*
 * A City whose third constructor argument is always the fixed string "历史城市".
 */
package dorrorix.xoosh.cn.xoosh.entity;

public class HistoryCity extends City {

    public HistoryCity(String name, String grade, String cid) {
        super(name, grade, "历史城市", cid);
    }
}
