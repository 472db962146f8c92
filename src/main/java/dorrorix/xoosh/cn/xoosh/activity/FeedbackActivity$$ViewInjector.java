/*
 * Binds the feedback screen. It assigns the title, the send label and the two input fields to the
 * activity's fields. Clicks on the send label and on the back icon both go to the same
 * onViewClicked, which tells them apart by the clicked view's id. reset nulls the four fields but
 * leaves both click listeners attached.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class FeedbackActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FeedbackActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    target.tvTopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'tvTopRight' and method 'onViewClicked'");
    target.tvTopRight = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This lookup assigns the field directly instead of through the local, since no listener is
    // attached to it.
    target.etFeedbackIdea = (EditText) finder.findRequiredView(source, R.id.et_feedback_idea, "field 'etFeedbackIdea'");
    view = finder.findRequiredView(source, R.id.et_feedback_tel, "field 'etFeedbackTel'");
    target.etFeedbackTel = (EditText) view;
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  public static void reset(FeedbackActivity target) {
    target.tvTopName = null;
    target.tvTopRight = null;
    target.etFeedbackIdea = null;
    target.etFeedbackTel = null;
  }
}
