/*
 * Binds InvitationActivity's pull-to-refresh list and empty-state layout by id, and sends clicks
 * on the back and add views to the activity's onViewClicked. Each lookup goes through
 * findRequiredView, which fails with the quoted label when the id is missing from the layout;
 * reset clears only the two fields and leaves the click listeners attached.
 */
package dorrorix.xoosh.cn.xoosh.activity.myactivity;

import android.view.View;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class InvitationActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final InvitationActivity target, Object source) {
        target.swipeInvitationList = (dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView) finder.findRequiredView(source, R.id.swipe_invitation_list, "field 'swipeInvitationList'");
        target.llInvitationEmpty = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_invitation_empty, "field 'llInvitationEmpty'");
        // One local is reused for both click targets; each listener is attached before the next
        // lookup replaces the reference.
        View view;
        view = finder.findRequiredView(source, R.id.iv_invitation_back, "method 'onViewClicked'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        // Passes the clicked view on, so onViewClicked can tell the back and add
                        // ids apart by getId.
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_invitation_add, "method 'onViewClicked'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
    }

    public static void reset(InvitationActivity target) {
        target.swipeInvitationList = null;
        target.llInvitationEmpty = null;
    }
}
