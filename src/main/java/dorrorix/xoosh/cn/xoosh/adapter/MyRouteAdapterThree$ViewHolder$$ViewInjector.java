/*
 * Binds the eight child views of a collected-route row to the fields of
 * MyRouteAdapterThree.ViewHolder, and reset clears them again. ButterKnife.inject, called from the
 * holder's constructor, reaches inject here with the inflated row as source. reset nulls exactly
 * the fields inject sets, so the holder no longer points into the row. A field added to the holder
 * therefore needs a line in both methods.
 */
package dorrorix.xoosh.cn.xoosh.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class MyRouteAdapterThree$ViewHolder$$ViewInjector {
  /**
   * Each id is looked up under source with findRequiredView, which throws and names the quoted
   * field if the row layout lacks that id. The result is then cast to the field's declared type,
   * so a view of another type at one of these ids fails with ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final MyRouteAdapterThree.ViewHolder target, Object source) {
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
   * Every field that inject assigned is set back to null here, in the same set, so no reference to
   * the old row's views stays on the holder.
   */
  public static void reset(MyRouteAdapterThree.ViewHolder target) {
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
