/*
 * Binds the order-detail activity's view fields to views looked up in source by resource id, and
 * sends clicks from five views to the activity's one onViewClicked method. reset sets the same
 * fields back to null. inject needs the layout to be in place already, because findRequiredView is
 * asked for every id. The text passed with each lookup names the field or method that needed that
 * view, and is used in the failure raised if the view is absent. The back icon and the order row
 * get a click listener but no field, so reset has nothing to clear for them.
 */
package dorrorix.xoosh.cn.xoosh.activity.onekeygo;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class OnekeyGoOrderInsurenceActivity$$ViewInjector {
  /**
   * The cast on each lookup is the only type check, so a view of another class under the same id
   * throws ClassCastException here. Every listener captures the final target, so later clicks
   * reach the activity instance that was passed in.
   */
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoOrderInsurenceActivity target, Object source) {
    View view;
    target.tvTopName = (TextView) finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    target.tvOnekeygoOrderInsurenceStatus = (TextView) finder.findRequiredView(source, R.id.tv_onekeygo_order_insurence_status, "field 'tvOnekeygoOrderInsurenceStatus'");
    // The looked-up view is held in view so that one object both fills the field and gets the
    // click listener; the same pattern repeats for each clickable view below.
    view = finder.findRequiredView(source, R.id.tv_insurence_order_price, "field 'tvInsurencePrice' and method 'onViewClicked'");
    target.tvInsurencePrice = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          // The listener passes on the clicked view itself, so onViewClicked tells the five
          // sources apart only by getId().
          target.onViewClicked(p0);
        }
      });
    target.tvOnekeygoOrderInsurenceDate1 = (TextView) finder.findRequiredView(source, R.id.tv_onekeygo_order_insurence_date1, "field 'tvOnekeygoOrderInsurenceDate1'");
    target.tvOnekeygoOrderInsurenceDays = (TextView) finder.findRequiredView(source, R.id.tv_onekeygo_order_insurence_days, "field 'tvOnekeygoOrderInsurenceDays'");
    target.tvOnekeygoOrderInsurenceDate2 = (TextView) finder.findRequiredView(source, R.id.tv_onekeygo_order_insurence_date2, "field 'tvOnekeygoOrderInsurenceDate2'");
    target.rvInsurenceBuyInfo = (RecyclerView) finder.findRequiredView(source, R.id.rv_insurence_order_info, "field 'rvInsurenceBuyInfo'");
    target.tvInsurenceBuyName = (TextView) finder.findRequiredView(source, R.id.tv_insurence_order_buy_name, "field 'tvInsurenceBuyName'");
    target.tvInsurenceBuyPhone = (TextView) finder.findRequiredView(source, R.id.tv_insurence_order_buy_phone, "field 'tvInsurenceBuyPhone'");
    target.tvInsurenceBuyIden = (TextView) finder.findRequiredView(source, R.id.tv_insurence_order_buy_iden, "field 'tvInsurenceBuyIden'");
    target.tvInsurenceBuyEmail = (EditText) finder.findRequiredView(source, R.id.tv_insurence_order_buy_email, "field 'tvInsurenceBuyEmail'");
    target.tvOnekeygoOrderInsurenceTotalfee = (TextView) finder.findRequiredView(source, R.id.tv_onekeygo_order_insurence_totalfee, "field 'tvOnekeygoOrderInsurenceTotalfee'");
    target.tvOnekeygoOrderInsurenceNumber = (TextView) finder.findRequiredView(source, R.id.tv_onekeygo_order_insurence_number, "field 'tvOnekeygoOrderInsurenceNumber'");
    target.tvOnekeygoInsurenceTradeNumber = (TextView) finder.findRequiredView(source, R.id.tv_onekeygo_insurence_trade_number, "field 'tvOnekeygoInsurenceTradeNumber'");
    target.rlOnekeygoInsurenceTradeNumber = (RelativeLayout) finder.findRequiredView(source, R.id.rl_onekeygo_insurence_trade_number, "field 'rlOnekeygoInsurenceTradeNumber'");
    target.tvOnekeygoInsurenceCreateTime = (TextView) finder.findRequiredView(source, R.id.tv_onekeygo_insurence_create_time, "field 'tvOnekeygoInsurenceCreateTime'");
    target.tvOnekeygoPayInsurenceTime = (TextView) finder.findRequiredView(source, R.id.tv_onekeygo_pay_insurence_time, "field 'tvOnekeygoPayInsurenceTime'");
    target.rlOnekeygoPayInsurenceTime = (RelativeLayout) finder.findRequiredView(source, R.id.rl_onekeygo_pay_insurence_time, "field 'rlOnekeygoPayInsurenceTime'");
    // The cancel button's listener shares the handler with the pay button and the price text; what
    // it does depends on the label the activity has set on it.
    view = finder.findRequiredView(source, R.id.btn_onekeygo_insurence_cancel, "field 'btnOnekeygoInsurenceCancel' and method 'onViewClicked'");
    target.btnOnekeygoInsurenceCancel = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_onekeygo_insurence_pay, "field 'btnOnekeygoInsurencePay' and method 'onViewClicked'");
    target.btnOnekeygoInsurencePay = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.llOnekeygoInsurenceCancelorpay = (LinearLayout) finder.findRequiredView(source, R.id.ll_onekeygo_insurence_cancelorpay, "field 'llOnekeygoInsurenceCancelorpay'");
    // The back icon is bound for its click alone; the activity keeps no field for it.
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The order row is also bound only for its click; its id must stay in the activity's @OnClick
    // list for the handler's switch to reach it.
    view = finder.findRequiredView(source, R.id.ll_insurence_order, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears the 21 fields that inject assigned, one for one. Click listeners already set on the
   * views are left as they are.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoOrderInsurenceActivity target) {
    target.tvTopName = null;
    target.tvOnekeygoOrderInsurenceStatus = null;
    target.tvInsurencePrice = null;
    target.tvOnekeygoOrderInsurenceDate1 = null;
    target.tvOnekeygoOrderInsurenceDays = null;
    target.tvOnekeygoOrderInsurenceDate2 = null;
    target.rvInsurenceBuyInfo = null;
    target.tvInsurenceBuyName = null;
    target.tvInsurenceBuyPhone = null;
    target.tvInsurenceBuyIden = null;
    target.tvInsurenceBuyEmail = null;
    target.tvOnekeygoOrderInsurenceTotalfee = null;
    target.tvOnekeygoOrderInsurenceNumber = null;
    target.tvOnekeygoInsurenceTradeNumber = null;
    target.rlOnekeygoInsurenceTradeNumber = null;
    target.tvOnekeygoInsurenceCreateTime = null;
    target.tvOnekeygoPayInsurenceTime = null;
    target.rlOnekeygoPayInsurenceTime = null;
    target.btnOnekeygoInsurenceCancel = null;
    target.btnOnekeygoInsurencePay = null;
    target.llOnekeygoInsurenceCancelorpay = null;
  }
}
