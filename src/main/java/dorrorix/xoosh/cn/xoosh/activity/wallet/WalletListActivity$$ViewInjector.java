/*
 * Binds the wallet list screen's refreshable list, empty-state text and title to their resource
 * ids. Clicks on both the title and the back icon go to onViewClicked(View), which tells them
 * apart by view id. reset clears the three stored fields.
 */
package dorrorix.xoosh.cn.xoosh.activity.wallet;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class WalletListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.wallet.WalletListActivity target, Object source) {
    target.swipWalletList = (dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView) finder.findRequiredView(source, R.id.rv_wallet_list, "field 'swipWalletList'");
    target.tvWalletEmpty = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_wallet_empty, "field 'tvWalletEmpty'");
    android.view.View view;
    // The title is both stored in a field and given a listener, so one lookup serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.tv_wallet_name, "field 'tvWalletName' and method 'onViewClicked'");
    target.tvWalletName = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    // The back icon gets the same handler but is not kept in a field, so reset leaves it alone.
    finder.findRequiredView(source, R.id.iv_wallet_left_back, "method 'onViewClicked'").setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  public static void reset(dorrorix.xoosh.cn.xoosh.activity.wallet.WalletListActivity target) {
    target.swipWalletList = null;
    target.tvWalletEmpty = null;
    target.tvWalletName = null;
  }
}
