/*
 * Binds MyWalletActivity's title, balance and top-right views to its fields and routes clicks on
 * the top-right text, the back arrow and the withdraw button to target.onViewClicked, which
 * switches on the view id. reset nulls the three stored fields; the back arrow and withdraw button
 * are held only through their listeners.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class MyWalletActivity$$ViewInjector {
  /**
   * findRequiredView makes inject fail if any id is missing from the inflated layout, naming the
   * field or method from the quoted text.
   */
  public static void inject(ButterKnife.Finder finder, final MyWalletActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    target.tvTopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_wallet_yue, "field 'tvWalletYue'");
    target.tvWalletYue = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'tvTopRight' and method 'onViewClicked'");
    target.tvTopRight = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_wallet_withdraw, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(MyWalletActivity target) {
    target.tvTopName = null;
    target.tvWalletYue = null;
    target.tvTopRight = null;
  }
}
