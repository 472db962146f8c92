/*
 * Binds the views of MyGroupActivity. inject looks up three required views in source by id, stores
 * them in the activity's fields, and wires the back icon's click to onViewClicked. reset sets
 * those three fields back to null.
 */
package dorrorix.xoosh.cn.xoosh.activity.makegroup;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;

public class MyGroupActivity$$ViewInjector {
    /**
     * findRequiredView fails when an id is missing from source, and its description string names
     * the field or method in that failure.
     */
    public static void inject(ButterKnife.Finder finder, final MyGroupActivity target, Object source) {
        target.tvTopName = (TextView) finder.findRequiredView(
                source, R.id.tv_top_name, "field 'tvTopName'");
        target.tabMyGroupInfo = (TabLayout) finder.findRequiredView(
                source, R.id.tab_my_group_info, "field 'tabMyGroupInfo'");
        target.swiplvMyGroupList = (PullToRefreshSwipeListView) finder.findRequiredView(
                source, R.id.swiplv_my_group_list, "field 'swiplvMyGroupList'");
        finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'")
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.onViewClicked();
                    }
                });
    }

    /**
     * Only the three fields are cleared here; the click listener stays on the back icon's view.
     */
    public static void reset(MyGroupActivity target) {
        target.tvTopName = null;
        target.tabMyGroupInfo = null;
        target.swiplvMyGroupList = null;
    }
}
