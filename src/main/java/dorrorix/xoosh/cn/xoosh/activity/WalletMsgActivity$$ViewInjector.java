/*
 * Binds WalletMsgActivity's views from a source by id and wires its click targets, so the activity
 * never looks views up itself. inject must run before the activity touches any of the four fields,
 * and reset clears them again. Both the right-hand title label and the back icon route their
 * clicks to the same onViewClicked method, which tells them apart by view id.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;

public class WalletMsgActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.WalletMsgActivity target, Object source) {
    View view;
    // The description text is what the Finder reports when a required view with this id is missing
    // from the source.
    view = finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    target.tvTopName = (TextView) view;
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
    view = finder.findRequiredView(source, R.id.tv_walletmsg_empty, "field 'tvWalletMsgEmpty'");
    target.tvWalletMsgEmpty = (TextView) view;
    view = finder.findRequiredView(source, R.id.swip_walletmsg_list, "field 'swipWalletmsgList'");
    target.swipWalletmsgList = (PullToRefreshSwipeListView) view;
    // The back icon gets only a listener and no field, which is why reset has nothing to clear for
    // it.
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
  }
  /**
   * Nulls every field that inject assigned, so the activity stops holding view references after it
   * is torn down.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.activity.WalletMsgActivity target) {
    target.tvTopName = null;
    target.tvTopRight = null;
    target.tvWalletMsgEmpty = null;
    target.swipWalletmsgList = null;
  }
}
