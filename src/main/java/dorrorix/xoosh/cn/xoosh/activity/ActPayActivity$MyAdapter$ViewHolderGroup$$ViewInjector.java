/*
 * Binds a group-row holder of the participant list to the name text, sign-in text and expand arrow
 * inside an inflated item_actpay_info_parent view, and clears those three fields in reset.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

// Generated code from Butter Knife. Do not modify!
public class ActPayActivity$MyAdapter$ViewHolderGroup$$ViewInjector {
  /**
   * source is the row view passed to ViewHolderGroup's constructor. A missing id makes the
   * required lookup throw when getGroupView first inflates a row.
   */
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.ActPayActivity.MyAdapter.ViewHolderGroup target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_actpay_info_parent_name, "field 'tvActpayInfoParentName'");
    target.tvActpayInfoParentName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_actpay_info_parent_signinout, "field 'tvActpayInfoParentSigninout'");
    target.tvActpayInfoParentSigninout = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_act_pay_parent, "field 'ivActPayParent'");
    target.ivActPayParent = (ImageView) view;
  }

  public static void reset(dorrorix.xoosh.cn.xoosh.activity.ActPayActivity.MyAdapter.ViewHolderGroup target) {
    target.tvActpayInfoParentName = null;
    target.tvActpayInfoParentSigninout = null;
    target.ivActPayParent = null;
  }
}
