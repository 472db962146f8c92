/*
 * Binds the ten view fields of MyRouteAdapter.ViewHolder from a row view and can clear them again.
 * ButterKnife.inject, called in that holder's constructor, reaches inject here with the row view
 * as source.
 */
package dorrorix.xoosh.cn.xoosh.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class MyRouteAdapter$ViewHolder$$ViewInjector
{
  /**
   * Each id is looked up in source through the finder and cast to the field's declared type.
   * findRequiredView fails when an id is absent, and the quoted field text names the field in that
   * error. If the layout holds a different widget type under an id, the failure is a
   * ClassCastException at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final MyRouteAdapter.ViewHolder target, Object source)
  {
    // A single scratch variable that is reused for every lookup before its value is cast and
    // stored.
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
   * Sets all ten fields back to null, so the holder no longer points at the row's views.
   */
  public static void reset(MyRouteAdapter.ViewHolder target)
  {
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
