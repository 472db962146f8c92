/*
 * Binds the views of the insurance purchase screen to the matching fields of InsurenceBuyActivity
 * and sends their clicks to that activity. inject looks up each required view in the source by
 * resource id, casts it to the field's declared type and stores it, and adds a click listener to
 * eight of the views. Every listener forwards to the one onViewClicked method, which tells the
 * views apart by id. reset clears the stored view fields but leaves the listeners on the views.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.AmountView;

public class InsurenceBuyActivity$$ViewInjector {
  /**
   * Must run after the activity's layout is set, because each lookup searches the already inflated
   * hierarchy in source. The activity calls it through ButterKnife.inject(this) right after
   * setContentView.
   */
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.InsurenceBuyActivity target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and puts the quoted
    // description into its error message, so a layout that lacks any of these ids stops injection
    // at that view.
    view = finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    target.tvTopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_insurence_buy_start, "field 'tvInsurenceBuyStart'");
    target.tvInsurenceBuyStart = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_insurence_buy_end, "field 'tvInsurenceBuyEnd'");
    target.tvInsurenceBuyEnd = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_insurence_buy_days, "field 'tvInsurenceBuyDays'");
    target.tvInsurenceBuyDays = (TextView) view;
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
    // The view under tv_insurence_buy_email is cast to EditText, so the layout must declare an
    // EditText or a subclass there, or the cast fails at runtime.
    view = finder.findRequiredView(source, R.id.tv_insurence_buy_email, "field 'etInsurenceBuyEmail'");
    target.etInsurenceBuyEmail = (EditText) view;
    view = finder.findRequiredView(source, R.id.rv_insurence_buy_info01, "field 'rvInsurenceBuyInfo01'");
    target.rvInsurenceBuyInfo01 = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.rv_insurence_buy_info, "field 'rvInsurenceBuyInfo'");
    target.rvInsurenceBuyInfo = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.rv_insurence_buy_info02, "field 'rvInsurenceBuyInfo02'");
    target.rvInsurenceBuyInfo02 = (RecyclerView) view;
    // This view both fills a field and gets a click listener, as its description says.
    view = finder.findRequiredView(source, R.id.iv_insurence_buy_xieyi, "field 'ivInsurenceBuyXieyi' and method 'onViewClicked'");
    target.ivInsurenceBuyXieyi = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_insurence_buy_xieyi, "field 'tvInsurenceBuyXieyi'");
    target.tvInsurenceBuyXieyi = (TextView) view;
    // The remaining views are looked up only to attach click listeners, so no activity field holds
    // them and reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_insurence_buy, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_insurence_buy_start, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_insurence_buy_end, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_insurence_buy_question, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_insurence_buy_notice, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_insurence_buy_submit, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls only the fields that inject assigned. The click listeners stay on the views and still
   * point at target.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.activity.InsurenceBuyActivity target) {
    target.tvTopName = null;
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
    target.ivInsurenceBuyXieyi = null;
    target.tvInsurenceBuyXieyi = null;
  }
}
