/*
 * Binds the nine view fields of MyActivityAdapterTwo.ViewHolder to child views of a source, and
 * clears them again. inject looks up each field's id through the ButterKnife finder, and reset
 * nulls the same fields in the same order.
 */
package dorrorix.xoosh.cn.xoosh.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class MyActivityAdapterTwo$ViewHolder$$ViewInjector {
  /**
   * Each lookup is required, so a missing id fails here and the quoted field name identifies which
   * view was absent. It runs when ViewHolder's constructor calls ButterKnife.inject.
   */
  public static void inject(ButterKnife.Finder finder, final MyActivityAdapterTwo.ViewHolder target, Object source) {
    target.ivItemMyroute = (ImageView) finder.findRequiredView(source, R.id.iv_item_myroute, "field 'ivItemMyroute'");
    target.tvItemMyrouteTag = (TextView) finder.findRequiredView(source, R.id.tv_item_myroute_tag, "field 'tvItemMyrouteTag'");
    target.tvItemMyrouteEnd = (TextView) finder.findRequiredView(source, R.id.tv_item_myroute_end, "field 'tvItemMyrouteEnd'");
    target.tvItemMyrouteTitle = (TextView) finder.findRequiredView(source, R.id.tv_item_myroute_title, "field 'tvItemMyrouteTitle'");
    target.tvItemMyrouteInfo = (TextView) finder.findRequiredView(source, R.id.tv_item_myroute_info, "field 'tvItemMyrouteInfo'");
    target.tvItemMyroutePrice = (TextView) finder.findRequiredView(source, R.id.tv_item_myroute_price, "field 'tvItemMyroutePrice'");
    target.tvItemMyrouteRemain = (TextView) finder.findRequiredView(source, R.id.tv_item_myroute_remain, "field 'tvItemMyrouteRemain'");
    target.tvItemMyrouteAuthor = (TextView) finder.findRequiredView(source, R.id.tv_item_myroute_author, "field 'tvItemMyrouteAuthor'");
    target.llItemMyroute = (LinearLayout) finder.findRequiredView(source, R.id.ll_item_myroute, "field 'llItemMyroute'");
  }

  /**
   * Nulls every field that inject filled, so the holder no longer holds references to the row's
   * views.
   */
  public static void reset(MyActivityAdapterTwo.ViewHolder target) {
    target.ivItemMyroute = null;
    target.tvItemMyrouteTag = null;
    target.tvItemMyrouteEnd = null;
    target.tvItemMyrouteTitle = null;
    target.tvItemMyrouteInfo = null;
    target.tvItemMyroutePrice = null;
    target.tvItemMyrouteRemain = null;
    target.tvItemMyrouteAuthor = null;
    target.llItemMyroute = null;
  }
}
