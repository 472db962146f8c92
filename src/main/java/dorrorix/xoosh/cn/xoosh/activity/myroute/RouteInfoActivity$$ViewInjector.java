/*
 * Binds RouteInfoActivity's view fields to the views in its layout and wires its click handling,
 * in the form ButterKnife's inject call expects. inject looks up each id on the source through the
 * finder and casts the result to the field's declared type. It stores the view on the target and,
 * for each id whose description names onViewClicked, installs a listener that hands the clicked
 * view to target.onViewClicked. reset sets the same fields back to null, so the activity's code
 * may read them only between inject and reset.
 */
package dorrorix.xoosh.cn.xoosh.activity.myroute;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class RouteInfoActivity$$ViewInjector {
  /**
   * Each description string names the field and method for the error ButterKnife raises when the
   * id is absent from the layout, so a layout missing any of these ids fails here rather than
   * later on a null field. The casts are only checked at run time: a view of another class under
   * the same id throws ClassCastException at the assignment.
   */
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.myroute.RouteInfoActivity target, Object source) {
    View view;
    // The activity registers itself as this ScrollTopView's scroll listener in initManager, which
    // drives the title-bar colour and the tab-bar docking in onScroll.
    view = finder.findRequiredView(source, R.id.sv_route_info, "field 'svRouteInfo'");
    target.svRouteInfo = (dorrorix.xoosh.cn.xoosh.mycustom.ScrollTopView) view;
    view = finder.findRequiredView(source, R.id.iv_route_info_avator, "field 'ivRouteInfoAvator' and method 'onViewClicked'");
    target.ivRouteInfoAvator = (ImageView) view;
    // Each bound view gets its own anonymous listener, but all of them call the same
    // onViewClicked, which tells them apart by view.getId(); a new id wired here does nothing
    // unless that switch has a case for it.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.tv_route_info_name, "field 'tvRouteInfoName'");
    target.tvRouteInfoName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_route_info_back, "field 'ivRouteInfoBack' and method 'onViewClicked'");
    target.ivRouteInfoBack = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.iv_route_info_share, "field 'ivRouteInfoShare' and method 'onViewClicked'");
    target.ivRouteInfoShare = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.ll_route_info_title, "field 'llRouteInfoTitle'");
    target.llRouteInfoTitle = (LinearLayout) view;
    // The id iv_route_info_concern is stored in a LinearLayout field named tvRouteInfoConcern, so
    // the view under this id must be a LinearLayout. Clicking it toggles the follow state in
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.iv_route_info_concern, "field 'tvRouteInfoConcern' and method 'onViewClicked'");
    target.tvRouteInfoConcern = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      }
    );
    // These two children of the follow button have no click handler; concerned(int) swaps their
    // icon, caption and text colour between the followed and unfollowed looks.
    view = finder.findRequiredView(source, R.id.iv_route_info_concern_iv, "field 'tvRouteInfoConcernIV'");
    target.tvRouteInfoConcernIV = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_route_info_concern_title, "field 'tvRouteInfoConcernTitle'");
    target.tvRouteInfoConcernTitle = (TextView) view;
    // tvRouteInfoCollect is an ImageView on tv_route_info_collect; onViewClicked uses that id for
    // collect().
    view = finder.findRequiredView(source, R.id.tv_route_info_collect, "field 'tvRouteInfoCollect' and method 'onViewClicked'");
    target.tvRouteInfoCollect = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.tv_route_info_fav_num, "field 'tvRouteInfoFav'");
    target.tvRouteInfoFav = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_route_info_review, "field 'tvRouteInfoReview'");
    target.tvRouteInfoReview = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_route_info_habi, "field 'tvRouteInfoHabi'");
    target.tvRouteInfoHabi = (TextView) view;
    // tv_route_info_num is one of three ids that onViewClicked lets through without a login check;
    // it opens the photo viewer once the route has loaded.
    view = finder.findRequiredView(source, R.id.tv_route_info_num, "field 'tvRouteInfoNum' and method 'onViewClicked'");
    target.tvRouteInfoNum = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.tv_route_info_isfree, "field 'tvRouteInfoIsfree'");
    target.tvRouteInfoIsfree = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_route_info_title, "field 'tvRouteInfoTitle'");
    target.tvRouteInfoTitle = (TextView) view;
    // onViewClicked reads isFree to decide whether this button starts the one-tap trip flow or
    // opens the purchase order page.
    view = finder.findRequiredView(source, R.id.tv_route_info_yue, "field 'tvRouteInfoYue' and method 'onViewClicked'");
    target.tvRouteInfoYue = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.rv_route_info_tag, "field 'rvRouteInfoTag'");
    target.rvRouteInfoTag = (dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_route_info_days, "field 'tvRouteInfoDays'");
    target.tvRouteInfoDays = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_route_info_address, "field 'tvRouteInfoAddress'");
    target.tvRouteInfoAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_route_info_km, "field 'tvRouteInfoKm'");
    target.tvRouteInfoKm = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_route_info_price, "field 'tvRouteInfoPrice'");
    target.tvRouteInfoPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.route_tab, "field 'tabLayout'");
    target.tabLayout = (dorrorix.xoosh.cn.xoosh.mycustom.MyTabLayout) view;
    view = finder.findRequiredView(source, R.id.ll_route_top, "field 'llRouteTop'");
    target.llRouteTop = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_tab01, "field 'llTab01'");
    target.llTab01 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_tab02, "field 'llTab02'");
    target.llTab02 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.route_viewpager, "field 'viewPager'");
    target.viewPager = (dorrorix.xoosh.cn.xoosh.mycustom.MyViewPager) view;
    view = finder.findRequiredView(source, R.id.vp_route_pics, "field 'vpRoutePics'");
    target.vpRoutePics = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.ll_route_status, "field 'llRouteStatus'");
    target.llRouteStatus = (LinearLayout) view;
    // iv_route_info_comment gets only the click handler and no field, which is why reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_route_info_comment, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      }
    );
  }

  /**
   * reset nulls each field that inject assigned, but the click listeners stay attached to the
   * views; any activity code that reads these fields after reset would throw NullPointerException.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.activity.myroute.RouteInfoActivity target) {
    target.svRouteInfo = null;
    target.ivRouteInfoAvator = null;
    target.tvRouteInfoName = null;
    target.ivRouteInfoBack = null;
    target.ivRouteInfoShare = null;
    target.llRouteInfoTitle = null;
    target.tvRouteInfoConcern = null;
    target.tvRouteInfoConcernIV = null;
    target.tvRouteInfoConcernTitle = null;
    target.tvRouteInfoCollect = null;
    target.tvRouteInfoFav = null;
    target.tvRouteInfoReview = null;
    target.tvRouteInfoHabi = null;
    target.tvRouteInfoNum = null;
    target.tvRouteInfoIsfree = null;
    target.tvRouteInfoTitle = null;
    target.tvRouteInfoYue = null;
    target.rvRouteInfoTag = null;
    target.tvRouteInfoDays = null;
    target.tvRouteInfoAddress = null;
    target.tvRouteInfoKm = null;
    target.tvRouteInfoPrice = null;
    target.tabLayout = null;
    target.llRouteTop = null;
    target.llTab01 = null;
    target.llTab02 = null;
    target.viewPager = null;
    target.vpRoutePics = null;
    target.llRouteStatus = null;
  }
}
