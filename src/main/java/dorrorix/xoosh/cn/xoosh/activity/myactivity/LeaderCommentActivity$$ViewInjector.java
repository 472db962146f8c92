/*
 * Binds the views of a LeaderCommentActivity layout into the activity's fields by resource id and
 * sends clicks on three of them to its onViewClicked method. inject must run after the layout is
 * set so every lookup finds its view, and reset clears the same fields again.
 */
package dorrorix.xoosh.cn.xoosh.activity.myactivity;

import android.view.View;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class LeaderCommentActivity$$ViewInjector {
  /**
   * Each findRequiredView call fails when its id is absent from source, and the quoted text names
   * the field or method for that failure message, so a layout missing any of these ids stops
   * injection.
   */
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.myactivity.LeaderCommentActivity target, Object source) {
    target.tvTopName = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    View view;
    // This one view is both stored in a field and given a click listener, which is why it goes
    // through the shared local rather than a direct cast.
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'tvTopRight' and method 'onViewClicked'");
    target.tvTopRight = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvCommentTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_comment_title, "field 'tvCommentTitle'");
    target.tvCommentDate1 = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_comment_date1, "field 'tvCommentDate1'");
    target.tvCommentTime1 = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_comment_time1, "field 'tvCommentTime1'");
    target.tvCommentDays = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_comment_days, "field 'tvCommentDays'");
    target.tvCommentDate2 = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_comment_date2, "field 'tvCommentDate2'");
    target.tvCommentTime2 = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_comment_time2, "field 'tvCommentTime2'");
    target.rbCommentRatingbar = (dorrorix.xoosh.cn.xoosh.mycustom.MyRatingBar) finder.findRequiredView(source, R.id.rb_comment_ratingbar, "field 'rbCommentRatingbar'");
    target.gvComments = (dorrorix.xoosh.cn.xoosh.mycustom.MyGrideview) finder.findRequiredView(source, R.id.gv_comments, "field 'gvComments'");
    target.etActivityCommentContent = (android.widget.EditText) finder.findRequiredView(source, R.id.et_activity_comment_content, "field 'etActivityCommentContent'");
    target.rvActivityCommentPic = (dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView) finder.findRequiredView(source, R.id.rv_activity_comment_pic, "field 'rvActivityCommentPic'");
    // The back icon and the info row below are only wired to onViewClicked and get no field, so
    // the activity's switch on view id decides what each click does.
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_comment_info, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls only the field-backed views; the click listeners stay on their views.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.activity.myactivity.LeaderCommentActivity target) {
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
    target.etActivityCommentContent = null;
    target.rvActivityCommentPic = null;
  }
}
