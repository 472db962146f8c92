/*
 * Fills one list-row holder of the order-details adapter by looking up each row view by id in
 * source and storing it on the holder. reset nulls every field inject set. The holder's
 * constructor reads tvActAge right after injection, so inject must run before anything touches
 * these fields.
 */
package dorrorix.xoosh.cn.xoosh.activity.leader;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class LeaderUserinfoActivity$MyAdapter$MyHolder$$ViewInjector {
  /**
   * Runs once per holder, when the adapter creates a row; recycled holders keep these references,
   * so lookups are not repeated on each bind.
   */
  public static void inject(ButterKnife.Finder finder, final LeaderUserinfoActivity.MyAdapter.MyHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_act_name, "field 'tvActName'");
    target.tvActName = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_act_status, "field 'llActStatus'");
    target.llActStatus = (LinearLayout) view;
    // ll_act_status and tv_act_status are stored separately because the layout is clickable as a
    // whole while the text inside it is restyled.
    view = finder.findRequiredView(source, R.id.tv_act_status, "field 'tvActStatus'");
    target.tvActStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_act_phone, "field 'tvActPhone'");
    target.tvActPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_act_iden, "field 'tvActIden'");
    target.tvActIden = (TextView) view;
    // The holder captures this view's background and text colors immediately after injection, so
    // it must be assigned here before the constructor continues.
    view = finder.findRequiredView(source, R.id.tv_act_age, "field 'tvActAge'");
    target.tvActAge = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_act_carcode, "field 'tvActCarcode'");
    target.tvActCarcode = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_act_seatnum, "field 'tvActSeatnum'");
    target.tvActSeatnum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_act_cengnum, "field 'tvActCengnum'");
    target.tvActCengnum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_act_height, "field 'tvActHeight'");
    target.tvActHeight = (TextView) view;
    // ll_act_car and ll_act_child are the containers whose visibility the bind step toggles per
    // row.
    view = finder.findRequiredView(source, R.id.ll_act_car, "field 'llActCar'");
    target.llActCar = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_act_child, "field 'llActChild'");
    target.llActChild = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_act_location, "field 'tvActLocation'");
    target.tvActLocation = (TextView) view;
  }

  /**
   * No listeners are set here, so clearing the fields is the whole teardown.
   */
  public static void reset(LeaderUserinfoActivity.MyAdapter.MyHolder target) {
    target.tvActName = null;
    target.llActStatus = null;
    target.tvActStatus = null;
    target.tvActPhone = null;
    target.tvActIden = null;
    target.tvActAge = null;
    target.tvActCarcode = null;
    target.tvActSeatnum = null;
    target.tvActCengnum = null;
    target.tvActHeight = null;
    target.llActCar = null;
    target.llActChild = null;
    target.tvActLocation = null;
  }
}
