/*
 * Binds the views of WithdrawActivity's layout to its fields and sends clicks from nine views to
 * its single onViewClicked handler. inject looks up each id through the Butter Knife Finder on the
 * given source, casts the view to the field's widget type and stores it on the target. reset sets
 * the same fourteen fields back to null. Every lookup is required, so inject can only run once the
 * activity's layout exists.
 */
package dorrorix.xoosh.cn.xoosh.activity.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

// Generated code from Butter Knife. Do not modify!
public class WithdrawActivity$$ViewInjector {
  /**
   * A missing id stops the whole call with an error that includes the description string naming
   * the field or method. A view whose class does not match the cast throws ClassCastException.
   * Fields assigned before a failing lookup keep their values.
   */
  public static void inject(ButterKnife.Finder finder, final WithdrawActivity target, Object source) {
    target.tvTopName = (TextView) finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    target.tvWithdraw = (TextView) finder.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw'");
    target.tvWithdrawAccount = (TextView) finder.findRequiredView(source, R.id.tv_withdraw_account, "field 'tvWithdrawAccount'");
    target.etWithdrawMoney = (EditText) finder.findRequiredView(source, R.id.et_withdraw_money, "field 'etWithdrawMoney'");
    target.tvWithdrawMoneyNot = (TextView) finder.findRequiredView(source, R.id.tv_withdraw_money_not, "field 'tvWithdrawMoneyNot'");
    // This local is reused for each view that needs a click listener, so the view can be cast into
    // its field and still have setOnClickListener called on it.
    View view;
    view = finder.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'onViewClicked'");
    target.btnWithdraw = (Button) view;
    // Each listener passes the clicked View itself, so onViewClicked tells the sources apart by
    // getId. The anonymous classes capture target, which is why that parameter is final.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.llWithdrawInfo = (LinearLayout) finder.findRequiredView(source, R.id.ll_withdraw_info, "field 'llWithdrawInfo'");
    target.tvSuccessAccount = (TextView) finder.findRequiredView(source, R.id.tv_success_account, "field 'tvSuccessAccount'");
    target.tvSuccessMoney = (TextView) finder.findRequiredView(source, R.id.tv_success_money, "field 'tvSuccessMoney'");
    target.llSuccess = (LinearLayout) finder.findRequiredView(source, R.id.ll_success, "field 'llSuccess'");
    target.rlWithdraw = (RelativeLayout) finder.findRequiredView(source, R.id.rl_withdraw, "field 'rlWithdraw'");
    view = finder.findRequiredView(source, R.id.iv_withdraw_del, "field 'ivWithdrawDel' and method 'onViewClicked'");
    target.ivWithdrawDel = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'tvTopRight' and method 'onViewClicked'");
    target.tvTopRight = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvWithdrawInfo = (TextView) finder.findRequiredView(source, R.id.tv_withdraw_info, "field 'tvWithdrawInfo'");
    // Views bound only for clicks get no field, so the activity reaches them only through the id
    // cases in onViewClicked.
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_withdraw_account, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_withdraw_money_all, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_withdraw_money_not, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_success_confirm, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_withdraw_close, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears only the fourteen field references. The click listeners set in inject stay on their
   * views and still refer to target.
   */
  public static void reset(WithdrawActivity target) {
    target.tvTopName = null;
    target.tvWithdraw = null;
    target.tvWithdrawAccount = null;
    target.etWithdrawMoney = null;
    target.tvWithdrawMoneyNot = null;
    target.btnWithdraw = null;
    target.llWithdrawInfo = null;
    target.tvSuccessAccount = null;
    target.tvSuccessMoney = null;
    target.llSuccess = null;
    target.rlWithdraw = null;
    target.ivWithdrawDel = null;
    target.tvTopRight = null;
    target.tvWithdrawInfo = null;
  }
}
