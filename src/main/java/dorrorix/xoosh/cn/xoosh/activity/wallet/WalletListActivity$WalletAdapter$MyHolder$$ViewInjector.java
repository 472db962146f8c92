/*
 * Fills a list row holder's three TextViews (title, date and amount) from the inflated row view
 * passed as source; reset sets them back to null. The holder's constructor calls inject once for
 * each newly inflated row, and recycled rows reuse the fields already bound.
 */
package dorrorix.xoosh.cn.xoosh.activity.wallet;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class WalletListActivity$WalletAdapter$MyHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, dorrorix.xoosh.cn.xoosh.activity.wallet.WalletListActivity.WalletAdapter.MyHolder target, Object source) {
    target.tvItemWalletTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_item_wallet_title, "field 'tvItemWalletTitle'");
    target.tvItemWalletDate = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_item_wallet_date, "field 'tvItemWalletDate'");
    target.tvItemWalletNumber = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_item_wallet_number, "field 'tvItemWalletNumber'");
  }

  public static void reset(dorrorix.xoosh.cn.xoosh.activity.wallet.WalletListActivity.WalletAdapter.MyHolder target) {
    target.tvItemWalletTitle = null;
    target.tvItemWalletDate = null;
    target.tvItemWalletNumber = null;
  }
}
