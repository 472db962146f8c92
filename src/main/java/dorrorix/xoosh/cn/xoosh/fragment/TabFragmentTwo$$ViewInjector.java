/*
 * Binds the fragment's expandable list field to the view with id expand_lv02 in the given source
 * on inject, and sets it back to null on reset; the lookup fails with the field named if that id
 * is absent.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.view.View;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.MyExpandableListview;

public class TabFragmentTwo$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.fragment.TabFragmentTwo target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.expand_lv02, "field 'expandLv'");
        target.expandLv = (MyExpandableListview) view;
    }

    public static void reset(dorrorix.xoosh.cn.xoosh.fragment.TabFragmentTwo target) {
        target.expandLv = null;
    }
}
