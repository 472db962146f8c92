/*
 * Binds TicketBuyActivity's layout views to its fields and sends clicks from four views to its
 * single onViewClicked handler, which tells them apart by view id. inject must run after the
 * layout is set, because every lookup is by id among the inflated views. reset sets the same
 * twelve fields back to null.
 */
package dorrorix.xoosh.cn.xoosh.activity.onekeygo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.AmountView;

public class TicketBuyActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, so a missing id fails at once, with the quoted
   * description naming the field or method, instead of leaving a null that fails later. Each cast
   * must match the view type in the layout, or a ClassCastException is thrown here.
   */
  public static void inject(ButterKnife.Finder finder, final TicketBuyActivity target, Object source) {
    target.tvTopName = (TextView) finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    target.tvTicketBuyName = (TextView) finder.findRequiredView(source, R.id.tv_ticket_buy_name, "field 'tvTicketBuyName'");
    target.tvTicketBuyDate = (TextView) finder.findRequiredView(source, R.id.tv_ticket_buy_date, "field 'tvTicketBuyDate'");
    target.tvTicketBuyNums = (TextView) finder.findRequiredView(source, R.id.tv_ticket_buy_nums, "field 'tvTicketBuyNums'");
    target.amountTicketBuyNums = (AmountView) finder.findRequiredView(source, R.id.amount_ticket_buy_nums, "field 'amountTicketBuyNums'");
    target.tvTicketBuyVisitor = (TextView) finder.findRequiredView(source, R.id.tv_ticket_buy_visitor, "field 'tvTicketBuyVisitor'");
    target.llVisitor = (LinearLayout) finder.findRequiredView(source, R.id.ll_visitor, "field 'llVisitor'");
    target.rvTicketBuyVisitor = (RecyclerView) finder.findRequiredView(source, R.id.rv_ticket_buy_visitor, "field 'rvTicketBuyVisitor'");
    target.rvTicketBuyVisitorInfo = (RecyclerView) finder.findRequiredView(source, R.id.rv_ticket_buy_visitor_info, "field 'rvTicketBuyVisitorInfo'");
    View view;
    // This view is both stored in a field and given a click listener. The local view variable is
    // reused for each clickable lookup below.
    view = finder.findRequiredView(source, R.id.iv_ticket_buy_xieyi, "field 'ivTicketBuyXieyi' and method 'onViewClicked'");
    target.ivTicketBuyXieyi = (ImageView) view;
    view.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(
                      View clicked
              ) {
                target.onViewClicked(clicked);
              }
            });
    target.tvTicketBuyXieyi = (TextView) finder.findRequiredView(source, R.id.tv_ticket_buy_xieyi, "field 'tvTicketBuyXieyi'");
    target.tvTicketBuyMoney = (TextView) finder.findRequiredView(source, R.id.tv_ticket_buy_money, "field 'tvTicketBuyMoney'");
    // The back icon, the date row and the submit text are only clicked, so they get listeners but
    // no fields.
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(
                      View clicked
              ) {
                target.onViewClicked(clicked);
              }
            });
    view = finder.findRequiredView(source, R.id.rl_ticket_buy_date, "method 'onViewClicked'");
    view.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(
                      View clicked
              ) {
                target.onViewClicked(clicked);
              }
            });
    view = finder.findRequiredView(source, R.id.tv_ticket_buy_submit, "method 'onViewClicked'");
    view.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(
                      View clicked
              ) {
                target.onViewClicked(clicked);
              }
            });
  }

  /**
   * Only the fields are cleared. The listeners attached in inject stay on the views.
   */
  public static void reset(TicketBuyActivity target) {
    target.tvTopName = null;
    target.tvTicketBuyName = null;
    target.tvTicketBuyDate = null;
    target.tvTicketBuyNums = null;
    target.amountTicketBuyNums = null;
    target.tvTicketBuyVisitor = null;
    target.llVisitor = null;
    target.rvTicketBuyVisitor = null;
    target.rvTicketBuyVisitorInfo = null;
    target.ivTicketBuyXieyi = null;
    target.tvTicketBuyXieyi = null;
    target.tvTicketBuyMoney = null;
  }
}
