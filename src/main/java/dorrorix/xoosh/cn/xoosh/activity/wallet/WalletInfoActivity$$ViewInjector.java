/*
 * Binds the ten TextView fields of the wallet detail screen to views found by resource id through
 * ButterKnife's Finder. It also gives the back icon a click listener that calls the activity's
 * onViewClicked. inject must run after the activity's layout is set, because every lookup is
 * required; reset clears the same ten fields but leaves the back listener attached.
 */
package dorrorix.xoosh.cn.xoosh.activity.wallet;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class WalletInfoActivity$$ViewInjector {
  /**
   * source is the object the Finder searches. findRequiredView fails with an exception naming the
   * quoted field when an id is not in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.wallet.WalletInfoActivity target, Object source) {
    target.tvTopName = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    target.tvWalletInfoMoney = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_wallet_info_money, "field 'tvWalletInfoMoney'");
    target.tvWalletInfo = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_wallet_info, "field 'tvWalletInfo'");
    target.tvWalletInfoType = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_wallet_info_type, "field 'tvWalletInfoType'");
    target.tvWalletInfoPaystyle = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_wallet_info_paystyle, "field 'tvWalletInfoPaystyle'");
    target.tvWalletInfoCategory = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_wallet_info_category, "field 'tvWalletInfoCategory'");
    target.tvWalletInfoAccount = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_wallet_info_account, "field 'tvWalletInfoAccount'");
    target.tvWalletInfoTime = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_wallet_info_time, "field 'tvWalletInfoTime'");
    target.tvWalletInfoYue = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_wallet_info_yue, "field 'tvWalletInfoYue'");
    target.tvWalletInfoBei = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_wallet_info_bei, "field 'tvWalletInfoBei'");
    // The back icon is looked up only to attach the listener; no field keeps it, so reset has
    // nothing to clear for it.
    finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'").setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          // target is declared final in the signature so that this anonymous listener can capture
          // it.
          target.onViewClicked();
        }
      });
  }

  public static void reset(dorrorix.xoosh.cn.xoosh.activity.wallet.WalletInfoActivity target) {
    target.tvTopName = null;
    target.tvWalletInfoMoney = null;
    target.tvWalletInfo = null;
    target.tvWalletInfoType = null;
    target.tvWalletInfoPaystyle = null;
    target.tvWalletInfoCategory = null;
    target.tvWalletInfoAccount = null;
    target.tvWalletInfoTime = null;
    target.tvWalletInfoYue = null;
    target.tvWalletInfoBei = null;
  }
}
