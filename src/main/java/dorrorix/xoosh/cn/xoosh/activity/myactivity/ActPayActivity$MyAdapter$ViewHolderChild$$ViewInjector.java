/*
 * Binds the twelve views of one person's detail row onto an adapter holder and clears them again.
 * inject finds each view by ID in source and casts it to the field's type, and reset sets the same
 * fields to null. The holder's constructor passes its row view to ButterKnife.inject, so the
 * fields are ready as soon as the adapter creates a holder for a new row.
 */
package dorrorix.xoosh.cn.xoosh.activity.myactivity;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class ActPayActivity$MyAdapter$ViewHolderChild$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.myactivity.ActPayActivity.MyAdapter.ViewHolderChild target, Object source) {
    target.tvActpayInfoPhone = (TextView) finder.findRequiredView(source, R.id.tv_actpay_info_phone, "field 'tvActpayInfoPhone'");
    target.tvActpayInfoIden = (TextView) finder.findRequiredView(source, R.id.tv_actpay_info_iden, "field 'tvActpayInfoIden'");
    target.tvActpayInfoAge = (TextView) finder.findRequiredView(source, R.id.tv_actpay_info_age, "field 'tvActpayInfoAge'");
    target.tvActpayInfoCarcode = (TextView) finder.findRequiredView(source, R.id.tv_actpay_info_carcode, "field 'tvActpayInfoCarcode'");
    target.tvActpayInfoSeats = (TextView) finder.findRequiredView(source, R.id.tv_actpay_info_seats, "field 'tvActpayInfoSeats'");
    target.tvActpayInfoCeng = (TextView) finder.findRequiredView(source, R.id.tv_actpay_info_ceng, "field 'tvActpayInfoCeng'");
    target.tvActpayInfoDes = (TextView) finder.findRequiredView(source, R.id.tv_actpay_info_des, "field 'tvActpayInfoDes'");
    target.tvActpayInfoQian = (TextView) finder.findRequiredView(source, R.id.tv_actpay_info_qian, "field 'tvActpayInfoQian'");
    target.tvActpayInfoTuikuan = (TextView) finder.findRequiredView(source, R.id.tv_actpay_info_tuikuan, "field 'tvActpayInfoTuikuan'");
    target.llActpayCar = (LinearLayout) finder.findRequiredView(source, R.id.ll_actpay_car, "field 'llActpayCar'");
    // These two fields bind to the info_height IDs rather than to IDs named after them. The
    // adapter shows this row only for the et identity and writes a height band into tvActpayChild.
    target.llActpayChild = (LinearLayout) finder.findRequiredView(source, R.id.ll_actpay_info_height, "field 'llActpayChild'");
    target.tvActpayChild = (TextView) finder.findRequiredView(source, R.id.tv_actpay_info_height, "field 'tvActpayChild'");
  }

  /**
   * Clears every field that inject set; the views themselves are left untouched.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.activity.myactivity.ActPayActivity.MyAdapter.ViewHolderChild target) {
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
