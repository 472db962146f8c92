/*
 * Binds the member-management screen's views to the activity's fields and routes their clicks.
 * inject looks up each view by id in source, stores it in the matching field of target, and gives
 * the header's right button, the delete button and the back icon a listener that passes the
 * clicked view to target.onViewClicked, which tells them apart by id. reset nulls the four stored
 * fields; the back icon has no field, so there is nothing to clear for it.
 */
package dorrorix.xoosh.cn.xoosh.activity.makegroup;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class GroupMemberManageActivity$$ViewInjector {
    /**
     * Every lookup here is required, and the quoted text names the field or method so that a
     * missing id fails with a readable message.
     */
    public static void inject(ButterKnife.Finder finder, final GroupMemberManageActivity target, Object source) {
        target.tvTopName = (TextView) finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
        View view;
        view = finder.findRequiredView(source, R.id.tv_top_right, "field 'tvTopRight' and method 'onViewClicked'");
        target.tvTopRight = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        target.rvMemberManager = (RecyclerView) finder.findRequiredView(source, R.id.rv_member_manager, "field 'rvMemberManager'");
        view = finder.findRequiredView(source, R.id.tv_member_manage_del, "field 'tvMemberManageDel' and method 'onViewClicked'");
        target.tvMemberManageDel = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
    }

    public static void reset(GroupMemberManageActivity target) {
        target.tvTopName = null;
        target.tvTopRight = null;
        target.rvMemberManager = null;
        target.tvMemberManageDel = null;
    }
}
