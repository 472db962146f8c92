/*
 * Binds CompleteInfoActivity's view fields from its inflated layout and routes taps on five views
 * to the activity's single onViewClicked handler, passing the tapped view so the handler can
 * switch on its id. inject has to run after the layout is set and before any bound field is read,
 * and reset clears the same seventeen fields afterwards.
 */
package dorrorix.xoosh.cn.xoosh.activity.onekeygo;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.AmountView;

public class CompleteInfoActivity$$ViewInjector {
  /**
   * Each lookup uses ButterKnife's findRequiredView, which fails with the quoted description when
   * the id is not in source, so the layout must contain every id listed here. The one local "view"
   * is reused for the views that also get click listeners.
   */
  public static void inject(ButterKnife.Finder finder, final CompleteInfoActivity target, Object source) {
    View view;
    target.llHeaderInsurence = (LinearLayout) finder.findRequiredView(source, R.id.ll_header_insurence, "field 'llHeaderInsurence'");
    target.tvTopName = (TextView) finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    target.lineEmail = finder.findRequiredView(source, R.id.line_email, "field 'lineEmail'");
    target.lineInsurence = finder.findRequiredView(source, R.id.line_insurence, "field 'lineInsurence'");
    target.rlInsurenceNums = (RelativeLayout) finder.findRequiredView(source, R.id.rl_insurence_nums, "field 'rlInsurenceNums'");
    target.rlInsurenceRoom = (RelativeLayout) finder.findRequiredView(source, R.id.rl_insurence_room, "field 'rlInsurenceRoom'");
    target.llInsurenceRoom = (LinearLayout) finder.findRequiredView(source, R.id.ll_insurence_room, "field 'llInsurenceRoom'");
    target.amountInsurenceBuy01 = (AmountView) finder.findRequiredView(source, R.id.amount_insurence_buy01, "field 'amountInsurenceBuy01'");
    target.amountInsurenceBuy02 = (AmountView) finder.findRequiredView(source, R.id.amount_insurence_buy02, "field 'amountInsurenceBuy02'");
    target.tvInsurenceBuyName = (EditText) finder.findRequiredView(source, R.id.tv_insurence_buy_name, "field 'tvInsurenceBuyName'");
    target.tvInsurenceBuyPhone = (EditText) finder.findRequiredView(source, R.id.tv_insurence_buy_phone, "field 'tvInsurenceBuyPhone'");
    // Field and id names differ here: the email EditText is found under tv_insurence_buy_email,
    // rvInsurenceContact comes from rv_insurence_buy_info01 and rvInsurenceBuyInfo from
    // rv_insurence_buy_info.
    target.etInsurenceBuyEmail = (EditText) finder.findRequiredView(source, R.id.tv_insurence_buy_email, "field 'etInsurenceBuyEmail'");
    target.rvInsurenceContact = (RecyclerView) finder.findRequiredView(source, R.id.rv_insurence_buy_info01, "field 'rvInsurenceContact'");
    target.rvInsurenceBuyInfo = (RecyclerView) finder.findRequiredView(source, R.id.rv_insurence_buy_info, "field 'rvInsurenceBuyInfo'");
    // The price text is both stored as a field and made clickable, and tapping it reaches
    // onViewClicked like the other buttons.
    view = finder.findRequiredView(source, R.id.tv_insurence_buy_money, "field 'tvInsurenceMoney' and method 'onViewClicked'");
    target.tvInsurenceMoney = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.llInsurenceBuyEmail = (LinearLayout) finder.findRequiredView(source, R.id.ll_insurence_buy_email, "field 'llInsurenceBuyEmail'");
    target.llInsurenceInfo = (LinearLayout) finder.findRequiredView(source, R.id.ll_insurence_info, "field 'llInsurenceInfo'");
    // This view and the next three are looked up only to attach listeners and are not kept as
    // fields.
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_insurence_buy_add, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_insurence, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_insurence_buy_submit, "method 'onViewClicked'");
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
   * Nulls the fields alone; the click listeners set in inject stay on their views.
   */
  public static void reset(CompleteInfoActivity target) {
    target.llHeaderInsurence = null;
    target.tvTopName = null;
    target.lineEmail = null;
    target.lineInsurence = null;
    target.rlInsurenceNums = null;
    target.rlInsurenceRoom = null;
    target.llInsurenceRoom = null;
    target.amountInsurenceBuy01 = null;
    target.amountInsurenceBuy02 = null;
    target.tvInsurenceBuyName = null;
    target.tvInsurenceBuyPhone = null;
    target.etInsurenceBuyEmail = null;
    target.rvInsurenceContact = null;
    target.rvInsurenceBuyInfo = null;
    target.tvInsurenceMoney = null;
    target.llInsurenceBuyEmail = null;
    target.llInsurenceInfo = null;
  }
}
