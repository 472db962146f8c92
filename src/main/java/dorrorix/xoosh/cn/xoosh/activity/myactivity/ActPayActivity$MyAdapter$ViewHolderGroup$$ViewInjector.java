/*
 * Binds the three views of a person's group header row onto its holder by ID, with each cast
 * following the field's type, and reset sets the same three fields back to null.
 */
package dorrorix.xoosh.cn.xoosh.activity.myactivity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class ActPayActivity$MyAdapter$ViewHolderGroup$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.myactivity.ActPayActivity.MyAdapter.ViewHolderGroup target, Object source) {
    target.tvActpayInfoParentName = (TextView) finder.findRequiredView(source, R.id.tv_actpay_info_parent_name, "field 'tvActpayInfoParentName'");
    target.tvActpayInfoParentSigninout = (TextView) finder.findRequiredView(source, R.id.tv_actpay_info_parent_signinout, "field 'tvActpayInfoParentSigninout'");
    // The adapter swaps this image between the shrink and unfolded icons as the group expands and
    // collapses.
    target.ivActPayParent = (ImageView) finder.findRequiredView(source, R.id.iv_act_pay_parent, "field 'ivActPayParent'");
  }

  public static void reset(dorrorix.xoosh.cn.xoosh.activity.myactivity.ActPayActivity.MyAdapter.ViewHolderGroup target) {
    target.tvActpayInfoParentName = null;
    target.tvActpayInfoParentSigninout = null;
    target.ivActPayParent = null;
  }
}
