/*
 * Generated view binding for the comment screen. inject looks up each required view by id in
 * source, casts it into the matching field of the activity, and routes clicks from the send text
 * and the back icon to the same onViewClicked handler. reset clears the view fields again. inject
 * must run before the activity touches any of these fields.
 */
package dorrorix.xoosh.cn.xoosh.activity.myroute;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.MyGrideview;
import dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView;

public class AddCommentActivity$$ViewInjector {
  /**
   * The finder resolves each id against source. The quoted description names the binding in the
   * error raised when a required view is missing.
   */
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.myroute.AddCommentActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_top_name_text, "field 'tvTopNameText'");
    target.tvTopNameText = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_top_right_text, "field 'tvTopRightText' and method 'onViewClicked'");
    target.tvTopRightText = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.gv_add_route_comments, "field 'gvAddRouteComments'");
    target.gvAddRouteComments = (MyGrideview) view;
    view = finder.findRequiredView(source, R.id.et_add_comment_content, "field 'etAddCommentContent'");
    target.etAddCommentContent = (EditText) view;
    view = finder.findRequiredView(source, R.id.rv_add_comment_pic, "field 'rvAddCommentPic'");
    target.rvAddCommentPic = (MyRecyclerView) view;
    // The back icon has no field on the activity, so only its click listener is attached.
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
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
   * Only the five view fields are nulled here. Click listeners set in inject are left on their
   * views.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.activity.myroute.AddCommentActivity target) {
    target.tvTopNameText = null;
    target.tvTopRightText = null;
    target.gvAddRouteComments = null;
    target.etAddCommentContent = null;
    target.rvAddCommentPic = null;
  }
}
