/*
 * Binds the views of InsurenceFragment's inflated layout to its fields, wires its click handlers,
 * and can clear the fields again. inject looks up each id in source through the Butter Knife
 * Finder, casts the result to the field's declared type and stores it on target. Three further ids
 * get listeners that all forward to target.onViewClicked, which tells them apart by view id. reset
 * undoes only the field assignments.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

// Generated code from Butter Knife. Do not modify!
public class InsurenceFragment$$ViewInjector {
  /**
   * Expects source to hold every listed id. The description string passed with each lookup names
   * the field or method in the error raised when an id is absent, and a view of another type fails
   * at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.fragment.InsurenceFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_marque, "field 'tvMarque'");
    target.tvMarque = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_insurence_date1, "field 'tvInsurenceDate1'");
    target.tvInsurenceDate1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_insurence_time1, "field 'tvInsurenceTime1'");
    target.tvInsurenceTime1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_insurence_days, "field 'tvInsurenceDays'");
    target.tvInsurenceDays = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_insurence_date2, "field 'tvInsurenceDate2'");
    target.tvInsurenceDate2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_insurence_time2, "field 'tvInsurenceTime2'");
    target.tvInsurenceTime2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.rv_insurence_info, "field 'rvInsurenceInfo'");
    target.rvInsurenceInfo = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_insurence_money, "field 'tvInsurenceMoney'");
    target.tvInsurenceMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_marque_del, "field 'llMarqueDel'");
    target.llMarqueDel = (LinearLayout) view;
    // The three clickable views share one handler, so the fragment's switch on view id must keep a
    // case for each of them.
    view = finder.findRequiredView(source, R.id.tv_insurence_fee, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_insurence_detail, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_marque_del, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls the nine view fields so the fragment stops holding them; the click listeners set by
   * inject stay on their views.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.fragment.InsurenceFragment target) {
    target.tvMarque = null;
    target.tvInsurenceDate1 = null;
    target.tvInsurenceTime1 = null;
    target.tvInsurenceDays = null;
    target.tvInsurenceDate2 = null;
    target.tvInsurenceTime2 = null;
    target.rvInsurenceInfo = null;
    target.tvInsurenceMoney = null;
    target.llMarqueDel = null;
  }
}
