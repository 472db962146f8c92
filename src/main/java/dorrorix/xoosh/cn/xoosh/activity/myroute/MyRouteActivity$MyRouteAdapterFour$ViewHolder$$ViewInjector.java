/*
 * Fills the four view fields of a draft-row holder from the row view given as source.
 * findRequiredView fails with the quoted description when an id is missing, and each cast must
 * match the view's actual type.
 */
package dorrorix.xoosh.cn.xoosh.activity.myroute;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class MyRouteActivity$MyRouteAdapterFour$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyRouteActivity.MyRouteAdapterFour.ViewHolder target,
      Object source) {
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

  /**
   * Undoes inject by nulling all four fields; the row view itself is not touched.
   */
  public static void reset(MyRouteActivity.MyRouteAdapterFour.ViewHolder target) {
    target.tvItemMyrouteDraftDate = null;
    target.tvItemMyrouteDraftDay1 = null;
    target.tvItemMyrouteDraftDay2 = null;
    target.llItemMyrouteDraft = null;
  }
}
