/*
 * Binds the invitation screen's views. `inject` finds the refreshable list and the empty-state
 * layout by id and stores them in the activity's fields. It also sends clicks on the back and add
 * views to `onViewClicked`.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class InvitationActivity$$ViewInjector {
  /**
   * Each `findRequiredView` call gets a text naming the field or method it serves, and ButterKnife
   * reports that text if the id is missing from `source`.
   */
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.InvitationActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_invitation_list, "field 'swipeInvitationList'");
    target.swipeInvitationList = (dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView) view;
    view = finder.findRequiredView(source, R.id.ll_invitation_empty, "field 'llInvitationEmpty'");
    target.llInvitationEmpty = (android.widget.LinearLayout) view;
    // The back view and the add view get separate listeners that call the same method, which tells
    // them apart by view id.
    view = finder.findRequiredView(source, R.id.iv_invitation_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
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

  /**
   * Clears only the two view fields; the click listeners set in `inject` stay on their views.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.activity.InvitationActivity target) {
    target.swipeInvitationList = null;
    target.llInvitationEmpty = null;
  }
}
