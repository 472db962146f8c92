/*
 * Binds the PayPwdActivity views. It finds the two password inputs and the title text by id and
 * assigns them straight into the activity's package-visible fields. Clicks on the back icon and on
 * the right-hand title text both go to one onViewClicked handler, which tells them apart by view
 * id. inject must run after the layout is set, and reset drops the three field references.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class PayPwdActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PayPwdActivity target, Object source) {
    View view;
    // findRequiredView throws when the id is not found in source, and puts this description in the
    // message, so a layout without the view fails here.
    view = finder.findRequiredView(source, R.id.et_paypwd_newpwd, "field 'etPaypwdNewpwd'");
    target.etPaypwdNewpwd = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_paypwd_newpwd_again, "field 'etPaypwdNewpwdAgain'");
    target.etPaypwdNewpwdAgain = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_top_name_text, "field 'tvTopNameText'");
    target.tvTopNameText = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_top_right_text, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(PayPwdActivity target) {
    target.etPaypwdNewpwd = null;
    target.etPaypwdNewpwdAgain = null;
    target.tvTopNameText = null;
  }
}
