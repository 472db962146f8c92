/*
 * Binds a group row holder's day-label field to the text view with id tv_parent_food_day in the
 * given source view, and reset nulls it; inject fails with the field named if that id is absent.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class TabFragmentTwo$MyExpandAdapter$ViewHolderGroup$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.fragment.TabFragmentTwo.MyExpandAdapter.ViewHolderGroup target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_parent_food_day, "field 'tvParentFoodDay'");
        target.tvParentFoodDay = (TextView) view;
    }

    public static void reset(dorrorix.xoosh.cn.xoosh.fragment.TabFragmentTwo.MyExpandAdapter.ViewHolderGroup target) {
        target.tvParentFoodDay = null;
    }
}
