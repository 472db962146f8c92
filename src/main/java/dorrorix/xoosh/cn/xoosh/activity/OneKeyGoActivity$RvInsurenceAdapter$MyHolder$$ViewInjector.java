/*
 * Fills the insurance RecyclerView holder's five TextViews from an item_child_ticket row, the same
 * ids used for hotel and ticket order rows. A missing id makes findRequiredView fail. reset clears
 * them.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class OneKeyGoActivity$RvInsurenceAdapter$MyHolder$$ViewInjector
{
  /**
   * source is the holder's itemView. It is bound once per created holder, not on each bind of a
   * position.
   */
  public static void inject(ButterKnife.Finder finder, OneKeyGoActivity.RvInsurenceAdapter.MyHolder target, Object source)
  {
    target.tvChildTicketName = ((TextView)finder.findRequiredView(source, R.id.tv_child_ticket_name, "field 'tvChildTicketName'"));
    target.tvChildTicketStatus = ((TextView)finder.findRequiredView(source, R.id.tv_child_ticket_status, "field 'tvChildTicketStatus'"));
    target.tvChildTicketNum = ((TextView)finder.findRequiredView(source, R.id.tv_child_ticket_num, "field 'tvChildTicketNum'"));
    target.tvChildTicketMoney = ((TextView)finder.findRequiredView(source, R.id.tv_child_ticket_money, "field 'tvChildTicketMoney'"));
    target.tvChildTicketBuy = ((TextView)finder.findRequiredView(source, R.id.tv_child_ticket_buy, "field 'tvChildTicketBuy'"));
  }

  public static void reset(OneKeyGoActivity.RvInsurenceAdapter.MyHolder target)
  {
    target.tvChildTicketName = null;
    target.tvChildTicketStatus = null;
    target.tvChildTicketNum = null;
    target.tvChildTicketMoney = null;
    target.tvChildTicketBuy = null;
  }
}
