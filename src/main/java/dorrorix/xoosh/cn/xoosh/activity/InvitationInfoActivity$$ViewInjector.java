/*
 * Binds InvitationInfoActivity's layout views to its fields and sends five clickable ids to its
 * single onViewClicked handler. inject needs the activity's content view to be in place, because
 * every lookup is required. reset clears only the four view fields; the click listeners stay
 * attached.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;

public class InvitationInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final InvitationInfoActivity target, Object source) {
    View view;
    // Each required lookup fails with a message built from the quoted description if the id is
    // absent. The cast that follows throws ClassCastException if the layout holds a different
    // widget type at that id.
    view = finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    target.tvTopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.invitation_info_comment, "field 'invitationInfoComment'");
    target.invitationInfoComment = (PullToRefreshSwipeListView) view;
    view = finder.findRequiredView(source, R.id.iv_invitation_info_join, "field 'ivInvitationInfoJoin'");
    target.ivInvitationInfoJoin = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_invitation_info_join, "field 'tvInvitationInfoJoin'");
    target.tvInvitationInfoJoin = (TextView) view;
    // All five listeners below call the same method with the clicked view, so onViewClicked tells
    // them apart only by view id.
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_invitation_info_share, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_invitation_info_comment, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_invitation_info_order, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_invitation_info_join, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Drops the activity's references to its views; nothing here removes the listeners set in
   * inject.
   */
  public static void reset(InvitationInfoActivity target) {
    target.tvTopName = null;
    target.invitationInfoComment = null;
    target.ivInvitationInfoJoin = null;
    target.tvInvitationInfoJoin = null;
  }
}
