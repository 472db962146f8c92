/*
 * Fills the five TextViews of a ticket order row holder from an item_child_ticket row, the same
 * layout the hotel and insurance rows use. A missing id makes findRequiredView fail. reset clears
 * them.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class OneKeyGoActivity$TicketAdapter$ViewHolderChild$$ViewInjector
{
  /**
   * Runs once per newly inflated child row. Recycled rows keep this holder in their tag and are
   * not looked up again.
   */
  public static void inject(ButterKnife.Finder finder, OneKeyGoActivity.TicketAdapter.ViewHolderChild target, Object source)
  {
    target.tvChildTicketName = ((TextView)finder.findRequiredView(source, R.id.tv_child_ticket_name, "field 'tvChildTicketName'"));
    target.tvChildTicketStatus = ((TextView)finder.findRequiredView(source, R.id.tv_child_ticket_status, "field 'tvChildTicketStatus'"));
    target.tvChildTicketNum = ((TextView)finder.findRequiredView(source, R.id.tv_child_ticket_num, "field 'tvChildTicketNum'"));
    target.tvChildTicketMoney = ((TextView)finder.findRequiredView(source, R.id.tv_child_ticket_money, "field 'tvChildTicketMoney'"));
    target.tvChildTicketBuy = ((TextView)finder.findRequiredView(source, R.id.tv_child_ticket_buy, "field 'tvChildTicketBuy'"));
  }

  public static void reset(OneKeyGoActivity.TicketAdapter.ViewHolderChild target)
  {
    target.tvChildTicketName = null;
    target.tvChildTicketStatus = null;
    target.tvChildTicketNum = null;
    target.tvChildTicketMoney = null;
    target.tvChildTicketBuy = null;
  }
}
