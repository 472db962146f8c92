/*
 * Binds the hotel order detail screen's views into the activity's package-visible fields and wires
 * click handling, then clears those fields on request. inject looks up each id under source
 * through the ButterKnife finder and casts it to the field's declared type. The two action
 * buttons, the back icon and the title row get listeners that all forward to the same
 * target.onViewClicked, which tells them apart by view id. reset undoes only the field
 * assignments, so it pairs with an earlier inject on the same target, and the listeners stay on
 * the views.
 */
package dorrorix.xoosh.cn.xoosh.activity.onekeygo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class OnekeyGoOrderHotelActivity$$ViewInjector {
  /**
   * The target parameter is final so the anonymous listeners below can capture it. The activity
   * calls ButterKnife.inject(this) after setContentView, so every id looked up here has to exist
   * in that layout by then.
   */
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoOrderHotelActivity target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when an id is missing, and the quoted text
    // names the field in that failure message. The cast throws ClassCastException if the layout
    // declares a different widget type.
    target.tvTopName = (TextView) finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    target.tvOnekeygoOrderHotelStatus = (TextView) finder.findRequiredView(source, R.id.tv_onekeygo_order_hotel_status, "field 'tvOnekeygoOrderHotelStatus'");
    target.tvOnekeygoOrderHotelStatusInfo = (TextView) finder.findRequiredView(source, R.id.tv_onekeygo_order_hotel_status_info, "field 'tvOnekeygoOrderHotelStatusInfo'");
    target.tvOnekeygoOrderHotelTitle = (TextView) finder.findRequiredView(source, R.id.tv_onekeygo_order_hotel_title, "field 'tvOnekeygoOrderHotelTitle'");
    target.tvOnekeygoOrderHotelName = (TextView) finder.findRequiredView(source, R.id.tv_onekeygo_order_hotel_name, "field 'tvOnekeygoOrderHotelName'");
    target.tvOnekeygoOrderHotelInfo = (TextView) finder.findRequiredView(source, R.id.tv_onekeygo_order_hotel_info, "field 'tvOnekeygoOrderHotelInfo'");
    target.tvOnekeygoOrderHotelDate1 = (TextView) finder.findRequiredView(source, R.id.tv_onekeygo_order_hotel_date1, "field 'tvOnekeygoOrderHotelDate1'");
    target.tvOnekeygoOrderHotelDays = (TextView) finder.findRequiredView(source, R.id.tv_onekeygo_order_hotel_days, "field 'tvOnekeygoOrderHotelDays'");
    target.tvOnekeygoOrderHotelDate2 = (TextView) finder.findRequiredView(source, R.id.tv_onekeygo_order_hotel_date2, "field 'tvOnekeygoOrderHotelDate2'");
    target.tvOnekeygoOrderHotelVisitor = (TextView) finder.findRequiredView(source, R.id.tv_onekeygo_order_hotel_visitor, "field 'tvOnekeygoOrderHotelVisitor'");
    target.tvOnekeygoOrderHotelPhone = (TextView) finder.findRequiredView(source, R.id.tv_onekeygo_order_hotel_phone, "field 'tvOnekeygoOrderHotelPhone'");
    target.tvOnekeygoOrderHotelTotalfee = (TextView) finder.findRequiredView(source, R.id.tv_onekeygo_order_hotel_totalfee, "field 'tvOnekeygoOrderHotelTotalfee'");
    target.tvOnekeygoOrderHotelNumber = (TextView) finder.findRequiredView(source, R.id.tv_onekeygo_order_hotel_number, "field 'tvOnekeygoOrderHotelNumber'");
    target.tvOnekeygoTradeNumber = (TextView) finder.findRequiredView(source, R.id.tv_onekeygo_trade_number, "field 'tvOnekeygoTradeNumber'");
    target.rlOnekeygoTradeNumber = (RelativeLayout) finder.findRequiredView(source, R.id.rl_onekeygo_trade_number, "field 'rlOnekeygoTradeNumber'");
    target.tvOnekeygoCreateTime = (TextView) finder.findRequiredView(source, R.id.tv_onekeygo_create_time, "field 'tvOnekeygoCreateTime'");
    target.tvOnekeygoPayTime = (TextView) finder.findRequiredView(source, R.id.tv_onekeygo_pay_time, "field 'tvOnekeygoPayTime'");
    target.rlOnekeygoPayTime = (RelativeLayout) finder.findRequiredView(source, R.id.rl_onekeygo_pay_time, "field 'rlOnekeygoPayTime'");
    // The cancel button needs both a field and a listener, so the looked-up view is held in the
    // shared local first, assigned to the field, then given a listener. The same local is reused
    // for each later lookup.
    view = finder.findRequiredView(source, R.id.btn_onekeygo_hotel_cancel, "field 'btnOnekeygoHotelCancel' and method 'onViewClicked'");
    target.btnOnekeygoHotelCancel = (TextView) view;
    // Each listener passes the clicked view itself, so onViewClicked can switch on its id.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_onekeygo_hotel_pay, "field 'btnOnekeygoHotelPay' and method 'onViewClicked'");
    target.btnOnekeygoHotelPay = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        View view) {
        target.onViewClicked(view);
      }
    });
    target.llOnekeygoHotelCancelorpay = (LinearLayout) finder.findRequiredView(source, R.id.ll_onekeygo_hotel_cancelorpay, "field 'llOnekeygoHotelCancelorpay'");
    // The back icon and the title row are looked up only to attach listeners, so they have no
    // field and reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_onekeygo_order_hotel_title, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        View view) {
        target.onViewClicked(view);
      }
    });
  }

  /**
   * Nulls the same 21 fields that inject assigned, in the same order, so the activity stops
   * referencing those views. Listeners attached by inject are not removed and still call into
   * target if their views are clicked.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoOrderHotelActivity target) {
    target.tvTopName = null;
    target.tvOnekeygoOrderHotelStatus = null;
    target.tvOnekeygoOrderHotelStatusInfo = null;
    target.tvOnekeygoOrderHotelTitle = null;
    target.tvOnekeygoOrderHotelName = null;
    target.tvOnekeygoOrderHotelInfo = null;
    target.tvOnekeygoOrderHotelDate1 = null;
    target.tvOnekeygoOrderHotelDays = null;
    target.tvOnekeygoOrderHotelDate2 = null;
    target.tvOnekeygoOrderHotelVisitor = null;
    target.tvOnekeygoOrderHotelPhone = null;
    target.tvOnekeygoOrderHotelTotalfee = null;
    target.tvOnekeygoOrderHotelNumber = null;
    target.tvOnekeygoTradeNumber = null;
    target.rlOnekeygoTradeNumber = null;
    target.tvOnekeygoCreateTime = null;
    target.tvOnekeygoPayTime = null;
    target.rlOnekeygoPayTime = null;
    target.btnOnekeygoHotelCancel = null;
    target.btnOnekeygoHotelPay = null;
    target.llOnekeygoHotelCancelorpay = null;
  }
}
