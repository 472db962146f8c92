/*
 * Shows one activity's detail screen. It loads the detail for the id in the launching intent,
 * fills the header, price, seat and discount views, and picks an owner or visitor footer. It also
 * runs a picture carousel and an enrolment countdown. initData posts the detail request on create
 * and again on every resume, and its first usable response also drives initInfo, initLeaderData
 * for the leader card, and initRouteInfo, which builds the tab fragments at most once. The parsed
 * response is kept in entity and read later by click handlers and popups, so those paths expect a
 * successful load first. A Timer thread and a main-thread Handler together auto-advance the
 * carousel, and onScroll moves the tab strip between two containers as the page scrolls.
 */
package dorrorix.xoosh.cn.xoosh.activity.myactivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.activity.ImgShowActivity;
import dorrorix.xoosh.cn.xoosh.activity.MainActivity;
import dorrorix.xoosh.cn.xoosh.activity.MsgCenterActivity;
import dorrorix.xoosh.cn.xoosh.activity.MyOrderActivity;
import dorrorix.xoosh.cn.xoosh.activity.leader.LeaderToolActivity;
import dorrorix.xoosh.cn.xoosh.activity.myinfo.MyInfoActivity;
import dorrorix.xoosh.cn.xoosh.adapter.HeaderStrAdapter;
import dorrorix.xoosh.cn.xoosh.adapter.TabFragmentAdapter;
import dorrorix.xoosh.cn.xoosh.entity.ActRouteInfoEntity;
import dorrorix.xoosh.cn.xoosh.entity.AtyInfoEntity;
import dorrorix.xoosh.cn.xoosh.entity.MyInfoEntity;
import dorrorix.xoosh.cn.xoosh.fragment.TabActivityFragmentFour;
import dorrorix.xoosh.cn.xoosh.fragment.TabActivityFragmentOne;
import dorrorix.xoosh.cn.xoosh.fragment.TabActivityFragmentThreee;
import dorrorix.xoosh.cn.xoosh.fragment.TabActivityFragmentTwo;
import dorrorix.xoosh.cn.xoosh.interfaces.ImageOptions;
import dorrorix.xoosh.cn.xoosh.mycustom.MyViewPager;
import dorrorix.xoosh.cn.xoosh.mycustom.UniversalPopWindow;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;
import dorrorix.xoosh.cn.xoosh.mycustom.ScrollTopView;

import okhttp3.Call;

/**
 * Registers itself as the ScrollTopView's scroll listener in onCreate, and that listener drives
 * onScroll.
 */
