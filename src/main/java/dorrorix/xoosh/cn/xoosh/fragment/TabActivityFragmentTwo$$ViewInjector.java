/*
 * Binds the fragment's four view fields to views looked up by id in a source object, and clears
 * them again. inject finds each required view through the finder and casts it to the field's
 * declared type. reset sets the same four fields to null so the fragment no longer holds those
 * views.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.MyExpandableListview;

/**
 * ButterKnife自动生成
 *
 */
public class TabActivityFragmentTwo$$ViewInjector {
  /**
   * Each cast relies on the layout giving that id the matching widget type; a different widget
   * type makes the cast throw ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final TabActivityFragmentTwo target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.expand_lv_tab02, "field 'expandLvTab02'");
    target.expandLvTab02 = (MyExpandableListview) view;
    view = finder.findRequiredView(source, R.id.tv_tab_fragment_insurence, "field 'tvTabFragmentInsurence'");
    target.tvTabFragmentInsurence = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_tab_fragment_include, "field 'tvTabFragmentInclude'");
    target.tvTabFragmentInclude = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_tab_fragment_uninclude, "field 'tvTabFragmentUninclude'");
    target.tvTabFragmentUninclude = (TextView) view;
  }

  /**
   * Clears exactly the fields that inject assigned.
   */
  public static void reset(TabActivityFragmentTwo target) {
    target.expandLvTab02 = null;
    target.tvTabFragmentInsurence = null;
    target.tvTabFragmentInclude = null;
    target.tvTabFragmentUninclude = null;
  }
}
