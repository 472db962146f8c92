/*
 * Binds the seven view fields of a ViewHolderChild to the views of one inflated child row, and
 * clears them again. The ViewHolderChild constructor reaches inject through ButterKnife.inject, so
 * the holder's fields are filled before getChildView uses them. Each lookup is required and cast
 * to the field's type, except childView01, which stays a plain View. reset nulls the same seven
 * fields.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class TabFragmentRoute$MyExpandAdapter$ViewHolderChild$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.fragment.TabFragmentRoute.MyExpandAdapter.ViewHolderChild target, Object source) {
    target.tvChildTime = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_child_time, "field 'tvChildTime'");
    target.ivChildPoint = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_child_point, "field 'ivChildPoint'");
    target.tvChildName = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_child_name, "field 'tvChildName'");
    target.tvChildAround = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_child_around, "field 'tvChildAround'");
    target.ivChildGo = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_child_go, "field 'ivChildGo'");
    target.childView01 = finder.findRequiredView(source, R.id.child_view01, "field 'childView01'");
    target.tvChildKm = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_child_km, "field 'tvChildKm'");
  }

  public static void reset(dorrorix.xoosh.cn.xoosh.fragment.TabFragmentRoute.MyExpandAdapter.ViewHolderChild target) {
    target.tvChildTime = null;
    target.ivChildPoint = null;
    target.tvChildName = null;
    target.tvChildAround = null;
    target.ivChildGo = null;
    target.childView01 = null;
    target.tvChildKm = null;
  }
}
