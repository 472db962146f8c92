/*
 * Binds the withdrawal screen's views and clicks onto a WithdrawActivity. inject looks up fourteen
 * views by resource id in the source, casts them, and stores them in the activity's
 * package-private fields. It also attaches click listeners to nine views, and every one of them
 * forwards to the single onViewClicked handler. reset clears the stored fields again. inject must
 * run only after the activity's layout is set, because every lookup is required.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class WithdrawActivity$$ViewInjector {
  /**
   * Each findRequiredView call raises an exception naming the quoted field or method if the id is
   * absent from source. A layout lacking any of these ids therefore stops injection at that id,
   * and the fields after it stay unset.
   */
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.WithdrawActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    target.tvTopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw'");
    target.tvWithdraw = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_withdraw_account, "field 'tvWithdrawAccount'");
    target.tvWithdrawAccount = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_withdraw_money, "field 'etWithdrawMoney'");
    target.etWithdrawMoney = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_withdraw_money_not, "field 'tvWithdrawMoneyNot'");
    target.tvWithdrawMoneyNot = (TextView) view;
    // btnWithdraw is both a stored field and a click target, so its description names the field
    // and the method. The view is cast and stored before the listener goes onto that same view.
    view = finder.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'onViewClicked'");
    target.btnWithdraw = (Button) view;
    // The listener captures the final target and passes the clicked view along, so onViewClicked
    // can tell the nine sources apart by id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_withdraw_info, "field 'llWithdrawInfo'");
    target.llWithdrawInfo = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_success_account, "field 'tvSuccessAccount'");
    target.tvSuccessAccount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_success_money, "field 'tvSuccessMoney'");
    target.tvSuccessMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_success, "field 'llSuccess'");
    target.llSuccess = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_withdraw, "field 'rlWithdraw'");
    target.rlWithdraw = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_withdraw_del, "field 'ivWithdrawDel' and method 'onViewClicked'");
    target.ivWithdrawDel = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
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
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_withdraw_info, "field 'tvWithdrawInfo'");
    target.tvWithdrawInfo = (TextView) view;
    // From here on the views are only click targets and get no field, which is why reset has
    // nothing to clear for them.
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
    view = finder.findRequiredView(source, R.id.rl_withdraw_account, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_withdraw_money_all, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_withdraw_money_not, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_success_confirm, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_withdraw_close, "method 'onViewClicked'");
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
   * Nulls the fourteen stored view fields so the activity stops referencing them. The click
   * listeners attached in inject stay on their views.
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
