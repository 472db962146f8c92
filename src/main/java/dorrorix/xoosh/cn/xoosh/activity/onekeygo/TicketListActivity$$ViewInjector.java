/*
 * Binds the ticket list screen's views to fields of TicketListActivity, looking each one up by
 * resource id through the Finder. Clicks on the today toggle, theme label, sort label and back
 * icon all go to the activity's one onViewClicked method, which tells them apart by view id.
 * inject has to run after the activity's layout is set, because findRequiredView fails, quoting
 * the description string, when an id is not in the view tree. reset nulls the bound fields but
 * leaves the click listeners attached.
 */
package dorrorix.xoosh.cn.xoosh.activity.onekeygo;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class TicketListActivity$$ViewInjector
{
    /**
     * target is final because the anonymous listeners below capture it, and source is the activity
     * or view whose tree is searched.
     */
    public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.onekeygo.TicketListActivity target, Object source)
    {
        target.etTicketListSearch = ((android.widget.EditText) finder.findRequiredView(source, R.id.et_ticket_list_search, "field 'etTicketListSearch'"));
        target.ivTicketListSearchDel = ((android.widget.ImageView) finder.findRequiredView(source, R.id.iv_ticket_list_search_del, "field 'ivTicketListSearchDel'"));
        // The one local is reused for every view that needs both a field and a listener: it is
        // assigned, stored, then given the listener.
        android.view.View view;
        view = finder.findRequiredView(source, R.id.tv_ticket_list_isorder, "field 'tvTicketListIsorder' and method 'onViewClicked'");
        target.tvTicketListIsorder = ((android.widget.TextView) view);
        view.setOnClickListener(
                new android.view.View.OnClickListener()
                {
                    @java.lang.Override
                    public void onClick(
                            android.view.View p0
                    )
                    {
                        target.onViewClicked(p0);
                    }
                }
        );
        target.tvRouteEmpty = ((android.widget.TextView) finder.findRequiredView(source, R.id.tv_route_empty, "field 'tvRouteEmpty'"));
        view = finder.findRequiredView(source, R.id.tv_ticket_list_theme, "field 'tvTicketListTheme' and method 'onViewClicked'");
        target.tvTicketListTheme = ((android.widget.TextView) view);
        view.setOnClickListener(
                new android.view.View.OnClickListener()
                {
                    @java.lang.Override
                    public void onClick(
                            android.view.View p0
                    )
                    {
                        target.onViewClicked(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tv_ticket_list_intellgent, "field 'tvTicketListIntellgent' and method 'onViewClicked'");
        target.tvTicketListIntellgent = ((android.widget.TextView) view);
        view.setOnClickListener(
                new android.view.View.OnClickListener()
                {
                    @java.lang.Override
                    public void onClick(
                            android.view.View p0
                    )
                    {
                        target.onViewClicked(p0);
                    }
                }
        );
        // viewLine is kept as a plain View because the activity only uses it as the anchor that
        // the filter popup drops down from.
        target.viewLine = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        // The list lives under the id rv_ticket_list but is cast to the project's
        // PullToRefreshSwipeListView, so the layout must use that class for this id.
        target.swipTicketList = ((dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView) finder.findRequiredView(source, R.id.rv_ticket_list, "field 'swipTicketList'"));
        // The back icon gets only a listener and no field, so reset has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.iv_ticket_list_back, "method 'onViewClicked'");
        view.setOnClickListener(
                new android.view.View.OnClickListener()
                {
                    @java.lang.Override
                    public void onClick(
                            android.view.View p0
                    )
                    {
                        target.onViewClicked(p0);
                    }
                }
        );
    }

    /**
     * Clears the eight view fields that inject set.
     */
    public static void reset(dorrorix.xoosh.cn.xoosh.activity.onekeygo.TicketListActivity target)
    {
        target.etTicketListSearch = null;
        target.ivTicketListSearchDel = null;
        target.tvTicketListIsorder = null;
        target.tvRouteEmpty = null;
        target.tvTicketListTheme = null;
        target.tvTicketListIntellgent = null;
        target.viewLine = null;
        target.swipTicketList = null;
    }
}
