/*
 * Binds the title, date and amount text views of one wallet list row into a MyHolder, which calls
 * inject from its constructor; reset nulls the same three fields.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class WalletListActivity$WalletAdapter$MyHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.WalletListActivity.WalletAdapter.MyHolder target, Object source) {
    View view;
    // Each id must exist in the row layout passed as source, or findRequiredView fails and names
    // the field.
    view = finder.findRequiredView(source, R.id.tv_item_wallet_title, "field 'tvItemWalletTitle'");
    target.tvItemWalletTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_item_wallet_date, "field 'tvItemWalletDate'");
    target.tvItemWalletDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_item_wallet_number, "field 'tvItemWalletNumber'");
    target.tvItemWalletNumber = (TextView) view;
  }

  public static void reset(dorrorix.xoosh.cn.xoosh.activity.WalletListActivity.WalletAdapter.MyHolder target) {
    target.tvItemWalletTitle = null;
    target.tvItemWalletDate = null;
    target.tvItemWalletNumber = null;
  }
}
