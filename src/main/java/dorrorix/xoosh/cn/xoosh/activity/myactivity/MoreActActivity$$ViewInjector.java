/*
 * Binds MoreActActivity's title text and list fields and hooks the back icon to its no-argument
 * onViewClicked; reset nulls the two fields so the activity no longer holds those views.
 */
package dorrorix.xoosh.cn.xoosh.activity.myactivity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView;

public class MoreActActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MoreActActivity target, Object source) {
        View view;
        // Each required lookup throws, naming the field, if the id is missing from the layout, and
        // the cast fails if the view has another type.
        view = finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
        target.tvTopName = (TextView) view;
        view = finder.findRequiredView(source, R.id.myrv_more_act, "field 'myrvMoreAct'");
        target.myrvMoreAct = (MyRecyclerView) view;
        view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    public static void reset(MoreActActivity target) {
        target.tvTopName = null;
        target.myrvMoreAct = null;
    }
}
