/*
 * Fills the ticket group row holder from an item_parent_ticket row: three TextViews for name,
 * count and buy, and the ImageView used as the fold icon. A missing id makes findRequiredView
 * fail. reset clears all four.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class OneKeyGoActivity$TicketAdapter$ViewHolderGroup$$ViewInjector
{
  /**
   * Called from the holder's constructor only when a group row is newly inflated.
   */
  public static void inject(ButterKnife.Finder finder, OneKeyGoActivity.TicketAdapter.ViewHolderGroup target, Object source)
  {
    target.tvParentTicketName = ((TextView)finder.findRequiredView(source, R.id.tv_parent_ticket_name, "field 'tvParentTicketName'"));
    target.tvParentTicketNum = ((TextView)finder.findRequiredView(source, R.id.tv_parent_ticket_num, "field 'tvParentTicketNum'"));
    target.tvParentTicketBuy = ((TextView)finder.findRequiredView(source, R.id.tv_parent_ticket_buy, "field 'tvParentTicketBuy'"));
    target.ivParentTicket = ((ImageView)finder.findRequiredView(source, R.id.iv_parent_ticket, "field 'ivParentTicket'"));
  }

  public static void reset(OneKeyGoActivity.TicketAdapter.ViewHolderGroup target)
  {
    target.tvParentTicketName = null;
    target.tvParentTicketNum = null;
    target.tvParentTicketBuy = null;
    target.ivParentTicket = null;
  }
}
