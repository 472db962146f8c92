/*
 * Binds the three TextView fields of a price detail row holder from its item view by ID, and reset
 * nulls them again. The holder's constructor calls ButterKnife.inject, which leads here.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class TabFragmentPrice$MyAdapter$MyViewHolder$$ViewInjector {
  /**
   * All three views are required, so an item layout that lacks one of these IDs fails when the
   * holder is created.
   */
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.fragment.TabFragmentPrice.MyAdapter.MyViewHolder target, Object source) {
    target.tvAct02Child = (TextView) finder.findRequiredView(source, R.id.tv_act02_child, "field 'tvAct02Child'");
    target.tvAct02ChildDes = (TextView) finder.findRequiredView(source, R.id.tv_act02_child_des, "field 'tvAct02ChildDes'");
    target.tvAct02ChildPrice = (TextView) finder.findRequiredView(source, R.id.tv_act02_child_price, "field 'tvAct02ChildPrice'");
  }

  public static void reset(dorrorix.xoosh.cn.xoosh.fragment.TabFragmentPrice.MyAdapter.MyViewHolder target) {
    target.tvAct02Child = null;
    target.tvAct02ChildDes = null;
    target.tvAct02ChildPrice = null;
  }
}
