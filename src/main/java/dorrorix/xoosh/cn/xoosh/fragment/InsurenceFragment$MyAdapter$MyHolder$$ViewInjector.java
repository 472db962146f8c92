/*
 * Looks up the four text views of one insurance list row in source and stores them on the row
 * holder, and reset nulls those same four fields. The holder's constructor calls
 * ButterKnife.inject, so each row is bound once, when its holder is made.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

// Generated code from Butter Knife. Do not modify!
public class InsurenceFragment$MyAdapter$MyHolder$$ViewInjector {
  /**
   * Each lookup must find its id in the row layout, or the raised error names the missing field.
   */
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.fragment.InsurenceFragment.MyAdapter.MyHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_insurence_name, "field 'tvInsurenceName'");
    target.tvInsurenceName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_insurence_buy, "field 'tvInsurenceBuy'");
    target.tvInsurenceBuy = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_insurence_phone, "field 'tvInsurencePhone'");
    target.tvInsurencePhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_insurence_idennum, "field 'tvInsurenceIdennum'");
    target.tvInsurenceIdennum = (TextView) view;
  }

  public static void reset(dorrorix.xoosh.cn.xoosh.fragment.InsurenceFragment.MyAdapter.MyHolder target) {
    target.tvInsurenceName = null;
    target.tvInsurenceBuy = null;
    target.tvInsurencePhone = null;
    target.tvInsurenceIdennum = null;
  }
}
