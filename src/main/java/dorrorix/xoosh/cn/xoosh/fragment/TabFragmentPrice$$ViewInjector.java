/*
 * Binds and unbinds the views of TabFragmentPrice. inject looks up each of the fragment's eight
 * view fields by layout ID in the given source through ButterKnife's Finder, and casts each result
 * to that field's type. reset clears the same eight fields. inject has to run after the layout is
 * inflated and before the fields are read.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class TabFragmentPrice$$ViewInjector {
  /**
   * Every lookup is required. The quoted text names the field in the error ButterKnife raises when
   * an ID is absent from source.
   */
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.fragment.TabFragmentPrice target, Object source) {
    target.rvRouteInfoMoney = (RecyclerView) finder.findRequiredView(source, R.id.rv_route_info_money, "field 'rvRouteInfoMoney'");
    target.tvInfoMonyOther = (TextView) finder.findRequiredView(source, R.id.tv_route_info_money_other, "field 'tvInfoMonyOther'");
    target.tvInfoBaoxian = (TextView) finder.findRequiredView(source, R.id.tv_info_baoxian, "field 'tvInfoBaoxian'");
    target.tvInfoGuolu = (TextView) finder.findRequiredView(source, R.id.tv_info_guolu, "field 'tvInfoGuolu'");
    target.tvInfoYoufei = (TextView) finder.findRequiredView(source, R.id.tv_info_youfei, "field 'tvInfoYoufei'");
    target.tvInfoTotalMoney = (TextView) finder.findRequiredView(source, R.id.tv_info_total_money, "field 'tvInfoTotalMoney'");
    target.llTabPrice = (LinearLayout) finder.findRequiredView(source, R.id.ll_tab_price, "field 'llTabPrice'");
    target.rlTabFragmentPurchase = (RelativeLayout) finder.findRequiredView(source, R.id.rl_tab_fragment_purchase, "field 'rlTabFragmentPurchase'");
  }

  /**
   * Nulls every field that inject set, so the fragment no longer holds references to views from
   * the old layout.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.fragment.TabFragmentPrice target) {
    target.rvRouteInfoMoney = null;
    target.tvInfoMonyOther = null;
    target.tvInfoBaoxian = null;
    target.tvInfoGuolu = null;
    target.tvInfoYoufei = null;
    target.tvInfoTotalMoney = null;
    target.llTabPrice = null;
    target.rlTabFragmentPurchase = null;
  }
}
