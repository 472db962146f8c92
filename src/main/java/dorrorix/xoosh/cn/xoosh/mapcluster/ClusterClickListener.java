package dorrorix.xoosh.cn.xoosh.mapcluster;

import com.amap.api.maps.model.Marker;

import java.util.List;

/**
 * Told when the marker of a cluster is tapped.
 */
public interface ClusterClickListener {
    /**
     * marker is the tapped cluster marker, clusterItems the points it stands for.
     */
    void onClick(Marker marker, List<ClusterItem> clusterItems);
}
