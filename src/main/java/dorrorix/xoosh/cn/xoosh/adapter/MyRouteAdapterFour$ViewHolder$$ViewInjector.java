/*
 * Binds the four view fields of MyRouteAdapterFour.ViewHolder from a draft row view and nulls them
 * again in reset. It is reached through ButterKnife.inject in that holder's constructor.
 */
package dorrorix.xoosh.cn.xoosh.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class MyRouteAdapterFour$ViewHolder$$ViewInjector
{
  /**
   * Each required lookup fails with the quoted field name if the id is missing from the row, and
   * each cast needs the matching widget type in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final MyRouteAdapterFour.ViewHolder target, Object source)
  {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_myroute_draft_date, "field 'tvItemMyrouteDraftDate'");
    target.tvItemMyrouteDraftDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_item_myroute_draft_day1, "field 'tvItemMyrouteDraftDay1'");
    target.tvItemMyrouteDraftDay1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_item_myroute_draft_day2, "field 'tvItemMyrouteDraftDay2'");
    target.tvItemMyrouteDraftDay2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_item_myroute_draft, "field 'llItemMyrouteDraft'");
    target.llItemMyrouteDraft = (LinearLayout) view;
  }

  public static void reset(MyRouteAdapterFour.ViewHolder target)
  {
    target.tvItemMyrouteDraftDate = null;
    target.tvItemMyrouteDraftDay1 = null;
    target.tvItemMyrouteDraftDay2 = null;
    target.llItemMyrouteDraft = null;
  }
}
