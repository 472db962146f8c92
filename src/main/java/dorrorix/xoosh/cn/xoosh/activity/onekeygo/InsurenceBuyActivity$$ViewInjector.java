/*
 * Binds the views of the insurance purchase screen onto the fields of InsurenceBuyActivity and
 * routes their clicks back to it. inject looks up each required view by id in the source, casts it
 * to the field's declared type and stores it on the target. Every clickable view gets a listener
 * that forwards to the single target.onViewClicked, which tells the views apart by id. reset nulls
 * the stored view fields again, so inject must run after the layout is set and before any field is
 * read.
 */
package dorrorix.xoosh.cn.xoosh.activity.onekeygo;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.AmountView;

public class InsurenceBuyActivity$$ViewInjector {
  /**
   * The finder resolves each id against source, and the text argument of each lookup names the
   * field or method the view serves, for the error raised when the id is not in the layout. Casts
   * follow the field types, so a layout view of another class fails here with a
   * ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final InsurenceBuyActivity target, Object source) {
    View view;
    // tv_top_name is the header title that onCreate fills right after injection.
    view = finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    target.tvTopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_insurence_price, "field 'tvInsurencePrice'");
    target.tvInsurencePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_insurence_buy_start, "field 'tvInsurenceBuyStart'");
    target.tvInsurenceBuyStart = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_insurence_buy_end, "field 'tvInsurenceBuyEnd'");
    target.tvInsurenceBuyEnd = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_insurence_buy_days, "field 'tvInsurenceBuyDays'");
    target.tvInsurenceBuyDays = (TextView) view;
    // Both counters use the custom AmountView type, and the activity later reads their amount
    // fields directly.
    view = finder.findRequiredView(source, R.id.amount_insurence_buy01, "field 'amountInsurenceBuy01'");
    target.amountInsurenceBuy01 = (AmountView) view;
    view = finder.findRequiredView(source, R.id.amount_insurence_buy02, "field 'amountInsurenceBuy02'");
    target.amountInsurenceBuy02 = (AmountView) view;
    view = finder.findRequiredView(source, R.id.tv_insurence_buy_name, "field 'tvInsurenceBuyName'");
    target.tvInsurenceBuyName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_insurence_buy_phone, "field 'tvInsurenceBuyPhone'");
    target.tvInsurenceBuyPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_insurence_buy_iden, "field 'tvInsurenceBuyIden'");
    target.tvInsurenceBuyIden = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_insurence_buy_email, "field 'etInsurenceBuyEmail'");
    target.etInsurenceBuyEmail = (EditText) view;
    // Three lists are bound here: two grids and one linear list. Their layout managers and
    // adapters are set by the activity, not here.
    view = finder.findRequiredView(source, R.id.rv_insurence_buy_info01, "field 'rvInsurenceBuyInfo01'");
    target.rvInsurenceBuyInfo01 = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.rv_insurence_buy_info, "field 'rvInsurenceBuyInfo'");
    target.rvInsurenceBuyInfo = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.rv_insurence_buy_info02, "field 'rvInsurenceBuyInfo02'");
    target.rvInsurenceBuyInfo02 = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_insurence_buy_money, "field 'tvInsurenceMoney'");
    target.tvInsurenceMoney = (TextView) view;
    // This view is both stored in a field and made clickable, so it is the one lookup whose
    // description names a field and a method.
    view = finder.findRequiredView(source, R.id.iv_insurence_buy_xieyi, "field 'ivInsurenceBuyXieyi' and method 'onViewClicked'");
    target.ivInsurenceBuyXieyi = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          // The clicked view is passed on unchanged so onViewClicked can switch on its id.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_insurence_buy_xieyi, "field 'tvInsurenceBuyXieyi'");
    target.tvInsurenceBuyXieyi = (TextView) view;
    // From here on, views are looked up only to attach the click listener. No field keeps them,
    // which is why reset does not touch them.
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
    view = finder.findRequiredView(source, R.id.ll_insurence_buy, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_insurence_buy_start, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_insurence_buy_end, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_insurence_buy_question, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_insurence_buy_notice, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Submit goes to the same handler, where validation and the order request happen.
    view = finder.findRequiredView(source, R.id.tv_insurence_buy_submit, "method 'onViewClicked'");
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
   * Clears only the field references; the click listeners set in inject stay attached to their
   * views.
   */
  public static void reset(InsurenceBuyActivity target) {
    target.tvTopName = null;
    target.tvInsurencePrice = null;
    target.tvInsurenceBuyStart = null;
    target.tvInsurenceBuyEnd = null;
    target.tvInsurenceBuyDays = null;
    target.amountInsurenceBuy01 = null;
    target.amountInsurenceBuy02 = null;
    target.tvInsurenceBuyName = null;
    target.tvInsurenceBuyPhone = null;
    target.tvInsurenceBuyIden = null;
    target.etInsurenceBuyEmail = null;
    target.rvInsurenceBuyInfo01 = null;
    target.rvInsurenceBuyInfo = null;
    target.rvInsurenceBuyInfo02 = null;
    target.tvInsurenceMoney = null;
    target.ivInsurenceBuyXieyi = null;
    target.tvInsurenceBuyXieyi = null;
  }
}
