/*
 * Connects a LeaderUserinfoActivity to the views in its layout: inject looks up each view by id in
 * source, casts it to the field's declared type and stores it on the target. It also wires the
 * sign-in text and the back icon so that both clicks go to target.onViewClicked. reset undoes the
 * field half by nulling every stored view. Call inject once the layout exists, and reset only when
 * the views are no longer needed.
 */
package dorrorix.xoosh.cn.xoosh.activity.leader;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView;

public class LeaderUserinfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LeaderUserinfoActivity target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, so a layout missing any of these ids stops injection at that view.
    view = finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    target.tvTopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_leaderuserinfo_title, "field 'tvLeaderuserinfoTitle'");
    target.tvLeaderuserinfoTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.rv_leaderuserinfo, "field 'rvLeaderuserinfo'");
    // The cast is to the custom MyRecyclerView, so the layout must declare that class for this id,
    // not a plain RecyclerView.
    target.rvLeaderuserinfo = (MyRecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_leaderuserinfo_note, "field 'tvLeaderuserinfoNote'");
    target.tvLeaderuserinfoNote = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_leaderuserinfo_youhui, "field 'tvLeaderuserinfoYouhui'");
    target.tvLeaderuserinfoYouhui = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_leaderuserinfo_youhui_client, "field 'tvLeaderuserinfoYouhuiClient'");
    target.tvLeaderuserinfoYouhuiClient = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_leaderuserinfo_youhui_child, "field 'tvLeaderuserinfoYouhuiChild'");
    target.tvLeaderuserinfoYouhuiChild = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_leaderuserinfo_total_price, "field 'tvLeaderuserinfoTotalPrice'");
    target.tvLeaderuserinfoTotalPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_leaderuserinfo_signin, "field 'tvLeaderuserinfoTotalSignin' and method 'onViewClicked'");
    target.tvLeaderuserinfoTotalSignin = (TextView) view;
    // This view fills a field and also gets a listener; the listener passes the clicked view
    // through so onViewClicked can tell it apart by id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View view
        ) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_userinfo_remark, "field 'llUserinfoRemark'");
    target.llUserinfoRemark = (LinearLayout) view;
    // The back icon is looked up only to attach its listener and is never stored, which is why
    // reset has no field to clear for it.
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View view
        ) {
          target.onViewClicked(view);
        }
      });
  }

  /**
   * Only fields are nulled; listeners attached in inject stay on their views, and each still holds
   * a reference to the target.
   */
  public static void reset(LeaderUserinfoActivity target) {
    target.tvTopName = null;
    target.tvLeaderuserinfoTitle = null;
    target.rvLeaderuserinfo = null;
    target.tvLeaderuserinfoNote = null;
    target.tvLeaderuserinfoYouhui = null;
    target.tvLeaderuserinfoYouhuiClient = null;
    target.tvLeaderuserinfoYouhuiChild = null;
    target.tvLeaderuserinfoTotalPrice = null;
    target.tvLeaderuserinfoTotalSignin = null;
    target.llUserinfoRemark = null;
  }
}
