package dorrorix.xoosh.cn.xoosh.mapcluster;

import android.view.View;

/**
 * Draws the marker of a cluster.
 */
public interface ClusterRender {
    /**
     * The view shown as the marker of a cluster of clusterNum points (1 for a single point).
     */
    View getDrawAble(int clusterNum);
}
