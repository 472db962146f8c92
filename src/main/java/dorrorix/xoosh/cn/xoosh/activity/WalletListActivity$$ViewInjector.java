/*
 * Binds the wallet list screen's list view, empty-state text and filter title into the activity.
 * Clicks on the title and the back icon both go to one onViewClicked(View), which switches on the
 * view id.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;

public class WalletListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.WalletListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_wallet_list, "field 'swipWalletList'");
    target.swipWalletList = (PullToRefreshSwipeListView) view;
    view = finder.findRequiredView(source, R.id.tv_wallet_empty, "field 'tvWalletEmpty'");
    target.tvWalletEmpty = (TextView) view;
    // The title view is both a field and a click source, so it gets a cast and a listener.
    view = finder.findRequiredView(source, R.id.tv_wallet_name, "field 'tvWalletName' and method 'onViewClicked'");
    target.tvWalletName = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_wallet_left_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View view) {
          target.onViewClicked(view);
        }
      });
  }

  /**
   * Clears only the three fields; the click listeners stay on their views.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.activity.WalletListActivity target) {
    target.swipWalletList = null;
    target.tvWalletEmpty = null;
    target.tvWalletName = null;
  }
}
