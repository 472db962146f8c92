package dorrorix.xoosh.cn.xoosh.mapcluster;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows points on an AMap as clusters: points closer on screen than the cluster radius share one
 * marker, drawn by the {@link ClusterRender} for the number of points it holds. The clusters are
 * rebuilt each time the camera stops moving; a tap on a cluster marker goes to the
 * {@link ClusterClickListener} with the cluster's points.
 */
public class ClusterOverlay implements AMap.OnCameraChangeListener, AMap.OnMarkerClickListener {
    /**
     * Points within this many dp of a cluster's first point join that cluster.
     */
    private static final int CLUSTER_RADIUS_DP = 50;

    private final AMap mAMap;
    private final List<ClusterItem> mClusterItems;
    private final List<Marker> mMarkers = new ArrayList<>();
    private final int mClusterRadiusPx;
    private ClusterRender mClusterRender;
    private ClusterClickListener mClusterClickListener;

    /**
     * clusterSize is the number of points given, used to size the overlay's own list.
     */
    public ClusterOverlay(AMap amap, List<ClusterItem> clusterItems, int clusterSize, Context context) {
        mAMap = amap;
        mClusterItems = new ArrayList<>(Math.max(clusterSize, 0));
        if (clusterItems != null) {
            mClusterItems.addAll(clusterItems);
        }
        mClusterRadiusPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CLUSTER_RADIUS_DP,
                context.getResources().getDisplayMetrics());
        mAMap.addOnCameraChangeListener(this);
        mAMap.addOnMarkerClickListener(this);
        assignClusters();
    }

    public void setClusterRenderer(ClusterRender render) {
        mClusterRender = render;
        assignClusters();
    }

    public void setOnClusterClickListener(ClusterClickListener listener) {
        mClusterClickListener = listener;
    }

    /**
     * Takes the markers off the map and stops following the camera.
     */
    public void onDestroy() {
        mAMap.removeOnCameraChangeListener(this);
        mAMap.removeOnMarkerClickListener(this);
        clearMarkers();
    }

    private void clearMarkers() {
        for (Marker marker : mMarkers) {
            marker.remove();
        }
        mMarkers.clear();
    }

    /**
     * Groups the points for the current zoom and redraws one marker per group.
     */
    private void assignClusters() {
        clearMarkers();
        // Metres covered by the cluster radius at this zoom.
        float radiusMeters = mAMap.getScalePerPixel() * mClusterRadiusPx;
        List<Cluster> clusters = new ArrayList<>();
        for (ClusterItem item : mClusterItems) {
            LatLng position = item.getPosition();
            Cluster target = null;
            for (Cluster cluster : clusters) {
                if (AMapUtils.calculateLineDistance(position, cluster.center) < radiusMeters) {
                    target = cluster;
                    break;
                }
            }
            if (target == null) {
                target = new Cluster(position);
                clusters.add(target);
            }
            target.items.add(item);
        }
        for (Cluster cluster : clusters) {
            MarkerOptions options = new MarkerOptions()
                    .position(cluster.center)
                    .anchor(0.5f, 0.5f);
            BitmapDescriptor icon = iconOf(cluster.items.size());
            if (icon != null) {
                options.icon(icon);
            }
            Marker marker = mAMap.addMarker(options);
            marker.setObject(cluster);
            mMarkers.add(marker);
        }
    }

    private BitmapDescriptor iconOf(int num) {
        if (mClusterRender == null) {
            return null;
        }
        View view = mClusterRender.getDrawAble(num);
        return view == null ? null : BitmapDescriptorFactory.fromView(view);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        assignClusters();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Object object = marker.getObject();
        if (object instanceof Cluster && mMarkers.contains(marker)) {
            if (mClusterClickListener != null) {
                mClusterClickListener.onClick(marker, ((Cluster) object).items);
            }
            return true;
        }
        return false;
    }

    /**
     * Points grouped around the first point that started the group.
     */
    private static class Cluster {
        final LatLng center;
        final List<ClusterItem> items = new ArrayList<>();

        Cluster(LatLng center) {
            this.center = center;
        }
    }
}
