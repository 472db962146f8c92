/*
 * Connects the views of the pay screen's layout to PayActivity's fields and sends clicks from
 * seven views to its single onViewClicked method. inject has to run after the activity's content
 * view is set, because every lookup searches the inflated views in source. reset sets the fourteen
 * view fields back to null but leaves the click listeners on the views.
 */
package dorrorix.xoosh.cn.xoosh.activity.myroute;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class PayActivity$$ViewInjector {
  /**
   * Each lookup passes a description of the field or method it serves, which ButterKnife puts in
   * its error when the id is missing from source. A cast fails with ClassCastException if the
   * layout holds a different view type under that id.
   */
  public static void inject(ButterKnife.Finder finder, final PayActivity target, Object source) {
    target.tvTopName = (TextView) finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    target.tvPayStatus = (TextView) finder.findRequiredView(source, R.id.tv_pay_status, "field 'tvPayStatus'");
    target.llPayStyle = (LinearLayout) finder.findRequiredView(source, R.id.ll_paystyle, "field 'llPayStyle'");
    target.llbtnPay = (RelativeLayout) finder.findRequiredView(source, R.id.ll_btnpay, "field 'llbtnPay'");
    target.tvPayOrder = (TextView) finder.findRequiredView(source, R.id.tv_pay_order, "field 'tvPayOrder'");
    target.tvPayInfo = (TextView) finder.findRequiredView(source, R.id.tv_pay_info, "field 'tvPayInfo'");
    target.tvPayMoney = (TextView) finder.findRequiredView(source, R.id.tv_pay_money, "field 'tvPayMoney'");
    target.ivPayStyleZ = (ImageView) finder.findRequiredView(source, R.id.iv_pay_style_z, "field 'ivPayStyleZ'");
    target.ivPayStyleW = (ImageView) finder.findRequiredView(source, R.id.iv_pay_style_w, "field 'ivPayStyleW'");
    target.tvPayTime = (TextView) finder.findRequiredView(source, R.id.tv_pay_time, "field 'tvPayTime'");
    // This view is both stored as btnCancel and used as a click source. onViewClicked tells the
    // clicks apart only by view id, so every listener here can share that one method.
    View view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // The local variable view is reused for each click binding. Each listener captures the final
    // target, not view, so reusing the variable does not change earlier listeners.
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.tvPayYue = (TextView) finder.findRequiredView(source, R.id.tv_pay_yue, "field 'tvPayYue'");
    target.ivPayStyleY = (ImageView) finder.findRequiredView(source, R.id.iv_pay_style_y, "field 'ivPayStyleY'");
    // The back icon, the three pay-style rows and the info row are bound for clicks only. No field
    // keeps a reference to them.
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_pay_style_z, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_pay_style_w, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_pay_style_y, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_pay_info, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears only the fields set in inject, using the same fourteen names. Any field added to inject
   * must be added here too, or it keeps its view after reset.
   */
  public static void reset(PayActivity target) {
    target.tvTopName = null;
    target.tvPayStatus = null;
    target.llPayStyle = null;
    target.llbtnPay = null;
    target.tvPayOrder = null;
    target.tvPayInfo = null;
    target.tvPayMoney = null;
    target.ivPayStyleZ = null;
    target.ivPayStyleW = null;
    target.tvPayTime = null;
    target.btnCancel = null;
    target.btnPay = null;
    target.tvPayYue = null;
    target.ivPayStyleY = null;
  }
}
