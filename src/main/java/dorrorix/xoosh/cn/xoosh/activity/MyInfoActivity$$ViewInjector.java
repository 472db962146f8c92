/*
 * Connects MyInfoActivity to its layout. inject looks up each view id through ButterKnife's
 * Finder, casts the view to the field's type and stores it on the target. Three views (the
 * top-right text, the chat button and the back arrow) get click listeners that all forward to
 * target.onViewClicked, which tells them apart by view id. reset is the counterpart that drops the
 * stored view references; it must run after inject on the same target and leaves the listeners in
 * place.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class MyInfoActivity$$ViewInjector {
  /**
   * Every lookup uses findRequiredView, so a layout lacking any of these ids makes ButterKnife
   * fail during inject rather than leave a null field. The quoted description names the field or
   * method in that failure message.
   */
  public static void inject(ButterKnife.Finder finder, final MyInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_myinfo_top_right, "field 'tvMyinfoTopRight' and method 'onViewClicked'");
    target.tvMyinfoTopRight = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The avatar is cast straight from the lookup because nothing else is done with it; the shared
    // view variable is only needed where a listener follows.
    target.ivMyinfoAvator = (ImageView) finder.findRequiredView(source, R.id.iv_myinfo_avator, "field 'ivMyinfoAvator'");
    view = finder.findRequiredView(source, R.id.iv_myinfo_sex, "field 'ivMyinfoSex'");
    target.ivMyinfoSex = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_myinfo_nickname, "field 'tvMyinfoNickname'");
    target.tvMyinfoNickname = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_myinfo_identity, "field 'tvMyinfoIdentity'");
    target.tvMyinfoIdentity = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_myinfo_age, "field 'tvMyinfoAge'");
    target.tvMyinfoAge = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_myinfo_route, "field 'tvMyinfoRoute'");
    target.tvMyinfoRoute = (TextView) view;
    view = finder.findRequiredView(source, R.id.view_myinfo, "field 'viewMyInfo'");
    target.viewMyInfo = view;
    view = finder.findRequiredView(source, R.id.tv_myinfo_activity, "field 'tvMyinfoActivity'");
    target.tvMyinfoActivity = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_myinfo_invitation, "field 'tvMyinfoInvitation'");
    target.tvMyinfoInvitation = (TextView) view;
    view = finder.findRequiredView(source, R.id.info_tab, "field 'infoTab'");
    target.infoTab = (TabLayout) view;
    view = finder.findRequiredView(source, R.id.info_viewpager, "field 'infoViewpager'");
    target.infoViewpager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.btn_info_chat, "field 'btnInfozChat' and method 'onViewClicked'");
    target.btnInfozChat = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The back arrow gets a listener but no field, which is why reset has no entry for it.
    view = finder.findRequiredView(source, R.id.iv_myinfo_left_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(MyInfoActivity target) {
    target.tvMyinfoTopRight = null;
    target.ivMyinfoAvator = null;
    target.ivMyinfoSex = null;
    target.tvMyinfoNickname = null;
    target.tvMyinfoIdentity = null;
    target.tvMyinfoAge = null;
    target.tvMyinfoRoute = null;
    target.viewMyInfo = null;
    target.tvMyinfoActivity = null;
    target.tvMyinfoInvitation = null;
    target.infoTab = null;
    target.infoViewpager = null;
    target.btnInfozChat = null;
  }
}
