/*
 * Wires the comment-reply screen's views into its activity: the title text, the right-hand top
 * text and the reply input become fields, and clicks on the right-hand text and the back icon both
 * go to the activity's one onViewClicked handler, which tells them apart by view id. inject must
 * run after the layout is set, because each view is looked up by id in source.
 */
package dorrorix.xoosh.cn.xoosh.activity.myroute;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class RouteCommentReplyActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.myroute.RouteCommentReplyActivity target, Object source) {
    target.tvTopNameText = (TextView) finder.findRequiredView(source, R.id.tv_top_name_text, "field 'tvTopNameText'");
    View view;
    // The right-hand text is both stored and made clickable, so its description names the field
    // and the method, and a missing view reports both.
    view = finder.findRequiredView(source, R.id.tv_top_right_text, "field 'tvTopRightText' and method 'onViewClicked'");
    target.tvTopRightText = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.etCommentReply = (EditText) finder.findRequiredView(source, R.id.et_comment_reply, "field 'etCommentReply'");
    // The back icon is bound only for its click, so no field keeps it.
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the three stored view fields are cleared; the click listeners stay on the views.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.activity.myroute.RouteCommentReplyActivity target) {
    target.tvTopNameText = null;
    target.tvTopRightText = null;
    target.etCommentReply = null;
  }
}
