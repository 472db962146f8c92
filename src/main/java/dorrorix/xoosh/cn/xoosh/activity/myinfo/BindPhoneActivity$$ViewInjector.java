/*
 * Wires a BindPhoneActivity to its layout. inject looks up each required view in source through
 * the finder and stores the phone field, the code field and the get-code button on the target.
 * Clicks on the get-code button, the back icon and the submit view all go to the target's single
 * onViewClicked handler, and reset clears the stored fields again.
 */
package dorrorix.xoosh.cn.xoosh.activity.myinfo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class BindPhoneActivity$$ViewInjector
{
    public BindPhoneActivity$$ViewInjector() {}

    public static void inject(final ButterKnife.Finder finder, final BindPhoneActivity target, Object source)
  {
    target.etBindphonePhone = ((EditText)finder.findRequiredView(source, R.id.et_bindphone_phone, "field 'etBindphonePhone'"));
    target.etBindphoneCode = ((EditText)finder.findRequiredView(source, R.id.et_bindphone_code, "field 'etBindphoneCode'"));
    // One lookup supplies both the stored button and the view that gets a listener, so its
    // description names both uses.
    View view = finder.findRequiredView(source, R.id.btn_bindphone_get_code, "field 'btnBindphoneGetCode' and method 'onViewClicked'");
    target.btnBindphoneGetCode = ((Button)view);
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
    finder.findRequiredView(source, R.id.et_bindphone_submit, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the three stored fields are cleared here; the listeners set in inject stay attached to
   * their views.
   */
  public static void reset(BindPhoneActivity target)
  {
    target.etBindphonePhone = null;
    target.etBindphoneCode = null;
    target.btnBindphoneGetCode = null;
  }
}
