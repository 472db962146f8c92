/*
 * Connects a ForgetPwdActivity to its layout by looking up each required view in source. The phone
 * field, the code field and the get-code button are stored on the target. Clicks on that button,
 * the back icon and the next button all go to the target's onViewClicked, and reset clears the
 * three stored fields.
 */
package dorrorix.xoosh.cn.xoosh.activity.myinfo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class ForgetPwdActivity$$ViewInjector
{
    public ForgetPwdActivity$$ViewInjector() {}

    public static void inject(final ButterKnife.Finder finder, final ForgetPwdActivity target, Object source)
  {
    target.etForgetpwdPhone = ((EditText)finder.findRequiredView(source, R.id.et_forgetpwd_phone, "field 'etForgetpwdPhone'"));
    target.etForgetpwdCode = ((EditText)finder.findRequiredView(source, R.id.et_forgetpwd_code, "field 'etForgetpwdCode'"));
    // This single lookup supplies both the stored button and the view that receives its listener.
    View view = finder.findRequiredView(source, R.id.bt_get_forgetpwd_code, "field 'btGetForgetpwdCode' and method 'onViewClicked'");
    target.btGetForgetpwdCode = ((Button)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    finder.findRequiredView(source, R.id.iv_left_back, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    finder.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        target.onViewClicked(v);
      }
    });
  }

  public static void reset(ForgetPwdActivity target)
  {
    target.etForgetpwdPhone = null;
    target.etForgetpwdCode = null;
    target.btGetForgetpwdCode = null;
  }
}
