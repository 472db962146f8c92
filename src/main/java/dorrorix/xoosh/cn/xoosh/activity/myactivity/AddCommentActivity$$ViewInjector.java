/*
 * Binds the add-comment screen's views to fields of an AddCommentActivity. It routes taps on the
 * confirm text, the back icon and the info row to the activity's onViewClicked. inject must run
 * after the layout is set on source, because each lookup requires its id to be present; reset
 * nulls the ten stored fields.
 */
package dorrorix.xoosh.cn.xoosh.activity.myactivity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.MyGrideview;
import dorrorix.xoosh.cn.xoosh.mycustom.MyRatingBar;

public class AddCommentActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.myactivity.AddCommentActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    target.tvTopName = (TextView) view;
    // tvTopRight is both stored and tappable. The activity shows it as the confirm button, and a
    // tap on it reaches the submit check in onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'tvTopRight' and method 'onViewClicked'");
    target.tvTopRight = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_comment_title, "field 'tvCommentTitle'");
    target.tvCommentTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_date1, "field 'tvCommentDate1'");
    target.tvCommentDate1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_time1, "field 'tvCommentTime1'");
    target.tvCommentTime1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_days, "field 'tvCommentDays'");
    target.tvCommentDays = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_date2, "field 'tvCommentDate2'");
    target.tvCommentDate2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_time2, "field 'tvCommentTime2'");
    target.tvCommentTime2 = (TextView) view;
    // The rating bar and grid are cast to the custom MyRatingBar and MyGrideview types, so the
    // layout must use those classes under these ids.
    view = finder.findRequiredView(source, R.id.rb_comment_ratingbar, "field 'rbCommentRatingbar'");
    target.rbCommentRatingbar = (MyRatingBar) view;
    view = finder.findRequiredView(source, R.id.gv_comments, "field 'gvComments'");
    target.gvComments = (MyGrideview) view;
    // The back icon and rl_comment_info only get listeners and have no fields, which is why reset
    // does not touch them.
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_comment_info, "method 'onViewClicked'");
    view.setOnClickListener(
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
   * Only the fields are nulled; click listeners stay attached and keep target reachable.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.activity.myactivity.AddCommentActivity target) {
    target.tvTopName = null;
    target.tvTopRight = null;
    target.tvCommentTitle = null;
    target.tvCommentDate1 = null;
    target.tvCommentTime1 = null;
    target.tvCommentDays = null;
    target.tvCommentDate2 = null;
    target.tvCommentTime2 = null;
    target.rbCommentRatingbar = null;
    target.gvComments = null;
  }
}
