/*
 * Binds MyInfoActivity's view fields to the views in its layout and sends clicks on four of those
 * views to the activity's single onViewClicked handler. inject looks up each view by id, casts it
 * to the field's declared type and stores it on the target, and reset clears those fields again.
 * The id-to-field pairs here match the @InjectView annotations on the activity.
 */
package dorrorix.xoosh.cn.xoosh.activity.myinfo;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class MyInfoActivity$$ViewInjector {
  /**
   * Source is whatever the finder searches for the ids. Each findRequiredView call passes a
   * description of the field or method. The finder reports that text when the id is missing. The
   * casts throw ClassCastException if the layout gives an id a different widget type.
   */
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.myinfo.MyInfoActivity target, Object source) {
    View view;
    // The local view is reused as scratch for each lookup, so each listener must be attached
    // before the next assignment replaces it.
    view = finder.findRequiredView(source, R.id.tv_myinfo_top_right, "field 'tvMyinfoTopRight' and method 'onViewClicked'");
    target.tvMyinfoTopRight = (TextView) view;
    // Each listener passes along the clicked view, so onViewClicked can tell the four sources
    // apart by getId.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_myinfo_avator, "field 'ivMyinfoAvator' and method 'onViewClicked'");
    target.ivMyinfoAvator = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Display-only fields like this one get no listener, so they are cast and assigned in one
    // step.
    target.ivMyinfoSex = (ImageView) finder.findRequiredView(source, R.id.iv_myinfo_sex, "field 'ivMyinfoSex'");
    view = finder.findRequiredView(source, R.id.tv_myinfo_nickname, "field 'tvMyinfoNickname'");
    target.tvMyinfoNickname = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_myinfo_identity, "field 'tvMyinfoIdentity'");
    target.tvMyinfoIdentity = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_myinfo_age, "field 'tvMyinfoAge'");
    target.tvMyinfoAge = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_myinfo_route, "field 'tvMyinfoRoute'");
    target.tvMyinfoRoute = (TextView) view;
    // Kept as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.view_myinfo, "field 'viewMyInfo'");
    target.viewMyInfo = view;
    target.tvMyinfoActivity = (TextView) finder.findRequiredView(source, R.id.tv_myinfo_activity, "field 'tvMyinfoActivity'");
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
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The back arrow has only a click binding and no field, so nothing for it is stored on the
    // target.
    view = finder.findRequiredView(source, R.id.iv_myinfo_left_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls all thirteen fields that inject assigned. It does not remove the click listeners, which
   * stay on the views.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.activity.myinfo.MyInfoActivity target) {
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
