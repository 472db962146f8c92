/*
 * Binds the ticket screen's views to the activity's fields and sends clicks on the city label, the
 * clear-search icon and the back icon to onViewClicked, which tells them apart by view id. inject
 * must run before the activity touches any of these fields, and findRequiredView fails when the
 * layout lacks one of the ids. reset sets the four fields back to null; the back icon has no
 * field, so nothing is cleared for it.
 */
package dorrorix.xoosh.cn.xoosh.activity.onekeygo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;

public class TicketMainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TicketMainActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_ticket_main_city, "field 'tvTicketMainCity' and method 'onViewClicked'");
    target.tvTicketMainCity = (TextView) view;
    // Each clickable view gets the same kind of listener, which passes the clicked view on so that
    // one method can switch on its id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.etTicketMainSearch = (EditText) finder.findRequiredView(source, R.id.et_ticket_main_search, "field 'etTicketMainSearch'");
    view = finder.findRequiredView(source, R.id.iv_ticket_main_search_del, "field 'ivTicketMainSearchDel' and method 'onViewClicked'");
    target.ivTicketMainSearchDel = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.myrvTicketMain = (PullToRefreshSwipeListView) finder.findRequiredView(source, R.id.myrv_ticket_main, "field 'myrvTicketMain'");
    view = finder.findRequiredView(source, R.id.iv_ticket_main_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  public static void reset(TicketMainActivity target) {
    target.tvTicketMainCity = null;
    target.etTicketMainSearch = null;
    target.ivTicketMainSearchDel = null;
    target.myrvTicketMain = null;
  }
}
