/*
 * Binds the eight child views of a route row to RouteAdapter.MyHolder and clears them again.
 * ButterKnife.inject in the holder's constructor leads here with the inflated row as source. Each
 * findRequiredView throws, naming the field in its message, when its id is missing from the row,
 * and each cast must match the declared field type. reset nulls the same eight fields, so a field
 * added to the holder needs a line in both methods.
 */
package dorrorix.xoosh.cn.xoosh.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class RouteAdapter$MyHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RouteAdapter.MyHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_my_route_title_new, "field 'tvMyRouteTitleNew'");
    target.tvMyRouteTitleNew = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_my_route_content_new, "field 'tvMyRouteContentNew'");
    target.tvMyRouteContentNew = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_my_route_new, "field 'ivMyRouteNew'");
    target.ivMyRouteNew = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_my_route_add_new, "field 'tvMyRouteAddNew'");
    target.tvMyRouteAddNew = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_my_route_author_new, "field 'tvMyRouteAuthorNew'");
    target.tvMyRouteAuthorNew = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_my_route_view_new, "field 'tvMyRouteViewNew'");
    target.tvMyRouteViewNew = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_my_route_price_new, "field 'tvMyRoutePriceNew'");
    target.tvMyRoutePriceNew = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_item_my_route_new, "field 'llItemMyRouteNew'");
    target.llItemMyRouteNew = (LinearLayout) view;
  }

  /**
   * Nulls every field that inject assigned, so the holder keeps no reference to the row's views.
   */
  public static void reset(RouteAdapter.MyHolder target) {
    target.tvMyRouteTitleNew = null;
    target.tvMyRouteContentNew = null;
    target.ivMyRouteNew = null;
    target.tvMyRouteAddNew = null;
    target.tvMyRouteAuthorNew = null;
    target.tvMyRouteViewNew = null;
    target.tvMyRoutePriceNew = null;
    target.llItemMyRouteNew = null;
  }
}
