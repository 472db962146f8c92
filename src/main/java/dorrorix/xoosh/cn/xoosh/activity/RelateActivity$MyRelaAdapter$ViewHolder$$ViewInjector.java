/*
 * Finds the title TextView inside one inflated list row and stores it in that row's holder; reset
 * sets the field back to null.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class RelateActivity$MyRelaAdapter$ViewHolder$$ViewInjector {
    public static void inject(final ButterKnife.Finder finder, final RelateActivity.MyRelaAdapter.ViewHolder target, Object source) {
        View view;
        // The tv_relate_name id must be present in item_relate_list or this lookup fails.
        view = finder.findRequiredView(source, R.id.tv_relate_name, "field 'tvItemTitle'");
        target.tvItemTitle = (TextView)view;
    }

    public static void reset(RelateActivity.MyRelaAdapter.ViewHolder target) {
        target.tvItemTitle = null;
    }
}
