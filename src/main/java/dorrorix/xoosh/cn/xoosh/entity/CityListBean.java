package dorrorix.xoosh.cn.xoosh.entity;

/**
 * One city of the city lists: its name, grade and id.
 */
public class CityListBean {
    private String cid;
    private String name;
    private String grade;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }
}
