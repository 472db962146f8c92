/*
 * Copies the nine views of a MyActivityAdapter row into its ViewHolder by id, and nulls them all
 * in reset. ButterKnife.inject in the holder's constructor reaches this class through its name.
 */
package dorrorix.xoosh.cn.xoosh.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class MyActivityAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView fails when an id is missing from the row, and the error names the quoted
   * field. All nine of these ids have to stay in the row layout.
   */
  public static void inject(ButterKnife.Finder finder, final MyActivityAdapter.ViewHolder target, Object source) {
    target.ivItemMyroute = (ImageView) finder.findRequiredView(source, R.id.iv_item_myroute, "field 'ivItemMyroute'");
    target.tvItemMyrouteTag = (TextView) finder.findRequiredView(source, R.id.tv_item_myroute_tag, "field 'tvItemMyrouteTag'");
    target.tvItemMyrouteEnd = (TextView) finder.findRequiredView(source, R.id.tv_item_myroute_end, "field 'tvItemMyrouteEnd'");
    target.tvItemMyrouteTitle = (TextView) finder.findRequiredView(source, R.id.tv_item_myroute_title, "field 'tvItemMyrouteTitle'");
    target.tvItemMyrouteInfo = (TextView) finder.findRequiredView(source, R.id.tv_item_myroute_info, "field 'tvItemMyrouteInfo'");
    target.tvItemMyroutePrice = (TextView) finder.findRequiredView(source, R.id.tv_item_myroute_price, "field 'tvItemMyroutePrice'");
    target.tvItemMyrouteAuthor = (TextView) finder.findRequiredView(source, R.id.tv_item_myroute_author, "field 'tvItemMyrouteAuthor'");
    target.tvItemMyrouteRemain = (TextView) finder.findRequiredView(source, R.id.tv_item_myroute_remain, "field 'tvItemMyrouteRemain'");
    target.llItemMyroute = (LinearLayout) finder.findRequiredView(source, R.id.ll_item_myroute, "field 'llItemMyroute'");
  }

  /**
   * Reset covers the same nine fields as inject and leaves the holder referring to no views.
   */
  public static void reset(MyActivityAdapter.ViewHolder target) {
    target.ivItemMyroute = null;
    target.tvItemMyrouteTag = null;
    target.tvItemMyrouteEnd = null;
    target.tvItemMyrouteTitle = null;
    target.tvItemMyrouteInfo = null;
    target.tvItemMyroutePrice = null;
    target.tvItemMyrouteAuthor = null;
    target.tvItemMyrouteRemain = null;
    target.llItemMyroute = null;
  }
}
