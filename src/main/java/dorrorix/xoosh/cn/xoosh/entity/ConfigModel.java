/*
 * Holds app-wide settings in one eagerly created instance reached through getIntance; the private
 * constructor blocks any other instance.
 */
package dorrorix.xoosh.cn.xoosh.entity;

/**
 * APP配置
 */
public class ConfigModel {

    private final static ConfigModel instance = new ConfigModel();

    public static ConfigModel getIntance() {
        return instance;
    }

    private ConfigModel() {
    }


    /** 是否打开首页 */
    private boolean isFirstMain = true;

    /**
     * Starts true in each process, since the value lives only in memory.
     */
    public boolean isFirstMain() {
        return isFirstMain;
    }

    public void setFirstMain(boolean firstMain) {
        isFirstMain = firstMain;
    }
}
