/*
 * Binds the forgot-password screen's phone and code inputs and its get-code button into a
 * ForgetPwdActivity. Clicks on that button, the back icon and the next button all go to
 * onViewClicked.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class ForgetPwdActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ForgetPwdActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_forgetpwd_phone, "field 'etForgetpwdPhone'");
    target.etForgetpwdPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_forgetpwd_code, "field 'etForgetpwdCode'");
    target.etForgetpwdCode = (EditText) view;
    // This view is both stored in a field and given a listener. The activity hands the button to
    // its countdown timer and re-enables it in request callbacks, and it also handles the button's
    // clicks.
    view = finder.findRequiredView(source, R.id.bt_get_forgetpwd_code, "field 'btGetForgetpwdCode' and method 'onViewClicked'");
    target.btGetForgetpwdCode = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_left_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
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
   * Only the three fields are cleared; the listeners on all three clickable views remain.
   */
  public static void reset(ForgetPwdActivity target) {
    target.etForgetpwdPhone = null;
    target.etForgetpwdCode = null;
    target.btGetForgetpwdCode = null;
  }
}
