package dorrorix.xoosh.cn.xoosh.entity;

/**
 * One stored hotel search keyword, a row of {@code mygreendao.GreenDaoBeanDao}'s table.
 */
public class GreenDaoBean {
    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
