package dorrorix.xoosh.cn.xoosh.utils;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Smooths a recorded track. Repeated points are dropped, then every inner point is replaced by the
 * mean of the points around it: intensity points on each side (fewer near the ends). The first
 * and last points stay where they are. A higher intensity gives a smoother line.
 */
public class PathSmoothTool {
    private int intensity = 3;

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    public List<LatLng> pathOptimize(List<LatLng> points) {
        List<LatLng> distinct = new ArrayList<>();
        if (points == null) {
            return distinct;
        }
        for (LatLng point : points) {
            if (point == null) {
                continue;
            }
            LatLng last = distinct.isEmpty() ? null : distinct.get(distinct.size() - 1);
            if (last == null || last.latitude != point.latitude || last.longitude != point.longitude) {
                distinct.add(point);
            }
        }
        int size = distinct.size();
        if (size < 3 || intensity <= 0) {
            return distinct;
        }
        List<LatLng> smoothed = new ArrayList<>(size);
        smoothed.add(distinct.get(0));
        for (int i = 1; i < size - 1; i++) {
            // The window is kept symmetric so a point is not pulled towards one end of the track.
            int half = Math.min(intensity, Math.min(i, size - 1 - i));
            double lat = 0;
            double lng = 0;
            for (int j = i - half; j <= i + half; j++) {
                lat += distinct.get(j).latitude;
                lng += distinct.get(j).longitude;
            }
            int count = 2 * half + 1;
            smoothed.add(new LatLng(lat / count, lng / count));
        }
        smoothed.add(distinct.get(size - 1));
        return smoothed;
    }
}
