/*
 * Fills the four text fields of a day header holder from the source by id: the day label, the
 * begin and last place names, and the distance and time summary. reset nulls the same four fields.
 * A missing id is reported under the quoted field name. Every view is cast to TextView, so the
 * header layout must use text views for all four ids.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class TabActivityFragmentOne$MyExpandAdapter$ViewHolderGroup$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.fragment.TabActivityFragmentOne.MyExpandAdapter.ViewHolderGroup target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_parent_act_day, "field 'tvParentActDay'");
    target.tvParentActDay = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_parent_act_addressF, "field 'tvParentAddF'");
    target.tvParentAddF = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_parent_act_addressS, "field 'tvParentAddS'");
    target.tvParentAddS = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_parent_act_info, "field 'tvParentActInfo'");
    target.tvParentActInfo = (TextView) view;
  }

  public static void reset(dorrorix.xoosh.cn.xoosh.fragment.TabActivityFragmentOne.MyExpandAdapter.ViewHolderGroup target) {
    target.tvParentActDay = null;
    target.tvParentAddF = null;
    target.tvParentAddS = null;
    target.tvParentActInfo = null;
  }
}
