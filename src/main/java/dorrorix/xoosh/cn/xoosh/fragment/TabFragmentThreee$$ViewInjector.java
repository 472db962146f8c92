/*
 * Binds the fragment's expandable list view by its id from the inflated layout and casts it to
 * MyExpandableListview; reset clears the field so the view is no longer referenced.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.view.View;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.MyExpandableListview;

public class TabFragmentThreee$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, TabFragmentThreee target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.expand_lv02, "field 'expandLv'");
        target.expandLv = (MyExpandableListview) view;
    }

    public static void reset(TabFragmentThreee target) {
        target.expandLv = null;
    }
}
