package dorrorix.xoosh.cn.xoosh.interfaces;

import dorrorix.xoosh.cn.xoosh.entity.City;

/**
 * Tells the city picker which city a row or grid cell chose.
 */
public interface InnerListener {
    void select(int position, City city);
}