public class ActivityInfo extends BaseActivity implements ImageOptions, ScrollTopView.OnScrollListener {
    /**
     * These fields are filled by ActivityInfo$$ViewInjector when ButterKnife.inject runs, so they
     * must stay non-private for that class to assign them.
     */
    @InjectView(R.id.iv_activity_info_avator) ImageView ivActivityInfoAvator;
    @InjectView(R.id.iv_activitty_info_menu) ImageView ivActivityInfoMenu;
    @InjectView(R.id.tv_activity_info_name) TextView tvActivityInfoName;
    @InjectView(R.id.tv_activity_info_review_pre) TextView tvActivityInfoReviewPre;
    @InjectView(R.id.tv_activity_info_review) TextView tvActivityInfoReview;
    @InjectView(R.id.tv_activity_info_isfree) TextView tvActivityInfoIsfree;
    @InjectView(R.id.tv_activity_info_title) TextView tvActivityInfoTitle;
    @InjectView(R.id.tv_activity_info_date) TextView tvActivityInfoDate;
    @InjectView(R.id.tv_activity_info_start) TextView tvActivityInfoStart;
    @InjectView(R.id.tv_activity_photo) TextView tvActivityInfoPhotos;
    @InjectView(R.id.tv_activity_info_time) TextView tvActivityInfoTime;
    @InjectView(R.id.tv_discount_car) TextView tvDiscountCar;
    @InjectView(R.id.tv_discount_car_pre) TextView tvDiscountCarPre;
    @InjectView(R.id.tv_discount_child_pre) TextView tvDiscountChildPre;
    @InjectView(R.id.tv_discount_other) TextView tvDiscountOther;
    @InjectView(R.id.tv_discount_child) TextView tvDiscountChild;
    @InjectView(R.id.tv_activity_info_cancel) TextView tvActivityInfoCancel;
    @InjectView(R.id.tv_activity_info_cancel_remain_pre) TextView tvActivityInfoCancelRemainPre;
    @InjectView(R.id.tv_activity_info_cancel_remain) TextView tvActivityInfoCancelRemain;
    @InjectView(R.id.sv_activity_info) ScrollTopView svActivityInfo;
    @InjectView(R.id.tv_activity_info_go) TextView tvActivityInfoGo;
    @InjectView(R.id.ll_act_discount) LinearLayout llDiscount;
    @InjectView(R.id.vp_activity_pics) ViewPager vpActivityPics;
    @InjectView(R.id.ll_activity_indicator) LinearLayout llActivityIndicator;
    @InjectView(R.id.tv_activity_experience) TextView tvActivityExperience;
    @InjectView(R.id.tv_activity_leader_num) TextView tvActivityLeaderNum;
    @InjectView(R.id.tv_activity_rate) TextView tvActivityRate;
    @InjectView(R.id.tv_activity_countdown) TextView tvActivityCountdown;
    @InjectView(R.id.activity_info_tab) TabLayout TabActivityInfo;
    @InjectView(R.id.activity_info_viewpager) MyViewPager viewpagerActivityInfo;
    @InjectView(R.id.tv_act_info_min) TextView tvActInfoMin;
    @InjectView(R.id.rl_activity_info) RelativeLayout rl_activity_info;
    @InjectView(R.id.ll_activity_info_mine_leader) LinearLayout llActivityMineLeader;
    @InjectView(R.id.ll_activity_info_leader) LinearLayout llActivityLeader;
    @InjectView(R.id.tv_activity_info_mine_leader_manage) TextView tvActivityMineLeaderManager;
    @InjectView(R.id.tv_activity_info_mine_leader_again) TextView tvActivityMineLeaderAgain;
    @InjectView(R.id.ll_activity_top) LinearLayout llActivityTop;
    @InjectView(R.id.ll_act_tab02) LinearLayout llActTab02;
    @InjectView(R.id.ll_act_tab01) LinearLayout llActTab01;
    /**
     * Index of the carousel page last shown. The pager listener writes it on the main thread and
     * the TimerTask reads it on the timer's thread, hence volatile.
     */
    private volatile int autoCurrIndex;
    /**
     * Holds one indicator dot per carousel picture, with indexes aligned to the pager's pages.
     */
    private ImageView[] mBottomImages;
    /**
     * Tracks whether the overflow menu popup is open. The popup's dismiss listener clears it, so
     * an outside tap that closes the menu keeps the toggle in step.
     */
    private boolean popShowed = false;
    private PopupWindow pwMyPopWindow;
    /**
     * Message code for one auto-advance step; onDestroy also uses it to drop any queued steps.
     */
    private static final int UPTATE_VIEWPAGER = 0;
    /**
     * Drives the carousel; onDestroy cancels it, and a cancelled Timer cannot be scheduled again.
     */
    private Timer timer = new Timer();
    private TabFragmentAdapter pagerAdapter;
    private List<String> titleList = new ArrayList<>();
    /**
     * Tab fragments in tab order, filled by initRouteInfo to match titleList's four titles.
     */
    private List<Fragment> fmList = new ArrayList<>();
    private TabActivityFragmentOne fragment1;
    private TabActivityFragmentTwo fragment2;
    private TabActivityFragmentThreee fragment3;
    private TabActivityFragmentFour fragment4;
    /**
     * Activity id from the intent extra "activityId"; every detail request sends it, and sharing,
     * enrolment and the leader tools reuse it.
     */
    private String id;
    /**
     * Bottom edge in pixels of the top section; it stays 0 until the window first gains focus.
     */
    private int activityLayoutTop;
    /**
     * Leader's user id from the detail response. It is compared with the stored userId to set
     * isMine and is used as the chat target.
     */
    private String Uid;
    /**
     * Leader phone and name come from initLeaderData, and both stay null until that request
     * succeeds.
     */
    private String phone;
    private AtyInfoEntity entity;

    private String lineId;
    private String orderId;
    private String linkMan;
    private boolean isMine;
    private String refoundContent;
    private UniversalPopWindow universalPopWindow;
    private UniversalPopWindow universalPopWindowTui;
    /**
     * Becomes true once the carousel and tab setup have run, so later refreshes from onResume only
     * update the enrol state.
     */
    private boolean Firsted;
    /**
     * Enrolment countdown. Any earlier instance is cancelled before a new one starts, and it is
     * also cancelled on back and in onDestroy.
     */
    private CountDownTimer countTimer;

