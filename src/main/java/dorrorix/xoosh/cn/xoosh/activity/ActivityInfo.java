/*
 * Shows the detail screen for one activity whose id arrives in the activityId intent extra. It
 * fetches the activity detail, then the leader's profile and the route data, and fills the header,
 * a picture carousel, the discount area, a sign-up countdown and a four-tab pager from the
 * responses. onCreate and onResume both start the detail request. Once a response carries a
 * picture list, Firsted is set and later loads skip the header, carousel and tab setup, but every
 * load refreshes the sign-up button. The entity field keeps the last detail response, and the
 * click handler, the share board and the discount popup read it, so those actions need a completed
 * load. A Timer thread drives the carousel through mHandler, and the activity also answers RongIM
 * user lookups from a small list of known users.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.adapter.HeaderStrAdapter;
import dorrorix.xoosh.cn.xoosh.adapter.TabFragmentAdapter;
import dorrorix.xoosh.cn.xoosh.entity.ActRouteInfoEntity;
import dorrorix.xoosh.cn.xoosh.entity.AtyInfoEntity;
import dorrorix.xoosh.cn.xoosh.entity.MyInfoEntity;
import dorrorix.xoosh.cn.xoosh.entity.RongUserInfo;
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
import dorrorix.xoosh.cn.xoosh.view.ObservableScrollView;

import okhttp3.Call;

public class ActivityInfo extends BaseActivity implements ImageOptions, RongIM.UserInfoProvider {
    @InjectView(R.id.iv_activity_info_avator)
    ImageView ivActivityInfoAvator;
    @InjectView(R.id.tv_activity_info_name)
    TextView tvActivityInfoName;
    @InjectView(R.id.tv_activity_info_review_pre)
    TextView tvActivityInfoReviewPre;
    @InjectView(R.id.tv_activity_info_review)
    TextView tvActivityInfoReview;
    @InjectView(R.id.tv_activity_info_isfree)
    TextView tvActivityInfoIsfree;
    @InjectView(R.id.tv_activity_info_title)
    TextView tvActivityInfoTitle;
    @InjectView(R.id.tv_activity_info_date)
    TextView tvActivityInfoDate;
    @InjectView(R.id.tv_activity_info_start)
    TextView tvActivityInfoStart;
    @InjectView(R.id.tv_activity_info_time)
    TextView tvActivityInfoTime;
    @InjectView(R.id.tv_discount_car)
    TextView tvDiscountCar;
    @InjectView(R.id.tv_discount_car_pre)
    TextView tvDiscountCarPre;
    @InjectView(R.id.tv_discount_child_pre)
    TextView tvDiscountChildPre;
    @InjectView(R.id.tv_discount_other)
    TextView tvDiscountOther;
    @InjectView(R.id.tv_discount_child)
    TextView tvDiscountChild;
    @InjectView(R.id.tv_activity_info_cancel)
    TextView tvActivityInfoCancel;
    @InjectView(R.id.tv_activity_info_cancel_remain_pre)
    TextView tvActivityInfoCancelRemainPre;
    @InjectView(R.id.tv_activity_info_cancel_remain)
    TextView tvActivityInfoCancelRemain;
    @InjectView(R.id.sv_activity_info)
    ObservableScrollView svActivityInfo;
    @InjectView(R.id.tv_activity_info_go)
    TextView tvActivityInfoGo;
    @InjectView(R.id.ll_act_discount)
    LinearLayout llDiscount;
    @InjectView(R.id.vp_activity_pics)
    ViewPager vpActivityPics;
    @InjectView(R.id.ll_activity_indicator)
    LinearLayout llActivityIndicator;
    @InjectView(R.id.tv_activity_experience)
    TextView tvActivityExperience;
    @InjectView(R.id.tv_activity_leader_num)
    TextView tvActivityLeaderNum;
    @InjectView(R.id.tv_activity_rate)
    TextView tvActivityRate;
    @InjectView(R.id.tv_activity_countdown)
    TextView tvActivityCountdown;
    @InjectView(R.id.activity_info_tab)
    TabLayout TabActivityInfo;
    @InjectView(R.id.activity_info_viewpager)
    MyViewPager viewpagerActivityInfo;
    @InjectView(R.id.tv_act_info_min)
    TextView tvActInfoMin;
    @InjectView(R.id.rl_activity_info)
    RelativeLayout rl_activity_info;
    @InjectView(R.id.iv_activitty_info_menu)
    ImageView ivActivityInfoMenu;
    @InjectView(R.id.rl_activity_info_02)
    RelativeLayout rl_activity_info_02;
    /**
     * One indicator dot per carousel picture, built in setUpViewPager. The dot of the selected
     * page gets the icon_mymoney_1 background and every other dot gets icon_mymoney_4.
     */
    private ImageView[] mBottomImages;
    /**
     * Index of the carousel page now showing. The page listener writes it on the main thread, and
     * the TimerTask reads and advances it on the timer thread.
     */
    private int autoCurrIndex;
    /**
     * Message code that mHandler switches on; the carousel TimerTask is its only sender.
     */
    final private static int UPTATE_VIEWPAGER = 0;
    /**
     * Activity id from the activityId extra. It goes to the detail request, the sign-up screen and
     * the share link.
     */
    private String id;
    private PopupWindow pwMyPopWindow;
    /**
     * Leader's mobile number, filled by the leader request and used by the call button; it stays
     * null until that request succeeds.
     */
    private String phone;
    private TabFragmentAdapter pagerAdapter;
    private CountDownTimer countTimer;
    private TabActivityFragmentOne fragment1;
    private TabActivityFragmentTwo fragment2;
    private TabActivityFragmentThreee fragment3;
    private TabActivityFragmentFour fragment4;
    /**
     * Profiles that RongIM can get through getUserInfo: the current user is added in onCreate and
     * the leader is added when the leader request succeeds.
     */
    private List<RongUserInfo> userIdList = new ArrayList<>();
    private UMShareListener umShareListener;
    private ShareAction mShareAction;
    private UniversalPopWindow universalPopWindow;
    private UniversalPopWindow universalPopWindowTui;
    /**
     * Set once a detail response with a picture list has built the carousel, so later reloads from
     * onResume skip the one-time setup.
     */
    private boolean Firsted;
    private String linkMan;
    /**
     * Latest parsed detail response. It is assigned even when the response code is not 1000, and
     * the click handlers read it later.
     */
    private AtyInfoEntity entity;
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fmList = new ArrayList<>();
    /**
     * Order id from the detail response, passed to the payment screen when the button is in the
     * unpaid state.
     */
    private String orderId;
    /**
     * Leader's user id from the detail response. It is used for the leader request and as the chat
     * target.
     */
    private String Uid;
    /**
     * Single Timer for the carousel auto-advance; onDestroy cancels it.
     */
    private Timer timer = new Timer();
    /**
     * Tracks whether the menu popup is showing. The popup's dismiss listener clears it, so closing
     * the popup with an outside tap does not leave the menu toggle out of step.
     */
    private boolean popShowed = false;

    /**
     * Created together with the activity, so it handles messages on the main thread. This lets the
     * TimerTask, which runs on the timer's own thread, change the carousel page.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPTATE_VIEWPAGER:
                    // A nonzero target scrolls to the next page with animation. Target 0 is the
                    // wrap from the last picture back to the first, done as a jump without
                    // animation. For example, with 3 pictures showing index 2, the timer sends 0.
                    if (msg.arg1 != 0) {
                        vpActivityPics.setCurrentItem(msg.arg1);
                    } else {
                        vpActivityPics.setCurrentItem(msg.arg1, false);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        // Views must be injected before anything below touches them, including the listeners and
        // resetHeight calls.
        ButterKnife.inject(this);
        // The request callbacks close this wait dialog through dismissDialog.
        showWaitDialog();
        id = getIntent().getStringExtra("activityId");
        // Tab titles, kept in the same order in which initRouteInfo adds the four fragments to
        // fmList; both lists go to TabFragmentAdapter together.
        titleList.add("行程");
        titleList.add("费用");
        titleList.add("须知");
        titleList.add("声明");
        // onResume also calls initData right after onCreate, so the detail request is sent from
        // both places when the screen first opens.
        initData();

        // Reports the outcome of a share by toast; it is passed to each ShareAction built in the
        // share board callback.
        umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                JUtils.Toast("分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                JUtils.Toast("失败" + t.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                JUtils.Toast("分享取消");
            }
        };

        // Each tab page gets its own height through MyViewPager.resetHeight when it is selected.
        // The call for page 0 below sizes the pager before any page has been selected.
        viewpagerActivityInfo.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                viewpagerActivityInfo.resetHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewpagerActivityInfo.resetHeight(0);
        // The current user, read from saved preferences, is the first entry that getUserInfo can
        // match.
        userIdList.add(new RongUserInfo(SPManager.getInstance().getSaveStringData("userId", ""), SPManager.getInstance().getSaveStringData("userName", ""), SPManager.getInstance().getSaveStringData("userPic", "")));
        // The four tab fragments are created empty here. initInfo later gives arguments to
        // fragments 3 and 4, and initRouteInfo gives them to fragments 1 and 2 before the adapter
        // attaches all four.
        fragment1 = new TabActivityFragmentOne(viewpagerActivityInfo);
        fragment2 = new TabActivityFragmentTwo(viewpagerActivityInfo);
        fragment3 = new TabActivityFragmentThreee(viewpagerActivityInfo);
        fragment4 = new TabActivityFragmentFour(viewpagerActivityInfo);
        // From KitKat on, the status and navigation bars are made translucent so the layout
        // extends behind them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    /**
     * Fetches the leader profile for uid, sending the saved token. Errors are ignored, which
     * leaves phone and linkMan null and adds no leader to userIdList.
     */
    private void initLeaderData(String uid) {
        OkHttpUtils.getInstance();
        OkHttpUtils.post().url("https://api.travelapp.example/phone.php?m=leader&a=leaderInfo")
                .addParams("userId", uid)
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MyInfoEntity entity = new Gson().fromJson(response,MyInfoEntity.class);
                        if(entity!=null&&entity.code==1000){
                            phone = entity.getData().getMobile();
                            linkMan = entity.getData().getLinkman();
                            // Fills the leader card: round avatar, name, experience, guide count
                            // and positive rate with a percent sign.
                            ImageLoader.getInstance().displayImage(entity.getData().getPic(), ivActivityInfoAvator, roundOptions);
                            tvActivityInfoName.setText(entity.getData().getLinkman());
                            tvActivityExperience.setText(entity.getData().getExperience());
                            tvActivityLeaderNum.setText(entity.getData().getGuidenum());
                            tvActivityRate.setText(entity.getData().getPositive() + "%");
                            // The chat display name falls back to the nickname when the leader has
                            // no contact name.
                            if (StringUtils.isEmpty(entity.getData().getLinkman())) {
                                userIdList.add(new RongUserInfo(uid, entity.getData().getNickname(), entity.getData().getPic()));
                            } else {
                                userIdList.add(new RongUserInfo(uid, entity.getData().getLinkman(), entity.getData().getPic()));
                            }
                            // The activity is registered as RongIM's user info source only after
                            // the leader has been added to userIdList.
                            RongIM.setUserInfoProvider(ActivityInfo.this, true);
                        }
                    }
                });
    }

    /**
     * Runs after onCreate and on every return to the screen. It reloads the detail, which rewrites
     * the button state, and rebuilds the menu popup, replacing the previous PopupWindow.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
        initpopwindow();
    }

    /**
     * Builds the three-entry drop-down menu: messages, orders and home. Each entry dismisses the
     * popup before it starts its screen.
     */
    private void initpopwindow() {
        View layout = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.popupwindow_act_info, null);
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
        // The popup is 150dp wide with wrapping height. It is focusable and outside-touchable, so
        // a tap outside closes it and fires the dismiss listener that clears popShowed.
        pwMyPopWindow = new PopupWindow(layout, JUtils.dip2px(150), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pwMyPopWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_mine_more));
        pwMyPopWindow.setOutsideTouchable(true);
        pwMyPopWindow.setFocusable(true);
        pwMyPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                popShowed = false;
            }
        });
    }

    /**
     * Fetches the detail for id with the saved token. It runs the one-time setup while Firsted is
     * false and sets the sign-up button state on every successful load.
     */
    private void initData() {
        OkHttpUtils.getInstance();
        OkHttpUtils.post().url("https://api.travelapp.example/phone.php?m=activity&a=detail")
                .addParams("id", id)
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The request failed: close the wait dialog and show a load-failure toast.
                dismissDialog();
                JUtils.Toast("加载失败");
            }

            @Override
            public void onResponse(String response, int id) {
                // The dialog is closed on any response, before parsing; the later dismissDialog
                // calls in this method repeat that.
                dismissDialog();
                entity = new Gson().fromJson(response, AtyInfoEntity.class);
                if(entity!=null&&entity.code==1000){
                    // Uid and orderId are refreshed on every successful load, so the chat and pay
                    // actions use the latest values.
                    Uid = entity.getData().getActInfo().getUid();
                    orderId = entity.getData().getResult().getOrderid();
                    if (!Firsted) {
                        initInfo(entity);
                        // The leader request runs only when the detail names a leader.
                        if (!StringUtils.isEmpty(Uid)) {
                            initLeaderData(Uid);
                        } else {
                            dismissDialog();
                        }
                        // isDestroyed stops the view setup when the activity was torn down while
                        // the request was in flight. Firsted is set only inside this branch, so a
                        // response without a picture list lets the next load run initInfo and the
                        // leader request again.
                        if (entity.getData().getActInfo().getTouristpic() != null && !isDestroyed()) {
                            Firsted = true;
                            setUpViewPager(entity.getData().getActInfo().getTouristpic());
                            // The route request, which builds the four tabs, runs only when the
                            // detail has a line id.
                            if (!StringUtils.isEmpty(entity.getData().getActInfo().getLineid())) {
                                initRouteInfo(entity.getData().getActInfo().getLineid());
                            } else {
                                dismissDialog();
                            }
                        }
                    }
                    // The button follows result.state. The end and enrolled states gray it out,
                    // enroll uses the main color and unpaid uses the submit color. Only the end
                    // state hides the remaining-places texts, and any other state leaves the
                    // button unchanged. onViewClicked chooses its action by matching these labels,
                    // so the labels here and the checks there must stay the same.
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
                }else if (entity != null) {
                    JUtils.Toast(entity.msg);
                    SPManager.getInstance().saveData("islogin", false);
                    SPManager.getInstance().saveData("token", "");
                }
            }
        });
    }

    /**
     * Fetches the route for lineId, without a token. On code 1000 it fills and attaches the four
     * tab pages.
     */
    private void initRouteInfo(String lineId) {
        OkHttpUtils.getInstance();
        OkHttpUtils.post().url("https://api.travelapp.example/phone.php?m=line&a=lineData")
                .addParams("lineid", lineId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                        JUtils.Toast("加载失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissDialog();
                        ActRouteInfoEntity mentity = new Gson().fromJson(response, ActRouteInfoEntity.class);
                        if (mentity != null && mentity.code == 1000) {
                            Bundle bundle = new Bundle();
                            // Fragments 1 and 2 share one bundle: the raw route JSON, plus the
                            // included fee, excluded fee and insurance texts joined by colons, for
                            // example "A:B:C". The fee text is read from entity, which initData
                            // set before calling here.
                            bundle.putString("actentity", response);
                            bundle.putString("fee", entity.getData().getActInfo().getData().getIncludefree()
                                    + ":" + entity.getData().getActInfo().getData().getUnincludefree() +
                                    ":" + entity.getData().getActInfo().getInsurance());
                            fragment1.setArguments(bundle);
                            fragment2.setArguments(bundle);
                            // The order of fmList must match titleList: itinerary, fees, notice,
                            // statement.
                            fmList.add(fragment1);
                            fmList.add(fragment2);
                            fmList.add(fragment3);
                            fmList.add(fragment4);
                            pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fmList, titleList);
                            viewpagerActivityInfo.setAdapter(pagerAdapter);
                            // The tabs are linked after the adapter is set, so the TabLayout
                            // builds one tab per adapter page.
                            TabActivityInfo.setupWithViewPager(viewpagerActivityInfo);
                        }
                    }
                });
    }

    /**
     * Fills the carousel with the picture URLs, adds one dot per picture to llActivityIndicator
     * and starts the auto-advance timer. initData calls it only while Firsted is false.
     */
    private void setUpViewPager(final List<String> touristpic) {
        HeaderStrAdapter imageAdapter = new HeaderStrAdapter(this, touristpic);
        vpActivityPics.setAdapter(imageAdapter);
        mBottomImages = new ImageView[touristpic.size()];
        for (int i = 0; i < mBottomImages.length; i++) {
            ImageView imageView = new ImageView(this);
            // Dot size and margins are raw pixels: 10 by 10, with 8 on the left and 8 on the
            // right.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
            params.setMargins(8, 0, 8, 0);
            imageView.setLayoutParams(params);
            // The first dot starts out selected to match page 0.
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
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Moves the highlight to the dot of the new page and clears all the others.
                int length = mBottomImages.length;
                for (int i = 0; i < length; i++) {
                    if (i == position) {
                        mBottomImages[i].setBackgroundResource(R.drawable.icon_mymoney_1);
                    } else {
                        mBottomImages[i].setBackgroundResource(R.drawable.icon_mymoney_4);
                    }
                }
                // Keeps autoCurrIndex in step with manual swipes, so the timer continues from the
                // page the user chose.
                autoCurrIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Advance the picture pager every 4 seconds, wrapping back to the first page
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer thread, so it only works out the next index and hands it to
                // mHandler. With 3 pictures, index 0 sends 1 and index 1 sends 2; at index 2 the
                // index is set to -1, so 0 is sent.
                Message message = new Message();
                message.what = UPTATE_VIEWPAGER;
                if (autoCurrIndex == touristpic.size() - 1) {
                    autoCurrIndex = -1;
                }
                message.arg1 = autoCurrIndex + 1;
                mHandler.sendMessage(message);
            }
        }, 4000, 4000);
    }

    /**
     * Writes the activity's figures into the header texts, starts the sign-up countdown, gives the
     * notice and statement texts to tabs 3 and 4, and hides discount rows whose amount is zero. It
     * reads both the parameter and the entity field; initData passes entity itself, so the two are
     * the same object.
     */
    private void initInfo(AtyInfoEntity Atyentity) {
        AtyInfoEntity.DataBean.ActInfoBean activityInfoBean = Atyentity.getData().getActInfo();
        tvActivityInfoReview.setText(activityInfoBean.getSurplusCarNum()+"车/" + activityInfoBean.getSurplusPersonNum() + "人");
        // The price string goes through Double.valueOf, so it must be numeric text; the result is
        // formatted by JUtils and shown per person.
        tvActivityInfoIsfree.setText("¥"+JUtils.formatDouble(Double.valueOf(activityInfoBean.getPrice())) + "/人");
        tvActivityInfoTitle.setText(activityInfoBean.getCaption());
        tvDiscountCar.setText(JUtils.formatDouble(activityInfoBean.getDiscount()) + "元");
        tvDiscountChild.setText(JUtils.formatDouble(activityInfoBean.getChilddiscountone()) + "元");
        tvActivityInfoDate.setText(activityInfoBean.getTime());
        tvActivityInfoStart.setText(activityInfoBean.getSetaddress());
        tvActivityInfoTime.setText(activityInfoBean.getSettime());
        tvActivityInfoCancel.setText("招募" + activityInfoBean.getCarnum() + "车/" + activityInfoBean.getMembernum() + "人  ");
        tvActivityInfoCancelRemain.setText(activityInfoBean.getSurplusCarNum()+"车/"+activityInfoBean.getSurplusPersonNum()+"人");
        tvActInfoMin.setText("活动开始前不满" + activityInfoBean.getCarnum_min() + "车" + activityInfoBean.getMembernum_min() + "人，活动取消");
        // getDifftime gives the seconds left, turned into milliseconds for the timer. A value of
        // zero or less clears the countdown text instead of starting a timer.
        if (entity.getData().getDifftime() > 0) {
        // Any earlier countdown is cancelled, so only one timer writes to tvActivityCountdown.
        if (countTimer != null) {
            countTimer.cancel();
        }
        countTimer = new CountDownTimer(entity.getData().getDifftime() * 1000, 1000) {
            public String day;
            public String minute;
            public String second;
            public String hour;

            @Override
            public void onTick(long millisUntilFinished) {
                // Days are not padded; hours, minutes and seconds are padded to two digits.
                // Example: 90061000 ms is 90061 s, giving day 90061/86400 = 1, hour 90061/3600 =
                // 25, and 25 mod 24 = 1, shown as 01.
                day = millisUntilFinished / 1000 / 3600 / 24 + "";
                if (millisUntilFinished / 1000 / 3600 % 24 < 10) {
                    hour = 0 + "" + millisUntilFinished / 1000 / 3600 % 24;
                } else {
                    hour = millisUntilFinished / 1000 / 3600 % 24 + "";
                }
                // Minutes within the hour are the seconds left minus the whole hours, divided by
                // 60. Continuing the example, 90061 - 25*3600 = 61, and 61/60 = 1, shown as 01;
                // the seconds are 90061 mod 60 = 1, also shown as 01.
                if ((((millisUntilFinished / 1000) - (millisUntilFinished / 1000) / 3600 * 3600) / 60) < 10) {
                    minute = 0 + "" + (((millisUntilFinished / 1000) - (millisUntilFinished / 1000) / 3600 * 3600) / 60);
                } else {
                    minute = (((millisUntilFinished / 1000) - (millisUntilFinished / 1000) / 3600 * 3600) / 60) + "";
                }
                if ((millisUntilFinished / 1000) % 60 < 10) {
                    second = 0 + "" + (millisUntilFinished / 1000) % 60;
                } else {
                    second = "" + (millisUntilFinished / 1000) % 60;
                }
                tvActivityCountdown.setText(day + "天" + hour + "时" + minute + "分" + second + "  停止报名");
            }

            @Override
            public void onFinish() {
                // When the countdown reaches zero, the text is cleared.
                tvActivityCountdown.setText("");
            }
        }.start();
        } else {
            tvActivityCountdown.setText("");
        }

        Bundle bundle = new Bundle();
        // Tab 3 gets the attention and prompt texts joined by a comma; tab 4 gets the statement
        // text.
        bundle.putString("attention", entity.getData().getActInfo().getData().getAttention() + "," + entity.getData().getActInfo().getData().getPrompt());
        Bundle bundle1 = new Bundle();
        bundle1.putString("statement", entity.getData().getActInfo().getData().getStatement());
        fragment3.setArguments(bundle);
        fragment4.setArguments(bundle1);
        // The whole discount block is hidden only when the car discount and both child discounts
        // are zero. The car row is hidden on a zero car discount, and the child row only when both
        // child amounts are zero.
        boolean cardiscount = Atyentity.getData().getActInfo().getDiscount() == 0;
        boolean childdiscountone = Atyentity.getData().getActInfo().getChilddiscountone() == 0;
        boolean childdiscounttwo = Atyentity.getData().getActInfo().getChilddiscounttwo() == 0;
        if (cardiscount & childdiscountone & childdiscounttwo) {
            llDiscount.setVisibility(View.GONE);
        }
        if (Atyentity.getData().getActInfo().getDiscount() == 0) {
            tvDiscountCar.setVisibility(View.GONE);
            tvDiscountCarPre.setVisibility(View.GONE);
        }
        if ((Atyentity.getData().getActInfo().getChilddiscountone() == 0) & (Atyentity.getData().getActInfo().getChilddiscounttwo() == 0)) {
            tvDiscountChild.setVisibility(View.GONE);
            tvDiscountChildPre.setVisibility(View.GONE);
        }
    }

    /**
     * Single click handler for the eleven ids bound through ButterKnife; it branches on the view
     * id. The photo, leader, avatar and share branches read entity, so they need a completed
     * detail load.
     */
    @OnClick({R.id.iv_activitty_info_back, R.id.tv_activity_info_chat, R.id.iv_activity_info_share, R.id.iv_activitty_info_menu, R.id.tv_activity_info_call, R.id.tv_activity_info_tui,
            R.id.iv_activity_photo, R.id.ll_act_discount, R.id.ll_act_info_leader, R.id.ll_activity_info_avator, R.id.tv_activity_info_go})
    public void onViewClicked(View view) {
        Intent intent;
        Intent intentt;
        Intent intenttt;
        switch (view.getId()) {
            case R.id.iv_activitty_info_back:
                // The countdown is cancelled before finishing, so it does not keep ticking after
                // the screen closes.
                if (countTimer != null) {
                    countTimer.cancel();
                }
                finish();
                break;
            case R.id.iv_activity_info_share:
                // Opens the share board with five platforms. The board callback builds a web link
                // from id, uses the caption as title and the first tourist picture as thumbnail,
                // so it needs a loaded entity with at least one picture. umShareListener reports
                // the result.
                mShareAction = new ShareAction(ActivityInfo.this)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,
                                SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                        .setShareboardclickCallback(new ShareBoardlistener() {
                            @Override
                            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {

                                UMWeb web = new UMWeb("http://wx.travelapp.example/wechat.php?m=activity&a=view&id=" + id);
                                web.setTitle(entity.getData().getActInfo().getCaption());
                                web.setDescription("活动招募中:这条自驾线路性价比挺高，有谁和我一起去吗？");
                                UMImage image = new UMImage(ActivityInfo.this, entity.getData().getActInfo().getTouristpic().get(0));
                                web.setThumb(image);
                                new ShareAction(ActivityInfo.this).withMedia(web)
                                        .setPlatform(share_media)
                                        .setCallback(umShareListener)
                                        .share();
                            }
                        });
                mShareAction.open();
                break;
            case R.id.iv_activitty_info_menu:
                // Toggles the menu: a tap hides the popup if popShowed is set, otherwise it shows
                // the popup under the menu icon, offset 20 px left and 10 px down.
                if (popShowed) {
                    popShowed = false;
                    pwMyPopWindow.dismiss();
                } else {
                    popShowed = true;
                    pwMyPopWindow.showAsDropDown(ivActivityInfoMenu, -20, 10);
                }
                break;
            case R.id.iv_activity_photo:
                // Opens the picture gallery for this activity's line id.
                intent = new Intent(ActivityInfo.this, ImgShowActivity.class);
                intent.putExtra("lineId", entity.getData().getActInfo().getLineid());
                startActivity(intent);
                break;
            case R.id.tv_activity_info_tui:
                showTuiInfo();
                break;
            case R.id.ll_act_discount:
                discountinfo();
                break;
            case R.id.ll_act_info_leader:
                // The leader row and the avatar both open the leader's profile with the same uid
                // and groupId "5".
                intentt = new Intent(ActivityInfo.this, MyInfoActivity.class);
                intentt.putExtra("uid", entity.getData().getActInfo().getUid());
                intentt.putExtra("groupId", "5");
                startActivity(intentt);
                break;
            case R.id.ll_activity_info_avator:
                intenttt = new Intent(ActivityInfo.this, MyInfoActivity.class);
                intenttt.putExtra("uid", entity.getData().getActInfo().getUid());
                intenttt.putExtra("groupId", "5");
                startActivity(intenttt);
                break;
            case R.id.tv_activity_info_chat:
                // Chat requires the saved login flag; without it the user is sent through
                // loginAgain.
                if (SPManager.getInstance().getSaveBooleanData("islogin", false)) {
                    if (RongIM.getInstance() != null) {
                        // Opens a private conversation with the leader. linkMan, used as the
                        // title, stays null until the leader request succeeds.
                        RongIM.getInstance().startConversation(ActivityInfo.this, Conversation.ConversationType.PRIVATE, Uid, linkMan);
                    }
                } else {
                    loginAgain();
                }
                break;
            case R.id.tv_activity_info_call:
                // phone is null until the leader request succeeds.
                JUtils.gotoDial(phone, ActivityInfo.this);
                break;
            case R.id.tv_activity_info_go:
                if (SPManager.getInstance().getSaveBooleanData("islogin", false)) {
                    // The action is chosen from the button's current label as set by initData. The
                    // enroll label opens sign-up with actId, and the unpaid label opens payment
                    // with orderId. The end and enrolled labels do nothing.
                    if (tvActivityInfoGo.getText().toString().contains("立即报名")) {
                        intent = new Intent(ActivityInfo.this, ActivityEnroll.class);
                        intent.putExtra("actId", id);
                        startActivity(intent);
                    } else if (tvActivityInfoGo.getText().toString().contains("待支付")) {
                        intent = new Intent(this, ActPayActivity.class);
                        intent.putExtra("orderid", orderId);
                        startActivity(intent);
                    }
                } else {
                    loginAgain();
                }
                break;
        }
    }
    /**
     * Shows a centered popup, as wide as the screen minus 80 px, over a background dimmed to half
     * alpha. Its close icon dismisses it through universalPopWindowTui, which holds what the
     * builder chain returns.
     */
    private void showTuiInfo() {

        final View contentView = LayoutInflater.from(ActivityInfo.this).inflate(R.layout.item_pop_tui, null);
        universalPopWindowTui = new UniversalPopWindow.PopupWindowBuilder(ActivityInfo.this)
                .size(JUtils.getScreenWidth() - 80, WindowManager.LayoutParams.WRAP_CONTENT)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.5f)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                })
                .create()
                .showAtLocation(contentView, Gravity.CENTER, 0, 0);
        contentView.findViewById(R.id.iv_tui_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                universalPopWindowTui.dissmiss();
            }
        });
    }
    /**
     * Uses the same popup style as showTuiInfo, filled with the car, child and return amounts from
     * entity. Rows whose amount is zero are hidden, and the child description is hidden when it is
     * empty.
     */
    private void discountinfo() {
        final View contentView = LayoutInflater.from(ActivityInfo.this).inflate(R.layout.item_pop_discount, null);
        universalPopWindow = new UniversalPopWindow.PopupWindowBuilder(ActivityInfo.this)
                .size(JUtils.getScreenWidth() - 80, WindowManager.LayoutParams.WRAP_CONTENT)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.5f)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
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
        tvDiscountcar.setText(JUtils.formatDouble(entity.getData().getActInfo().getDiscount()) + "元");
        tvDiscountchild.setText(JUtils.formatDouble(entity.getData().getActInfo().getChilddiscountone()) + "元");
        tvDiscountchildTwo.setText(JUtils.formatDouble(entity.getData().getActInfo().getChilddiscounttwo()) + "元");
        // The return row shows the same car discount amount, so it is hidden together with the car
        // row when that amount is zero.
        tvDiscountFan.setText(JUtils.formatDouble(entity.getData().getActInfo().getDiscount()) + "元");
        tvDiscountchildContent.setText(entity.getData().getActInfo().getChilddes());
        if (StringUtils.isEmpty(entity.getData().getActInfo().getChilddes())) {
            tvDiscountchildContent.setVisibility(View.GONE);
        } else {
            tvDiscountchildContent.setVisibility(View.VISIBLE);
        }
        if (entity.getData().getActInfo().getDiscount() == 0) {
            llPopDiscountCar.setVisibility(View.GONE);
            llPopDiscountFan.setVisibility(View.GONE);
        }
        // If the first child amount is zero, the first child row is hidden; otherwise a zero
        // second amount hides the second row. With both amounts zero the else-if hides only the
        // first row, and the check below also hides the second.
        if (entity.getData().getActInfo().getChilddiscountone() == 0) {
            llPopDiscountChild.setVisibility(View.GONE);
        } else if (entity.getData().getActInfo().getChilddiscounttwo() == 0) {
            llPopDiscountChildTwo.setVisibility(View.GONE);
        }
        if ((entity.getData().getActInfo().getChilddiscountone() == 0) & (entity.getData().getActInfo().getChilddiscounttwo() == 0)) {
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

    @Override
    protected void onDestroy() {
        // Stops every periodic source before the activity goes: the carousel timer thread, any
        // carousel message still queued in mHandler, and the countdown. After this, none of them
        // writes to the views.
        timer.cancel();
        mHandler.removeCallbacksAndMessages(null);
        if (countTimer != null) {
            countTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public UserInfo getUserInfo(String userId) {
        UserInfo userInfo = null;
        for (RongUserInfo mRongUserInfo : userIdList) {
            if (mRongUserInfo.getUserId().equals(userId)) {
                userInfo = new UserInfo(mRongUserInfo.getUserId(), mRongUserInfo.getName(), Uri.parse(mRongUserInfo.getPortraitUri()));
                return userInfo;
            }
        }
        return userInfo;
    }


}
