/*
 * Connects LoginActivity to its layout. It looks up each view by resource id through the
 * ButterKnife Finder, stores the two text inputs in the activity's fields, and gives seven
 * clickable views listeners that all call the activity's onViewClicked. inject has to run after
 * the views exist in source. LoginActivity calls it from onCreate right after setContentView.
 * reset only clears the two field references, so the click listeners stay on their views.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class LoginActivity$$ViewInjector {
  /**
   * The string passed to each findRequiredView call describes the binding and is used in the error
   * that ButterKnife raises when that id is missing from source. The lookups run in the order
   * shown.
   */
  public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
    // The same local is reused for every lookup. Each listener captures target rather than this
    // variable, so reassigning it does not change listeners already set.
    View view;
    view = finder.findRequiredView(source, R.id.et_login_phone, "field 'etLoginPhone'");
    target.etLoginPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_login_pwd, "field 'etLoginPwd'");
    target.etLoginPwd = (EditText) view;
    view = finder.findRequiredView(source, R.id.iv_login_left_back, "method 'onViewClicked'");
    // Every listener passes the clicked View through unchanged, so onViewClicked can tell the
    // buttons apart by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bt_forget_pwd, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bt_login, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_other_load_weixin, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_other_load_qq, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_other_load_sina, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bt_register, "method 'onViewClicked'");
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
   * Only the injected fields are nulled. Using them after reset without calling inject again gives
   * a NullPointerException.
   */
  public static void reset(LoginActivity target) {
    target.etLoginPhone = null;
    target.etLoginPwd = null;
  }
}
