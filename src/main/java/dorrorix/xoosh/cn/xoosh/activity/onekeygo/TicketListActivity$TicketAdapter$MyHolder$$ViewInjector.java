/*
 * Fills one ticket row's MyHolder by looking up its image and five text views inside the inflated
 * row view, and reset nulls the same six fields. MyHolder's constructor reaches this through
 * ButterKnife.inject(this, view), so each recycled row view is searched only once.
 */
package dorrorix.xoosh.cn.xoosh.activity.onekeygo;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class TicketListActivity$TicketAdapter$MyHolder$$ViewInjector
{
    /**
     * source is the row root inflated from item_ticket_info, and a missing id fails with the
     * quoted field description.
     */
    public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.onekeygo.TicketListActivity.TicketAdapter.MyHolder target, Object source)
    {
        target.ivTicketInfo = ((android.widget.ImageView) finder.findRequiredView(source, R.id.iv_ticket_info, "field 'ivTicketInfo'"));
        target.tvTicketInfoTitle = ((android.widget.TextView) finder.findRequiredView(source, R.id.tv_ticket_info_title, "field 'tvTicketInfoTitle'"));
        target.tvTicketInfoScore = ((android.widget.TextView) finder.findRequiredView(source, R.id.tv_ticket_info_score, "field 'tvTicketInfoScore'"));
        target.tvTicketInfoNums = ((android.widget.TextView) finder.findRequiredView(source, R.id.tv_ticket_info_nums, "field 'tvTicketInfoNums'"));
        target.tvTicketInfoAdd = ((android.widget.TextView) finder.findRequiredView(source, R.id.tv_ticket_info_add, "field 'tvTicketInfoAdd'"));
        target.tvTicketInfoPrice = ((android.widget.TextView) finder.findRequiredView(source, R.id.tv_ticket_info_price, "field 'tvTicketInfoPrice'"));
    }

    /**
     * Only the holder's references are dropped; the row view itself is left as it is.
     */
    public static void reset(dorrorix.xoosh.cn.xoosh.activity.onekeygo.TicketListActivity.TicketAdapter.MyHolder target)
    {
        target.ivTicketInfo = null;
        target.tvTicketInfoTitle = null;
        target.tvTicketInfoScore = null;
        target.tvTicketInfoNums = null;
        target.tvTicketInfoAdd = null;
        target.tvTicketInfoPrice = null;
    }
}
