/*
 * Binds the wallet detail screen's views into the activity's fields and wires its back button,
 * then clears those fields on teardown. inject looks up each view by id in the given source and
 * casts it to the field's type. reset nulls the same fields, so it belongs after inject for the
 * same target.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class WalletInfoActivity$$ViewInjector {
  /**
   * Each findRequiredView call fails when the id is absent from the source, and the quoted
   * description names the field that could not be bound. The casts assume the layout uses a
   * TextView or RelativeLayout for these ids.
   */
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.WalletInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    target.tvTopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_wallet_info_money, "field 'tvWalletInfoMoney'");
    target.tvWalletInfoMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_wallet_info, "field 'tvWalletInfo'");
    target.tvWalletInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_wallet_info_type, "field 'tvWalletInfoType'");
    target.tvWalletInfoType = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_wallet_info_paystyle, "field 'tvWalletInfoPaystyle'");
    target.tvWalletInfoPaystyle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_wallet_info_category, "field 'tvWalletInfoCategory'");
    target.tvWalletInfoCategory = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_wallet_info_category, "field 'rlWalletInfoCategory'");
    target.rlWalletInfoCategory = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_wallet_info_account, "field 'tvWalletInfoAccount'");
    target.tvWalletInfoAccount = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_wallet_info_account, "field 'rlWalletInfoAccount'");
    target.rlWalletInfoAccount = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_wallet_info_time, "field 'tvWalletInfoTime'");
    target.tvWalletInfoTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_wallet_info_yue, "field 'tvWalletInfoYue'");
    target.tvWalletInfoYue = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_wallet_info_bei, "field 'tvWalletInfoBei'");
    target.tvWalletInfoBei = (TextView) view;
    // The back icon gets only a click listener and no field, so reset has nothing to clear for it.
    // The listener calls onViewClicked on the captured target.
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View view) {
          target.onViewClicked();
        }
      });
  }

  /**
   * Nulls the twelve bound fields; the back icon's listener stays attached to its view.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.activity.WalletInfoActivity target) {
    target.tvTopName = null;
    target.tvWalletInfoMoney = null;
    target.tvWalletInfo = null;
    target.tvWalletInfoType = null;
    target.tvWalletInfoPaystyle = null;
    target.tvWalletInfoCategory = null;
    target.rlWalletInfoCategory = null;
    target.tvWalletInfoAccount = null;
    target.rlWalletInfoAccount = null;
    target.tvWalletInfoTime = null;
    target.tvWalletInfoYue = null;
    target.tvWalletInfoBei = null;
  }
}
