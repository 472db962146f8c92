/*
 * Fills a group row holder's four text fields and one plain view from a row view, and reset nulls
 * all five. The holder's constructor calls inject once per newly inflated group row. The adapter
 * then reads these fields to show the day label and place names, and to hide the info text and the
 * trailing view.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

/**
 * ButterKnife自动生成
 *
 */
public class TabActivityFragmentTwo$MyExpandAdapter$ViewHolderGroup$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TabActivityFragmentTwo.MyExpandAdapter.ViewHolderGroup target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_parent_act_day, "field 'tvParentActDay'");
    target.tvParentActDay = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_parent_act_addressF, "field 'tvParentAddF'");
    target.tvParentAddF = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_parent_act_addressS, "field 'tvParentAddS'");
    target.tvParentAddS = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_parent_act_info, "field 'tvParentActInfo'");
    target.tvParentActInfo = (TextView) view;
    // Stored as a plain View with no cast, so any widget type under this id fits the field.
    view = finder.findRequiredView(source, R.id.view_act_parent, "field 'viewActParent'");
    target.viewActParent = view;
  }

  public static void reset(TabActivityFragmentTwo.MyExpandAdapter.ViewHolderGroup target) {
    target.tvParentActDay = null;
    target.tvParentAddF = null;
    target.tvParentAddS = null;
    target.tvParentActInfo = null;
    target.viewActParent = null;
  }
}
