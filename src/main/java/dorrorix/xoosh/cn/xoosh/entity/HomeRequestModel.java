/*
 * Mutable set of home request parameters: start and end city, city ids, province ids, day range,
 * theme and paging. Callers fill it through setters and read it back through getters; no method
 * validates or combines fields.
 */
package dorrorix.xoosh.cn.xoosh.entity;

/**
 * Home请求封装类
 */

public class HomeRequestModel {
    /**
     * Strings start empty rather than null, so getters return "" for any field never set, unless a
     * setter was given null.
     */
    private String startCity = "";
    private String startCityId = "";
    private String endCity = "";
    private String endCityId = "";
    private String startProvinceId = "";
    private String endProvinceId = "";
    /**
     * Day bounds are kept as strings, so nothing here checks that they are numeric or that minDay
     * is below maxDay.
     */
    private String minDay = "";
    private String maxDay = "";
    /** 鲁书主题 */
    private String theme = "";
    /** 页码 */
    private int page = 1;
    /** 每页条目数 */
    private int pageCount = 6;

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public void setStartCityId(String startCityId) {
        this.startCityId = startCityId;
    }

    public void setEndCity(String endCity) {
        this.endCity = endCity;
    }

    public void setEndCityId(String endCityId) {
        this.endCityId = endCityId;
    }

    public void setStartProvinceId(String startProvinceId) {
        this.startProvinceId = startProvinceId;
    }

    public void setEndProvinceId(String endProvinceId) {
        this.endProvinceId = endProvinceId;
    }

    public void setMinDay(String minDay) {
        this.minDay = minDay;
    }

    public void setMaxDay(String maxDay) {
        this.maxDay = maxDay;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    /**
     * No range check: 0 or negative pages are stored as given; the field starts at 1.
     */
    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Replaces the default of 6 items per page without any bounds check.
     */
    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public String getStartCity() {
        return startCity;
    }

    public String getStartCityId() {
        return startCityId;
    }

    public String getEndCity() {
        return endCity;
    }

    public String getEndCityId() {
        return endCityId;
    }

    public String getStartProvinceId() {
        return startProvinceId;
    }

    public String getEndProvinceId() {
        return endProvinceId;
    }

    public String getMinDay() {
        return minDay;
    }

    public String getMaxDay() {
        return maxDay;
    }

    public String getTheme() {
        return theme;
    }

    public int getPage() {
        return page;
    }

    public int getPageCount() {
        return pageCount;
    }
}
