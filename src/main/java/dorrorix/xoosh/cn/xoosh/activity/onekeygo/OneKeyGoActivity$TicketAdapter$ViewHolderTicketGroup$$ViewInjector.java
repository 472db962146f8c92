/*
 * Binds the scenic ticket group header holder: three TextViews and the iv_parent_ticket ImageView
 * are taken from an inflated item_parent_ticket view, and reset nulls the four fields.
 * TicketAdapter.getGroupView calls this through the holder's constructor when it inflates a fresh
 * header, and reuses the tagged holder otherwise.
 */
package dorrorix.xoosh.cn.xoosh.activity.onekeygo;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class OneKeyGoActivity$TicketAdapter$ViewHolderTicketGroup$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, dorrorix.xoosh.cn.xoosh.activity.onekeygo.OneKeyGoActivity.TicketAdapter.ViewHolderTicketGroup target, Object source) {
    target.tvParentTicketName = (TextView) finder.findRequiredView(source, R.id.tv_parent_ticket_name, "field 'tvParentTicketName'");
    target.tvParentTicketNum = (TextView) finder.findRequiredView(source, R.id.tv_parent_ticket_num, "field 'tvParentTicketNum'");
    target.tvParentTicketBuy = (TextView) finder.findRequiredView(source, R.id.tv_parent_ticket_buy, "field 'tvParentTicketBuy'");
    target.ivParentTicket = (ImageView) finder.findRequiredView(source, R.id.iv_parent_ticket, "field 'ivParentTicket'");
  }

  public static void reset(dorrorix.xoosh.cn.xoosh.activity.onekeygo.OneKeyGoActivity.TicketAdapter.ViewHolderTicketGroup target) {
    target.tvParentTicketName = null;
    target.tvParentTicketNum = null;
    target.tvParentTicketBuy = null;
    target.ivParentTicket = null;
  }
}
