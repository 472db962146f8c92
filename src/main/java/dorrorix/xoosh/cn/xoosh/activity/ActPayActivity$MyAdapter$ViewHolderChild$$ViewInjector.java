/*
 * Binds the detail-row holder of the participant list. inject takes the item_actpay_info row view
 * given to the ViewHolderChild constructor as source, looks up each id under it and stores the
 * cast view in the holder. reset sets those same fields back to null.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

// Generated code from Butter Knife. Do not modify!
public class ActPayActivity$MyAdapter$ViewHolderChild$$ViewInjector {
  /**
   * Every lookup is required, so the child row layout must contain all of these ids. If one is
   * missing, the first getChildView call that inflates a row fails inside the holder's
   * constructor.
   */
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.ActPayActivity.MyAdapter.ViewHolderChild target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_actpay_info_phone, "field 'tvActpayInfoPhone'");
    target.tvActpayInfoPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_actpay_info_iden, "field 'tvActpayInfoIden'");
    target.tvActpayInfoIden = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_actpay_info_age, "field 'tvActpayInfoAge'");
    target.tvActpayInfoAge = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_actpay_info_carcode, "field 'tvActpayInfoCarcode'");
    target.tvActpayInfoCarcode = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_actpay_info_seats, "field 'tvActpayInfoSeats'");
    target.tvActpayInfoSeats = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_actpay_info_ceng, "field 'tvActpayInfoCeng'");
    target.tvActpayInfoCeng = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_actpay_info_des, "field 'tvActpayInfoDes'");
    target.tvActpayInfoDes = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_actpay_info_qian, "field 'tvActpayInfoQian'");
    target.tvActpayInfoQian = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_actpay_info_tuikuan, "field 'tvActpayInfoTuikuan'");
    target.tvActpayInfoTuikuan = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_actpay_car, "field 'llActpayCar'");
    target.llActpayCar = (LinearLayout) view;
    // Names drift from the ids here: the height row and its text end up in llActpayChild and
    // tvActpayChild, which getChildView shows only for identity et.
    view = finder.findRequiredView(source, R.id.ll_actpay_info_height, "field 'llActpayChild'");
    target.llActpayChild = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_actpay_info_height, "field 'tvActpayChild'");
    target.tvActpayChild = (TextView) view;
  }

  /**
   * Only the holder's references are cleared; the row views and the text they show are left as
   * they are.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.activity.ActPayActivity.MyAdapter.ViewHolderChild target) {
    target.tvActpayInfoPhone = null;
    target.tvActpayInfoIden = null;
    target.tvActpayInfoAge = null;
    target.tvActpayInfoCarcode = null;
    target.tvActpayInfoSeats = null;
    target.tvActpayInfoCeng = null;
    target.tvActpayInfoDes = null;
    target.tvActpayInfoQian = null;
    target.tvActpayInfoTuikuan = null;
    target.llActpayCar = null;
    target.llActpayChild = null;
    target.tvActpayChild = null;
  }
}
