/*
 * Binds the order-payment screen's views onto an ActPayActivity and wires its click handling.
 * inject looks each view up by resource ID in source through the Finder, casts it to the field's
 * type and stores it on the target. For the clickable IDs it also sets a listener that passes the
 * clicked view to target.onViewClicked. reset later sets the same fields back to null. inject has
 * to run before the activity reads any of these fields, and reset clears only the fields, leaving
 * the listeners on the views.
 */
package dorrorix.xoosh.cn.xoosh.activity.myactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.MyExpandableListview;

public class ActPayActivity$$ViewInjector {
  /**
   * Each lookup passes a description of the field and, where there is one, the method it serves.
   * findRequiredView uses that description when the ID cannot be found, so a missing ID fails here
   * instead of leaving a null field. The casts follow the field types, so an ID that points at a
   * different widget class in the layout throws ClassCastException during injection.
   */
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.myactivity.ActPayActivity target, Object source) {
    target.tvTopName = (TextView) finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    target.tvActpayStatus = (TextView) finder.findRequiredView(source, R.id.tv_actpay_status, "field 'tvActpayStatus'");
    target.llActpayRemain = (LinearLayout) finder.findRequiredView(source, R.id.ll_actpay_remain, "field 'llActpayRemain'");
    target.tvActpayRemain = (TextView) finder.findRequiredView(source, R.id.tv_actpay_remain, "field 'tvActpayRemain'");
    target.tvActpayTitle = (TextView) finder.findRequiredView(source, R.id.tv_actpay_title, "field 'tvActpayTitle'");
    target.tvActpayDate1 = (TextView) finder.findRequiredView(source, R.id.tv_actpay_date1, "field 'tvActpayDate1'");
    target.tvActpayWeek1 = (TextView) finder.findRequiredView(source, R.id.tv_actpay_week1, "field 'tvActpayWeek1'");
    target.tvActpayCarandpeople = (TextView) finder.findRequiredView(source, R.id.tv_actpay_carandpeople, "field 'tvActpayCarandpeople'");
    target.tvActpayDate2 = (TextView) finder.findRequiredView(source, R.id.tv_actpay_date2, "field 'tvActpayDate2'");
    target.tvActpayWeek2 = (TextView) finder.findRequiredView(source, R.id.tv_actpay_week2, "field 'tvActpayWeek2'");
    target.tvActpayOrderNumber = (TextView) finder.findRequiredView(source, R.id.tv_actpay_order_number, "field 'tvActpayOrderNumber'");
    target.myrvPeople = (MyExpandableListview) finder.findRequiredView(source, R.id.myrv_people, "field 'myrvPeople'");
    target.tvActpayPrice = (TextView) finder.findRequiredView(source, R.id.tv_actpay_price, "field 'tvActpayPrice'");
    target.tvEnrollTotalfee = (TextView) finder.findRequiredView(source, R.id.tv_enroll_totalfee, "field 'tvEnrollTotalfee'");
    target.tvActpayYouhui = (TextView) finder.findRequiredView(source, R.id.tv_actpay_youhui, "field 'tvActpayYouhui'");
    target.llActpayYouhui = (LinearLayout) finder.findRequiredView(source, R.id.ll_actpay_youhui, "field 'llActpayYouhui'");
    target.llActpayChildYouhui = (LinearLayout) finder.findRequiredView(source, R.id.ll_actpay_child_youhui, "field 'llActpayChildYouhui'");
    target.tvActpayChildYouhui = (TextView) finder.findRequiredView(source, R.id.tv_actpay_child_youhui, "field 'tvActpayChildYouhui'");
    target.tvActpayActillymoney = (TextView) finder.findRequiredView(source, R.id.tv_actpay_actillymoney, "field 'tvActpayActillymoney'");
    target.ivActpayStyleZ = (ImageView) finder.findRequiredView(source, R.id.iv_actpay_style_z, "field 'ivActpayStyleZ'");
    target.ivActpayStyleW = (ImageView) finder.findRequiredView(source, R.id.iv_actpay_style_w, "field 'ivActpayStyleW'");
    target.tvActpayTime = (TextView) finder.findRequiredView(source, R.id.tv_actpay_time, "field 'tvActpayTime'");
    target.tvActpayYue = (TextView) finder.findRequiredView(source, R.id.tv_actpay_yue, "field 'tvActpayYue'");
    target.tvActpayInfoDays = (TextView) finder.findRequiredView(source, R.id.tv_actpay_info_days, "field 'tvActpayInfoDays'");
    target.tvActpayInfoNums = (TextView) finder.findRequiredView(source, R.id.tv_actpay_info_nums, "field 'tvActpayInfoNums'");
    target.tvEnrollBu = (TextView) finder.findRequiredView(source, R.id.tv_enroll_bu, "field 'tvEnrollBu'");
    // The field is named with Nums while the ID ends in trade_number. The activity pairs this row
    // with tvActpayTradeNums and shows both only for a paid order.
    target.rlActpayTradeNums = (RelativeLayout) finder.findRequiredView(source, R.id.rl_actpay_trade_number, "field 'rlActpayTradeNums'");
    target.tvActpayTradeNums = (TextView) finder.findRequiredView(source, R.id.tv_actpay_trade_number, "field 'tvActpayTradeNums'");
    target.rlActpayTimee = (RelativeLayout) finder.findRequiredView(source, R.id.rl_actpay_timee, "field 'rlActpayTimee'");
    target.tvActpayTimee = (TextView) finder.findRequiredView(source, R.id.tv_actpay_timee, "field 'tvActpayTimee'");
    target.ivActpayStyleY = (ImageView) finder.findRequiredView(source, R.id.iv_actpay_style_y, "field 'ivActpayStyleY'");
    // view is reused for every lookup that also needs a listener. Each result is stored in its
    // field, when it has one, before view is reassigned to the next ID.
    View view;
    // The cancel and pay buttons are both kept as fields and made clickable. Every listener in
    // this method calls the one onViewClicked, which branches on the view's ID, so a new clickable
    // ID needs a matching case there or its clicks do nothing.
    view = finder.findRequiredView(source, R.id.btn_actpay_cancel, "field 'btnActpayCancel' and method 'onViewClicked'");
    target.btnActpayCancel = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_actpay_pay, "field 'btnActpay' and method 'onViewClicked'");
    target.btnActpay = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The ID is named like a LinearLayout but the field is a RelativeLayout. The layout has to
    // declare ll_actpay_cancelorpay on a RelativeLayout for this cast to succeed.
    target.rlActpayCancelorpay = (RelativeLayout) finder.findRequiredView(source, R.id.ll_actpay_cancelorpay, "field 'rlActpayCancelorpay'");
    target.llActpayInsurence = (LinearLayout) finder.findRequiredView(source, R.id.ll_actpay_insurence, "field 'llActpayInsurence'");
    target.ivActpayDownFee = (ImageView) finder.findRequiredView(source, R.id.iv_actpay_down_fee, "field 'ivActpayDownFee'");
    target.ivActpayInsurence = (ImageView) finder.findRequiredView(source, R.id.iv_actpay_insurence, "field 'ivActpayInsurence'");
    target.llActpayStyle = (LinearLayout) finder.findRequiredView(source, R.id.ll_actpay_style, "field 'llActpayStyle'");
    // The back icon, the three payment-style rows, the insurance row and the title row are click
    // targets only. Each gets a listener but no field, so reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_actpay_style_z, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_actpay_style_y, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_actpay_style_w, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_actpay_insurence, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_actpay_title, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Sets to null every field inject assigned, in the same order. After this the activity must not
   * read them until inject runs again; the listeners set by inject stay on the views and still
   * call the target.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.activity.myactivity.ActPayActivity target) {
    target.tvTopName = null;
    target.tvActpayStatus = null;
    target.llActpayRemain = null;
    target.tvActpayRemain = null;
    target.tvActpayTitle = null;
    target.tvActpayDate1 = null;
    target.tvActpayWeek1 = null;
    target.tvActpayCarandpeople = null;
    target.tvActpayDate2 = null;
    target.tvActpayWeek2 = null;
    target.tvActpayOrderNumber = null;
    target.myrvPeople = null;
    target.tvActpayPrice = null;
    target.tvEnrollTotalfee = null;
    target.tvActpayYouhui = null;
    target.llActpayYouhui = null;
    target.llActpayChildYouhui = null;
    target.tvActpayChildYouhui = null;
    target.tvActpayActillymoney = null;
    target.ivActpayStyleZ = null;
    target.ivActpayStyleW = null;
    target.tvActpayTime = null;
    target.tvActpayYue = null;
    target.tvActpayInfoDays = null;
    target.tvActpayInfoNums = null;
    target.tvEnrollBu = null;
    target.rlActpayTradeNums = null;
    target.tvActpayTradeNums = null;
    target.rlActpayTimee = null;
    target.tvActpayTimee = null;
    target.ivActpayStyleY = null;
    target.btnActpayCancel = null;
    target.btnActpay = null;
    target.rlActpayCancelorpay = null;
    target.llActpayInsurence = null;
    target.ivActpayDownFee = null;
    target.ivActpayInsurence = null;
    target.llActpayStyle = null;
  }
}
