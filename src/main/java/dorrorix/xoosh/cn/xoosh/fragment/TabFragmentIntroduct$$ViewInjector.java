/*
 * Fills and clears the five ButterKnife-bound view fields of TabFragmentIntroduct. inject finds
 * each view by resource id under source through findRequiredView, which fails naming the quoted
 * field when the view is absent, then casts it to the field's type; reset sets the same fields
 * back to null.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.MyExpandableListview;

public class TabFragmentIntroduct$$ViewInjector {
  /**
   * Reached when the fragment calls ButterKnife.inject(this, view) in onCreateView, so source is
   * the inflated root view.
   */
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.fragment.TabFragmentIntroduct target, Object source) {
    target.tvTabIntroductTitle = (TextView) finder.findRequiredView(source, R.id.tv_tab_fragment_introduct_title, "field 'tvTabIntroductTitle'");
    target.tvTabIntroductOver = (TextView) finder.findRequiredView(source, R.id.tv_tab_fragment_introduct_over, "field 'tvTabIntroductOver'");
    target.tvTabIntroductDate = (TextView) finder.findRequiredView(source, R.id.tv_tab_fragment_introduct_date, "field 'tvTabIntroductDate'");
    target.expandLv = (MyExpandableListview) finder.findRequiredView(source, R.id.expand_lv_tab02, "field 'expandLv'");
    target.rlTabFragmentPurchase = (RelativeLayout) finder.findRequiredView(source, R.id.rl_tab_fragment_purchase, "field 'rlTabFragmentPurchase'");
  }

  public static void reset(dorrorix.xoosh.cn.xoosh.fragment.TabFragmentIntroduct target) {
    target.tvTabIntroductTitle = null;
    target.tvTabIntroductOver = null;
    target.tvTabIntroductDate = null;
    target.expandLv = null;
    target.rlTabFragmentPurchase = null;
  }
}
