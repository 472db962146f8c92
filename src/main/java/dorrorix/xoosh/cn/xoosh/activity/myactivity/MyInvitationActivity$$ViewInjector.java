/*
 * Binds MyInvitationActivity's view fields and back-button click from a given source, and clears
 * those fields again. inject looks up each view by id through the ButterKnife finder, casts it to
 * the field's declared type and assigns it. reset nulls the same four fields and leaves the click
 * listener in place.
 */
package dorrorix.xoosh.cn.xoosh.activity.myactivity;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;

public class MyInvitationActivity$$ViewInjector
{
    /**
     * findRequiredView throws, quoting the given field description, when an id is missing from the
     * source layout, so injection stops at the first absent view.
     */
    public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.myactivity.MyInvitationActivity target, Object source)
    {
        target.tvTopName = (TextView) finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
        target.invitationInfoTab = (TabLayout) finder.findRequiredView(source, R.id.invitation_info_tab, "field 'invitationInfoTab'");
        target.rvInvitationLists = (PullToRefreshSwipeListView) finder.findRequiredView(source, R.id.rv_invitation_lists, "field 'rvInvitationLists'");
        target.llInvitationEmpty = (LinearLayout) finder.findRequiredView(source, R.id.ll_invitation_empty, "field 'llInvitationEmpty'");
        // The back button is not kept in a field. Its listener forwards every click to
        // onViewClicked, which finishes the activity.
        finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'").setOnClickListener(
                new android.view.View.OnClickListener()
                {
                    @Override
                    public void onClick(
                            android.view.View p0
                    )
                    {
                        target.onViewClicked();
                    }
                });
    }

    public static void reset(dorrorix.xoosh.cn.xoosh.activity.myactivity.MyInvitationActivity target)
    {
        target.tvTopName = null;
        target.invitationInfoTab = null;
        target.rvInvitationLists = null;
        target.llInvitationEmpty = null;
    }
}
