/*
 * Binds one help group row by finding the title text view in the row's view and storing it in the
 * holder. ViewHolderGroup's constructor triggers this binding, and reset clears the field.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class HelpCenterActivity$MyExpandAdapter$ViewHolderGroup$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HelpCenterActivity.MyExpandAdapter.ViewHolderGroup target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_help_title, "field 'tvHelpTitle'");
    target.tvHelpTitle = (TextView) view;
  }

  public static void reset(HelpCenterActivity.MyExpandAdapter.ViewHolderGroup target) {
    target.tvHelpTitle = null;
  }
}
