package dorrorix.xoosh.cn.xoosh.entity;

/**
 * A city of the city picker: its name, grade and cid from the city list, and the pinyin the
 * list is sorted and sectioned by. Hot and history cities carry their group label as pinyin.
 */
public class City {
    private String name;
    private String grade;
    private String pinyin;
    private String cid;

    public City(String name, String grade, String pinyin, String cid) {
        this.name = name;
        this.grade = grade;
        this.pinyin = pinyin;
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

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    /**
     * The index letter of this city: the upper-case first letter of its pinyin, or the pinyin
     * itself when that does not start with a latin letter (the "热门城市" and "历史城市" groups).
     */
    public String getSection() {
        if (pinyin == null || pinyin.length() == 0) {
            return "#";
        }
        char first = pinyin.charAt(0);
        if ((first >= 'a' && first <= 'z') || (first >= 'A' && first <= 'Z')) {
            return String.valueOf(Character.toUpperCase(first));
        }
        return pinyin;
    }
}
