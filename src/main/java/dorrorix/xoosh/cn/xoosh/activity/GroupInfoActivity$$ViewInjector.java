/*
 * Binds GroupInfoActivity's views from a source to its fields and routes clicks on the back icon
 * and the exit button to target.onViewClicked, while reset clears the bound fields. inject must
 * run before the activity uses those fields, since they start out null.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView;

public class GroupInfoActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final GroupInfoActivity target, Object source) {
        // findRequiredView fails instead of returning null when the id is absent, so each field
        // set here is non-null after inject. The string names the field in that failure.
        target.tvTopName = (TextView) finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
        target.tvGroupInfoName = (TextView) finder.findRequiredView(source, R.id.tv_group_info_name, "field 'tvGroupInfoName'");
        target.tvGroupInfo = (TextView) finder.findRequiredView(source, R.id.tv_group_info_info, "field 'tvGroupInfo'");
        target.gvGroupInfo = (MyRecyclerView) finder.findRequiredView(source, R.id.gv_group_info, "field 'gvGroupInfo'");
        View view;
        view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View clicked
                    ) {
                        target.onViewClicked(clicked);
                    }
                });
        // Both listeners pass the clicked view, which lets onViewClicked tell the two apart by id.
        view = finder.findRequiredView(source, R.id.btn_group_info_exit, "method 'onViewClicked'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View clicked
                    ) {
                        target.onViewClicked(clicked);
                    }
                });
    }

    /**
     * Only the four view fields are cleared here, and the click listeners stay attached to their
     * views.
     */
    public static void reset(GroupInfoActivity target) {
        target.tvTopName = null;
        target.tvGroupInfoName = null;
        target.tvGroupInfo = null;
        target.gvGroupInfo = null;
    }
}
