/*
 * Binds and releases the six view fields of TabFragmentFour. inject looks up each view by its id
 * under source through the finder, casts it to the field's type and stores it on target; reset
 * sets the same six fields back to null. The fragment calls inject after inflating its layout and
 * reset when its view is destroyed, so the fields hold views only between those calls.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.view.View;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class TabFragmentFour$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.fragment.TabFragmentFour target, Object source) {
    View view;
    // Each lookup is required, and the quoted field name is the label reported if the id is absent
    // from the inflated layout.
    view = finder.findRequiredView(source, R.id.rv_route_info_money, "field 'rvRouteInfoMoney'");
    target.rvRouteInfoMoney = (androidx.recyclerview.widget.RecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_info_baoxian, "field 'tvInfoBaoxian'");
    target.tvInfoBaoxian = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_info_guolu, "field 'tvInfoGuolu'");
    target.tvInfoGuolu = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_info_youfei, "field 'tvInfoYoufei'");
    target.tvInfoYoufei = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_info_money, "field 'tvInfoMoney'");
    target.tvInfoMoney = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_info_total_money, "field 'tvInfoTotalMoney'");
    target.tvInfoTotalMoney = (android.widget.TextView) view;
  }

  /**
   * This clears exactly the fields inject set, so the target keeps no reference to views of a
   * destroyed layout.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.fragment.TabFragmentFour target) {
    target.rvRouteInfoMoney = null;
    target.tvInfoBaoxian = null;
    target.tvInfoGuolu = null;
    target.tvInfoYoufei = null;
    target.tvInfoMoney = null;
    target.tvInfoTotalMoney = null;
  }
}
