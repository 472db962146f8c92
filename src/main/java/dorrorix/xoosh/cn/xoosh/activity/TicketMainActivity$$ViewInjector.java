/*
 * Binds the ticket home screen's views by id onto the activity's fields and routes clicks on the
 * city label, the clear-search icon and the back icon to one handler, onViewClicked. Call inject
 * first to fill the fields and hook up the three listeners; reset later nulls the four fields that
 * inject set.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;

public class TicketMainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.TicketMainActivity target, Object source) {
    View view;
    // findRequiredView takes a description that names the field and method it serves, so a layout
    // without this id fails with that name in the error.
    view = finder.findRequiredView(source, R.id.tv_ticket_main_city, "field 'tvTicketMainCity' and method 'onViewClicked'");
    target.tvTicketMainCity = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.etTicketMainSearch = (EditText) finder.findRequiredView(source, R.id.et_ticket_main_search, "field 'etTicketMainSearch'");
    view = finder.findRequiredView(source, R.id.iv_ticket_main_search_del, "field 'ivTicketMainSearchDel' and method 'onViewClicked'");
    target.ivTicketMainSearchDel = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.myrvTicketMain = (PullToRefreshSwipeListView) finder.findRequiredView(source, R.id.myrv_ticket_main, "field 'myrvTicketMain'");
    // The back icon is bound only for its click and stored in no field, so reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.iv_ticket_main_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Drops the activity's references to the injected views; the click listeners set in inject stay
   * on the views.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.activity.TicketMainActivity target) {
    target.tvTicketMainCity = null;
    target.etTicketMainSearch = null;
    target.ivTicketMainSearchDel = null;
    target.myrvTicketMain = null;
  }
}
