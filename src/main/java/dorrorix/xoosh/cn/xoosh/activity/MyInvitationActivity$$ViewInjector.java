/*
 * Binds the invitation screen's views to MyInvitationActivity. inject looks up each id in source,
 * casts the view and stores it in the matching field, then hooks the back icon's click to
 * onViewClicked. reset clears the four view fields again.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;

public class MyInvitationActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.MyInvitationActivity target, Object source) {
        View view;
        // findRequiredView fails rather than returning null when the id is absent, and the quoted
        // text names the field it was looking for in that failure.
        view = finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
        target.tvTopName = (TextView) view;
        view = finder.findRequiredView(source, R.id.invitation_info_tab, "field 'invitationInfoTab'");
        target.invitationInfoTab = (TabLayout) view;
        view = finder.findRequiredView(source, R.id.rv_invitation_lists, "field 'rvInvitationLists'");
        target.rvInvitationLists = (PullToRefreshSwipeListView) view;
        view = finder.findRequiredView(source, R.id.ll_invitation_empty, "field 'llInvitationEmpty'");
        target.llInvitationEmpty = (LinearLayout) view;
        // The back icon is looked up only to attach a listener. No field keeps it, so reset does
        // not touch this listener.
        view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View p0) {
                        target.onViewClicked();
                    }
                });
    }

    public static void reset(dorrorix.xoosh.cn.xoosh.activity.MyInvitationActivity target) {
        target.tvTopName = null;
        target.invitationInfoTab = null;
        target.rvInvitationLists = null;
        target.llInvitationEmpty = null;
    }
}
