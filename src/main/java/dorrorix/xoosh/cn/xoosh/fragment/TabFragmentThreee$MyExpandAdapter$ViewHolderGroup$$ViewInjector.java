/*
 * Binds the day label text view of a group row to its holder by id, failing with the field name if
 * it is absent, and clears it again in reset.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class TabFragmentThreee$MyExpandAdapter$ViewHolderGroup$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final TabFragmentThreee.MyExpandAdapter.ViewHolderGroup target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_parent_food_day, "field 'tvParentFoodDay'");
        target.tvParentFoodDay = (TextView) view;
    }

    public static void reset(TabFragmentThreee.MyExpandAdapter.ViewHolderGroup target) {
        target.tvParentFoodDay = null;
    }
}
