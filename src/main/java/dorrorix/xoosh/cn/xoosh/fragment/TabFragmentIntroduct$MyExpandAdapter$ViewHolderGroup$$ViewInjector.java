/*
 * Binds and clears the one day-label field of a group row holder: inject finds tv_parent_food_day
 * under source as a required TextView, and reset sets it back to null.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class TabFragmentIntroduct$MyExpandAdapter$ViewHolderGroup$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.fragment.TabFragmentIntroduct.MyExpandAdapter.ViewHolderGroup target, Object source) {
    target.tvParentFoodDay = (TextView) finder.findRequiredView(source, R.id.tv_parent_food_day, "field 'tvParentFoodDay'");
  }

  public static void reset(dorrorix.xoosh.cn.xoosh.fragment.TabFragmentIntroduct.MyExpandAdapter.ViewHolderGroup target) {
    target.tvParentFoodDay = null;
  }
}
