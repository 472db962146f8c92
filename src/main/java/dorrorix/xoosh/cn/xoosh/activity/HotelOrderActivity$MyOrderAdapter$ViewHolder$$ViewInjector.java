/*
 * Binds the ten views of one order row onto a HotelOrderActivity.MyOrderAdapter.ViewHolder. inject
 * runs once per inflated row, from the holder's constructor. Each lookup is required, so a row
 * layout lacking any of these ids fails at inject time, not later when getView sets text on a null
 * field. reset nulls the same ten fields.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class HotelOrderActivity$MyOrderAdapter$ViewHolder$$ViewInjector {
  /**
   * source is the row view passed to the ViewHolder constructor, and each cast assumes the
   * layout's view is of the declared type, a TextView or a LinearLayout.
   */
  public static void inject(ButterKnife.Finder finder, final HotelOrderActivity.MyOrderAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_myorder_title, "field 'tvMyorderTitle'");
    target.tvMyorderTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_myorder_status, "field 'tvMyorderStatus'");
    target.tvMyorderStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_myorder_time, "field 'tvMyorderTime'");
    target.tvMyorderTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_myorder_rooms, "field 'tvMyorderRooms'");
    target.tvMyorderRooms = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_myorder_pay_num, "field 'tvMyorderPayNum'");
    target.tvMyorderPayNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_myorder_price, "field 'tvMyorderPrice'");
    target.tvMyorderPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_myorder_cancel, "field 'tvMyorderCancel'");
    target.tvMyorderCancel = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_myorder_pay, "field 'tvMyorderPay'");
    target.tvMyorderPay = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_myorder_btn, "field 'llMyorderBtn'");
    target.llMyorderBtn = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_myorder_info, "field 'llMyorderInfo'");
    target.llMyorderInfo = (LinearLayout) view;
  }

  /**
   * Only the holder's fields are cleared; the row views themselves are not touched.
   */
  public static void reset(HotelOrderActivity.MyOrderAdapter.ViewHolder target) {
    target.tvMyorderTitle = null;
    target.tvMyorderStatus = null;
    target.tvMyorderTime = null;
    target.tvMyorderRooms = null;
    target.tvMyorderPayNum = null;
    target.tvMyorderPrice = null;
    target.tvMyorderCancel = null;
    target.tvMyorderPay = null;
    target.llMyorderBtn = null;
    target.llMyorderInfo = null;
  }
}
