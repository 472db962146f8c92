/*
 * Binds RouteInfoActivity's view fields to the views in its inflated layout and sends their clicks
 * to one handler. inject looks up each id through the Finder and casts the result to the field's
 * type. For clickable views it also attaches a listener that passes the clicked View to
 * target.onViewClicked, which tells the views apart by id. reset nulls the same fields so the
 * activity holds no view references after teardown. inject must run once the layout exists,
 * because every lookup is required.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.MyGrideview;
import dorrorix.xoosh.cn.xoosh.mycustom.MyViewPager;
import dorrorix.xoosh.cn.xoosh.view.ObservableScrollView;

public class RouteInfoActivity$$ViewInjector {
  /**
   * Each findRequiredView call fails if source has no view with that id, and the quoted text names
   * the field and method for that failure. The local view is reused, so each listener attaches to
   * the view found just before it. A cast throws ClassCastException if the layout holds a
   * different widget type for an id.
   */
  public static void inject(ButterKnife.Finder finder, final RouteInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_route_info_collect, "field 'ivRouteInfoCollect' and method 'onViewClicked'");
    target.ivRouteInfoCollect = (ImageView) view;
    // The anonymous listener captures the final target, so clicks reach the activity instance
    // passed to this call, not one looked up later.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_route_info_share, "field 'ivRouteInfoShare' and method 'onViewClicked'");
    target.ivRouteInfoShare = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_route_info_menu, "field 'ivRouteInfoMenu' and method 'onViewClicked'");
    target.ivRouteInfoMenu = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The scroll view is bound for field access only and gets no listener here; the activity
    // registers its own scroll listener on it.
    target.svRouteInfo = (ObservableScrollView) finder.findRequiredView(source, R.id.sv_route_info, "field 'svRouteInfo'");
    view = finder.findRequiredView(source, R.id.iv_route_info_avator, "field 'ivRouteInfoAvator' and method 'onViewClicked'");
    target.ivRouteInfoAvator = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.ivRouteInfoSex = (ImageView) finder.findRequiredView(source, R.id.iv_route_info_sex, "field 'ivRouteInfoSex'");
    // The name and identity labels are display-only: they are found and stored but receive no
    // click forwarding.
    view = finder.findRequiredView(source, R.id.tv_route_info_name, "field 'tvRouteInfoName'");
    target.tvRouteInfoName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_route_info_identity, "field 'tvRouteInfoIdentity'");
    target.tvRouteInfoIdentity = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_route_info_go, "field 'tvRouteInfoGo' and method 'onViewClicked'");
    target.tvRouteInfoGo = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_route_info_yue, "field 'tvRouteInfoYue' and method 'onViewClicked'");
    target.tvRouteInfoYue = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_route_info_download, "field 'tvRouteInfoDownload' and method 'onViewClicked'");
    target.tvRouteInfoDownload = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvRouteInfoReview = (TextView) finder.findRequiredView(source, R.id.tv_route_info_review, "field 'tvRouteInfoReview'");
    view = finder.findRequiredView(source, R.id.tv_route_info_isfree, "field 'tvRouteInfoIsfree'");
    target.tvRouteInfoIsfree = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_route_info_title, "field 'tvRouteInfoTitle'");
    target.tvRouteInfoTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_route_info_content, "field 'tvRouteInfoContent'");
    target.tvRouteInfoContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_route_info_km, "field 'tvRouteInfoKm'");
    target.tvRouteInfoKm = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_route_info_price, "field 'tvRouteInfoPrice'");
    target.tvRouteInfoPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv_route_info_activitys, "field 'lvRouteInfoActivitys'");
    target.lvRouteInfoActivitys = (ListView) view;
    view = finder.findRequiredView(source, R.id.gv_route_info_comments, "field 'gvRouteInfoComments'");
    target.gvRouteInfoComments = (MyGrideview) view;
    // Two tab layouts are bound under different ids; only route_tab is later linked to viewPager
    // by the activity.
    view = finder.findRequiredView(source, R.id.route_tab, "field 'tabLayout'");
    target.tabLayout = (TabLayout) view;
    view = finder.findRequiredView(source, R.id.route_tab_top, "field 'tabLayoutTop'");
    target.tabLayoutTop = (TabLayout) view;
    view = finder.findRequiredView(source, R.id.route_viewpager, "field 'viewPager'");
    target.viewPager = (MyViewPager) view;
    view = finder.findRequiredView(source, R.id.tv_no_activity, "field 'tvNoActivity'");
    target.tvNoActivity = (TextView) view;
    // The comment-submit label gets both a field and a click listener, because the activity
    // rewrites its text after a comment is sent.
    view = finder.findRequiredView(source, R.id.tv_route_comment_commit, "field 'tvRouteCommentCommit' and method 'onViewClicked'");
    target.tvRouteCommentCommit = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.vpRoutePics = (ViewPager) finder.findRequiredView(source, R.id.vp_route_pics, "field 'vpRoutePics'");
    view = finder.findRequiredView(source, R.id.tv_route_all_activitys, "field 'tvRouteAllActivitys' and method 'onViewClicked'");
    target.tvRouteAllActivitys = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvRouteWait = (TextView) finder.findRequiredView(source, R.id.tv_route_wait, "field 'tvRouteWait'");
    view = finder.findRequiredView(source, R.id.ll_route_status, "field 'llRouteWait'");
    target.llRouteWait = (LinearLayout) view;
    // The back button and the picture-count label have no field; they are looked up only to attach
    // the shared listener, so reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_route_info_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_route_info_num, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears exactly the 28 fields inject assigns. Listeners stay attached to their views, so
   * clearing the fields alone does not stop clicks from reaching target.
   */
  public static void reset(RouteInfoActivity target) {
    target.ivRouteInfoCollect = null;
    target.ivRouteInfoShare = null;
    target.ivRouteInfoMenu = null;
    target.svRouteInfo = null;
    target.ivRouteInfoAvator = null;
    target.ivRouteInfoSex = null;
    target.tvRouteInfoName = null;
    target.tvRouteInfoIdentity = null;
    target.tvRouteInfoGo = null;
    target.tvRouteInfoYue = null;
    target.tvRouteInfoDownload = null;
    target.tvRouteInfoReview = null;
    target.tvRouteInfoIsfree = null;
    target.tvRouteInfoTitle = null;
    target.tvRouteInfoContent = null;
    target.tvRouteInfoKm = null;
    target.tvRouteInfoPrice = null;
    target.lvRouteInfoActivitys = null;
    target.gvRouteInfoComments = null;
    target.tabLayout = null;
    target.tabLayoutTop = null;
    target.viewPager = null;
    target.tvNoActivity = null;
    target.tvRouteCommentCommit = null;
    target.vpRoutePics = null;
    target.tvRouteAllActivitys = null;
    target.tvRouteWait = null;
    target.llRouteWait = null;
  }
}
