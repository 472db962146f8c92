/*
 * Binds the six view fields of a ViewHolderGroup to the views of one inflated day row, and clears
 * them again. The ViewHolderGroup constructor reaches inject through ButterKnife.inject, so
 * getGroupView can use the holder right after creating it. Every lookup is required and cast to a
 * TextView or ImageView. reset nulls the same six fields.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class TabFragmentRoute$MyExpandAdapter$ViewHolderGroup$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.fragment.TabFragmentRoute.MyExpandAdapter.ViewHolderGroup target, Object source) {
    target.tvParentDay = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_parent_day, "field 'tvParentDay'");
    target.tvParentAdd1 = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_parent_add1, "field 'tvParentAdd1'");
    target.tvParentKm = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_parent_km, "field 'tvParentKm'");
    target.tvParentAdd2 = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_parent_add2, "field 'tvParentAdd2'");
    target.tvParentWeather = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_parent_weather, "field 'tvParentWeather'");
    target.ivExpand = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_expand, "field 'ivExpand'");
  }

  public static void reset(dorrorix.xoosh.cn.xoosh.fragment.TabFragmentRoute.MyExpandAdapter.ViewHolderGroup target) {
    target.tvParentDay = null;
    target.tvParentAdd1 = null;
    target.tvParentKm = null;
    target.tvParentAdd2 = null;
    target.tvParentWeather = null;
    target.ivExpand = null;
  }
}
