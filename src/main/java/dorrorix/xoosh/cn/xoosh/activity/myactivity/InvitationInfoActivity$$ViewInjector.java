/*
 * Fills four view fields of the invitation screen from its layout and sends taps on five views to
 * the screen's one onViewClicked handler, which tells them apart by view id. inject must run after
 * the layout is set, because every lookup searches source for an id. reset clears only the four
 * fields and leaves the click listeners attached.
 */
package dorrorix.xoosh.cn.xoosh.activity.myactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;

public class InvitationInfoActivity$$ViewInjector {
  /**
   * Each lookup carries a text naming the field or method it serves; ButterKnife puts that text in
   * the error it throws when the id is absent from source, so a missing view fails here rather
   * than later as a null field.
   */
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.myactivity.InvitationInfoActivity target, Object source) {
    target.tvTopName = (TextView) finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    target.invitationInfoComment = (PullToRefreshSwipeListView) finder.findRequiredView(source, R.id.invitation_info_comment, "field 'invitationInfoComment'");
    target.ivInvitationInfoJoin = (ImageView) finder.findRequiredView(source, R.id.iv_invitation_info_join, "field 'ivInvitationInfoJoin'");
    target.tvInvitationInfoJoin = (TextView) finder.findRequiredView(source, R.id.tv_invitation_info_join, "field 'tvInvitationInfoJoin'");
    // All five listeners forward the clicked view unchanged, so onViewClicked must switch on
    // view.getId() to know which one fired.
    finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'").setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    finder.findRequiredView(source, R.id.ll_invitation_info_share, "method 'onViewClicked'").setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    finder.findRequiredView(source, R.id.ll_invitation_info_comment, "method 'onViewClicked'").setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    finder.findRequiredView(source, R.id.ll_invitation_info_order, "method 'onViewClicked'").setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    finder.findRequiredView(source, R.id.ll_invitation_info_join, "method 'onViewClicked'").setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls the injected fields so the screen stops referring to the views.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.activity.myactivity.InvitationInfoActivity target) {
    target.tvTopName = null;
    target.invitationInfoComment = null;
    target.ivInvitationInfoJoin = null;
    target.tvInvitationInfoJoin = null;
  }
}
