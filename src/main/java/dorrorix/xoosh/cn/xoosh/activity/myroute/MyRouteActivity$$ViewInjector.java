/*
 * Binds the activity's four view fields by casting views found by id in the given source, and
 * routes clicks on the back icon to onViewClicked. findRequiredView fails with the quoted
 * description when an id is absent, so the layout passed in must contain all five ids.
 */
package dorrorix.xoosh.cn.xoosh.activity.myroute;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;

public class MyRouteActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyRouteActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    target.tvTopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.route_info_tab, "field 'routeInfoTab'");
    target.routeInfoTab = (TabLayout) view;
    view = finder.findRequiredView(source, R.id.swiplv_route_list, "field 'swiplvRouteList'");
    target.swiplvRouteList = (PullToRefreshSwipeListView) view;
    view = finder.findRequiredView(source, R.id.tv_route_empty, "field 'tvRouteEmpty'");
    target.tvRouteEmpty = (TextView) view;
    // The listener holds the target activity, so each click calls onViewClicked on it; reset
    // clears only the fields and leaves this listener on the view.
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  public static void reset(MyRouteActivity target) {
    target.tvTopName = null;
    target.routeInfoTab = null;
    target.swiplvRouteList = null;
    target.tvRouteEmpty = null;
  }
}
