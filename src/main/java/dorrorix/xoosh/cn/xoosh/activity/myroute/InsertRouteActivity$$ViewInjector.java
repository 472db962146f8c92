/*
 * Binds the views of the route import screen onto an InsertRouteActivity and unbinds them again.
 * inject looks up five fields by layout id and casts each one to its declared widget type. It also
 * attaches click listeners to the back icon and the empty-page button, and both forward the
 * clicked view to onViewClicked. reset clears the same five fields and leaves the listeners on the
 * views.
 */
package dorrorix.xoosh.cn.xoosh.activity.myroute;

import com.google.android.material.tabs.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;

public class InsertRouteActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.myroute.InsertRouteActivity target, Object source) {
    View view;
    // The cast must match the widget actually placed in the layout, or a ClassCastException is
    // thrown at this point.
    view = finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    target.tvTopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.route_insert_tab, "field 'routeInsertTab'");
    target.routeInsertTab = (TabLayout) view;
    view = finder.findRequiredView(source, R.id.swiplv_route_insert_list, "field 'swiplvRouteInsertList'");
    target.swiplvRouteInsertList = (PullToRefreshSwipeListView) view;
    view = finder.findRequiredView(source, R.id.tv_route_insert_empty, "field 'tvRouteInsertEmpty'");
    target.tvRouteInsertEmpty = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_route_insert_empty, "field 'llRouteInsertEmpty'");
    target.llRouteInsertEmpty = (LinearLayout) view;
    // Both buttons share one handler, and the clicked view is passed through so the activity can
    // switch on its id.
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_route_insert_empty, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }
  public static void reset(dorrorix.xoosh.cn.xoosh.activity.myroute.InsertRouteActivity target) {
    target.tvTopName = null;
    target.routeInsertTab = null;
    target.swiplvRouteInsertList = null;
    target.tvRouteInsertEmpty = null;
    target.llRouteInsertEmpty = null;
  }
}
