/*
 * Binds MyRouteActivity's four view fields and its back-button click. inject looks up each view by
 * id in source through finder, casts it to the field's type and stores it on target, and reset
 * sets those same fields back to null.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;

public class MyRouteActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.MyRouteActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field or method in that error.
    view = finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    target.tvTopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.route_info_tab, "field 'routeInfoTab'");
    target.routeInfoTab = (TabLayout) view;
    view = finder.findRequiredView(source, R.id.swiplv_route_list, "field 'swiplvRouteList'");
    target.swiplvRouteList = (PullToRefreshSwipeListView) view;
    view = finder.findRequiredView(source, R.id.tv_route_empty, "field 'tvRouteEmpty'");
    target.tvRouteEmpty = (TextView) view;
    // The back icon is not kept in a field; only a click listener is attached, which forwards to
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  /**
   * Only the four fields are cleared; the back icon keeps its click listener.
   */
  public static void reset(MyRouteActivity target) {
    target.tvTopName = null;
    target.routeInfoTab = null;
    target.swiplvRouteList = null;
    target.tvRouteEmpty = null;
  }
}
