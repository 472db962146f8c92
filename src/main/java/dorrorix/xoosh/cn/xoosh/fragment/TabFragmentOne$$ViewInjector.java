/*
 * Binds the two views a TabFragmentOne reads, the purchase label and the expandable list, from an
 * inflated layout into its fields, and clears them again. inject looks up each id through the
 * finder, which fails with a message naming the field if the view is absent, and reset nulls both
 * fields.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.MyExpandableListview;

public class TabFragmentOne$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.fragment.TabFragmentOne target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_tab_fragment_purchase, "field 'tvTabFragmentPurchase'");
        target.tvTabFragmentPurchase = (TextView) view;
        view = finder.findRequiredView(source, R.id.expand_lv, "field 'expandLv'");
        target.expandLv = (MyExpandableListview) view;
    }

    public static void reset(dorrorix.xoosh.cn.xoosh.fragment.TabFragmentOne target) {
        target.tvTabFragmentPurchase = null;
        target.expandLv = null;
    }
}
