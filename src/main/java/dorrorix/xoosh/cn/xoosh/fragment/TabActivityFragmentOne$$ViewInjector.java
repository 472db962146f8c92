/*
 * Binds the fragment's expandLvActivityInfo field to the MyExpandableListview with id
 * expand_lv_activity_info found in source, and reset sets that field back to null so the fragment
 * no longer holds the view.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.view.View;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.MyExpandableListview;

public class TabActivityFragmentOne$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.fragment.TabActivityFragmentOne target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.expand_lv_activity_info, "field 'expandLvActivityInfo'");
        target.expandLvActivityInfo = (MyExpandableListview) view;
    }

    public static void reset(dorrorix.xoosh.cn.xoosh.fragment.TabActivityFragmentOne target) {
        target.expandLvActivityInfo = null;
    }
}
