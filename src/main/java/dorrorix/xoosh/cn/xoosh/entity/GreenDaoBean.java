package dorrorix.xoosh.cn.xoosh.entity;

/**
 * One stored hotel search keyword.
 */
public class GreenDaoBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