    /**
     * Created while the activity is constructed on the main thread, so it is bound to the main
     * looper; the TimerTask, which runs on the timer's thread, changes pages only through it.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPTATE_VIEWPAGER: {
                    // Forward steps scroll smoothly. A target of 0 comes only from wrapping past
                    // the last picture, so that jump is instant; with 3 pictures, pages go 1 and 2
                    // animated, then 0 without animation.
                    if (msg.arg1 != 0) {
                        vpActivityPics.setCurrentItem(msg.arg1);
                    } else {
                        vpActivityPics.setCurrentItem(msg.arg1, false);
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be inflated before ButterKnife.inject, which looks them up by id.
        setContentView(R.layout.activity_info);
        ButterKnife.inject(this);
        // The request callbacks close the wait dialog opened here.
        showWaitDialog();
        id = getIntent().getStringExtra("activityId");

        // Tab titles for route, cost, notes and statement, in the same order as the fragments
        // added in initRouteInfo.
        titleList.add("行程");
        titleList.add("费用");
        titleList.add("须知");
        titleList.add("声明");
        // Starts the detail request. onResume repeats it, so a fresh start sends two requests, and
        // the Firsted check gates the one-time setup.
        initData();

        // Each selected tab calls resetHeight with its index; the explicit call with 0 below
        // covers the first tab before any selection event.
        viewpagerActivityInfo.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                viewpagerActivityInfo.resetHeight(position);
            }
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {}
            @Override
            public void onPageScrollStateChanged(int arg0) {}
        });
        viewpagerActivityInfo.resetHeight(0);
        // Each tab fragment receives the pager itself in its constructor.
        fragment1 = new TabActivityFragmentOne(viewpagerActivityInfo);
        fragment2 = new TabActivityFragmentTwo(viewpagerActivityInfo);
        fragment3 = new TabActivityFragmentThreee(viewpagerActivityInfo);
        fragment4 = new TabActivityFragmentFour(viewpagerActivityInfo);
        svActivityInfo.setOnScrollListener(this);


        // Translucent status and navigation bars are requested only on KitKat (API 19) and later,
        // where these flags exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @OnClick({R.id.iv_activitty_info_back, R.id.iv_activity_info_share, R.id.iv_activitty_info_menu,
            R.id.tv_activity_photo, R.id.tv_activity_info_tui, R.id.ll_act_discount, R.id.ll_act_info_leader,
            R.id.ll_activity_info_avator, R.id.tv_activity_info_chat, R.id.tv_activity_info_call,
            R.id.tv_activity_info_go, R.id.tv_activity_info_mine_leader_manage, R.id.tv_activity_info_mine_leader_again})
    public void onViewClicked(View view) {
        // Every bound click lands here and is dispatched on the view id.
        switch (view.getId()) {
            case R.id.iv_activitty_info_back:
                // Stops the countdown before leaving so that no further ticks update this screen.
                if(countTimer!=null){
                    countTimer.cancel();
                }
                finish();
                break;
            case R.id.iv_activity_info_share:
                // Opens the share board for five platforms; the share itself is built only when
                // the user picks a platform.
                ShareAction mShareAction = new ShareAction(ActivityInfo.this).setDisplayList(SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                        .setShareboardclickCallback(new ShareBoardlistener() {
                            @Override
                            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                // Returns quietly if the detail has not loaded, because the title
                                // and thumbnail come from entity.
                                if (entity == null || entity.getData() == null) {
                                    return;
                                }
                                UMWeb web = new UMWeb("http://wx.tripco.example/wechat.php?m=activity&a=view&id=" + id);
                                web.setTitle(entity.getData().getActInfo().getCaption());//标题
                                web.setDescription("活动招募中:这条自驾线路性价比挺高，有谁和我一起去吗？");//描述
                                List<String> pics = entity.getData().getActInfo().getTouristpic();
                                // The first picture becomes the thumbnail; with no pictures the
                                // link is shared without one.
                                if (pics != null && !pics.isEmpty()) {
                                    web.setThumb(new UMImage(ActivityInfo.this, pics.get(0)));  //缩略图
                                }
                                new ShareAction(ActivityInfo.this).withMedia(web).setPlatform(share_media)
                                        .setCallback(umShareListener).share();
                            }
                        });
                mShareAction.open();
                break;
            case R.id.iv_activitty_info_menu:
                // Toggles the overflow menu under the menu icon, offset 20 px left and 10 px down.
                // pwMyPopWindow is built in onResume, which runs before the screen can be tapped.
                if (popShowed) {
                    popShowed = false;
                    pwMyPopWindow.dismiss();
                } else {
                    popShowed = true;
                    pwMyPopWindow.showAsDropDown(ivActivityInfoMenu, -20, 10);
                }
                break;
            case R.id.tv_activity_photo: {
                Intent intent = new Intent(this, ImgShowActivity.class);
                // lineId comes from the detail response and is null until that response arrives.
                intent.putExtra("lineId", lineId);
                startActivity(intent);
                break;
            }
            case R.id.tv_activity_info_tui:
                showTuiInfo();
                break;
            case R.id.ll_act_discount:
                discountinfo();
                break;
            case R.id.ll_act_info_leader: {
                Intent intentt = new Intent(this, MyInfoActivity.class);
                // The leader card and the avatar both open the leader profile by uid, which needs
                // entity to be loaded.
                intentt.putExtra("uid", entity.getData().getActInfo().getUid());
                startActivity(intentt);
                break;
            }
            case R.id.ll_activity_info_avator: {
                Intent intenttt = new Intent(this, MyInfoActivity.class);
                intenttt.putExtra("uid", entity.getData().getActInfo().getUid());
                startActivity(intenttt);
                break;
            }
            case R.id.tv_activity_info_chat:
                // Chat needs the stored login flag, and RongIM.getInstance() is checked before a
                // private chat opens with the leader's Uid and name; without the login flag,
                // loginAgain is called.
                if (SPManager.getInstance().getSaveBooleanData("islogin", false)) {
                    if (RongIM.getInstance() != null) {
                        RongIM.getInstance().startConversation(this, Conversation.ConversationType.PRIVATE, Uid, linkMan);
                    }
                }else {
                    loginAgain();
                }
                break;
            case R.id.tv_activity_info_call:
                // Dials the leader phone number set by initLeaderData.
                JUtils.gotoDial(phone, this);
                break;
            case R.id.tv_activity_info_go:
                if (SPManager.getInstance().getSaveBooleanData("islogin", false)) {
                    // The action follows the label set in initData. The enrol label opens
                    // ActivityEnroll and the unpaid label opens ActPayActivity with orderId, while
                    // the closed or joined labels do nothing. Changing those strings changes this
                    // dispatch.
                    if (tvActivityInfoGo.getText().toString().contains("立即报名")) {
                        Intent intent = new Intent(this, ActivityEnroll.class);
                        intent.putExtra("actId", id);
                        startActivity(intent);
                    } else if (tvActivityInfoGo.getText().toString().contains("待支付")) {
                        Intent intent = new Intent(this, ActPayActivity.class);
                        intent.putExtra("orderid", orderId);
                        startActivity(intent);
                    }
                }else {
                    loginAgain();
                }
                break;
            case R.id.tv_activity_info_mine_leader_manage: {
                // Owner-only actions: one opens enrolment management for this activity, the other
                // publishes it again with the same id.
                Intent intetn = new Intent(this, LeaderToolActivity.class);
                intetn.putExtra("activityId", id);
                startActivity(intetn);
                break;
            }
            case R.id.tv_activity_info_mine_leader_again: {
                Intent intent1 = new Intent(this, ActPublishInfoActivity.class);
                intent1.putExtra("actId", id);
                startActivity(intent1);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Fetches the leader profile for uid with the stored token and fills the leader card. It keeps
     * phone and linkMan for the call and chat buttons. A network error is ignored, and any code
     * other than 1000 leaves the card unchanged.
     */
    private void initLeaderData(String uid) {
        OkHttpUtils.getInstance();
        OkHttpUtils.post().url("https://api.tripco.example/phone.php?m=leader&a=leaderInfo").addParams("userId", uid)
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                MyInfoEntity entity = new Gson().fromJson(response, MyInfoEntity.class);
                if (entity != null && entity.code==1000) {
                    phone = entity.getData().getMobile();
                    linkMan = entity.getData().getLinkman();
                    if(!StringUtils.isEmpty(entity.getData().getPic())){
                        ImageLoader.getInstance().displayImage(entity.getData().getPic(), ivActivityInfoAvator, roundOptions);
                    }

                    tvActivityInfoName.setText(linkMan);
                    tvActivityExperience.setText(entity.getData().getExperience());
                    tvActivityLeaderNum.setText(entity.getData().getGuidenum());
                    // The positive rating is shown as a percentage, so 98 becomes "98%".
                    tvActivityRate.setText(entity.getData().getPositive() + "%");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests the detail again on every return to the screen, so the enrol state is
        // refreshed.
        initData();
        // Rebuilds the overflow popup each time; the old instance is replaced, not reused.
        initpopwindow();
    }

    @Override
    protected void onDestroy() {
        // Cancels the carousel timer and drops queued page messages so no setCurrentItem runs
        // after destroy; the countdown is stopped the same way.
        timer.cancel();
        mHandler.removeMessages(UPTATE_VIEWPAGER);
        if (countTimer != null) {
            countTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Builds the overflow menu with entries for the message centre, orders and home, and each
     * entry dismisses the popup before starting its activity. The popup is 150 dp wide, focusable
     * and closes on an outside touch, and its dismiss listener clears popShowed.
     */
    private void initpopwindow() {
        View layout = LayoutInflater.from(this).inflate(R.layout.popupwindow_act_info, null);
        layout.findViewById(R.id.tv_act_info_news).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pwMyPopWindow.dismiss();
                startActivity(new Intent(ActivityInfo.this, MsgCenterActivity.class));
            }
        });
        layout.findViewById(R.id.tv_act_info_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pwMyPopWindow.dismiss();
                startActivity(new Intent(ActivityInfo.this, MyOrderActivity.class));
            }
        });
        layout.findViewById(R.id.tv_act_info_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pwMyPopWindow.dismiss();
                startActivity(new Intent(ActivityInfo.this, MainActivity.class));
            }
        });
        pwMyPopWindow = new PopupWindow(layout, JUtils.dip2px(150), WindowManager.LayoutParams.WRAP_CONTENT, true);
        pwMyPopWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_mine_more));
        pwMyPopWindow.setOutsideTouchable(true);
        pwMyPopWindow.setFocusable(true);
        pwMyPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popShowed = false;
            }
        });
    }

    /**
     * Posts the detail request for id with the stored token. On code 1000 it stores the leader
     * uid, lineId and orderId, picks the owner or visitor footer, and for visitors sets the enrol
     * button from the result state. The first usable response also starts the one-time setup. Any
     * other code shows the server message and clears the stored login flag and token, and a
     * network error closes the dialog and shows a toast.
     */
    private void initData() {
        OkHttpUtils.getInstance();
        OkHttpUtils.post().url("https://api.tripco.example/phone.php?m=activity&a=detail").addParams("id", id)
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissDialog();
                JUtils.Toast("网络连接失败");
            }

            @Override
            public void onResponse(String response, int id) {
                dismissDialog();
                entity = new Gson().fromJson(response, AtyInfoEntity.class);
                if (entity != null && entity.code==1000) {
                    Uid = entity.getData().getActInfo().getUid();
                    lineId = entity.getData().getActInfo().getLineid();
                    orderId = entity.getData().getResult().getOrderid();
                    // The screen counts as the user's own when the stored userId equals the leader
                    // uid. Owners get the manage/republish footer and skip the enrol-state logic.
                    if (SPManager.getInstance().getSaveStringData("userId","").equals(Uid)) {
                        isMine = true;
                        llActivityMineLeader.setVisibility(View.VISIBLE);
                        llActivityLeader.setVisibility(View.GONE);
                    } else {
                        isMine = false;
                        llActivityMineLeader.setVisibility(View.GONE);
                        llActivityLeader.setVisibility(View.VISIBLE);

                        // "end" greys the button as closed and hides the counters. "enroll" shows
                        // the counters and the enrol button. "enrolled" greys the button as
                        // joined. "unpaid" sets the text onViewClicked maps to payment. Any other
                        // state leaves the views unchanged.
                        if (entity.getData().getResult().getState().equals("end")) {
                            tvActivityInfoReviewPre.setVisibility(View.INVISIBLE);
                            tvActivityInfoReview.setVisibility(View.INVISIBLE);
                            tvActivityInfoCancelRemainPre.setVisibility(View.INVISIBLE);
                            tvActivityInfoCancelRemain.setVisibility(View.INVISIBLE);
                            tvActivityInfoGo.setText("报名已截止");
                            tvActivityInfoGo.setBackgroundResource(R.color.gray);
                        } else if (entity.getData().getResult().getState().equals("enroll")) {
                            tvActivityInfoReviewPre.setVisibility(View.VISIBLE);
                            tvActivityInfoReview.setVisibility(View.VISIBLE);
                            tvActivityInfoCancelRemainPre.setVisibility(View.VISIBLE);
                            tvActivityInfoCancelRemain.setVisibility(View.VISIBLE);
                            tvActivityInfoGo.setText("立即报名");
                            tvActivityInfoGo.setBackgroundResource(R.color.aha_main_color);
                        } else if (entity.getData().getResult().getState().equals("enrolled")) {
                            tvActivityInfoReviewPre.setVisibility(View.VISIBLE);
                            tvActivityInfoReview.setVisibility(View.VISIBLE);
                            tvActivityInfoCancelRemainPre.setVisibility(View.VISIBLE);
                            tvActivityInfoCancelRemain.setVisibility(View.VISIBLE);
                            tvActivityInfoGo.setText("已报名");
                            tvActivityInfoGo.setBackgroundResource(R.color.gray);
                        } else if (entity.getData().getResult().getState().equals("unpaid")) {
                            tvActivityInfoReviewPre.setVisibility(View.VISIBLE);
                            tvActivityInfoReview.setVisibility(View.VISIBLE);
                            tvActivityInfoCancelRemainPre.setVisibility(View.VISIBLE);
                            tvActivityInfoCancelRemain.setVisibility(View.VISIBLE);
                            tvActivityInfoGo.setText("待支付");
                            tvActivityInfoGo.setBackgroundResource(R.color.bg_register_submit);
                        }
                    }

                    // initInfo runs on every response until Firsted is set, so without a picture
                    // list the texts and countdown are rebuilt on each resume.
                    if(!Firsted){
                        initInfo(entity);
                        // The leader card loads only when a uid is present; otherwise the dialog
                        // is closed here.
                        if(!StringUtils.isEmpty(Uid)){
                            initLeaderData(Uid);
                        }else {
                            dismissDialog();
                        }
                        // The carousel and route loads run only once a picture list exists, and
                        // not for a screen already closed, whose timer is cancelled. They also set
                        // Firsted, so the indicator dots and tab adapter are built only once.
                        if(entity.getData().getActInfo().getTouristpic()!=null && !isDestroyed()){
                            Firsted = true;
                            setUpViewPager(entity.getData().getActInfo().getTouristpic());
                            // The route request needs lineId; without it the tabs are never built
                            // and only the dialog is closed.
                            if(!StringUtils.isEmpty(lineId)){
                                initRouteInfo(lineId);
                            }else {
                                dismissDialog();
                            }
                        }
                    }
                }else if (entity != null) {
                    // A parsed reply with another code clears the login flag and token; a null
                    // parse result changes nothing.
                    JUtils.Toast(entity.msg);
                    SPManager.getInstance().saveData("islogin", false);
                    SPManager.getInstance().saveData("token", "");
                }
            }
        });
    }

    /**
     * Loads the route data for lineId without a token. On code 1000 it builds the four tab
     * fragments and binds them to the tab strip. It reads entity, so it must run only after
     * initData has stored a successful detail response.
     */
    private void initRouteInfo(String lineId) {
        OkHttpUtils.getInstance();
        OkHttpUtils.post().url("https://api.tripco.example/phone.php?m=line&a=lineData").addParams("lineid", lineId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissDialog();
                JUtils.Toast("网络连接失败");
            }

            @Override
            public void onResponse(String response, int id) {
                dismissDialog();
                ActRouteInfoEntity mentity = new Gson().fromJson(response, ActRouteInfoEntity.class);
                if (mentity != null && mentity.code==1000) {
                    Bundle bundle = new Bundle();
                    // Fragments one and two share one bundle: the raw route JSON, plus the
                    // included fee, excluded fee and insurance joined with ':' in that order, as
                    // in "A:B:C".
                    bundle.putString("actentity", response);
                    bundle.putString("fee", entity.getData().getActInfo().getData().getIncludefree() + ":"
                            + entity.getData().getActInfo().getData().getUnincludefree() + ":"
                            + entity.getData().getActInfo().getInsurance());
                    // fragment3 and fragment4 already got their arguments in initInfo, which runs
                    // before this request is sent.
                    fragment1.setArguments(bundle);
                    fragment2.setArguments(bundle);
                    fmList.add(fragment1);
                    fmList.add(fragment2);
                    fmList.add(fragment3);
                    fmList.add(fragment4);
                    // The adapter pairs fmList with titleList by index, so both lists must keep
                    // the same order and the same length of four.
                    pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fmList, titleList);
                    viewpagerActivityInfo.setAdapter(pagerAdapter);
                    // setupWithViewPager builds the tabs from the adapter's titles and keeps tab
                    // and page selection in sync.
                    TabActivityInfo.setupWithViewPager(viewpagerActivityInfo);
                }
            }
        });
    }

    /**
     * Sets up the picture carousel: an adapter over the picture URLs, one indicator dot per
     * picture, and a page listener that moves the highlight and records autoCurrIndex. A timer
     * task then advances one page every 4 seconds after a first 4-second delay.
     */
    private void setUpViewPager(final List<String> touristpic) {
        HeaderStrAdapter imageAdapter = new HeaderStrAdapter(this, touristpic,lineId);
        vpActivityPics.setAdapter(imageAdapter);

        // Dots are 10x10 px with 8 px side margins, and the first starts with the selected
        // drawable to match page 0.
        mBottomImages = new ImageView[touristpic.size()];
        for (int i = 0; i < mBottomImages.length; i++) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
            params.setMargins(8, 0, 8, 0);
            imageView.setLayoutParams(params);

            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.icon_mymoney_1);
            } else {
                imageView.setBackgroundResource(R.drawable.icon_mymoney_4);
            }
            mBottomImages[i] = imageView;
            llActivityIndicator.addView(mBottomImages[i]);
        }
        vpActivityPics.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int total = mBottomImages.length;
                for (int i = 0; i < total; i++) {
                    if (i == position) {
                        mBottomImages[i].setBackgroundResource(R.drawable.icon_mymoney_1);
                    } else {
                        mBottomImages[i].setBackgroundResource(R.drawable.icon_mymoney_4);
                    }
                }
                // Recording the page shown lets the timer carry on from a page the user swiped to.
                autoCurrIndex = position;
            }

            @Override
            public void onPageScrolled(int position, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's thread, so it only computes the next index and hands it to
                // mHandler. At the last index it wraps: with 3 pictures, autoCurrIndex 2 becomes
                // -1, giving arg1 0.
                Message message = new Message();
                message.what = UPTATE_VIEWPAGER;
                int current = autoCurrIndex;
                if (current == touristpic.size() - 1) {
                    current = -1;
                }
                message.arg1 = current + 1;
                mHandler.sendMessage(message);
            }
        }, 4000, 4000);
    }

    /**
     * Copies the detail's activity info into the text views, starts the countdown when difftime is
     * positive, and passes the notes and statement text to fragments three and four. It also hides
     * discount views whose values are 0. It reads both its parameter and the entity field, which
     * initData sets to the same object before calling it.
     */
    private void initInfo(AtyInfoEntity Atyentity) {
        AtyInfoEntity.DataBean.ActInfoBean activityInfoBean = Atyentity.getData().getActInfo();
        tvActivityInfoPhotos.setText(activityInfoBean.getAblumPic_num() + "张图");
        refoundContent = activityInfoBean.getRefundContent();
        tvActivityInfoReview.setText(activityInfoBean.getSurplusCarNum() + "车/" + activityInfoBean.getSurplusPersonNum() + "人");
        // getPrice must parse as a double, or Double.valueOf throws NumberFormatException.
        tvActivityInfoIsfree.setText("¥"+JUtils.formatDouble(Double.valueOf(activityInfoBean.getPrice())) + "/人");
        tvActivityInfoTitle.setText(activityInfoBean.getCaption());
        tvDiscountCar.setText(JUtils.formatDouble(activityInfoBean.getDiscount())+"元");
        tvDiscountChild.setText(JUtils.formatDouble(activityInfoBean.getChilddiscountone()) + "元");

        tvActivityInfoDate.setText(activityInfoBean.getTime());
        tvActivityInfoStart.setText(activityInfoBean.getSetaddress() );
        tvActivityInfoTime.setText(activityInfoBean.getSettime());
        tvActivityInfoCancel.setText("招募" + activityInfoBean.getCarnum() + "车/" + activityInfoBean.getMembernum() + "人  ");
        tvActivityInfoCancelRemain.setText(activityInfoBean.getSurplusCarNum() + "车/" + activityInfoBean.getSurplusPersonNum() + "人");
        tvActInfoMin.setText("活动开始前不满" + activityInfoBean.getCarnum_min() + "车" + activityInfoBean.getMembernum_min() + "人，活动取消");


        if(isMine){
            // isMine is set earlier in the same callback. The count is members minus remaining
            // places, so 20 and 5 give "(15)".
            tvActivityMineLeaderManager.setText("报名管理（" + (activityInfoBean.getMembernum() - activityInfoBean.getSurplusPersonNum())+ ")");
        }

        // difftime is in seconds. Any previous countdown is cancelled first, so repeated calls
        // never leave two timers writing the label.
        if(entity.getData().getDifftime()>0){
             if (countTimer != null) {
                 countTimer.cancel();
             }
             countTimer = new CountDownTimer(entity.getData().getDifftime()*1000, 1000) {
                public String day;
                public String hour;
                public String minute;
                public String second;

                @Override
                public void onTick(long millisUntilFinished) {
                    // Splits the remaining time into days, hours, minutes and seconds,
                    // zero-padding all but the days. For example, 90061000 ms is 90061 s: 1 day,
                    // 25 % 24 = 1 hour, (90061 - 25*3600)/60 = 1 minute and 90061 % 60 = 1 second,
                    // shown as 1, 01, 01, 01.
                    day = (millisUntilFinished / 1000 / 3600 / 24) + "";
                    if (millisUntilFinished / 1000 / 3600 % 24 < 10) {
                        hour = "0" + millisUntilFinished / 1000 / 3600 % 24;
                    } else {
                        hour = (millisUntilFinished / 1000 / 3600 % 24) + "";
                    }

                    if ((millisUntilFinished / 1000 - millisUntilFinished / 1000 / 3600 * 3600) / 60 < 10) {
                        minute = "0" + (millisUntilFinished / 1000 - millisUntilFinished / 1000 / 3600 * 3600) / 60;
                    } else {
                        minute = (millisUntilFinished / 1000 - millisUntilFinished / 1000 / 3600 * 3600) / 60 + "";
                    }

                    if (millisUntilFinished / 1000 % 60 < 10) {
                        second = "0" + millisUntilFinished / 1000 % 60;
                    } else {
                        second = (millisUntilFinished / 1000 % 60) + "";
                    }
                    tvActivityCountdown.setText(day +  "天" + hour +  "时" + minute +  "分" + second +  "  停止报名");
                }

                @Override
                public void onFinish() {
                    // Clears the label when the countdown ends, just as the branch below does for
                    // a non-positive difftime.
                    tvActivityCountdown.setText("");
                }
            };
            countTimer.start();
        }else {
            tvActivityCountdown.setText("");
        }
        Bundle bundle = new Bundle();
        // The notes tab gets attention and prompt joined by a comma; the statement tab gets the
        // statement alone.
        bundle.putString("attention", entity.getData().getActInfo().getData().getAttention() + "," + entity.getData().getActInfo().getData().getPrompt());

        Bundle bundle1 = new Bundle();
        bundle1.putString("statement", entity.getData().getActInfo().getData().getStatement());

        fragment3.setArguments(bundle);
        fragment4.setArguments(bundle1);

        // With the non-short-circuit &, all three getters are called; the whole discount row hides
        // only when the car discount and both child discounts are 0.
        if (Atyentity.getData().getActInfo().getDiscount()==0 & Atyentity.getData().getActInfo().getChilddiscountone()==0
                & Atyentity.getData().getActInfo().getChilddiscounttwo()==0) {
            llDiscount.setVisibility(View.GONE);
        }

        // The car discount labels hide when that value is 0, and the child labels hide only when
        // both child discounts are 0.
        if (Atyentity.getData().getActInfo().getDiscount()==0) {
             tvDiscountCar.setVisibility(View.GONE);
            tvDiscountCarPre.setVisibility(View.GONE);
        }

        if (Atyentity.getData().getActInfo().getChilddiscountone()==0 & Atyentity.getData().getActInfo().getChilddiscounttwo()==0) {
            tvDiscountChild.setVisibility(View.GONE);
            tvDiscountChildPre.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the refund terms in a centred popup 80 px narrower than the screen, with the
     * background dimmed to half. refoundContent comes from initInfo, so before the first load the
     * text is empty.
     */
    private void showTuiInfo(){
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_pop_tui, null);
        universalPopWindowTui = new UniversalPopWindow.PopupWindowBuilder(this)
                .size(JUtils.getScreenWidth() - 80, WindowManager.LayoutParams.WRAP_CONTENT)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.5f)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN|
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE|
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                })
                .create()
                .showAtLocation(contentView, Gravity.CENTER, 0, 0);
        // The lookup runs after the popup is shown, but it reaches the same inflated view, so
        // filling it now still updates the popup.
        TextView tvTuiContent = (TextView) contentView.findViewById(R.id.tv_tui_content);
        tvTuiContent.setText(refoundContent);
        contentView.findViewById(R.id.iv_tui_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                universalPopWindowTui.dissmiss();
            }
        });
    }

    /**
     * Shows the discount breakdown in a popup sized and dimmed like the refund popup, reading
     * every value from entity.
     */
    private void discountinfo(){
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_pop_discount, null);
        universalPopWindow = new UniversalPopWindow.PopupWindowBuilder(this)
                .size(JUtils.getScreenWidth() - 80, WindowManager.LayoutParams.WRAP_CONTENT)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.5f)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN|
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE|
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                })
                .create()
                .showAtLocation(contentView, Gravity.CENTER, 0, 0);
        TextView tvDiscountcar = (TextView) contentView.findViewById(R.id.tv_pop_discount_car);
        TextView tvDiscountchild = (TextView) contentView.findViewById(R.id.tv_pop_discount_child);
        TextView tvDiscountchildContent = (TextView) contentView.findViewById(R.id.tv_pop_discount_child_content);
        TextView tvDiscountchildTwo = (TextView) contentView.findViewById(R.id.tv_pop_discount_child_two);
        TextView tvDiscountFan = (TextView) contentView.findViewById(R.id.tv_pop_discount_fan);

        LinearLayout llPopDiscountCar = (LinearLayout) contentView.findViewById(R.id.ll_pop_discount_car);
        LinearLayout llPopDiscountChild = (LinearLayout) contentView.findViewById(R.id.ll_pop_discount_child);
        LinearLayout llPopDiscountChildTwo = (LinearLayout) contentView.findViewById(R.id.ll_pop_discount_child_two);
        LinearLayout llPopDiscountFan = (LinearLayout) contentView.findViewById(R.id.ll_pop_discount_fan);


        tvDiscountcar.setText(JUtils.formatDouble(entity.getData().getActInfo().getDiscount())+"元");
        tvDiscountchild.setText(JUtils.formatDouble(entity.getData().getActInfo().getChilddiscountone())+"元");
        tvDiscountchildTwo.setText(JUtils.formatDouble(entity.getData().getActInfo().getChilddiscounttwo())+"元");
        // The fan row repeats the car discount amount, and it is hidden together with the car row
        // when that discount is 0.
        tvDiscountFan.setText(JUtils.formatDouble(entity.getData().getActInfo().getDiscount())+"元");
        tvDiscountchildContent.setText(entity.getData().getActInfo().getChilddes());

        // The child description line appears only when the description is not empty.
        if(StringUtils.isEmpty(entity.getData().getActInfo().getChilddes())){
            tvDiscountchildContent.setVisibility(View.GONE);
        }else {
            tvDiscountchildContent.setVisibility(View.VISIBLE);
        }

        if (entity.getData().getActInfo().getDiscount()==0) {
            llPopDiscountCar.setVisibility(View.GONE);
            llPopDiscountFan.setVisibility(View.GONE);
        }
        // If the first child discount is 0 its row hides; otherwise the second row hides when its
        // value is 0. For example, 0 and 30 hides only the first row, while 0 and 0 hides both
        // through the check below.
        if (entity.getData().getActInfo().getChilddiscountone()==0) {
            llPopDiscountChild.setVisibility(View.GONE);
        }else if(entity.getData().getActInfo().getChilddiscounttwo()==0){
            llPopDiscountChildTwo.setVisibility(View.GONE);
        }

        if (entity.getData().getActInfo().getChilddiscountone()==0 & entity.getData().getActInfo().getChilddiscounttwo()==0) {
            llPopDiscountChild.setVisibility(View.GONE);
            llPopDiscountChildTwo.setVisibility(View.GONE);
        }
        contentView.findViewById(R.id.iv_discount_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                universalPopWindow.dissmiss();
            }
        });
    }

    /**
     * Captures the top section's bottom edge once the window has focus, when layout has run and
     * getBottom holds a real value. It is read again each time focus returns.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            activityLayoutTop = llActivityTop.getBottom();
        }
    }

    /**
     * Moves the tab strip into llActTab01 once the page scrolls at least 10 px past the top
     * section, and back into llActTab02 above that; with activityLayoutTop at 600 it moves at
     * scrollY 610. The parent checks make each move happen once per crossing, and the strip is
     * removed before it is added because a view can have only one parent.
     */
    @Override
    public void onScroll(int scrollY) {
        if (scrollY >= activityLayoutTop + 10) {
            if (TabActivityInfo.getParent() != llActTab01) {
                llActTab02.removeView(TabActivityInfo);
                llActTab01.addView(TabActivityInfo);
            }
        } else {
            if (TabActivityInfo.getParent() != llActTab02) {
                llActTab01.removeView(TabActivityInfo);
                llActTab02.addView(TabActivityInfo);
            }
        }
    }
}
