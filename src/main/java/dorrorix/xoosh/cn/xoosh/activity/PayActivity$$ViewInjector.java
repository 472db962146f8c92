/*
 * Binds PayActivity's view fields to the views found by resource id in a source, and routes the
 * clicks of seven views to the activity's single onViewClicked handler. inject must run after the
 * layout exists, which is why the activity calls ButterKnife.inject right after setContentView.
 * reset sets the fourteen bound fields back to null.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class PayActivity$$ViewInjector {
  /**
   * Every lookup goes through findRequiredView, which throws with the quoted description when the
   * id is absent, so a layout missing any of these ids stops injection at that view. Each found
   * view is cast to its field's declared widget type, and the one local view variable is reused
   * for every lookup.
   */
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.PayActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    target.tvTopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pay_status, "field 'tvPayStatus'");
    target.tvPayStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_paystyle, "field 'llPayStyle'");
    target.llPayStyle = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_btnpay, "field 'llbtnPay'");
    target.llbtnPay = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_pay_order, "field 'tvPayOrder'");
    target.tvPayOrder = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pay_info, "field 'tvPayInfo'");
    target.tvPayInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pay_money, "field 'tvPayMoney'");
    target.tvPayMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_pay_style_z, "field 'ivPayStyleZ'");
    target.ivPayStyleZ = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_pay_style_w, "field 'ivPayStyleW'");
    target.ivPayStyleW = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_pay_time, "field 'tvPayTime'");
    target.tvPayTime = (TextView) view;
    // btn_cancel is both stored in a field and wired to onViewClicked; each listener passes the
    // clicked view on so that the handler can switch on its id.
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // btn_pay goes to the same handler as every other clickable view; onViewClicked tells them
    // apart only by view id.
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_pay_yue, "field 'tvPayYue'");
    target.tvPayYue = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_pay_style_y, "field 'ivPayStyleY'");
    target.ivPayStyleY = (ImageView) view;
    // From here on, the five ids are wired for clicks only and stored in no field, so reset has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_pay_style_z, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_pay_style_w, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_pay_style_y, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_pay_info, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls every field that inject assigned, dropping the activity's references to its views; the
   * click listeners set on those views are not removed.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.activity.PayActivity target) {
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
