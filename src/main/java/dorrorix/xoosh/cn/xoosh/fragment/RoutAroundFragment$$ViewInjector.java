/*
 * Binds the three view fields of RoutAroundFragment from a layout root and later clears them;
 * inject must run before the fragment uses those fields, and reset leaves them null.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class RoutAroundFragment$$ViewInjector {
  /**
   * The finder fails when any of the three ids is missing from the layout, instead of leaving a
   * field null.
   */
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.fragment.RoutAroundFragment target, Object source) {
    target.rvRouteAround = (RecyclerView) finder.findRequiredView(source, R.id.rv_route_around, "field 'rvRouteAround'");
    target.hotelRefresh = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.hotel_refresh, "field 'hotelRefresh'");
    target.hotelNo = (TextView) finder.findRequiredView(source, R.id.hotel_no, "field 'hotelNo'");
  }

  public static void reset(dorrorix.xoosh.cn.xoosh.fragment.RoutAroundFragment target) {
    target.rvRouteAround = null;
    target.hotelRefresh = null;
    target.hotelNo = null;
  }
}
