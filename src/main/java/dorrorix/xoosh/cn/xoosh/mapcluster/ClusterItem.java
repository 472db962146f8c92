package dorrorix.xoosh.cn.xoosh.mapcluster;

import com.amap.api.maps.model.LatLng;

/**
 * A point that a {@link ClusterOverlay} groups with the points near it.
 */
public interface ClusterItem {
    /**
     * Where the point lies on the map.
     */
    LatLng getPosition();
}
