/*
 * Binds the order-ticket screen's views to the activity's package-private fields and wires up
 * their clicks. inject looks up each id through the ButterKnife finder against the given source
 * and casts the result to the field's type. For five of the views it also installs a listener that
 * passes the clicked view to the activity's onViewClicked, which tells them apart by id. reset
 * later clears the 23 fields that inject stored.
 */
package dorrorix.xoosh.cn.xoosh.activity.onekeygo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

/**
 * Holds only static methods that read or write the target's fields, so it keeps no state between
 * calls.
 */
public class OnekeyGoOrderTicketActivity$$ViewInjector {
  /**
   * Call this only after the layout holding every listed id is in place, because findRequiredView
   * fails for any id it cannot find. The quoted description names the field or method in the
   * resulting error. The activity calls this right after setContentView.
   */
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoOrderTicketActivity target, Object source) {
    target.tvTopName = (TextView) finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    // Temporary reused for each view that needs a listener, whether or not the view is also stored
    // in a field.
    View view;
    // The description names both a field and a method because this view is stored and also gets a
    // click listener.
    view = finder.findRequiredView(source, R.id.tv_order_code_sms, "field 'tvOrderCodeSms' and method 'onViewClicked'");
    target.tvOrderCodeSms = (TextView) view;
    // Every listener passes p0, the clicked view, because onViewClicked switches on its id to
    // choose the action.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.ivOrderCode = (ImageView) finder.findRequiredView(source, R.id.iv_order_code, "field 'ivOrderCode'");
    target.tvOrderCode = (TextView) finder.findRequiredView(source, R.id.tv_order_code, "field 'tvOrderCode'");
    target.llOrderCode = (LinearLayout) finder.findRequiredView(source, R.id.ll_order_code, "field 'llOrderCode'");
    target.tvOnekeygoOrderTicketStatus = (TextView) finder.findRequiredView(source, R.id.tv_onekeygo_order_ticket_status, "field 'tvOnekeygoOrderTicketStatus'");
    target.tvOnekeygoOrderTicketStatusInfo = (TextView) finder.findRequiredView(source, R.id.tv_onekeygo_order_ticket_status_info, "field 'tvOnekeygoOrderTicketStatusInfo'");
    target.tvOnekeygoOrderTicketTitle = (TextView) finder.findRequiredView(source, R.id.tv_onekeygo_order_ticket_title, "field 'tvOnekeygoOrderTicketTitle'");
    target.tvOnekeygoOrderTicketName = (TextView) finder.findRequiredView(source, R.id.tv_onekeygo_order_ticket_name, "field 'tvOnekeygoOrderTicketName'");
    target.tvOnekeygoOrderTicketInfo = (TextView) finder.findRequiredView(source, R.id.tv_onekeygo_order_ticket_info, "field 'tvOnekeygoOrderTicketInfo'");
    target.tvOnekeygoOrderTicketTime = (TextView) finder.findRequiredView(source, R.id.tv_onekeygo_order_ticket_time, "field 'tvOnekeygoOrderTicketTime'");
    target.tvOnekeygoOrderTicketWays = (TextView) finder.findRequiredView(source, R.id.tv_onekeygo_order_ticket_ways, "field 'tvOnekeygoOrderTicketWays'");
    target.rvOnekeygoOrderTicket = (RecyclerView) finder.findRequiredView(source, R.id.rv_onekeygo_order_ticket, "field 'rvOnekeygoOrderTicket'");
    target.tvOnekeygoOrderTicketTotalfee = (TextView) finder.findRequiredView(source, R.id.tv_onekeygo_order_ticket_totalfee, "field 'tvOnekeygoOrderTicketTotalfee'");
    target.tvOnekeygoOrderTicketNumber = (TextView) finder.findRequiredView(source, R.id.tv_onekeygo_order_ticket_number, "field 'tvOnekeygoOrderTicketNumber'");
    target.tvOnekeygoTicketTradeNumber = (TextView) finder.findRequiredView(source, R.id.tv_onekeygo_ticket_trade_number, "field 'tvOnekeygoTicketTradeNumber'");
    target.rlOnekeygoTicketTradeNumber = (RelativeLayout) finder.findRequiredView(source, R.id.rl_onekeygo_ticket_trade_number, "field 'rlOnekeygoTicketTradeNumber'");
    target.tvOnekeygoTicketCreateTime = (TextView) finder.findRequiredView(source, R.id.tv_onekeygo_ticket_create_time, "field 'tvOnekeygoTicketCreateTime'");
    target.tvOnekeygoTicketPayTime = (TextView) finder.findRequiredView(source, R.id.tv_onekeygo_ticket_pay_time, "field 'tvOnekeygoTicketPayTime'");
    target.rlOnekeygoTicketPayTime = (RelativeLayout) finder.findRequiredView(source, R.id.rl_onekeygo_ticket_pay_time, "field 'rlOnekeygoTicketPayTime'");
    // The cancel and pay controls are typed as TextView. The activity changes their text to choose
    // what a tap does.
    view = finder.findRequiredView(source, R.id.btn_onekeygo_ticket_cancel, "field 'btnOnekeygoTicketCancel' and method 'onViewClicked'");
    target.btnOnekeygoTicketCancel = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_onekeygo_order_ticket_pay, "field 'btnOnekeygoOrderTicketPay' and method 'onViewClicked'");
    target.btnOnekeygoOrderTicketPay = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.llOnekeygoTicketCancelorpay = (LinearLayout) finder.findRequiredView(source, R.id.ll_onekeygo_ticket_cancelorpay, "field 'llOnekeygoTicketCancelorpay'");
    // The back icon and the title row are bound for clicks only, with no field, so reset has
    // nothing of theirs to clear.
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
    view = finder.findRequiredView(source, R.id.rl_onekeygo_order_ticket_title, "method 'onViewClicked'");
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
   * Nulls each of the 23 fields that inject assigns, so the activity stops holding the views. It
   * only touches fields and does not change the listeners set in inject.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoOrderTicketActivity target) {
    target.tvTopName = null;
    target.tvOrderCodeSms = null;
    target.ivOrderCode = null;
    target.tvOrderCode = null;
    target.llOrderCode = null;
    target.tvOnekeygoOrderTicketStatus = null;
    target.tvOnekeygoOrderTicketStatusInfo = null;
    target.tvOnekeygoOrderTicketTitle = null;
    target.tvOnekeygoOrderTicketName = null;
    target.tvOnekeygoOrderTicketInfo = null;
    target.tvOnekeygoOrderTicketTime = null;
    target.tvOnekeygoOrderTicketWays = null;
    target.rvOnekeygoOrderTicket = null;
    target.tvOnekeygoOrderTicketTotalfee = null;
    target.tvOnekeygoOrderTicketNumber = null;
    target.tvOnekeygoTicketTradeNumber = null;
    target.rlOnekeygoTicketTradeNumber = null;
    target.tvOnekeygoTicketCreateTime = null;
    target.tvOnekeygoTicketPayTime = null;
    target.rlOnekeygoTicketPayTime = null;
    target.btnOnekeygoTicketCancel = null;
    target.btnOnekeygoOrderTicketPay = null;
    target.llOnekeygoTicketCancelorpay = null;
  }
}
