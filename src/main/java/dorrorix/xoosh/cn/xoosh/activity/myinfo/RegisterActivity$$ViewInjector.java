/*
 * Binds RegisterActivity's views by id and stores eight of them in fields. Clicks from five views
 * (the code button, the agreement text, the back icon, the register button and the go-to-login
 * text) all go to the activity's onViewClicked, which switches on view id. reset clears the eight
 * fields and leaves the listeners attached, and any id missing from the layout makes inject fail
 * with the field or method description given.
 */
package dorrorix.xoosh.cn.xoosh.activity.myinfo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class RegisterActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.myinfo.RegisterActivity target, Object source) {
    // The scroll view is kept so the activity can scroll the form when the code field is tapped or
    // gains focus.
    target.svRegister = (ScrollView) finder.findRequiredView(source, R.id.sv_register, "field 'svRegister'");
    target.etRegisterPhone = (EditText) finder.findRequiredView(source, R.id.et_register_phone, "field 'etRegisterPhone'");
    target.etRegisterPwd = (EditText) finder.findRequiredView(source, R.id.et_register_pwd, "field 'etRegisterPwd'");
    target.etRegisterPwdConfirm = (EditText) finder.findRequiredView(source, R.id.et_register_pwd_confirm, "field 'etRegisterPwdConfirm'");
    target.etRegisterCode = (EditText) finder.findRequiredView(source, R.id.et_register_code, "field 'etRegisterCode'");
    View view;
    // The found view serves both the field and the listener, so the button the timer is built with
    // is the same one that triggers code requests.
    view = finder.findRequiredView(source, R.id.bt_get_register_code, "field 'btGetRegisterCode' and method 'onViewClicked'");
    target.btGetRegisterCode = (Button) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.llCodeRegister = (LinearLayout) finder.findRequiredView(source, R.id.ll_code_register, "field 'llCodeRegister'");
    view = finder.findRequiredView(source, R.id.tv_register_xieyi, "field 'tvRegisterXieyi' and method 'onViewClicked'");
    target.tvRegisterXieyi = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The back, register and go-to-login views get listeners only, so reset has nothing of theirs
    // to clear.
    view = finder.findRequiredView(source, R.id.iv_left_back, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_goto_login, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  public static void reset(dorrorix.xoosh.cn.xoosh.activity.myinfo.RegisterActivity target) {
    target.svRegister = null;
    target.etRegisterPhone = null;
    target.etRegisterPwd = null;
    target.etRegisterPwdConfirm = null;
    target.etRegisterCode = null;
    target.btGetRegisterCode = null;
    target.llCodeRegister = null;
    target.tvRegisterXieyi = null;
  }
}
