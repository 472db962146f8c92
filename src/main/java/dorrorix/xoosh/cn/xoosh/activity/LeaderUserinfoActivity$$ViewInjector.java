/*
 * Binds the order-detail activity's views from a source object into its fields, wires its two
 * click targets, and can clear those fields again. inject looks up each id through the Finder,
 * casts the view to the field's declared type and stores it on the target. The sign-in text and
 * the back icon both get listeners that pass the clicked view to onViewClicked, which tells them
 * apart by id. reset nulls every bound field, so it must not run before the activity is done
 * touching its views.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView;

public class LeaderUserinfoActivity$$ViewInjector {
  /**
   * Each findRequiredView call fails when the id is absent from source, and its description string
   * names the field or method in that error. A missing view therefore stops injection at that
   * point, leaving the fields after it unset.
   */
  public static void inject(ButterKnife.Finder finder, final LeaderUserinfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    target.tvTopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_leaderuserinfo_title, "field 'tvLeaderuserinfoTitle'");
    target.tvLeaderuserinfoTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.rv_leaderuserinfo, "field 'rvLeaderuserinfo'");
    target.rvLeaderuserinfo = (MyRecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_leaderuserinfo_note, "field 'tvLeaderuserinfoNote'");
    target.tvLeaderuserinfoNote = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_leaderuserinfo_youhui, "field 'tvLeaderuserinfoYouhui'");
    target.tvLeaderuserinfoYouhui = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_leaderuserinfo_youhui_child, "field 'tvLeaderuserinfoYouhuiChild'");
    target.tvLeaderuserinfoYouhuiChild = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_leaderuserinfo_total_price, "field 'tvLeaderuserinfoTotalPrice'");
    target.tvLeaderuserinfoTotalPrice = (TextView) view;
    // This one view feeds both a field and a click listener, so the sign-in text is reachable from
    // code and also triggers onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_leaderuserinfo_signin, "field 'tvLeaderuserinfoTotalSignin' and method 'onViewClicked'");
    target.tvLeaderuserinfoTotalSignin = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_userinfo_remark, "field 'llUserinfoRemark'");
    target.llUserinfoRemark = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_userinfo_youhui, "field 'rlUserinfoYouhui'");
    target.rlUserinfoYouhui = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_userinfo_youhui_child, "field 'rlUserinfoYouhuiChild'");
    target.rlUserinfoYouhuiChild = (RelativeLayout) view;
    // The back icon is bound only to the click method and never stored in a field, which is why
    // reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears only the fields; listeners set by inject stay attached to their views.
   */
  public static void reset(LeaderUserinfoActivity target) {
    target.tvTopName = null;
    target.tvLeaderuserinfoTitle = null;
    target.rvLeaderuserinfo = null;
    target.tvLeaderuserinfoNote = null;
    target.tvLeaderuserinfoYouhui = null;
    target.tvLeaderuserinfoYouhuiChild = null;
    target.tvLeaderuserinfoTotalPrice = null;
    target.tvLeaderuserinfoTotalSignin = null;
    target.llUserinfoRemark = null;
    target.rlUserinfoYouhui = null;
    target.rlUserinfoYouhuiChild = null;
  }
}
