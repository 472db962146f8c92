/*
 * Binds each view of a route-activity list row to its field in
 * RouteInfoActivityAdapter.ViewHolder, and clears those fields again. inject looks up ten views by
 * resource id from the given source and casts each one into the matching holder field. reset nulls
 * the same ten fields. The ViewHolder constructor reaches inject through ButterKnife.inject, so a
 * holder's fields are filled before getView reads them.
 */
package dorrorix.xoosh.cn.xoosh.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class RouteInfoActivityAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a layout without one of the ten ids fails at once,
   * naming the quoted field, rather than leaving that field null. A view whose type differs from
   * its field fails at the cast. Adding a holder field needs a matching lookup pair here and a
   * null line in reset.
   */
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.adapter.RouteInfoActivityAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_recomment_activity_title, "field 'tvRecommentActivityTitle'");
    target.tvRecommentActivityTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_recomment_activity, "field 'ivRecommentActivity'");
    target.ivRecommentActivity = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_recomment_activity_tag, "field 'tvRecommentActivityTag'");
    target.tvRecommentActivityTag = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_recomment_activity_info, "field 'tvRecommentActivityInfo'");
    target.tvRecommentActivityInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_recomment_activity_name, "field 'tvRecommentActivityName'");
    target.tvRecommentActivityName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_recomment_activity_review, "field 'tvRecommentActivityReview'");
    target.tvRecommentActivityReview = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_recomment_activity_distance, "field 'tvRecommentActivityDistance'");
    target.tvRecommentActivityDistance = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_recomment_activity_price, "field 'tvRecommentActivityPrice'");
    target.tvRecommentActivityPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_recomment_activity_remain, "field 'tvRecommentActivityRemain'");
    target.tvRecommentActivityRemain = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_item_route_info, "field 'llItemRouteInfo'");
    target.llItemRouteInfo = (LinearLayout) view;
  }

  /**
   * Drops every reference that inject set, so the holder no longer keeps those views reachable.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.adapter.RouteInfoActivityAdapter.ViewHolder target) {
    target.tvRecommentActivityTitle = null;
    target.ivRecommentActivity = null;
    target.tvRecommentActivityTag = null;
    target.tvRecommentActivityInfo = null;
    target.tvRecommentActivityName = null;
    target.tvRecommentActivityReview = null;
    target.tvRecommentActivityDistance = null;
    target.tvRecommentActivityPrice = null;
    target.tvRecommentActivityRemain = null;
    target.llItemRouteInfo = null;
  }
}
