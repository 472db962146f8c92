/*
 * Binds the views of TicketBuyActivity's layout to its fields and sends their clicks to the
 * activity's one click handler. inject looks up each id in source through the finder, casts the
 * view to the field's type and stores it. Four views get a listener that passes the clicked view
 * to target.onViewClicked, which then branches on its id: the agreement checkbox image, the submit
 * text, the back icon and the date row. reset clears only the twelve fields and leaves those
 * listeners attached.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.AmountView;

public class TicketBuyActivity$$ViewInjector {
  /**
   * findRequiredView fails when an id is absent from source, and the quoted text names the field
   * or method in that failure so a layout mismatch points at the right binding. Each cast must
   * match the view class the layout declares, or a ClassCastException follows.
   */
  public static void inject(ButterKnife.Finder finder, final TicketBuyActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    target.tvTopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_ticket_buy_name, "field 'tvTicketBuyName'");
    target.tvTicketBuyName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_ticket_buy_date, "field 'tvTicketBuyDate'");
    target.tvTicketBuyDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_ticket_buy_nums, "field 'tvTicketBuyNums'");
    target.tvTicketBuyNums = (TextView) view;
    view = finder.findRequiredView(source, R.id.amount_ticket_buy_nums, "field 'amountTicketBuyNums'");
    target.amountTicketBuyNums = (AmountView) view;
    view = finder.findRequiredView(source, R.id.tv_ticket_buy_visitor, "field 'tvTicketBuyVisitor'");
    target.tvTicketBuyVisitor = (TextView) view;
    view = finder.findRequiredView(source, R.id.rv_ticket_buy_visitor, "field 'rvTicketBuyVisitor'");
    target.rvTicketBuyVisitor = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.rv_ticket_buy_visitor_info, "field 'rvTicketBuyVisitorInfo'");
    target.rvTicketBuyVisitorInfo = (RecyclerView) view;
    // This view is both stored and clickable, so the listener is attached to the same reference
    // that was just assigned to the field.
    view = finder.findRequiredView(source, R.id.iv_ticket_buy_xieyi, "field 'ivTicketBuyXieyi' and method 'onViewClicked'");
    target.ivTicketBuyXieyi = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_ticket_buy_xieyi, "field 'tvTicketBuyXieyi'");
    target.tvTicketBuyXieyi = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_ticket_buy_money, "field 'tvTicketBuyMoney'");
    target.tvTicketBuyMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_ticket_buy_submit, "field 'tvTicketBuySubmit' and method 'onViewClicked'");
    target.tvTicketBuySubmit = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The back icon and the date row are bound only for clicks, and the activity keeps no field
    // for either of them.
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_ticket_buy_date, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Call this once the views are no longer needed so the activity stops holding them. Setting the
   * fields to null does not detach the click listeners added in inject.
   */
  public static void reset(TicketBuyActivity target) {
    target.tvTopName = null;
    target.tvTicketBuyName = null;
    target.tvTicketBuyDate = null;
    target.tvTicketBuyNums = null;
    target.amountTicketBuyNums = null;
    target.tvTicketBuyVisitor = null;
    target.rvTicketBuyVisitor = null;
    target.rvTicketBuyVisitorInfo = null;
    target.ivTicketBuyXieyi = null;
    target.tvTicketBuyXieyi = null;
    target.tvTicketBuyMoney = null;
    target.tvTicketBuySubmit = null;
  }
}
