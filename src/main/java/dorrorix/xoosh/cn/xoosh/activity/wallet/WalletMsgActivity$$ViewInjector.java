/*
 * Binds the wallet message screen's views from the source, looked up through the ButterKnife
 * finder, into the activity's fields. It also routes clicks on the top-right text and the back
 * icon to the activity's onViewClicked, which tells them apart by view id. inject must run after
 * the layout is set so each id can be found; reset nulls the four fields.
 */
package dorrorix.xoosh.cn.xoosh.activity.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;

@SuppressWarnings({ "all" })
public class WalletMsgActivity$$ViewInjector {

  public static void inject(final ButterKnife.Finder finder, final WalletMsgActivity target, Object source) {
    target.tvTopName = (TextView) finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    View view;
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'tvTopRight' and method 'onViewClicked'");
    target.tvTopRight = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    target.tvWalletMsgEmpty = (TextView) finder.findRequiredView(source, R.id.tv_walletmsg_empty, "field 'tvWalletMsgEmpty'");
    target.swipWalletmsgList = (PullToRefreshSwipeListView) finder.findRequiredView(source, R.id.swip_walletmsg_list, "field 'swipWalletmsgList'");
    // The back icon is looked up only to attach its click listener, so no field keeps it and reset
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  // Only the field references are cleared; the click listeners set in inject stay on their views.
  public static void reset(WalletMsgActivity target) {
    target.tvTopName = null;
    target.tvTopRight = null;
    target.tvWalletMsgEmpty = null;
    target.swipWalletmsgList = null;
  }
}
