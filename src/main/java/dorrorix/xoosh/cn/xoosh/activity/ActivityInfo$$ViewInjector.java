/*
 * Binds the views of the activity_info layout to the fields of an ActivityInfo and wires its
 * tappable views, as part of the ButterKnife.inject(this) call in the activity's onCreate. inject
 * looks up each id in source through the Finder, casts the view to the field's declared widget
 * type and stores it. For tappable views it also installs a listener that passes the tapped view
 * to the activity's single onViewClicked method, which branches on the view id. reset undoes only
 * the field half of that work: it nulls every field inject assigned and leaves the click listeners
 * on the views.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.MyViewPager;
import dorrorix.xoosh.cn.xoosh.view.ObservableScrollView;

public class ActivityInfo$$ViewInjector {
    /**
     * Every lookup goes through findRequiredView, so a layout missing any of these ids stops
     * injection, and the quoted description names the field or method that needed it. The cast
     * after each lookup fails in the same way if the layout declares a different widget class for
     * that id. No step depends on an earlier one; the local view is only a scratch holder that
     * each lookup overwrites.
     */
    public static void inject(ButterKnife.Finder finder, final ActivityInfo target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_activity_info_avator, "field 'ivActivityInfoAvator'");
        target.ivActivityInfoAvator = (ImageView)view;
        // The menu icon is needed both as a field, because the activity anchors its drop-down
        // popup to it, and as a click source, so its description names both.
        view = finder.findRequiredView(source, R.id.iv_activitty_info_menu, "field 'ivActivityInfoMenu' and method 'onViewClicked'");
        target.ivActivityInfoMenu = (ImageView)view;
        // Every listener in this method is the same forwarder, and target is final so the
        // anonymous class can capture it. The activity tells the sources apart only by
        // view.getId(), so a new clickable id also needs a case in that switch or its taps do
        // nothing.
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_activity_info_name, "field 'tvActivityInfoName'");
        target.tvActivityInfoName = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_activity_info_review_pre, "field 'tvActivityInfoReviewPre'");
        target.tvActivityInfoReviewPre = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_activity_info_review, "field 'tvActivityInfoReview'");
        target.tvActivityInfoReview = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_activity_info_isfree, "field 'tvActivityInfoIsfree'");
        target.tvActivityInfoIsfree = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_activity_info_title, "field 'tvActivityInfoTitle'");
        target.tvActivityInfoTitle = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_activity_info_date, "field 'tvActivityInfoDate'");
        target.tvActivityInfoDate = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_activity_info_start, "field 'tvActivityInfoStart'");
        target.tvActivityInfoStart = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_activity_info_time, "field 'tvActivityInfoTime'");
        target.tvActivityInfoTime = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_discount_car, "field 'tvDiscountCar'");
        target.tvDiscountCar = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_discount_car_pre, "field 'tvDiscountCarPre'");
        target.tvDiscountCarPre = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_discount_child_pre, "field 'tvDiscountChildPre'");
        target.tvDiscountChildPre = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_discount_other, "field 'tvDiscountOther'");
        target.tvDiscountOther = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_discount_child, "field 'tvDiscountChild'");
        target.tvDiscountChild = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_activity_info_cancel, "field 'tvActivityInfoCancel'");
        target.tvActivityInfoCancel = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_activity_info_cancel_remain_pre, "field 'tvActivityInfoCancelRemainPre'");
        target.tvActivityInfoCancelRemainPre = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_activity_info_cancel_remain, "field 'tvActivityInfoCancelRemain'");
        target.tvActivityInfoCancelRemain = (TextView)view;
        // Cast to the project's ObservableScrollView, so the layout must declare that class for
        // this id or the cast fails.
        view = finder.findRequiredView(source, R.id.sv_activity_info, "field 'svActivityInfo'");
        target.svActivityInfo = (ObservableScrollView)view;
        // The sign-up button is both a field and a click source, because the activity rewrites its
        // label on each load and that label decides what a tap does.
        view = finder.findRequiredView(source, R.id.tv_activity_info_go, "field 'tvActivityInfoGo' and method 'onViewClicked'");
        target.tvActivityInfoGo = (TextView)view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        // The discount block is a field so the activity can hide it when every discount is zero,
        // and a click source so a tap opens the discount detail popup.
        view = finder.findRequiredView(source, R.id.ll_act_discount, "field 'llDiscount' and method 'onViewClicked'");
        target.llDiscount = (LinearLayout)view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        // Same required lookup as the other fields, cast inline without going through the scratch
        // variable.
        target.vpActivityPics = (ViewPager)finder.findRequiredView(source, R.id.vp_activity_pics, "field 'vpActivityPics'");
        view = finder.findRequiredView(source, R.id.ll_activity_indicator, "field 'llActivityIndicator'");
        target.llActivityIndicator = (LinearLayout)view;
        view = finder.findRequiredView(source, R.id.tv_activity_experience, "field 'tvActivityExperience'");
        target.tvActivityExperience = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_activity_leader_num, "field 'tvActivityLeaderNum'");
        target.tvActivityLeaderNum = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_activity_rate, "field 'tvActivityRate'");
        target.tvActivityRate = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_activity_countdown, "field 'tvActivityCountdown'");
        target.tvActivityCountdown = (TextView)view;
        view = finder.findRequiredView(source, R.id.activity_info_tab, "field 'TabActivityInfo'");
        target.TabActivityInfo = (TabLayout)view;
        view = finder.findRequiredView(source, R.id.activity_info_viewpager, "field 'viewpagerActivityInfo'");
        // Cast to the project's MyViewPager because the activity calls its resetHeight whenever a
        // tab page is selected.
        target.viewpagerActivityInfo = (MyViewPager)view;
        view = finder.findRequiredView(source, R.id.tv_act_info_min, "field 'tvActInfoMin'");
        target.tvActInfoMin = (TextView)view;
        view = finder.findRequiredView(source, R.id.rl_activity_info, "field 'rl_activity_info'");
        target.rl_activity_info = (RelativeLayout)view;
        view = finder.findRequiredView(source, R.id.rl_activity_info_02, "field 'rl_activity_info_02'");
        target.rl_activity_info_02 = (RelativeLayout)view;
        // From here on the ids are click sources only. The activity keeps no field for them, so
        // these views are reached only through the listener and reset has nothing to clear for
        // them.
        view = finder.findRequiredView(source, R.id.iv_activitty_info_back, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_activity_info_chat, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_activity_info_share, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_activity_info_call, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_activity_photo, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_activity_info_tui, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_act_info_leader, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_activity_info_avator, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls each of the 32 view fields that inject set, so the activity no longer refers to those
     * views. Listeners that inject installed stay on the views, and any activity code that reads
     * these fields after this call sees null.
     */
    public static void reset(ActivityInfo target) {
        target.ivActivityInfoAvator = null;
        target.ivActivityInfoMenu = null;
        target.tvActivityInfoName = null;
        target.tvActivityInfoReviewPre = null;
        target.tvActivityInfoReview = null;
        target.tvActivityInfoIsfree = null;
        target.tvActivityInfoTitle = null;
        target.tvActivityInfoDate = null;
        target.tvActivityInfoStart = null;
        target.tvActivityInfoTime = null;
        target.tvDiscountCar = null;
        target.tvDiscountCarPre = null;
        target.tvDiscountChildPre = null;
        target.tvDiscountOther = null;
        target.tvDiscountChild = null;
        target.tvActivityInfoCancel = null;
        target.tvActivityInfoCancelRemainPre = null;
        target.tvActivityInfoCancelRemain = null;
        target.svActivityInfo = null;
        target.tvActivityInfoGo = null;
        target.llDiscount = null;
        target.vpActivityPics = null;
        target.llActivityIndicator = null;
        target.tvActivityExperience = null;
        target.tvActivityLeaderNum = null;
        target.tvActivityRate = null;
        target.tvActivityCountdown = null;
        target.TabActivityInfo = null;
        target.viewpagerActivityInfo = null;
        target.tvActInfoMin = null;
        target.rl_activity_info = null;
        target.rl_activity_info_02 = null;
    }
}
