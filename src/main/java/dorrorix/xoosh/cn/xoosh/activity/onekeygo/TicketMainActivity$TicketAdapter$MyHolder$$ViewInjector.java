/*
 * Fills a ticket row holder's nine view fields from an inflated row, so the list adapter can set
 * text, images and visibility without searching the row again on each bind. The holder's
 * constructor calls inject with the row view as the source. Every view is required, so a row
 * layout missing one of these ids fails as soon as the holder is built, not when a field is first
 * used. reset clears all nine fields to null.
 */
package dorrorix.xoosh.cn.xoosh.activity.onekeygo;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class TicketMainActivity$TicketAdapter$MyHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TicketMainActivity.TicketAdapter.MyHolder target, Object source) {
    target.ivTicketInfo = (ImageView) finder.findRequiredView(source, R.id.iv_ticket_info, "field 'ivTicketInfo'");
    target.tvTicketInfoTitle = (TextView) finder.findRequiredView(source, R.id.tv_ticket_info_title, "field 'tvTicketInfoTitle'");
    target.tvTicketInfoScore = (TextView) finder.findRequiredView(source, R.id.tv_ticket_info_score, "field 'tvTicketInfoScore'");
    target.tvTicketInfoNums = (TextView) finder.findRequiredView(source, R.id.tv_ticket_info_nums, "field 'tvTicketInfoNums'");
    target.tvTicketInfoAdd = (TextView) finder.findRequiredView(source, R.id.tv_ticket_info_add, "field 'tvTicketInfoAdd'");
    target.tvTicketInfoPrice = (TextView) finder.findRequiredView(source, R.id.tv_ticket_info_price, "field 'tvTicketInfoPrice'");
    // The two route-named fields are bound to the ticket row's container and its content block;
    // the adapter swaps the content block against the empty-message text.
    target.llItemMyRoute = (LinearLayout) finder.findRequiredView(source, R.id.ll_item_my_ticket, "field 'llItemMyRoute'");
    target.llItemMyRouteContent = (LinearLayout) finder.findRequiredView(source, R.id.ll_item_my_ticket_content, "field 'llItemMyRouteContent'");
    target.tvTicketEmpty = (TextView) finder.findRequiredView(source, R.id.tv_ticket_empty, "field 'tvTicketEmpty'");
  }

  public static void reset(TicketMainActivity.TicketAdapter.MyHolder target) {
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
