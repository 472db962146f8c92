/*
 * Binds the five view fields of TabFragmentRoute to views in an inflated layout, and clears them
 * again. inject looks up each ID in source through ButterKnife's Finder and casts the result to
 * the field's type; the last argument names the field for the error reported when a required view
 * is missing. reset sets every one of the same fields back to null.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class TabFragmentRoute$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.fragment.TabFragmentRoute target, Object source) {
    target.routeInfoWeather = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.route_info_weather, "field 'routeInfoWeather'");
    target.mapRouteInfo = (com.amap.api.maps.MapView) finder.findRequiredView(source, R.id.map_route_info, "field 'mapRouteInfo'");
    target.tvRouteInfoMap = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_route_info_map, "field 'tvRouteInfoMap'");
    target.expandLv = (dorrorix.xoosh.cn.xoosh.mycustom.MyExpandableListview) finder.findRequiredView(source, R.id.expand_lv, "field 'expandLv'");
    target.rlTabFragmentPurchase = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.rl_tab_fragment_purchase, "field 'rlTabFragmentPurchase'");
  }

  public static void reset(dorrorix.xoosh.cn.xoosh.fragment.TabFragmentRoute target) {
    target.routeInfoWeather = null;
    target.mapRouteInfo = null;
    target.tvRouteInfoMap = null;
    target.expandLv = null;
    target.rlTabFragmentPurchase = null;
  }
}
