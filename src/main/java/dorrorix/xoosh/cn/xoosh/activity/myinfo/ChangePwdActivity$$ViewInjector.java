/*
 * Attaches a ChangePwdActivity to its views. inject uses required lookups in source to store the
 * three password fields, the title text and the old-password row on the target, and it hooks the
 * back icon and the top-right text to the target's shared onViewClicked handler. reset nulls those
 * five stored fields.
 */
package dorrorix.xoosh.cn.xoosh.activity.myinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class ChangePwdActivity$$ViewInjector
{
    public ChangePwdActivity$$ViewInjector() {}

    public static void inject(final ButterKnife.Finder finder, final ChangePwdActivity target, Object source)
  {
    target.etChangeOldpwd = ((EditText)finder.findRequiredView(source, R.id.et_change_oldpwd, "field 'etChangeOldpwd'"));
    target.etChangeNewpwd = ((EditText)finder.findRequiredView(source, R.id.et_change_newpwd, "field 'etChangeNewpwd'"));
    target.etChangeNewpwdAgain = ((EditText)finder.findRequiredView(source, R.id.et_change_newpwd_again, "field 'etChangeNewpwdAgain'"));
    target.tvTopNameText = ((TextView)finder.findRequiredView(source, R.id.tv_top_name_text, "field 'tvTopNameText'"));
    target.llOldPwd = ((LinearLayout)finder.findRequiredView(source, R.id.ll_old_pwd, "field 'llOldPwd'"));
    // The back icon and the right text are not stored as fields; they only receive listeners, so
    // reset has nothing to clear for them.
    finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    finder.findRequiredView(source, R.id.tv_top_right_text, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        target.onViewClicked(v);
      }
    });
  }

  public static void reset(ChangePwdActivity target)
  {
    target.etChangeOldpwd = null;
    target.etChangeNewpwd = null;
    target.etChangeNewpwdAgain = null;
    target.tvTopNameText = null;
    target.llOldPwd = null;
  }
}
