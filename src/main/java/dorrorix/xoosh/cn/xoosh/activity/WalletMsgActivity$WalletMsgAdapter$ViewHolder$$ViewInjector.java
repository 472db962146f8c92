/*
 * Fills the four TextView fields of one list-row ViewHolder from that row's view, looking each one
 * up by id as a required view. ButterKnife.inject(holder, view) in the ViewHolder constructor runs
 * inject, so the fields are set before getView writes to them. reset clears the same four fields.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class WalletMsgActivity$WalletMsgAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.WalletMsgActivity.WalletMsgAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_wallet_title, "field 'tvItemWalletTitle'");
    target.tvItemWalletTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_item_wallet_info, "field 'tvItemWalletInfo'");
    target.tvItemWalletInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_item_wallet_date, "field 'tvItemWalletDate'");
    target.tvItemWalletDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_item_wallet_money, "field 'tvItemWalletMoney'");
    target.tvItemWalletMoney = (TextView) view;
  }
  /**
   * Undoes inject field by field; it does not touch the row view itself.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.activity.WalletMsgActivity.WalletMsgAdapter.ViewHolder target) {
    target.tvItemWalletTitle = null;
    target.tvItemWalletInfo = null;
    target.tvItemWalletDate = null;
    target.tvItemWalletMoney = null;
  }
}
