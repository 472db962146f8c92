/*
 * Binds the two new-password inputs into a ForgetPwdNextActivity and sends back-icon and
 * submit-button clicks to onViewClicked.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class ForgetPwdNextActivity$$ViewInjector {
  /**
   * Every lookup is required, so a layout missing any of these IDs fails during injection rather
   * than later.
   */
  public static void inject(ButterKnife.Finder finder, final ForgetPwdNextActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_forgetpwd_newPwd, "field 'etForgetpwdNewPwd'");
    target.etForgetpwdNewPwd = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_forgetpwd_newPwd_again, "field 'etForgetpwdNewPwdAgain'");
    target.etForgetpwdNewPwdAgain = (EditText) view;
    view = finder.findRequiredView(source, R.id.iv_left_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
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
   * Only the two input fields are cleared; listeners stay attached.
   */
  public static void reset(ForgetPwdNextActivity target) {
    target.etForgetpwdNewPwd = null;
    target.etForgetpwdNewPwdAgain = null;
  }
}
