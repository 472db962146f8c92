/*
 * Binds LogoutUserActivity's views from a source after its layout is set. inject looks up each
 * required view by id and stores six of them in the activity's fields. It routes clicks from five
 * views to the activity's single onViewClicked, which tells them apart by view id. reset clears
 * only the stored fields.
 */
package dorrorix.xoosh.cn.xoosh.activity.myinfo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class LogoutUserActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.myinfo.LogoutUserActivity target, Object source) {
    // Each description string is what ButterKnife reports if the view with that id is absent, so a
    // layout missing any of these ids fails here rather than later with a null field.
    target.logoutCode = (EditText) finder.findRequiredView(source, R.id.logout_code, "field 'logoutCode'");
    target.title = (TextView) finder.findRequiredView(source, R.id.tv_top_name, "field 'title'");
    target.phoneTv = (TextView) finder.findRequiredView(source, R.id.user_phone_msg, "field 'phoneTv'");
    View view;
    // One lookup serves both the field and the click listener, and the local view variable is
    // reused for each such view below.
    view = finder.findRequiredView(source, R.id.logout_send_code, "field 'sendCode' and method 'onViewClicked'");
    target.sendCode = (Button) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.warningWiew = (RelativeLayout) finder.findRequiredView(source, R.id.warning_view, "field 'warningWiew'");
    view = finder.findRequiredView(source, R.id.sure_loout, "field 'sureLoout' and method 'onViewClicked'");
    target.sureLoout = (Button) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The back icon and the confirm and cancel buttons get listeners but no field, which is why
    // reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.sure_loout_sure, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.sure_no, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  /**
   * Nulls the fields set by inject and leaves the listeners attached to the views in place.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.activity.myinfo.LogoutUserActivity target) {
    target.logoutCode = null;
    target.title = null;
    target.phoneTv = null;
    target.sendCode = null;
    target.warningWiew = null;
    target.sureLoout = null;
  }
}
