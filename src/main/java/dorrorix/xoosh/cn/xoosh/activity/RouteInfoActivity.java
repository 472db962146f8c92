/*
 * Shows one route's details. It posts the route id and saved token, parses the reply into a
 * RouteInfoEntity, and fills the author header, price labels, a rotating picture pager, four tab
 * fragments, an activity list and a grid of comment tags. Flags derived from the reply (isFree,
 * isMine, commended, collected) steer later clicks. Users pick tags into commentId and submit
 * them, after which the screen refetches to show the stored choices. A Timer thread posts page
 * indexes to mHandler to rotate the pictures, and onDestroy stops both.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.adapter.HeaderStrAdapter;
import dorrorix.xoosh.cn.xoosh.adapter.RouteInfoActivityAdapter;
import dorrorix.xoosh.cn.xoosh.adapter.TabFragmentAdapter;
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.entity.RouteInfoEntity;
import dorrorix.xoosh.cn.xoosh.fragment.TabFragmentFour;
import dorrorix.xoosh.cn.xoosh.fragment.TabFragmentOne;
import dorrorix.xoosh.cn.xoosh.fragment.TabFragmentThreee;
import dorrorix.xoosh.cn.xoosh.fragment.TabFragmentTwo;
import dorrorix.xoosh.cn.xoosh.interfaces.ImageOptions;
import dorrorix.xoosh.cn.xoosh.mycustom.MyGrideview;
import dorrorix.xoosh.cn.xoosh.mycustom.MyViewPager;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;
import dorrorix.xoosh.cn.xoosh.view.ObservableScrollView;

import okhttp3.Call;

/**
 * Registers itself as svRouteInfo's scroll listener in onCreate.
 */
public class RouteInfoActivity extends BaseActivity implements ImageOptions, ObservableScrollView.ScrollViewListener {

    @InjectView(R.id.iv_route_info_collect)
    ImageView ivRouteInfoCollect;
    @InjectView(R.id.iv_route_info_share)
    ImageView ivRouteInfoShare;
    @InjectView(R.id.iv_route_info_menu)
    ImageView ivRouteInfoMenu;
    @InjectView(R.id.sv_route_info)
    ObservableScrollView svRouteInfo;

    @InjectView(R.id.tv_route_info_name)
    TextView tvRouteInfoName;
    @InjectView(R.id.tv_route_info_identity)
    TextView tvRouteInfoIdentity;
    @InjectView(R.id.tv_route_info_go)
    TextView tvRouteInfoGo;
    @InjectView(R.id.tv_route_info_yue)
    TextView tvRouteInfoYue;
    @InjectView(R.id.tv_route_info_download)
    TextView tvRouteInfoDownload;
    @InjectView(R.id.tv_route_info_review)
    TextView tvRouteInfoReview;

    @InjectView(R.id.tv_route_info_isfree)
    TextView tvRouteInfoIsfree;
    @InjectView(R.id.tv_route_info_title)
    TextView tvRouteInfoTitle;
    @InjectView(R.id.tv_route_info_content)
    TextView tvRouteInfoContent;
    @InjectView(R.id.tv_route_info_km)
    TextView tvRouteInfoKm;
    @InjectView(R.id.tv_route_info_price)
    TextView tvRouteInfoPrice;
    @InjectView(R.id.lv_route_info_activitys)
    ListView lvRouteInfoActivitys;
    @InjectView(R.id.gv_route_info_comments)
    MyGrideview gvRouteInfoComments;
    @InjectView(R.id.route_tab)
    TabLayout tabLayout;
    @InjectView(R.id.route_tab_top)
    TabLayout tabLayoutTop;
    @InjectView(R.id.route_viewpager)
    MyViewPager viewPager;
    /**
     * Parallel lists: titleList entry i labels fmList entry i in TabFragmentAdapter, so both must
     * hold four entries in the same order.
     */
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fmList = new ArrayList<>();

    private TabFragmentOne fragment1;
    private TabFragmentTwo fragment2;
    private TabFragmentThreee fragment3;
    private TabFragmentFour fragment4;

