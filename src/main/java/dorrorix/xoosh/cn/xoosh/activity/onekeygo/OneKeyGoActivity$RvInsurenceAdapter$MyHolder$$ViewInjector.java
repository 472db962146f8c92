/*
 * Binds the insurance order row holder used by RvInsurenceAdapter: five TextViews from the shared
 * item_child_ticket layout plus one LinearLayout, and reset nulls those six fields. The
 * LinearLayout field is filled from the id ll_onekeygo_insurence_order, not ll_onekeygo_insurence.
 * It is therefore the per-row container that onBindViewHolder makes clickable to open the order
 * detail, distinct from the activity's own insurance header row.
 */
package dorrorix.xoosh.cn.xoosh.activity.onekeygo;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class OneKeyGoActivity$RvInsurenceAdapter$MyHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, dorrorix.xoosh.cn.xoosh.activity.onekeygo.OneKeyGoActivity.RvInsurenceAdapter.MyHolder target, Object source) {
    target.tvChildTicketName = (TextView) finder.findRequiredView(source, R.id.tv_child_ticket_name, "field 'tvChildTicketName'");
    target.tvChildTicketStatus = (TextView) finder.findRequiredView(source, R.id.tv_child_ticket_status, "field 'tvChildTicketStatus'");
    target.tvChildTicketNum = (TextView) finder.findRequiredView(source, R.id.tv_child_ticket_num, "field 'tvChildTicketNum'");
    target.tvChildTicketMoney = (TextView) finder.findRequiredView(source, R.id.tv_child_ticket_money, "field 'tvChildTicketMoney'");
    target.tvChildTicketBuy = (TextView) finder.findRequiredView(source, R.id.tv_child_ticket_buy, "field 'tvChildTicketBuy'");
    target.llOnekeygoInsurence = (LinearLayout) finder.findRequiredView(source, R.id.ll_onekeygo_insurence_order, "field 'llOnekeygoInsurence'");
  }

  public static void reset(dorrorix.xoosh.cn.xoosh.activity.onekeygo.OneKeyGoActivity.RvInsurenceAdapter.MyHolder target) {
    target.tvChildTicketName = null;
    target.tvChildTicketStatus = null;
    target.tvChildTicketNum = null;
    target.tvChildTicketMoney = null;
    target.tvChildTicketBuy = null;
    target.llOnekeygoInsurence = null;
  }
}
