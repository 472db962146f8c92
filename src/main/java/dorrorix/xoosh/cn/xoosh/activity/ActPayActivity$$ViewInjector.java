/*
 * Binds the order payment screen's views into ActPayActivity's fields and attaches its click
 * handlers, and can release those fields again. inject looks each view up by resource id through
 * the Finder, casts it to the field's declared type and stores it. For the two buttons, the back
 * icon and the tappable rows it also installs a listener that forwards the tapped view to
 * target.onViewClicked, so one switch in the activity handles every tap. reset nulls the fields
 * that inject assigned but leaves the listeners on the views. inject has to run after the
 * activity's layout is set, because every lookup here is required.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.MyExpandableListview;

// Generated code from Butter Knife. Do not modify!
public class ActPayActivity$$ViewInjector {
  /**
   * source is where views are searched, here the activity passed by ButterKnife.inject(this).
   * findRequiredView throws when an id is absent, and the quoted text names the field or method so
   * the error says which binding failed. The lookups run in this order, so the first missing id
   * stops the rest from being bound.
   */
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.ActPayActivity target, Object source) {
    View view;
    // tvTopName is given the screen title right after inject returns in onCreate.
    view = finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    target.tvTopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_actpay_status, "field 'tvActpayStatus'");
    target.tvActpayStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_actpay_remain, "field 'llActpayRemain'");
    target.llActpayRemain = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_actpay_remain, "field 'tvActpayRemain'");
    target.tvActpayRemain = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_actpay_title, "field 'tvActpayTitle'");
    target.tvActpayTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_actpay_date1, "field 'tvActpayDate1'");
    target.tvActpayDate1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_actpay_week1, "field 'tvActpayWeek1'");
    target.tvActpayWeek1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_actpay_carandpeople, "field 'tvActpayCarandpeople'");
    target.tvActpayCarandpeople = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_actpay_date2, "field 'tvActpayDate2'");
    target.tvActpayDate2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_actpay_week2, "field 'tvActpayWeek2'");
    target.tvActpayWeek2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_actpay_order_number, "field 'tvActpayOrderNumber'");
    target.tvActpayOrderNumber = (TextView) view;
    // myrvPeople is cast to the custom expandable list class, so the layout entry under
    // myrv_people must be that class or a subclass. Otherwise the cast throws here, before
    // onCreate reaches setGroupIndicator.
    view = finder.findRequiredView(source, R.id.myrv_people, "field 'myrvPeople'");
    target.myrvPeople = (MyExpandableListview) view;
    view = finder.findRequiredView(source, R.id.tv_actpay_price, "field 'tvActpayPrice'");
    target.tvActpayPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_enroll_totalfee, "field 'tvEnrollTotalfee'");
    target.tvEnrollTotalfee = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_actpay_youhui, "field 'tvActpayYouhui'");
    target.tvActpayYouhui = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_actpay_youhui, "field 'llActpayYouhui'");
    target.llActpayYouhui = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_actpay_child_youhui, "field 'llActpayChildYouhui'");
    target.llActpayChildYouhui = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_actpay_child_youhui, "field 'tvActpayChildYouhui'");
    target.tvActpayChildYouhui = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_actpay_actillymoney, "field 'tvActpayActillymoney'");
    target.tvActpayActillymoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_actpay_style_z, "field 'ivActpayStyleZ'");
    target.ivActpayStyleZ = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_actpay_style_w, "field 'ivActpayStyleW'");
    target.ivActpayStyleW = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_actpay_time, "field 'tvActpayTime'");
    target.tvActpayTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_actpay_yue, "field 'tvActpayYue'");
    target.tvActpayYue = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_actpay_info_days, "field 'tvActpayInfoDays'");
    target.tvActpayInfoDays = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_actpay_info_nums, "field 'tvActpayInfoNums'");
    target.tvActpayInfoNums = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_enroll_bu, "field 'tvEnrollBu'");
    target.tvEnrollBu = (TextView) view;
    // The field and id names differ here (trade_number against TradeNums). When renaming, the id
    // in this lookup and the id on the activity's field annotation must stay the same.
    view = finder.findRequiredView(source, R.id.rl_actpay_trade_number, "field 'rlActpayTradeNums'");
    target.rlActpayTradeNums = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_actpay_trade_number, "field 'tvActpayTradeNums'");
    target.tvActpayTradeNums = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_actpay_timee, "field 'rlActpayTimee'");
    target.rlActpayTimee = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_actpay_timee, "field 'tvActpayTimee'");
    target.tvActpayTimee = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_actpay_style_y, "field 'ivActpayStyleY'");
    target.ivActpayStyleY = (ImageView) view;
    // The cancel button is both stored and given a listener, which is why its description mentions
    // both the field and the method.
    view = finder.findRequiredView(source, R.id.btn_actpay_cancel, "field 'btnActpayCancel' and method 'onViewClicked'");
    target.btnActpayCancel = (TextView) view;
    // Each anonymous listener captures the final target and passes the clicked view on unchanged,
    // so onViewClicked can tell the sources apart by getId.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The pay button goes to the same handler, where onViewClicked picks WeChat, Alipay or balance
    // payment from the selected style flags.
    view = finder.findRequiredView(source, R.id.btn_actpay_pay, "field 'btnActpay' and method 'onViewClicked'");
    target.btnActpay = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The id is named like a LinearLayout, but the cast follows the field type, so the layout must
    // declare a RelativeLayout under ll_actpay_cancelorpay.
    view = finder.findRequiredView(source, R.id.ll_actpay_cancelorpay, "field 'rlActpayCancelorpay'");
    target.rlActpayCancelorpay = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_actpay_insurence, "field 'llActpayInsurence'");
    target.llActpayInsurence = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_actpay_down_fee, "field 'ivActpayDownFee'");
    target.ivActpayDownFee = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_actpay_insurence, "field 'ivActpayInsurence'");
    target.ivActpayInsurence = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_actpay_style, "field 'llActpayStyle'");
    target.llActpayStyle = (LinearLayout) view;
    // From here on the views only get click listeners and are not stored in any field, which is
    // why reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Each of the three style rows forwards to onViewClicked, which marks one payment method and
    // unchecks the other two images.
    view = finder.findRequiredView(source, R.id.rl_actpay_style_z, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_actpay_style_y, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_actpay_style_w, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Tapping the insurance row toggles the insurance detail section and its arrow in
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.rl_actpay_insurence, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The title row also goes through onViewClicked, where it opens the activity page for the
    // loaded order.
    view = finder.findRequiredView(source, R.id.rl_actpay_title, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clearing the fields drops the activity's references to its views. It does not remove the click
   * listeners set in inject, and once it has run, any dereference of these fields throws a
   * NullPointerException.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.activity.ActPayActivity target) {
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