    /**
     * The tab bar's top within its parent plus the status-bar height; recomputed on every window
     * focus change.
     */
    private int topHeight;
    private TabFragmentAdapter pagerAdapter;
    private RouteInfoActivityAdapter activityAdapter;
    /**
     * Mirrors the reply's collection flag; collect flips it only after the server accepts the
     * change.
     */
    private boolean collected;
    /**
     * True once a comment exists; it blocks further tag picks and switches the grid to the
     * server's checked flags.
     */
    private boolean commended;
    private ComentAdapter mCommentAdapter;
    /**
     * Tag list last taken from a reply; it backs the current ComentAdapter.
     */
    private List<RouteInfoEntity.RouteInfoBean.CateOtherTreeBean> myBrandlist02;
    /**
     * Route id from the launching intent; it is sent with each request and used in share links and
     * child screens.
     */
    private String id;
    /**
     * "0" means the content is open to this user and "1" means it still needs a purchase. initData
     * derives it and passes it to the first tab fragment.
     */
    private String isFree = "0";
    @InjectView(R.id.iv_route_info_avator)
    ImageView ivRouteInfoAvator;
    @InjectView(R.id.iv_route_info_sex)
    ImageView ivRouteInfoSex;
    @InjectView(R.id.tv_no_activity)
    TextView tvNoActivity;
    @InjectView(R.id.tv_route_comment_commit)
    TextView tvRouteCommentCommit;
    @InjectView(R.id.vp_route_pics)
    ViewPager vpRoutePics;
    @InjectView(R.id.tv_route_all_activitys)
    TextView tvRouteAllActivitys;
    @InjectView(R.id.tv_route_wait)
    TextView tvRouteWait;
    @InjectView(R.id.ll_route_status)
    LinearLayout llRouteWait;
    /**
     * userInfo and lineInfo stay null until a successful load runs initUserInfo; click handlers
     * read them afterwards.
     */
    private RouteInfoEntity.RouteInfoBean.UserInfoBean userInfo;
    private RouteInfoEntity.RouteInfoBean.LineInfoBean lineInfo;
    private RouteInfoEntity.RouteInfoBean.CateOtherTreeBean commentModel;
    /**
     * Picked tag ids, each followed by a comma, e.g. "3,7,"; null or empty means nothing is
     * picked.
     */
    private String commentId;
    /**
     * Tracks whether the menu popup is open, so a second tap on the menu icon closes it; the
     * dismiss listener clears it when the popup closes another way.
     */
    private boolean popShowed;
    private PopupWindow pwMyPopWindow;
    /**
     * True when the reply marks the route as the current user's own; it blocks tag picks and
     * submission.
     */
    private boolean isMine;
    /**
     * Optional status from the launching intent. An empty value, "100", and any other value each
     * select a different set of visible header controls in initData.
     */
    private String sheheStatus;
    /**
     * Single timer thread for picture rotation. It is cancelled in onDestroy, after which it
     * cannot be scheduled again.
     */
    private Timer timer = new Timer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before injecting, because every injected id is a required lookup.
        setContentView(R.layout.activity_route_info);
        ButterKnife.inject(this);
        showWaitDialog();
        // Titles are added before the request so they exist when the response builds the tab
        // adapter.
        titleList.add("线路");
        titleList.add("食宿");
        titleList.add("景点");
        titleList.add("预算");
        id = getIntent().getStringExtra("routeId");
        sheheStatus = getIntent().getStringExtra("sheheStatus");
        // initData only starts the request. The views it fills are set when the reply arrives, by
        // which time the listeners registered below are in place.
        initData();
        gvRouteInfoComments.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps toggle a tag only for another user's route that has no comment yet.
                // Example: picking cid 3 then 7 gives "3,7,", and tapping 3 again removes "3," to
                // leave "7,". changeState flips the same position in the adapter, so the highlight
                // matches commentId.
                if (!isMine) {
                    if (!commended) {
                        commentModel = ((ComentAdapter) parent.getAdapter()).getItem(position);
                        mCommentAdapter.changeState(position);
                        if (!StringUtils.isEmpty(commentId)) {
                            if (commentId.contains("" + commentModel.getCid())) {
                                commentId = commentId.replace(commentModel.getCid() + ",", "");
                            } else {
                                commentId = commentId + commentModel.getCid() + ",";
                            }
                        } else {
                            commentId = commentModel.getCid() + ",";
                        }
                    }
                } else {
                    JUtils.Toast("不能评价自己的路书哦！");
                }
            }
        });
        // The share callbacks only show toasts; the same listener is handed to each ShareAction
        // built in the share-board click.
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

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Passes each newly selected tab index to MyViewPager.resetHeight; the call after
                // this listener does the same for page 0 before any adapter is set.
                viewPager.resetHeight(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.resetHeight(0);
        // Translucent status and navigation bars are requested only on KitKat and later, where
        // these window flags exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        svRouteInfo.setScrollViewListener(this);
        initpopwindow();

    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops new rotation messages, and removing queued ones keeps
        // handleMessage from moving the picture pager after the activity is gone.
        timer.cancel();
        mHandler.removeMessages(UPTATE_VIEWPAGER);
        super.onDestroy();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // frame.top of the visible display frame gives the status-bar height. This runs on focus
        // change because view positions are laid out by then, which is not the case in onCreate.
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;

        int titleBarHeight = getWindow().findViewById(R.id.route_tab).getTop();
        topHeight = titleBarHeight + statusBarHeight;
    }

    /**
     * Sends the picked tag ids for lineInfo's id. commentId must be non-empty (the caller checks)
     * because the final character, the trailing comma, is cut off: "3,7," is sent as "3,7". Any
     * reply, successful or not, triggers refreshComment; a network error does nothing.
     */
    private void submitComment() {
        OkHttpUtils.getInstance();
        OkHttpUtils
                .post()
                .url("https://api.travelguide.example/phone.php?m=line&a=lineComment")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("lineId", lineInfo.getId())
                .addParams("commentdata", commentId.substring(0, commentId.length() - 1))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseEntity entity = new Gson().fromJson(response, BaseEntity.class);
                        boolean suc = entity != null
                                && entity.code == 1000;
                        if (suc) {
                            JUtils.Toast("评论成功！");

                        }
                        refreshComment();
                    }
                });

    }

    /**
     * Refetches the whole route view but uses only the comment state. Any parsed reply sets
     * commended and the button text, then a new ComentAdapter replaces the grid's. Because
     * commended is now true, getView colours tags by the server's checked flag. An empty tag list
     * leaves the previous adapter in place.
     */
    private void refreshComment() {
        OkHttpUtils.getInstance();
        OkHttpUtils.post()
                .url("https://api.travelguide.example/phone.php?m=line&a=view")
                .addParams("id", id)
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        RouteInfoEntity entity = new Gson().fromJson(response, RouteInfoEntity.class);
                        if (entity != null) {
                            commended = true;
                            tvRouteCommentCommit.setText("已评论");
                            if (entity.getData().getCateOtherTree().size() > 0) {
                                myBrandlist02 = entity.getData().getCateOtherTree();
                                mCommentAdapter = new ComentAdapter(RouteInfoActivity.this, myBrandlist02);
                                gvRouteInfoComments.setAdapter(mCommentAdapter);
                                mCommentAdapter.notifyDataSetChanged();
                            }
                        }

                    }
                });
    }

    /**
     * Loads the route once from onCreate. A network error closes the wait dialog and shows a
     * toast. Code 1000 fills the screen. Any other parsed reply shows its msg and hides both
     * status views.
     */
    private void initData() {

        OkHttpUtils.getInstance();
        OkHttpUtils.post()
                .url("https://api.travelguide.example/phone.php?m=line&a=view")
                .addParams("id", id)
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                        JUtils.Toast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A screen already closed has cancelled its timer and takes no route.
                        if (isDestroyed()) {
                            return;
                        }
                        RouteInfoEntity entity = new Gson().fromJson(response, RouteInfoEntity.class);
                        boolean suc = entity != null
                                && entity.code == 1000;
                        if (suc) {
                            // Either a free line or a payflag of "1" gives "0"; otherwise isFree
                            // is "1". The own-route check below overrides it. Example: isfree "1",
                            // payflag "0" and thisMe 0 give "1", but thisMe 1 gives "0".
                            if (entity.getData().getLineInfo().getIsfree().equals("0")) {
                                isFree = "0";
                            } else if (entity.getData().getPayflag().equals("1")) {
                                isFree = "0";
                            } else {
                                isFree = "1";
                            }
                            if (entity.getData().getThisMe() == 0) {//当前路书不作者自己
                                isMine = false;
                            } else {
                                isMine = true;
                                isFree = "0";//自己路书免费
                            }


                            setUpViewPager(entity.getData().getLineInfo().getLinePic());
                            ImageLoader.getInstance().displayImage(entity.getData().getUserInfo().getPic(), ivRouteInfoAvator, roundOptions);

                            // Fragments are built only after isFree is final, since the first tab
                            // takes it in its constructor. All four share one Bundle that carries
                            // the raw reply text under "entity".
                            fragment1 = new TabFragmentOne(viewPager, isFree);
                            fragment2 = new TabFragmentTwo(viewPager);
                            fragment3 = new TabFragmentThreee(viewPager);
                            fragment4 = new TabFragmentFour(viewPager);
                            Bundle bundle = new Bundle();
                            bundle.putString("entity", response);
                            fragment1.setArguments(bundle);
                            fragment2.setArguments(bundle);
                            fragment3.setArguments(bundle);
                            fragment4.setArguments(bundle);
                            // The fragments are added in the same order as the four titles, so
                            // each tab label matches its page.
                            fmList.add(fragment1);
                            fmList.add(fragment2);
                            fmList.add(fragment3);
                            fmList.add(fragment4);
                            pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fmList, titleList);
                            viewPager.setAdapter(pagerAdapter);
                            tabLayout.setupWithViewPager(viewPager);

                            // An empty status shows llRouteWait and hides tvRouteWait. "100" swaps
                            // the two. Any other value hides both, along with the review count and
                            // the menu and share icons.
                            if (!StringUtils.isEmpty(sheheStatus)) {
                                if (sheheStatus.equals("100")) {
                                    tvRouteWait.setVisibility(View.VISIBLE);
                                    llRouteWait.setVisibility(View.GONE);
                                    tvRouteInfoReview.setVisibility(View.VISIBLE);
                                    ivRouteInfoMenu.setVisibility(View.VISIBLE);
                                    ivRouteInfoShare.setVisibility(View.VISIBLE);
                                } else {
                                    tvRouteWait.setVisibility(View.GONE);
                                    llRouteWait.setVisibility(View.GONE);
                                    tvRouteInfoReview.setVisibility(View.GONE);
                                    ivRouteInfoMenu.setVisibility(View.GONE);
                                    ivRouteInfoShare.setVisibility(View.GONE);
                                }

                            } else {
                                tvRouteWait.setVisibility(View.GONE);
                                llRouteWait.setVisibility(View.VISIBLE);
                                tvRouteInfoReview.setVisibility(View.VISIBLE);
                                ivRouteInfoMenu.setVisibility(View.VISIBLE);
                                ivRouteInfoShare.setVisibility(View.VISIBLE);
                            }

                            // Must run before any click that reads lineInfo or userInfo, because
                            // those fields are set only here.
                            initUserInfo(entity);
                            // A null activity list shows the empty label. A non-null list, even an
                            // empty one, gets an adapter and shows the see-all link.
                            if (entity.getData().getActList() != null) {
                                tvNoActivity.setVisibility(View.GONE);
                                tvRouteAllActivitys.setVisibility(View.VISIBLE);
                                activityAdapter = new RouteInfoActivityAdapter(RouteInfoActivity.this, entity.getData().getActList());
                                lvRouteInfoActivitys.setAdapter(activityAdapter);
                                activityAdapter.notifyDataSetChanged();
                            } else {
                                tvRouteAllActivitys.setVisibility(View.GONE);
                                tvNoActivity.setVisibility(View.VISIBLE);
                            }
                            // With an empty tag list the grid gets no adapter and mCommentAdapter
                            // stays unset, so the grid has no items to tap.
                            if (entity.getData().getCateOtherTree().size() > 0) {
                                myBrandlist02 = entity.getData().getCateOtherTree();
                                mCommentAdapter = new ComentAdapter(RouteInfoActivity.this, myBrandlist02);
                                gvRouteInfoComments.setAdapter(mCommentAdapter);
                                mCommentAdapter.notifyDataSetChanged();
                            }
                            svRouteInfo.smoothScrollTo(0, 20);

                            dismissDialog();

                        } else {
                            if (entity != null) {
                                JUtils.Toast(entity.msg);
                            }
                            llRouteWait.setVisibility(View.GONE);
                            tvRouteWait.setVisibility(View.GONE);
                            dismissDialog();
                        }
                    }
                });
    }

    /**
     * Feeds the picture URLs to HeaderStrAdapter and starts rotation. After 4000 ms, and every
     * 4000 ms after that, the timer thread computes the next index and posts it to mHandler,
     * because the pager may only be changed on the main thread. autoCurrIndex is shared: the page
     * listener updates it when the user swipes, so rotation continues from the page shown.
     */
    private void setUpViewPager(final List<String> linePic) {
        HeaderStrAdapter imageAdapter = new HeaderStrAdapter(this, linePic);
        vpRoutePics.setAdapter(imageAdapter);
        vpRoutePics.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                autoCurrIndex = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = UPTATE_VIEWPAGER;
                // Wrap-around: with 3 pictures and index 2, index becomes -1 and arg1 becomes 0,
                // so the next page is the first. Otherwise arg1 is index + 1, e.g. 0 to 1. A null
                // list skips the wrap.
                if (linePic != null && autoCurrIndex == linePic.size() - 1) {
                    autoCurrIndex = -1;
                }
                message.arg1 = autoCurrIndex + 1;
                mHandler.sendMessage(message);
            }
        },4000,4000);

    }

    private static final int UPTATE_VIEWPAGER = 0;
    /**
     * Index of the picture page last shown or swiped to; both the timer thread and the page
     * listener write it.
     */
    private int autoCurrIndex = 0;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPTATE_VIEWPAGER:
                    // Forward steps animate. The jump back to page 0 is made without animation, so
                    // the pager does not scroll back across every page.
                    if (msg.arg1 != 0) {
                        vpRoutePics.setCurrentItem(msg.arg1);
                    } else {
                        vpRoutePics.setCurrentItem(msg.arg1, false);
                    }
                    break;
            }
        }
    };

    /**
     * Caches lineInfo and userInfo for later clicks and the share payload, then sets the header
     * labels. isComment 0 re-enables tag picking, and collection 1 shows the filled collect icon.
     */
    private void initUserInfo(RouteInfoEntity mentity) {
        lineInfo = mentity.getData().getLineInfo();
        userInfo = mentity.getData().getUserInfo();
        if (mentity.getData().getIsComment() == 0) {
            commended = false;
            tvRouteCommentCommit.setText("发布评论");
        } else {
            commended = true;
            tvRouteCommentCommit.setText("已评论");
        }
        if (lineInfo.getCollection() == 1) {
            collected = true;
            ivRouteInfoCollect.setImageResource(R.drawable.btn_collection_pre);
        } else {
            collected = false;
            ivRouteInfoCollect.setImageResource(R.drawable.btn_collection_nor);
        }
        // Only "0" selects the first icon; every other value gets the second.
        if (userInfo.getSex().equals("0")) {
            ivRouteInfoSex.setBackgroundResource(R.drawable.icon_woman_small);
        } else {
            ivRouteInfoSex.setBackgroundResource(R.drawable.icon_man_small);
        }
        tvRouteInfoName.setText(userInfo.getNickname());
        // Group "5" gets the leader text, white colour and badge background; every other group
        // gets only the visitor text.
        if (userInfo.getGroupid().equals("5")) {
            tvRouteInfoIdentity.setText("领队");
            tvRouteInfoIdentity.setTextColor(getResources().getColor(R.color.white));
            tvRouteInfoIdentity.setBackgroundResource(R.drawable.shap_button_identy);
        } else
            tvRouteInfoIdentity.setText("游客");

        // Free lines show all three actions, and the download action gets its lead text. Priced
        // lines show the formatted price_down and only the download action, relabelled for
        // purchase; its click then leads to payment.
        if (lineInfo.getIsfree().equals("0")) {
            tvRouteInfoIsfree.setText("免费");
            tvRouteInfoGo.setVisibility(View.VISIBLE);
            tvRouteInfoYue.setVisibility(View.VISIBLE);
            tvRouteInfoDownload.setVisibility(View.VISIBLE);
            tvRouteInfoDownload.setText("带队");
        } else {
            tvRouteInfoIsfree.setText("¥ " + JUtils.formatDouble(lineInfo.getPrice_down()));
            tvRouteInfoGo.setVisibility(View.GONE);
            tvRouteInfoYue.setVisibility(View.GONE);
            tvRouteInfoDownload.setVisibility(View.VISIBLE);
            tvRouteInfoDownload.setText("立即购买");
        }
        tvRouteInfoReview.setText(lineInfo.getClick_num());
        tvRouteInfoTitle.setText(lineInfo.getCaption());
        tvRouteInfoContent.setText(lineInfo.getLinkmark());
        // An empty distance falls back to a zero-kilometre label.
        if (!StringUtils.isEmpty(lineInfo.getTotaldistance()))
            tvRouteInfoKm.setText(" " + lineInfo.getTotaldistance());
        else
            tvRouteInfoKm.setText(" 0KM");
        // The price is rounded to a whole number, e.g. 129.6 is shown as 130 per person.
        tvRouteInfoPrice.setText(" ¥" + Math.round(lineInfo.getPrice()) + "/人");

    }

    @OnClick({R.id.iv_route_info_back, R.id.iv_route_info_collect, R.id.iv_route_info_share, R.id.iv_route_info_menu,
            R.id.iv_route_info_avator, R.id.tv_route_info_num, R.id.tv_route_all_activitys,
            R.id.tv_route_comment_commit, R.id.tv_route_info_go, R.id.tv_route_info_yue, R.id.tv_route_info_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_route_info_back:
                finish();
                break;
            case R.id.iv_route_info_collect:
                // Collecting needs the saved login flag; without it loginAgain runs instead of the
                // request.
                if (!SPManager.getInstance().getSaveBooleanData("islogin", false)) {
                    loginAgain();
                } else {
                    collect("collection");
                }

                break;
            case R.id.iv_route_info_share:
                // The board offers five platforms. Picking one builds a web link from the route
                // id, with lineInfo's caption, summary and first line picture as the thumbnail,
                // and shares it with umShareListener. lineInfo is read at tap time, so a
                // successful load must already have set it.
                mShareAction = new ShareAction(RouteInfoActivity.this)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                                SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                        .setShareboardclickCallback(new ShareBoardlistener() {
                            @Override
                            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                UMWeb web = new UMWeb("http://wx.travelguide.example/wechat.php?m=line&a=view2&id=" + id);
                                web.setTitle(lineInfo.getCaption());//标题
                                web.setDescription(lineInfo.getLinkmark());//描述
                                web.setThumb(new UMImage(RouteInfoActivity.this, lineInfo.getLinePic().get(0)));  //缩略图
                                new ShareAction(RouteInfoActivity.this).withMedia(web)
                                        .setPlatform(share_media)
                                        .setCallback(umShareListener)
                                        .share();
                            }
                        });
                mShareAction.open();
                break;
            case R.id.iv_route_info_menu://更多
                // A tap while popShowed is true closes the popup; otherwise the popup opens under
                // the menu icon, shifted 10 px left.
                if (popShowed) {
                    popShowed = false;
                    pwMyPopWindow.dismiss();
                } else {
                    popShowed = true;
                    pwMyPopWindow.showAsDropDown(ivRouteInfoMenu, -10, 0);
                }
                break;
            case R.id.iv_route_info_avator://领队或者游客个人信息
                // Opens the author's profile by uid with a fixed groupId of "5".
                Intent intentt = new Intent(this, MyInfoActivity.class);
                intentt.putExtra("uid", userInfo.getUid());
                intentt.putExtra("groupId", "5");
                startActivity(intentt);
                break;
            case R.id.tv_route_info_num://图片
                Intent inten = new Intent(this, ImgShowActivity.class);
                inten.putExtra("lineId", id);
                startActivity(inten);
                break;
            case R.id.tv_route_all_activitys:
                Intent intent = new Intent(this, MoreActActivity.class);
                intent.putExtra("lineId", id);
                startActivity(intent);
                break;
            case R.id.tv_route_comment_commit:
                // A tap does nothing once commended is true. Otherwise it requires login and at
                // least one picked tag, which keeps submitComment from trimming an empty id list.
                if (!isMine) {  //自己的路书不能评价
                    if (!commended) { //no comments yet
                        if (!SPManager.getInstance().getSaveBooleanData("islogin", false)) {
                            loginAgain();
                        } else {
                            if (StringUtils.isEmpty(commentId)) {
                                JUtils.Toast("请至少选择一条评论！");
                            } else {
                                submitComment();
                            }
                        }
                    }
                } else {
                    JUtils.Toast("不能评价自己的路书哦！");
                }
                break;
            case R.id.tv_route_info_go:
                JUtils.Toast("正在开发中，敬请期待！");
                break;
            case R.id.tv_route_info_yue:
                if (!SPManager.getInstance().getSaveBooleanData("islogin", false)) {
                    loginAgain();
                } else {
                    Intent intent1 = new Intent(this, InvitationActivity.class);
                    // Invitations use lineInfo's id rather than the intent's route id.
                    intent1.putExtra("lineid", lineInfo.getId());
                    startActivity(intent1);
                }
                break;
            case R.id.tv_route_info_download:
                if (!SPManager.getInstance().getSaveBooleanData("islogin", false)) {
                    loginAgain();
                } else {
                    // With no loaded lineInfo the tap does nothing. A free line goes to event
                    // editing when the saved isLeader value is "5", and to the leader application
                    // with type 1 otherwise. A priced line goes to payment with the route id.
                    if (lineInfo != null) {
                        if (lineInfo.getIsfree().equals("0")) {
                            if (SPManager.getInstance().getSaveStringData("isLeader", "0").equals("5")) {
                                Intent intent6 = new Intent(this, ActivityEditFirst.class);
                                intent6.putExtra("lineid", lineInfo.getId());
                                startActivity(intent6);
                            } else {
                                Intent intent1 = new Intent(this, ApplyLeaderActivity.class);
                                intent1.putExtra("type", 1);
                                startActivity(intent1);
                            }

                        } else {
                            Intent intent1 = new Intent(this, PayActivity.class);
                            intent1.putExtra("lineId", id);
                            startActivity(intent1);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Builds the menu popup once, from onCreate. Each of its three entries dismisses it before
     * opening another screen. Its width is 150 dp converted to pixels. The popup is focusable and
     * closes on an outside touch, which fires the dismiss listener.
     */
    private void initpopwindow() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.popupwindow_act_info, null);
        layout.findViewById(R.id.tv_act_info_news).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pwMyPopWindow.dismiss();
                startActivity(new Intent(RouteInfoActivity.this, MsgCenterActivity.class));
            }
        });
        layout.findViewById(R.id.tv_act_info_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pwMyPopWindow.dismiss();
                startActivity(new Intent(RouteInfoActivity.this, MyOrderActivity.class));
            }
        });
        layout.findViewById(R.id.tv_act_info_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pwMyPopWindow.dismiss();
                startActivity(new Intent(RouteInfoActivity.this, MainActivity.class));
            }
        });
        pwMyPopWindow = new PopupWindow(layout, JUtils.dip2px(150), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pwMyPopWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_mine_more));
        pwMyPopWindow.setOutsideTouchable(true);
        pwMyPopWindow.setFocusable(true);

        //添加pop窗口关闭事件
        pwMyPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                popShowed = false;
            }
        });
    }


    /**
     * Posts a favourite toggle with the given source. The reply's msg is toasted whenever it
     * parses, but only code 1000 flips collected and the icon, so local state changes only when
     * the server accepts the change.
     */
    private void collect(String s) {
        OkHttpUtils.getInstance();
        OkHttpUtils.post()
                .url("https://api.travelguide.example/phone.php?m=line&a=addFav")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("id", id)
                .addParams("source", s)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseEntity entity = new Gson().fromJson(response, BaseEntity.class);
                        if (entity != null) {
                            JUtils.Toast(entity.msg);
                        }
                        boolean suc = (entity != null && entity.code == 1000);
                        if (suc) {
                            if (collected) {
                                collected = false;
                                ivRouteInfoCollect.setImageResource(R.drawable.btn_collection_nor);
                            } else {
                                collected = true;
                                ivRouteInfoCollect.setImageResource(R.drawable.btn_collection_pre);
                            }

                        }
                    }
                });

    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        int[] location = new int[2];
        //获取在整个屏幕内的绝对坐标
        tabLayout.getLocationOnScreen(location);
        int tabLayoutY = location[1];
    }

    private UMShareListener umShareListener;
    private ShareAction mShareAction;

    /**
     * Forwards activity results to UMShareAPI so share flows that return through an activity
     * result can report to their callbacks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Adapter for the tag grid. vector holds one selection flag per tag, all false at first. It
     * matters only before commenting; afterwards getView reads each tag's server checked value
     * instead.
     */
    class ComentAdapter extends BaseAdapter {

        private Vector<Boolean> vector = new Vector<Boolean>();
        private Context context;
        private List<RouteInfoEntity.RouteInfoBean.CateOtherTreeBean> mlist;

        public ComentAdapter(Context context, List<RouteInfoEntity.RouteInfoBean.CateOtherTreeBean> list) {
            this.context = context;
            this.mlist = list;
            for (int i = 0; i < mlist.size(); i++) {
                vector.add(false);
            }
        }

        @Override
        public int getCount() {
            return mlist.size();
        }

        @Override
        public RouteInfoEntity.RouteInfoBean.CateOtherTreeBean getItem(int position) {
            return mlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a fresh item on every call instead of reusing convertView, so the holder only
         * groups this call's lookups. Each label shows the tag name, a space, then its comment
         * count.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = new ViewHolder();
            RouteInfoEntity.RouteInfoBean.CateOtherTreeBean label = getItem(position);
            convertView = View.inflate(context, R.layout.item_route_info_coment, null);
            holder.ll_item_comment = (LinearLayout) convertView.findViewById(R.id.ll_item_comment);
            holder.tv_item_comment = (TextView) convertView.findViewById(R.id.tv_item_comment);
            holder.tv_item_comment.setText(label.getCname() + " " + label.getCommentNum());

            if (commended) {//已经评论 1具体评论
                if (label.getChecked() == 1) {
                    holder.ll_item_comment.setBackgroundResource(R.drawable.subscribe_item_bg_comment_checked);
                    holder.tv_item_comment.setTextColor(getResources().getColor(R.color.color_aha_main));
                } else {
                    holder.ll_item_comment.setBackgroundResource(R.drawable.subscribe_item_bg_comnet_uncheck);
                    holder.tv_item_comment.setTextColor(getResources().getColor(R.color.text_color));
                }
            } else {//没评论
                if (vector.get(position)) {//选中
                    holder.ll_item_comment.setBackgroundResource(R.drawable.subscribe_item_bg_comment_checked);
                    holder.tv_item_comment.setTextColor(getResources().getColor(R.color.color_aha_main));
                } else {
                    holder.ll_item_comment.setBackgroundResource(R.drawable.subscribe_item_bg_comnet_uncheck);
                    holder.tv_item_comment.setTextColor(getResources().getColor(R.color.text_color));
                }
            }

            return convertView;
        }

        /**
         * 改变当前图标的状态
         *
         * @param position
         */
        public void changeState(int position) {

            // Flips one flag and redraws. The grid click handler calls it together with its
            // commentId edit, keeping the two in step; the effect shows only while commended is
            // false.
            if (vector.get(position)) {
                vector.setElementAt(false, position);
            } else {
                vector.setElementAt(true, position);
            }
            notifyDataSetChanged();
        }

        class ViewHolder {
            private LinearLayout ll_item_comment;
            private TextView tv_item_comment;
        }
    }

}
