/*
 * Binds RouteListActivity's view fields to views found by id in the given source, and sends clicks
 * on the delete icon, back icon and search row to the activity's onViewClicked. inject must run
 * after the layout is in place; reset clears the fields again.
 */
package dorrorix.xoosh.cn.xoosh.activity.myroute;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;
import dorrorix.xoosh.cn.xoosh.widget.DropDownRouteMenu;

public class RouteListActivity$$ViewInjector {
  /**
   * findRequiredView fails when no view has the id, and ButterKnife puts the quoted field or
   * method description into that error.
   */
  public static void inject(ButterKnife.Finder finder, final RouteListActivity target, Object source) {
    View view;
    target.ddMenuRouteList = (DropDownRouteMenu) finder.findRequiredView(source, R.id.ddMenu_route_list, "field 'ddMenuRouteList'");
    target.swiplvRouteList = (PullToRefreshSwipeListView) finder.findRequiredView(source, R.id.swip_refrsh, "field 'swiplvRouteList'");
    target.tvRouteListSuggest = (TextView) finder.findRequiredView(source, R.id.tv_route_list_suggest, "field 'tvRouteListSuggest'");
    target.tvRouteListEmpty = (TextView) finder.findRequiredView(source, R.id.tv_route_list_empty, "field 'tvRouteListEmpty'");
    target.etRouteListSearch = (TextView) finder.findRequiredView(source, R.id.et_route_list_search, "field 'etRouteListSearch'");
    // The delete icon is both stored in a field and given a click listener, so one lookup serves
    // both.
    view = finder.findRequiredView(source, R.id.iv_route_list_del, "field 'ivRouteListDel' and method 'onViewClicked'");
    target.ivRouteListDel = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.llRouteList = (LinearLayout) finder.findRequiredView(source, R.id.ll_route_list, "field 'llRouteList'");
    // The back icon and the search row only get listeners; the activity keeps no field for them.
    view = finder.findRequiredView(source, R.id.iv_route_list_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_route_list_search, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls only the seven fields that inject assigned; the click listeners stay on their views.
   */
  public static void reset(RouteListActivity target) {
    target.ddMenuRouteList = null;
    target.swiplvRouteList = null;
    target.tvRouteListSuggest = null;
    target.tvRouteListEmpty = null;
    target.etRouteListSearch = null;
    target.ivRouteListDel = null;
    target.llRouteList = null;
  }
}
