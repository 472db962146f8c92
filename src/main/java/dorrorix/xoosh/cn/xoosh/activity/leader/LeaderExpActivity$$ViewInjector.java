/*
 * Connects the leader-experience screen's layout to its activity. The title text and the options
 * list are looked up as required views and stored on the activity's fields. Clicks on the back
 * icon and on the top-right text both go to the activity's single onViewClicked handler, which
 * tells them apart by view id.
 */
package dorrorix.xoosh.cn.xoosh.activity.leader;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class LeaderExpActivity$$ViewInjector
{
    public static void inject(final ButterKnife.Finder finder, final LeaderExpActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_top_name_text, "field 'tvTopNameText'");
        target.tvTopNameText = (TextView) view;
        view = finder.findRequiredView(source, R.id.lv_pop_leader, "field 'lvPopLeader'");
        target.lvPopLeader = (ListView) view;
        finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'").setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });

        finder.findRequiredView(source, R.id.tv_top_right_text, "method 'onViewClicked'").setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });

    }

    /**
     * Clears only the two stored view fields; the click listeners set by inject stay attached to
     * their views.
     */
    public static void reset(final LeaderExpActivity target) {
        target.tvTopNameText = null;
        target.lvPopLeader = null;
    }
}
