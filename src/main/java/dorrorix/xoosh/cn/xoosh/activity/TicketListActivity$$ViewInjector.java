/*
 * Binds TicketListActivity's views to its fields and click handler. inject looks up each id in
 * source through the ButterKnife finder, casts the view to the field's type and assigns it. The
 * order toggle, the theme and sort labels and the back button also get listeners that call
 * target.onViewClicked, which branches on the view id. reset nulls every field that inject
 * assigned, so the activity lets go of its views.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;

public class TicketListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.TicketListActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and this description string names the field or
    // method in that failure, so the layout must contain every id below.
    view = finder.findRequiredView(source, R.id.et_ticket_list_search, "field 'etTicketListSearch'");
    target.etTicketListSearch = (EditText) view;
    view = finder.findRequiredView(source, R.id.iv_ticket_list_search_del, "field 'ivTicketListSearchDel'");
    target.ivTicketListSearchDel = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_ticket_list_isorder, "field 'tvTicketListIsorder' and method 'onViewClicked'");
    target.tvTicketListIsorder = (TextView) view;
    // Each listener captures the final target and forwards the clicked view, so onViewClicked can
    // branch on its id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_route_empty, "field 'tvRouteEmpty'");
    target.tvRouteEmpty = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_ticket_list_theme, "field 'tvTicketListTheme' and method 'onViewClicked'");
    target.tvTicketListTheme = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_ticket_list_intellgent, "field 'tvTicketListIntellgent' and method 'onViewClicked'");
    target.tvTicketListIntellgent = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = view;
    // The view under rv_ticket_list must be a PullToRefreshSwipeListView, or this cast throws
    // ClassCastException.
    view = finder.findRequiredView(source, R.id.rv_ticket_list, "field 'swipTicketList'");
    target.swipTicketList = (PullToRefreshSwipeListView) view;
    // The back button has no field; only its listener is installed.
    view = finder.findRequiredView(source, R.id.iv_ticket_list_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }
  /**
   * Clears only the fields; the click listeners stay on the views.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.activity.TicketListActivity target) {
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
