/*
 * Binds one help child row by finding the caption text view in the row's view and storing it in
 * the holder. ViewHolderChild's constructor triggers this binding, and reset clears the field.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class HelpCenterActivity$MyExpandAdapter$ViewHolderChild$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HelpCenterActivity.MyExpandAdapter.ViewHolderChild target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_help_content, "field 'tvHelpContent'");
    target.tvHelpContent = (TextView) view;
  }

  public static void reset(HelpCenterActivity.MyExpandAdapter.ViewHolderChild target) {
    target.tvHelpContent = null;
  }
}
