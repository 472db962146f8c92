/*
 * Looks up the nine views of one ticket list row by id within the given source and stores each in
 * the row holder; reset sets the same fields back to null. The holder's constructor calls
 * ButterKnife.inject, which leads here, so the fields are filled once per inflated row and then
 * reused while the row is recycled.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class TicketMainActivity$TicketAdapter$MyHolder$$ViewInjector {
  /**
   * Every lookup is required, so the row layout must contain all nine ids, including the
   * empty-state text that the adapter toggles against the content block.
   */
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.TicketMainActivity.TicketAdapter.MyHolder target, Object source) {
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
    // The two ticket-named layout ids go into fields named for routes; binding is by id only, so
    // the field names do not matter here.
    view = finder.findRequiredView(source, R.id.ll_item_my_ticket, "field 'llItemMyRoute'");
    target.llItemMyRoute = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_item_my_ticket_content, "field 'llItemMyRouteContent'");
    target.llItemMyRouteContent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_ticket_empty, "field 'tvTicketEmpty'");
    target.tvTicketEmpty = (TextView) view;
  }

  /**
   * Nulls each field set by inject, in the same order.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.activity.TicketMainActivity.TicketAdapter.MyHolder target) {
    target.ivTicketInfo = null;
    target.tvTicketInfoTitle = null;
    target.tvTicketInfoScore = null;
    target.tvTicketInfoNums = null;
    target.tvTicketInfoAdd = null;
    target.tvTicketInfoPrice = null;
    target.llItemMyRoute = null;
    target.llItemMyRouteContent = null;
    target.tvTicketEmpty = null;
  }
}
