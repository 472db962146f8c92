package dorrorix.xoosh.cn.xoosh.utils;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversions between location fixes and map coordinates.
 */
public class MapUtils {

    /**
     * The fixes of a recorded track as map points, in the same order; null entries are skipped.
     */
    public static List<LatLng> parseLatLngList(List<AMapLocation> locations) {
        List<LatLng> points = new ArrayList<>();
        if (locations == null) {
            return points;
        }
        for (AMapLocation location : locations) {
            if (location != null) {
                points.add(new LatLng(location.getLatitude(), location.getLongitude()));
            }
        }
        return points;
    }
}
