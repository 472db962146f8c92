/*
 * Fills the ten view fields of a MyRouteAdapter row holder from the row view given as source,
 * casting each found view to its field's type. Each lookup uses findRequiredView, so a row layout
 * missing any of these ids makes injection fail with the quoted field description. A view of
 * another type fails at the cast instead. The holder's constructor reaches this through
 * ButterKnife.inject, once per inflated row.
 */
package dorrorix.xoosh.cn.xoosh.activity.myroute;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class MyRouteActivity$MyRouteAdapter$ViewHolder$$ViewInjector {
  /**
   * target is the holder under construction and source is the inflated row; the Finder decides how
   * source is searched for each id.
   */
  public static void inject(ButterKnife.Finder finder, final MyRouteActivity.MyRouteAdapter.ViewHolder target,
      Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_item_myroute_list, "field 'ivItemMyrouteList'");
    target.ivItemMyrouteList = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_item_myroute_list_tag, "field 'tvItemMyrouteListTag'");
    target.tvItemMyrouteListTag = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_item_myroute_list_zhaomu, "field 'tvItemMyrouteListZhaomu'");
    target.tvItemMyrouteListZhaomu = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_item_myroute_list_title, "field 'tvItemMyrouteListTitle'");
    target.tvItemMyrouteListTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_item_myroute_list_price, "field 'tvItemMyrouteListPrice'");
    target.tvItemMyrouteListPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_item_myroute_list_browse, "field 'tvItemMyrouteListBrowse'");
    target.tvItemMyrouteListBrowse = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_item_myroute_list_comment, "field 'tvItemMyrouteListComment'");
    target.tvItemMyrouteListComment = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_item_myroute_list_num, "field 'tvItemMyrouteListNum'");
    target.tvItemMyrouteListNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_shenhe_status, "field 'tvShenheStatus'");
    target.tvShenheStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_item_myroute_list, "field 'llItemMyrouteList'");
    target.llItemMyrouteList = (LinearLayout) view;
  }

  /**
   * Nulls every field that inject sets, in the same order, so a holder reset this way keeps no
   * reference to its row's views.
   */
  public static void reset(MyRouteActivity.MyRouteAdapter.ViewHolder target) {
    target.ivItemMyrouteList = null;
    target.tvItemMyrouteListTag = null;
    target.tvItemMyrouteListZhaomu = null;
    target.tvItemMyrouteListTitle = null;
    target.tvItemMyrouteListPrice = null;
    target.tvItemMyrouteListBrowse = null;
    target.tvItemMyrouteListComment = null;
    target.tvItemMyrouteListNum = null;
    target.tvShenheStatus = null;
    target.llItemMyrouteList = null;
  }
}
