/*
 * Fills the eight view fields of a favourites-row holder from the inflated row given as source,
 * one findRequiredView call and cast per field. A missing id stops injection with the quoted field
 * description, and a type mismatch fails at the cast. Fields set before a failure stay set on the
 * holder.
 */
package dorrorix.xoosh.cn.xoosh.activity.myroute;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class MyRouteActivity$MyRouteAdapterThree$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyRouteActivity.MyRouteAdapterThree.ViewHolder target,
      Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_item_myroute_collect, "field 'ivItemMyrouteCollect'");
    target.ivItemMyrouteCollect = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_item_myroute_collect_tag, "field 'tvItemMyrouteCollectTag'");
    target.tvItemMyrouteCollectTag = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_item_myroute_collect_zhaomu, "field 'tvItemMyrouteCollectZhaomu'");
    target.tvItemMyrouteCollectZhaomu = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_item_myroute_collect_title, "field 'tvItemMyrouteCollectTitle'");
    target.tvItemMyrouteCollectTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_item_myroute_collect_price, "field 'tvItemMyrouteCollectPrice'");
    target.tvItemMyrouteCollectPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_item_myroute_collect_distance, "field 'tvItemMyrouteCollectDistance'");
    target.tvItemMyrouteCollectDistance = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_item_myroute_collect_yu, "field 'tvItemMyrouteCollectYu'");
    target.tvItemMyrouteCollectYu = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_item_myroute_collect, "field 'llItemMyrouteCollect'");
    target.llItemMyrouteCollect = (LinearLayout) view;
  }

  /**
   * Nulls the same eight fields that inject sets, so the holder drops its references to the row's
   * views.
   */
  public static void reset(MyRouteActivity.MyRouteAdapterThree.ViewHolder target) {
    target.ivItemMyrouteCollect = null;
    target.tvItemMyrouteCollectTag = null;
    target.tvItemMyrouteCollectZhaomu = null;
    target.tvItemMyrouteCollectTitle = null;
    target.tvItemMyrouteCollectPrice = null;
    target.tvItemMyrouteCollectDistance = null;
    target.tvItemMyrouteCollectYu = null;
    target.llItemMyrouteCollect = null;
  }
}
