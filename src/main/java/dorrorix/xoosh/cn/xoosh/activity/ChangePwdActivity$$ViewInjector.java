/*
 * Binds the change-password screen's views into a ChangePwdActivity and sends its back-icon and
 * confirm-text clicks to one handler. inject looks up each view by resource ID, casts it to the
 * field's widget type and stores it, and reset clears those same fields.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class ChangePwdActivity$$ViewInjector {
  /**
   * Each lookup is required, so a layout missing one of these IDs fails here instead of leaving a
   * null field. Both click listeners call onViewClicked, which tells the two views apart by ID.
   */
  public static void inject(ButterKnife.Finder finder, final ChangePwdActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_change_oldpwd, "field 'etChangeOldpwd'");
    target.etChangeOldpwd = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_change_newpwd, "field 'etChangeNewpwd'");
    target.etChangeNewpwd = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_change_newpwd_again, "field 'etChangeNewpwdAgain'");
    target.etChangeNewpwdAgain = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_top_name_text, "field 'tvTopNameText'");
    target.tvTopNameText = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_top_right_text, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the four view fields are cleared; the listeners set in inject stay on their views.
   */
  public static void reset(ChangePwdActivity target) {
    target.etChangeOldpwd = null;
    target.etChangeNewpwd = null;
    target.etChangeNewpwdAgain = null;
    target.tvTopNameText = null;
  }
}
