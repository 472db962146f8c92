/*
 * Fills the four text fields of a wallet message row holder from an inflated row view, and reset
 * clears them again. The holder's constructor calls inject once per new row.
 */
package dorrorix.xoosh.cn.xoosh.activity.wallet;

import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

@SuppressWarnings({ "all" })
public class WalletMsgActivity$WalletMsgAdapter$ViewHolder$$ViewInjector {

  // The source is the row view, so all four ids must exist in the row layout: ButterKnife's
  // findRequiredView throws when an id is missing, naming the field in its message.
  public static void inject(
    final ButterKnife.Finder finder,
    final WalletMsgActivity.WalletMsgAdapter.ViewHolder target,
    Object source
  ) {
    target.tvItemWalletTitle = (TextView) finder.findRequiredView(source, R.id.tv_item_wallet_title, "field 'tvItemWalletTitle'");
    target.tvItemWalletInfo = (TextView) finder.findRequiredView(source, R.id.tv_item_wallet_info, "field 'tvItemWalletInfo'");
    target.tvItemWalletDate = (TextView) finder.findRequiredView(source, R.id.tv_item_wallet_date, "field 'tvItemWalletDate'");
    target.tvItemWalletMoney = (TextView) finder.findRequiredView(source, R.id.tv_item_wallet_money, "field 'tvItemWalletMoney'");
  }

  public static void reset(WalletMsgActivity.WalletMsgAdapter.ViewHolder target) {
    target.tvItemWalletTitle = null;
    target.tvItemWalletInfo = null;
    target.tvItemWalletDate = null;
    target.tvItemWalletMoney = null;
  }
}
