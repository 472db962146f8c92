/*
 * Binds the RegisterActivity views. It finds the phone, password, confirm and code inputs, the
 * code button, the agreement checkbox icon and text, two layouts and the register button by id,
 * and stores each in the activity's package-visible fields. Six views get a listener that forwards
 * the click to the single onViewClicked handler, which switches on the view id. inject must run
 * after the content view is set, and reset later clears the stored references.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class RegisterActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RegisterActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_register_phone, "field 'etRegisterPhone'");
    target.etRegisterPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_register_pwd, "field 'etRegisterPwd'");
    target.etRegisterPwd = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_register_pwd_confirm, "field 'etRegisterPwdConfirm'");
    target.etRegisterPwdConfirm = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_register_code, "field 'etRegisterCode'");
    target.etRegisterCode = (EditText) view;
    // When a view is both stored and clickable, it is cast into its field first and then given the
    // listener. The select icon, the agreement text and the register button follow the same
    // pattern.
    view = finder.findRequiredView(source, R.id.bt_get_register_code, "field 'btGetRegisterCode' and method 'onViewClicked'");
    target.btGetRegisterCode = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // These two layouts are only looked up and stored; no listener is set on them.
    view = finder.findRequiredView(source, R.id.ll_code_register, "field 'llCodeRegister'");
    target.llCodeRegister = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_register_select, "field 'ivRegisterSelect' and method 'onViewClicked'");
    target.ivRegisterSelect = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_register_xieyi, "field 'tvRegisterXieyi' and method 'onViewClicked'");
    target.tvRegisterXieyi = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_tongyi_xieyi, "field 'llTongyiXieyi'");
    target.llTongyiXieyi = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The back icon and the go-to-login text have no field, so only a click listener is attached
    // to each.
    view = finder.findRequiredView(source, R.id.iv_left_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_goto_login, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * reset nulls the ten stored view references. The listeners that inject set stay on the views.
   */
  public static void reset(RegisterActivity target) {
    target.etRegisterPhone = null;
    target.etRegisterPwd = null;
    target.etRegisterPwdConfirm = null;
    target.etRegisterCode = null;
    target.btGetRegisterCode = null;
    target.llCodeRegister = null;
    target.ivRegisterSelect = null;
    target.tvRegisterXieyi = null;
    target.llTongyiXieyi = null;
    target.btnRegister = null;
  }
}
