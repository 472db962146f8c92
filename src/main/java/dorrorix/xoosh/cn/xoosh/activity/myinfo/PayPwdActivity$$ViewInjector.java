/*
 * Binds PayPwdActivity's two password fields and its title text by id. It routes clicks from the
 * back icon and the top-right text to the activity's onViewClicked, and reset clears only the
 * three fields.
 */
package dorrorix.xoosh.cn.xoosh.activity.myinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class PayPwdActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.myinfo.PayPwdActivity target, Object source) {
    // A missing id fails here with the given description instead of leaving a null field for
    // onCreate to hit.
    target.etPaypwdNewpwd = (EditText) finder.findRequiredView(source, R.id.et_paypwd_newpwd, "field 'etPaypwdNewpwd'");
    target.etPaypwdNewpwdAgain = (EditText) finder.findRequiredView(source, R.id.et_paypwd_newpwd_again, "field 'etPaypwdNewpwdAgain'");
    target.tvTopNameText = (TextView) finder.findRequiredView(source, R.id.tv_top_name_text, "field 'tvTopNameText'");
    View view;
    // These two clickable views have no field, so only their listeners are attached.
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_top_right_text, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  public static void reset(dorrorix.xoosh.cn.xoosh.activity.myinfo.PayPwdActivity target) {
    target.etPaypwdNewpwd = null;
    target.etPaypwdNewpwdAgain = null;
    target.tvTopNameText = null;
  }
}
