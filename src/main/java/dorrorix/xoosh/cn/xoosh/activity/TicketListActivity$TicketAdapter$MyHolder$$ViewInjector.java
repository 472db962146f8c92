/*
 * Binds the views of one ticket list row to a MyHolder. inject finds each required id in source,
 * casts the view and stores it in the holder's field, and reset nulls the same seven fields.
 * MyHolder's constructor reaches this through ButterKnife.inject, once per inflated row.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class TicketListActivity$TicketAdapter$MyHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.TicketListActivity.TicketAdapter.MyHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_ticket_info, "field 'ivTicketInfo'");
    target.ivTicketInfo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_ticket_info_title, "field 'tvTicketInfoTitle'");
    target.tvTicketInfoTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_ticket_info_score, "field 'tvTicketInfoScore'");
    target.tvTicketInfoScore = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_ticket_info_nums, "field 'tvTicketInfoNums'");
    target.tvTicketInfoNums = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_ticket_info_add, "field 'tvTicketInfoAdd'");
    target.tvTicketInfoAdd = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_ticket_info_price, "field 'tvTicketInfoPrice'");
    target.tvTicketInfoPrice = (TextView) view;
    // The id and field name differ here: ll_item_my_ticket fills llItemMyRoute, and the layout
    // view must be a LinearLayout for the cast to succeed.
    view = finder.findRequiredView(source, R.id.ll_item_my_ticket, "field 'llItemMyRoute'");
    target.llItemMyRoute = (LinearLayout) view;
  }
  /**
   * Nulls the holder's fields so it no longer references the row's views.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.activity.TicketListActivity.TicketAdapter.MyHolder target) {
    target.ivTicketInfo = null;
    target.tvTicketInfoTitle = null;
    target.tvTicketInfoScore = null;
    target.tvTicketInfoNums = null;
    target.tvTicketInfoAdd = null;
    target.tvTicketInfoPrice = null;
    target.llItemMyRoute = null;
  }
}
