/*
 * Fills the five TextView fields of the hotel order row holder from an inflated item_child_ticket
 * view, failing through findRequiredView when an id is missing, and reset sets the same five
 * fields back to null. The ticket child holder and the insurance order holder read the same ids,
 * because all three row types share that layout.
 */
package dorrorix.xoosh.cn.xoosh.activity.onekeygo;

import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class OneKeyGoActivity$HotelAdapter$ViewHolderHotelChild$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, dorrorix.xoosh.cn.xoosh.activity.onekeygo.OneKeyGoActivity.HotelAdapter.ViewHolderHotelChild target, Object source) {
    target.tvChildTicketName = (TextView) finder.findRequiredView(source, R.id.tv_child_ticket_name, "field 'tvChildTicketName'");
    target.tvChildTicketStatus = (TextView) finder.findRequiredView(source, R.id.tv_child_ticket_status, "field 'tvChildTicketStatus'");
    target.tvChildTicketNum = (TextView) finder.findRequiredView(source, R.id.tv_child_ticket_num, "field 'tvChildTicketNum'");
    target.tvChildTicketMoney = (TextView) finder.findRequiredView(source, R.id.tv_child_ticket_money, "field 'tvChildTicketMoney'");
    target.tvChildTicketBuy = (TextView) finder.findRequiredView(source, R.id.tv_child_ticket_buy, "field 'tvChildTicketBuy'");
  }

  /**
   * reset mirrors inject field for field, so a field added to one side must also be added to the
   * other.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.activity.onekeygo.OneKeyGoActivity.HotelAdapter.ViewHolderHotelChild target) {
    target.tvChildTicketName = null;
    target.tvChildTicketStatus = null;
    target.tvChildTicketNum = null;
    target.tvChildTicketMoney = null;
    target.tvChildTicketBuy = null;
  }
}
