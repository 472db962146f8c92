/*
 * Shows the detail page of one route. It fetches the route by id, fills the header, photo carousel
 * and tag list, and builds four tab fragments that each receive the raw response JSON. onCreate
 * binds views, registers the local broadcast receivers and starts the load; a successful load
 * calls initUserInfo, which starts the timer-driven carousel, and a login or user-info broadcast
 * runs the whole load again. Clicks arrive in onViewClicked, which checks login for most ids, then
 * posts follow or favourite requests, opens the comment sheet or starts other screens. The comment
 * sheet keeps picked photos both in albumcontent and in the comma-joined imagePaths, which must
 * stay in step, and imagesNum counts the trailing add slot.
 */
package dorrorix.xoosh.cn.xoosh.activity.myroute;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;
import com.zfdang.multiple_images_selector.ImagesSelectorActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.activity.ImgShowActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OneKeyGoNewActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;
import dorrorix.xoosh.cn.xoosh.adapter.MyRVHolder;
import dorrorix.xoosh.cn.xoosh.adapter.TabFragmentAdapter;
import dorrorix.xoosh.cn.xoosh.adapter.UniversalRvAdapter;
import dorrorix.xoosh.cn.xoosh.application.MyApplication;
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.entity.RouteCommentEntity;
import dorrorix.xoosh.cn.xoosh.entity.RouteInfoEntity;
import dorrorix.xoosh.cn.xoosh.fragment.TabFragmentComment;
import dorrorix.xoosh.cn.xoosh.fragment.TabFragmentIntroduct;
import dorrorix.xoosh.cn.xoosh.fragment.TabFragmentPrice;
import dorrorix.xoosh.cn.xoosh.fragment.TabFragmentRoute;
import dorrorix.xoosh.cn.xoosh.interfaces.ImageOptions;
import dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView;
import dorrorix.xoosh.cn.xoosh.mycustom.MyTabLayout;
import dorrorix.xoosh.cn.xoosh.mycustom.MyViewPager;
import dorrorix.xoosh.cn.xoosh.mycustom.ScrollTopView;
import dorrorix.xoosh.cn.xoosh.utils.AlertDialogUtil;
import dorrorix.xoosh.cn.xoosh.utils.BitmapUtils;
import dorrorix.xoosh.cn.xoosh.utils.JActivityManager;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

public class RouteInfoActivity extends BaseActivity implements ImageOptions, ScrollTopView.OnScrollListener {
    /**
     * The what value of carousel tick messages: the timer task posts it, mHandler handles it and
     * onDestroy removes any still queued.
     */
    private static final int UPTATE_VIEWPAGER = 0;
    /**
     * One Timer for the activity. setUpViewPager replaces it with a fresh Timer holding one
     * repeating 3000 ms task on every successful load.
     */
    private Timer timer = new Timer();
    /**
     * Index of the carousel page last selected. The pager listener sets it on the main thread, and
     * the timer task reads it and resets it to -1 when wrapping.
     */
    private int autoCurrIndex;
    ScrollTopView svRouteInfo;
    ImageView ivRouteInfoAvator;
    TextView tvRouteInfoName;
    ImageView ivRouteInfoBack;
    ImageView ivRouteInfoShare;
    LinearLayout llRouteInfoTitle;
    LinearLayout tvRouteInfoConcern;
    ImageView tvRouteInfoConcernIV;
    TextView tvRouteInfoConcernTitle;
    ImageView tvRouteInfoCollect;
    TextView tvRouteInfoFav;
    TextView tvRouteInfoReview;
    TextView tvRouteInfoHabi;
    TextView tvRouteInfoNum;
    TextView tvRouteInfoIsfree;
    TextView tvRouteInfoTitle;
    TextView tvRouteInfoYue;
    MyRecyclerView rvRouteInfoTag;
    TextView tvRouteInfoDays;
    TextView tvRouteInfoAddress;
    TextView tvRouteInfoKm;
    TextView tvRouteInfoPrice;
    MyTabLayout tabLayout;
    LinearLayout llRouteTop;
    LinearLayout llTab01;
    LinearLayout llTab02;
    MyViewPager viewPager;
    ViewPager vpRoutePics;
    LinearLayout llRouteStatus;
    private ImageAdapter imageAdapter;
    private LinearLayoutManager layoutManager;
    private BottomSheetDialog bottomDetail;
    private TabFragmentRoute fragment1;
    private TabFragmentIntroduct fragment2;
    private TabFragmentComment fragment3;
    private TabFragmentPrice fragment4;
    private List<Fragment> fmList = new ArrayList<>();
    private TabFragmentAdapter pagerAdapter;
    private String lineid;
    private MyRecyclerView rvRouteInfoCommentPic;
    /**
     * Comma-joined local paths of the photos picked for a comment, in the order they were added.
     * bottomComment splits it into upload files, and the delete dialog removes an entry by the
     * same position the photo has in albumcontent.
     */
    private String imagePaths;
    private Map<String, File> newFiles = new HashMap<>();
    /**
     * Size of albumcontent including its trailing empty add slot, so it is 1 with no photos and 4
     * with three. The limit checks in ImageAdapter, AddImageDialog and onActivityResult all depend
     * on this offset of one.
     */
    private int imagesNum = 1;
    private List<String> titleList = new ArrayList<>();
    private Uri imageUri;
    /**
     * Backing list of ImageAdapter: picked photo paths followed by one empty string that stands
     * for the add button. onCreate adds that empty entry before any adapter exists.
     */
    private List<String> albumcontent = new ArrayList<>();
    /**
     * Icons for the unfollowed and followed states, loaded once in onCreate and set by
     * concerned(int).
     */
    private Drawable drawableadd, drawableatt;
    /**
     * Favourite and follow states as set by the load or the last accepted request. collect and
     * concern flip them only after a code-1000 response, and each click sends the request opposite
     * to the current value.
     */
    private boolean collected, concerned;
    private RouteInfoEntity.RouteInfoBean.ShareInfoBean shareInfo;
    /**
     * "1" unlocks the route content and shows the one-tap button, "0" shows the price and the
     * purchase button. initData decides it before building the fragments, and three of the four
     * fragments receive it.
     */
    private String isFree = "0";
    /**
     * Author uid taken from the line info; concern sends it as targetUid, and the avatar click
     * puts it in the author page address.
     */
    private String Uid = "";
    /**
     * Favourite count shown in tvRouteInfoFav; collect changes it by one on each successful toggle
     * instead of reloading.
     */
    private int favNums;
    private String userPic = "";
    private String userNickname = "";
    private RouteInfoEntity.RouteInfoBean.LineInfoBean lineInfo;
    /**
     * True only after a code-1000 load. The avatar, follow, share and photo-count clicks do
     * nothing while it is false.
     */
    private boolean loadSuccess;
    /**
     * llRouteTop.getBottom() captured when the window gains focus; onScroll docks the tab bar once
     * the scroll offset reaches this value minus 150.
     */
    private int routeLayoutTop;
    /**
     * 0 sends the one-tap button to the native OneKeyGoNewActivity; any other value opens the web
     * view instead.
     */
    private int isOpenOnekeygo;
    /**
     * Read from preferences in onCreate and again on login or user-info broadcasts; 1 with a
     * logged-in user makes initData treat the route as free.
     */
    private int isVip;
    /**
     * Created on the thread that builds the activity, so carousel ticks posted from the Timer
     * thread change vpRoutePics through this handler rather than from the timer thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case UPTATE_VIEWPAGER: {
                    // A target page of 0 means the timer wrapped from the last photo, so the pager
                    // jumps back without animation; any other page scrolls to smoothly.
                    if (message.arg1 != 0) {
                        vpRoutePics.setCurrentItem(message.arg1);
                    } else {
                        vpRoutePics.setCurrentItem(message.arg1, false);
                    }
                }
                break;
            }
        }
    };
    /**
     * Set to true by the login or user-info receiver and not cleared in this class. After that,
     * each successful reload calls setBuyWeather("1") on the line info before the fragments
     * receive the response.
     */
    private boolean paysu=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_info);
        ButterKnife.inject(this);
        // From KitKat on, the status and navigation bars are made translucent so the page content
        // draws behind them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // The wait dialog is dismissed in initData's error callback and at the end of
        // initUserInfo.
        showWaitDialog();
        // Seeds the add-slot entry; ImageAdapter's constructor later copies the list size, 1 here,
        // into imagesNum.
        albumcontent.add("");
        initManager();
        // isVip must be read before initData runs, because the free check in its response handler
        // uses it.
        isVip = SPManager.getInstance().getSaveIntData("isVip", 0);
        drawableadd = getResources().getDrawable(R.drawable.ls_icon_addattention);
        drawableatt = getResources().getDrawable(R.drawable.ls_icon_attention);
        // The routeId extra is preferred; the lineId extra is used only when routeId is empty.
        lineid = getIntent().getStringExtra("routeId");
        if (JUtils.isEmpty(lineid)) {
            lineid = getIntent().getStringExtra("lineId");
        }
        // Titles are matched to fmList by position, and fmList holds the route, introduction,
        // price and comment fragments in that order. bottomComment's setSelection(3) depends on
        // the comment fragment being fourth.
        titleList.add("行程");
        titleList.add("介绍");
        titleList.add("预算");
        titleList.add("评论");
        initData();
        // The pager is asked to resize for each newly selected page.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                viewPager.resetHeight(position);
            }
        });
        // With four pages, an offscreen limit of 3 keeps every fragment alive whichever page is
        // selected.
        viewPager.setOffscreenPageLimit(3);
        viewPager.resetHeight(0);

        // After touch-up, polls the scroll position until scrolling has stopped
        svRouteInfo.setOnTouchListener(new View.OnTouchListener() {
            // Scroll position from the previous poll; it is compared with the current one to
            // detect that scrolling has stopped.
            private int lastY = 0;
            // Used only as the message what for the polling messages, so this handler ignores any
            // other message.
            private int touchEventId = -9983761;
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    View scroller = (View) msg.obj;
                    if (msg.what == touchEventId) {
                        // Polls every 5 ms after touch-up. Example: the first poll sees scrollY
                        // 300 with lastY 0, stores 300 and polls again; the next poll also sees
                        // 300, so the scroll has stopped and handleStop runs.
                        if (lastY == scroller.getScrollY()) {
                            handleStop(scroller);
                        } else {
                            handler.sendMessageDelayed(handler.obtainMessage(touchEventId, scroller), 5);
                            lastY = scroller.getScrollY();
                        }
                    }
                }
            };

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    handler.sendMessageDelayed(handler.obtainMessage(touchEventId, v), 5);
                }
                // Returning false leaves the touch unconsumed, so the scroll view still scrolls
                // and flings normally.
                return false;
            }

            private void handleStop(Object scroller) {
                // fragment2 is null until the first successful load creates it.
                if (fragment2 != null) {
                    fragment2.stopScroll();
                }
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Empties the bundle after super has written to it, so a recreated activity gets no saved
        // view or fragment state and rebuilds its fragments through initData.
        outState.clear();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops new ticks, and removing queued messages keeps ticks already
        // posted from reaching the pager after destroy.
        timer.cancel();
        mHandler.removeMessages(UPTATE_VIEWPAGER);
        super.onDestroy();
    }

    /**
     * Builds the horizontal layout manager used by the tag list and registers the scroll listener
     * and receivers before initData.
     */
    private void initManager() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        svRouteInfo.setOnScrollListener(this);
        // Three separate MyReceiver instances, one per action; a single onReceive handles all
        // three actions.
        registerLocalReceiver(new MyReceiver(), new IntentFilter("broadcast_login_success"));
        registerLocalReceiver(new MyReceiver(), new IntentFilter("broadcast_userinfo_change"));
        registerLocalReceiver(new MyReceiver(), new IntentFilter("broadcast_circle_update"));
    }

    private void initData() {
        // Posts the saved token and the line id; the response handler decides what the page shows.
        OkHttpUtils.post()
                .url("https://wx.routebook.example/phone.php?m=line&a=view")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("id", lineid).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissDialog();
                JUtils.Toast("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                // A body that is not valid JSON makes Gson throw here, so the flags and views
                // below are not reached.
                RouteInfoEntity routeInfo = new Gson().fromJson(response, RouteInfoEntity.class);
                // Code 1000 is the server's success code for every request in this class.
                if (routeInfo != null && routeInfo.code == 1000) {
                    // Marks the line as bought in the parsed entity only; the fragments receive
                    // the raw response string, not this object.
                    if (paysu){
                        routeInfo.getData().getLineInfo().setBuyWeather("1");
                    }
                    loadSuccess = true;
                    llRouteStatus.setVisibility(View.VISIBLE);
                    if (null != routeInfo.getData()) {
                        if (null != routeInfo.getData().getShareInfo()) {
                            shareInfo = routeInfo.getData().getShareInfo();
                        }
                        //1:免费 0：付费
                        if (SPManager.getInstance().getSaveBooleanData("islogin", false) && isVip == 1) {
                            // A logged-in VIP gets the route free no matter the line's own flags.
                            isFree = "1";
                        } else {
                            // Otherwise the route is free when its isfree is "0" or payflag is
                            // "1". Example: isfree "1" with payflag "0" gives isFree "0", so the
                            // price and purchase button are shown.
                            if (routeInfo.getData().getLineInfo().getIsfree().equals("0")) {
                                isFree = "1";
                            } else {
                                if (routeInfo.getData().getPayflag().equals("1")) {
                                    isFree = "1";
                                } else {
                                    isFree = "0";
                                }
                            }
                        }
                        if (null != routeInfo.getData().getUserInfo()) {
                            if (!StringUtils.isEmpty(routeInfo.getData().getUserInfo().getPic())) {
                                userPic = routeInfo.getData().getUserInfo().getPic();

                                // The avatar loads only when a picture url is present; the
                                // nickname below is set either way.
                                Glide.with(MyApplication.getAppContext()).load(userPic).apply(ImageOptions.RoundOptions).into(ivRouteInfoAvator);
                            }
                            userNickname = routeInfo.getData().getUserInfo().getNickname();
                            tvRouteInfoName.setText(userNickname);
                        }
                        if (null != routeInfo.getData().getLineInfo()) {
                            lineInfo = routeInfo.getData().getLineInfo();
                            initUserInfo(lineInfo);
                        }
                        // Fresh fragments are built on every successful load. All four share one
                        // bundle holding the full response string, and three of them also take the
                        // isFree value just decided.
                        fragment1 = new TabFragmentRoute(viewPager, isFree);
                        fragment2 = new TabFragmentIntroduct(viewPager, isFree);
                        fragment4 = new TabFragmentPrice(viewPager,isFree);
                        fragment3 = new TabFragmentComment(viewPager);
                        Bundle bundle = new Bundle();
                        bundle.putString("entity", response);
                        fragment1.setArguments(bundle);
                        fragment2.setArguments(bundle);
                        fragment3.setArguments(bundle);
                        fragment4.setArguments(bundle);
                        // The old fragments are dropped before the new ones are added, so a reload
                        // leaves exactly four entries.
                        if (null != fmList && fmList.size() > 0)
                            fmList.clear();
                        fmList.add(fragment1);
                        fmList.add(fragment2);
                        fmList.add(fragment4);
                        fmList.add(fragment3);
                        // A reload shows its new fragments in the adapter already set.
                        if (pagerAdapter == null) {
                            pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fmList, titleList);
                            viewPager.setAdapter(pagerAdapter);
                        } else {
                            pagerAdapter.notifyDataSetChanged();
                        }
                        // The tab layout is linked to the pager again after the adapter has been
                        // set or refreshed.
                        tabLayout.setWithViewPager(viewPager);
                        svRouteInfo.smoothScrollTo(0, 20);
                    }
                } else {
                    // On failure the server message is shown and the status bar is hidden, which
                    // also keeps the click guards on loadSuccess closed.
                    JUtils.Toast(routeInfo != null ? routeInfo.msg : null);
                    loadSuccess = false;
                    llRouteStatus.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initUserInfo(RouteInfoEntity.RouteInfoBean.LineInfoBean lineInfo) {
        if (null != lineInfo) {
            Uid = lineInfo.getUid();

            isOpenOnekeygo = lineInfo.getIsOpenWebOneGo();

            // With no album the carousel keeps no adapter and the photo count text is left as it
            // was.
            if (lineInfo.getAlbum() == null || lineInfo.getAlbum().size() == 0) {

            } else {
                setUpViewPager(lineInfo.getAlbum());
                // The count label uses the server's picture number, not the size of the album
                // list.
                tvRouteInfoNum.setText(lineInfo.getAblumPic_num() + "张");
            }

            if (1 == lineInfo.getCollection()) {
                collected = true;
                tvRouteInfoCollect.setImageResource(R.drawable.tab_favorite_sel);
            } else {
                collected = false;
                tvRouteInfoCollect.setImageResource(R.drawable.tab_favorite);
            }
            // Only the value "1" means the author is followed; an empty or any other value shows
            // the follow button.
            if (!StringUtils.isEmpty(lineInfo.getIsFollowAuthor())) {
                if (lineInfo.getIsFollowAuthor().equals("1")) {
                    concerned(1);
                } else {
                    concerned(2);
                }
            } else {
                concerned(2);
            }
            // isFree is decided in initData before this method is called, so the buttons match the
            // unlock state.
            if (isFree.equals("1")) {
                tvRouteInfoYue.setText("一键GO");
                tvRouteInfoIsfree.setText("免费");
                tvRouteInfoHabi.setVisibility(View.GONE);
            } else {
                tvRouteInfoYue.setText("购买路书");
                tvRouteInfoIsfree.setText("¥ " + JUtils.formatDouble(lineInfo.getPrice_down()));
                tvRouteInfoHabi.setVisibility(View.GONE);
                // The coin price is 100 times the price, e.g. 12.5 becomes formatDouble(1250.0);
                // the view stays hidden in both branches.
                tvRouteInfoHabi.setText(JUtils.formatDouble(lineInfo.getPrice_down() * 100) + "哈币");
            }

            // The favourite count is copied into favNums so collect can adjust it locally.
            favNums = lineInfo.getFav_num();
            tvRouteInfoFav.setText(favNums + "");
            tvRouteInfoReview.setText(lineInfo.getClick_num() + "");
            tvRouteInfoTitle.setText(lineInfo.getCaption());
            if (!StringUtils.isEmpty(lineInfo.getFlagset())) {
                rvRouteInfoTag.setVisibility(View.VISIBLE);
                rvRouteInfoTag.setLayoutManager(layoutManager);
                // Tags come from splitting flagset on commas, e.g. "sea,hiking" gives two tag
                // cells; an empty item keeps its cell but sets no text.
                String[] flag = lineInfo.getFlagset().split(",");
                List<String> lables = new ArrayList<>();
                for (int i = 0; i < flag.length; i++) {
                    lables.add(i, flag[i]);
                }
                UniversalRvAdapter<String> adapter = new UniversalRvAdapter<String>(this, lables, R.layout.item_routeinfo_tag) {
                    @Override
                    public void convert(MyRVHolder holder, int position, String s) {
                        if (!StringUtils.isEmpty(s)) {
                            holder.setText(R.id.tv_item_info_tag, s);
                        }
                    }
                };
                rvRouteInfoTag.setAdapter(adapter);

            } else {
                rvRouteInfoTag.setVisibility(View.GONE);
            }
            tvRouteInfoDays.setText(lineInfo.getTotalday() + "日");
            // When province and location name are equal only one is shown, e.g. both "X" shows "X"
            // rather than "XX"; otherwise the two are joined.
            if (!StringUtils.isEmpty(lineInfo.getEndprovince()) && !StringUtils.isEmpty(lineInfo.getEndlocationname()) && lineInfo.getEndprovince().equals(lineInfo.getEndlocationname())) {
                tvRouteInfoAddress.setText(lineInfo.getEndlocationname());
            } else {
                tvRouteInfoAddress.setText(lineInfo.getEndprovince() + lineInfo.getEndlocationname());
            }
            // Falls back to a zero-distance label when no distance is given.
            if (!StringUtils.isEmpty(lineInfo.getTotaldistance())) {
                tvRouteInfoKm.setText(lineInfo.getTotaldistance());
            } else {
                tvRouteInfoKm.setText(" 0km");
            }
            tvRouteInfoPrice.setText("¥ " + JUtils.formatDouble(lineInfo.getPrice_down()));
            // This is where the wait dialog closes after a successful load.
            dismissDialog();
        }
    }

    public void onViewClicked(View view) {
        // Back, share and the photo count work without login; any other click by a logged-out user
        // calls loginAgain and stops there.
        if (view.getId() != R.id.iv_route_info_back && view.getId() != R.id.iv_route_info_share
                && view.getId() != R.id.tv_route_info_num) {
            if (!SPManager.getInstance().getSaveBooleanData("islogin", false)) {
                loginAgain();
                return;
            }
        }
        switch (view.getId()) {
            case R.id.iv_route_info_avator:
                // The author page opens only after a successful load, because Uid comes from the
                // loaded line info.
                if (loadSuccess) {
                    // JActivityManager is asked to finish OnekeyGoWebview before a new one is
                    // started.
                    JActivityManager.getInstance().finishActivity(OnekeyGoWebview.class);
                    Intent it = new Intent(this, OnekeyGoWebview.class);
                    it.putExtra("webUrl", "https://wx.routebook.example/wechat.php?m=leader&a=index&uid=" + Uid);
                    startActivity(it);
                }
                break;
            case R.id.iv_route_info_back:
                finish();
                break;
            case R.id.iv_route_info_comment:
                bottomDialogShow();
                break;
            case R.id.iv_route_info_concern:
                if (loadSuccess) {
                    // Sends the opposite of the current state, "nofollow" when followed; the UI
                    // changes only when the request succeeds.
                    if (concerned) {
                        concern("nofollow");
                    } else {
                        concern("follow");
                    }
                }
                break;
            case R.id.iv_route_info_share:
                if (loadSuccess && shareInfo != null)
                    gotoShare(this, shareInfo.getTitle(), shareInfo.getDesc(), shareInfo.getPic(), shareInfo.getLink());
                break;
            // Favourite clicks have no loadSuccess check; only the login check above applies.
            case R.id.tv_route_info_collect:
                collect();
                break;
            case R.id.tv_route_info_num:
                if (loadSuccess)
                    imgShow();
                break;
            case R.id.tv_route_info_yue:
                JActivityManager.getInstance().finishActivity(OnekeyGoWebview.class);
                if (isFree.equals("1")) {
                    // A free route goes to the native one-tap screen when isOpenOnekeygo is 0,
                    // else to the web view; a paid route opens the purchase order page in the web
                    // view.
                    if (isOpenOnekeygo == 0) {
                        Intent it = new Intent(RouteInfoActivity.this, OneKeyGoNewActivity.class);
                        it.putExtra("lineId", lineid);
                        startActivity(it);
                    } else {
                        Intent it = new Intent(RouteInfoActivity.this, OnekeyGoWebview.class);
                        it.putExtra("webUrl", "https://wx.routebook.example/?m=onego&a=addOrder&lineId=" + lineid);
                        startActivity(it);
                    }
                } else {
                    Intent it = new Intent(RouteInfoActivity.this, OnekeyGoWebview.class);
                    it.putExtra("webUrl", "https://wx.routebook.example/?m=line&a=addOrder&lineId=" + lineid);
                    startActivity(it);
                }
                break;
            default:
                break;
        }
    }

    private void imgShow() {
        Intent it = new Intent(this, ImgShowActivity.class);
        it.putExtra("lineId", lineid);
        it.putExtra("userPic", userPic);
        it.putExtra("userNickname", userNickname);
        // lineInfo is null unless a load succeeded. The photo-count click checks loadSuccess, and
        // carousel pages exist only after a load with photos.
        it.putExtra("lineInfo", lineInfo);
        startActivity(it);
    }

    private void bottomDialogShow() {
        // The sheet is built once and reused, so typed text and picked photos persist between
        // openings until a comment posts successfully.
        if (null != bottomDetail) {
            bottomDetail.show();
        } else {
            bottomDetail = new BottomSheetDialog(this);
            bottomDetail.setContentView(R.layout.dialog_route_info_comment);
            // design_bottom_sheet is the Material bottom-sheet container; making it transparent
            // lets the layout's own background show.
            View view = bottomDetail.getDelegate().findViewById(R.id.design_bottom_sheet);

            view.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            final EditText etRouteInfoCommentContent = (EditText) bottomDetail.findViewById(R.id.et_route_info_comment_content);
            rvRouteInfoCommentPic = (MyRecyclerView) bottomDetail.findViewById(R.id.rv_route_info_comment_pic);
            // The adapter is built once over albumcontent; its constructor resets imagesNum from
            // the list size.
            if (imageAdapter == null) {
                imageAdapter = new ImageAdapter(this, albumcontent);
            }
            rvRouteInfoCommentPic.setAdapter(imageAdapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvRouteInfoCommentPic.setLayoutManager(linearLayoutManager);
            bottomDetail.findViewById(R.id.tv_route_info_comment_cancel).setOnClickListener(view1 -> bottomDetail.dismiss());
            // Blank comments are rejected with a toast; anything else is posted with the photos
            // currently in imagePaths.
            bottomDetail.findViewById(R.id.tv_route_info_comment_submit).setOnClickListener(view1 -> {
                if (StringUtils.isEmpty(etRouteInfoCommentContent.getText().toString())) {
                    JUtils.Toast("评论内容不能为空哦！");
                } else {
                    bottomComment(etRouteInfoCommentContent.getText().toString());
                }
            });
            bottomDetail.show();
        }
    }

    private void bottomComment(String content) {
        PostFormBuilder builder = OkHttpUtils.post().url("https://api.routebook.example/phone.php?m=comment&a=create");
        Map<String, String> params = new HashMap<>();
        params.put("token", SPManager.getInstance().getSaveStringData("token", ""));
        // sortId "2" and captionId lineid select the line being commented on; the other fields are
        // sent empty.
        params.put("sortId", "2");
        params.put("captionId", lineid);
        params.put("orderId", "");
        params.put("caption", "");
        params.put("content", content);
        params.put("reuid", "");
        // The upload map is rebuilt from imagePaths on each submit and keyed by path, so a path
        // listed twice uploads once. Example: "/a.jpg,,/b.jpg" gives two files.
        newFiles.clear();
        if (!StringUtils.isEmpty(imagePaths)) {
            for (int m = 0; m < imagePaths.split(",").length; m++) {
                if (!StringUtils.isEmpty(imagePaths.split(",")[m])) {
                    newFiles.put(imagePaths.split(",")[m], new File(imagePaths.split(",")[m]));
                }
            }
        }
        // All picked files go under the single form field pic[].
        builder.files("pic[]", newFiles);
        builder.params(params).build().execute(new StringCallback() {
            // Network errors are ignored, so the sheet stays open with its text and photos.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                RouteCommentEntity routeCommentEntity = new Gson().fromJson(response, RouteCommentEntity.class);

                // On success the sheet resets to an empty editor and one add slot with imagesNum
                // 1. The comment tab is selected and a broadcast is sent so comment lists can
                // refresh.
                if (null != routeCommentEntity && routeCommentEntity.code == 1000) {
                    if (null != bottomDetail) {
                        ((EditText) bottomDetail.findViewById(R.id.et_route_info_comment_content)).setText("");
                        bottomDetail.dismiss();
                    }
                    imagePaths = "";
                    albumcontent.clear();
                    albumcontent.add("");
                    imagesNum = 1;
                    if (null != imageAdapter) {
                        imageAdapter.notifyDataSetChanged();
                    }
                    JUtils.Toast("评论成功");
                    tabLayout.setSelection(3);
                    Intent intent = new Intent();
                    intent.setAction("broadcast_comment_submit");
                    sendLocalBroadcast(intent);
                } else {
                    JUtils.Toast(routeCommentEntity != null ? routeCommentEntity.msg : null);
                }
            }
        });
    }

    private void AddImageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("添加图片");
        builder.setCancelable(true);
        builder.setItems(new String[]{"本地相册选择", "手机相机添加"}, (dialog, which) -> {
            Intent intent = null;
            switch (which) {
                case 0: {
                    dialog.dismiss();
                    intent = new Intent(this, ImagesSelectorActivity.class);
                    // The picker's maximum is 4 - imagesNum; e.g. with one photo picked imagesNum
                    // is 2, so two more may be chosen.
                    intent.putExtra("selector_max_image_number", 3 - imagesNum + 1);
                    intent.putExtra("selector_min_image_size", 10000);
                    intent.putExtra("selector_show_camera", false);
                    startActivityForResult(intent, 125);
                }
                break;

                case 1: {
                    dialog.dismiss();
                    // The camera writes to one fixed file on external storage, deleted and
                    // recreated here; request code 2 in onActivityResult reads the same file.
                    File mFile = new File(Environment.getExternalStorageDirectory(), "routebook.jpg");
                    try {
                        if (mFile.exists())
                            mFile.delete();
                        mFile.createNewFile();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // imageUri is kept because the crop result (request code 3) is read back from
                    // it.
                    imageUri = Uri.fromFile(mFile);
                    intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(intent, 2);
                }
                break;
            }
        });
        builder.create().show();
    }

    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null) {
                // A login or user-info change re-reads isVip, sets paysu and reloads the whole
                // page.
                if (intent.getAction().equals("broadcast_userinfo_change")
                        || intent.getAction().equals("broadcast_login_success")) {
                    isVip = SPManager.getInstance().getSaveIntData("isVip", 0);
                    paysu=true;
                    initData();
                } else if (intent.getAction().equals("broadcast_circle_update")) {
                    // Follow changes sent by concern carry from "this", so this activity skips its
                    // own broadcast and only applies changes made on other screens.
                    if (!StringUtils.isEmpty(intent.getStringExtra("from")) && !intent.getStringExtra("from").equals("this")) {
                        concerned = intent.getBooleanExtra("concerned", false);
                        if (concerned) {
                            concerned(1);
                        } else {
                            concerned(2);
                        }
                    }
                }
            }
        }
    }

    private void setUpViewPager(List<String> linePic) {
        HeaderStrAdapter headerStrAdapter = new HeaderStrAdapter(this, linePic);
        vpRoutePics.setAdapter(headerStrAdapter);
        // Each load adds another listener; all of them only record the selected page in
        // autoCurrIndex.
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
        // A cancelled Timer cannot schedule new tasks, so the old one is cancelled and replaced
        // before scheduling.
        timer.cancel();
        timer = new Timer();
        // Ticks every 3000 ms after a first delay of 3000 ms, on the Timer's own thread, and hands
        // the page change to mHandler.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = UPTATE_VIEWPAGER;
                // 取余
                if (null != linePic && autoCurrIndex == linePic.size() - 1) {
                    autoCurrIndex = -1;
                }

                // Example with 3 photos: index 0 sends 1, index 1 sends 2, and index 2 is reset to
                // -1 first so 0 is sent, which mHandler shows without animation.
                msg.arg1 = autoCurrIndex + 1;
                mHandler.sendMessage(msg);
            }

        }, 3000, 3000);
    }

    /**
     * Thumbnail row of the comment sheet: photo cells for picked paths followed by one add cell,
     * all sharing the activity's albumcontent, imagesNum and imagePaths.
     */
    class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int TYPE_ADD = 1;
        private final int TYPE_PIC = 2;
        private Context mcontext;
        private List<String> mlists;
        private LayoutInflater mInflater;
        private int picWidth;

        ImageAdapter(Context context, List<String> pics) {
            this.mcontext = context;
            this.mlists = pics;
            imagesNum = pics.size();
            mInflater = LayoutInflater.from(mcontext);
            // Three cells fit across the screen after 50 dp of spacing.
            picWidth = (JUtils.getScreenWidth() - JUtils.dip2px(50)) / 3;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every cell is a square picWidth wide, with margins given in pixels.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(picWidth, picWidth);
            params.setMargins(0, 10, 20, 8);
            if (viewType == TYPE_ADD) {
                View view = mInflater.inflate(R.layout.item_grid_add, parent, false);
                view.setLayoutParams(params);
                return new AddViewHolder(view);
            } else if (viewType == TYPE_PIC) {
                View view = mInflater.inflate(R.layout.item_grid_create, parent, false);
                view.setLayoutParams(params);
                return new MyViewHolder(view);
            }
            // getItemViewType only returns the two known types, so this null is never returned.
            return null;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof AddViewHolder) {
                ((AddViewHolder) holder).llGridAdd.setOnClickListener(v -> {
                    // Only the cell at position imagesNum - 1 reacts; with imagesNum 4, three
                    // photos are already picked and the dialog is not opened.
                    if (imagesNum - 1 == position) {
                        if (imagesNum >= 4) {
                            JUtils.Toast("最多添加3张图片");
                        } else {
                            AddImageDialog();
                        }
                    }
                });
            } else if (holder instanceof MyViewHolder) {
                if (StringUtils.isEmpty(mlists.get(position))) {
                    ((MyViewHolder) holder).iv.setImageResource(R.drawable.btn_mapadd_nor);
                    ((MyViewHolder) holder).iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                } else if (mlists.get(position).startsWith("/")) {
                    // Paths starting with "/" are local files decoded down-sampled to about a
                    // cell's size; anything else is loaded by Glide with rounded corners.
                    Bitmap bitmap = BitmapUtils.getFitSampleBitmap(mlists.get(position), (JUtils.getScreenWidth() - JUtils.dip2px(45)) / 3, (JUtils.getScreenWidth() - JUtils.dip2px(50)) / 3);
                    ((MyViewHolder) holder).iv.setImageBitmap(bitmap);
                    ((MyViewHolder) holder).iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else {
                    Glide.with(mcontext).load(mlists.get(position)).apply(ImageOptions.RoundCornerOptions).into(((MyViewHolder) holder).iv);
                }
                if (position == imagesNum - 1)
                    ((MyViewHolder) holder).ivDel.setVisibility(View.GONE);
                else
                    ((MyViewHolder) holder).ivDel.setVisibility(View.VISIBLE);
                ((MyViewHolder) holder).iv.setOnClickListener(v -> AlertDialogUtil.showDoubleAlert(RouteInfoActivity.this, JUtils.dip2px(280), null, "确定要删除此图片吗？", getResources().getString(R.string.cancle), null, "确定", () -> {
                    // Only entry `position` leaves imagePaths, so its entries stay at the list's
                    // positions: list order and imagePaths order match because showImage appends
                    // to both in step.
                    if (StringUtils.isEmpty(imagePaths))
                        imagePaths = "";
                    else {
                        // Example: imagePaths "/a,/b" with position 0 becomes "/b", matching the
                        // removal from mlists below.
                        List<String> pathList = new ArrayList<>(Arrays.asList(imagePaths.split(",")));
                        pathList.remove(position);
                        imagePaths = TextUtils.join(",", pathList);
                    }
                    mlists.remove(position);
                    notifyDataSetChanged();

                    // imagesNum follows the shrunken list so the add cell stays at the last
                    // position.
                    imagesNum = mlists.size();
                }));
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Example: imagesNum 3 makes positions 0 and 1 photo cells and position 2 the add
            // cell.
            if (imagesNum == 1) {
                return TYPE_ADD;
            } else {
                if (imagesNum - 1 == position) {
                    return TYPE_ADD;
                } else {
                    return TYPE_PIC;
                }
            }
        }

        @Override
        public int getItemCount() {
            return mlists.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView iv, ivDel;

            MyViewHolder(View itemView) {
                super(itemView);
                iv = (ImageView) itemView.findViewById(R.id.iv_grid_create);
                ivDel = (ImageView) itemView.findViewById(R.id.iv_grid_create_del);
            }
        }

        class AddViewHolder extends RecyclerView.ViewHolder {
            LinearLayout llGridAdd;

            AddViewHolder(View itemView) {
                super(itemView);
                llGridAdd = (LinearLayout) itemView.findViewById(R.id.ll_grid_add);
            }
        }
    }

    /**
     * Carousel adapter that builds one ImageView per url up front and starts its Glide load at
     * construction. instantiateItem adds the cached view itself as the page object, which is why
     * isViewFromObject compares identity.
     */
    public class HeaderStrAdapter extends PagerAdapter {
        private List<String> articles;
        private List<ImageView> images = new ArrayList<>();

        HeaderStrAdapter(Context context, List<String> articles) {
            // A null or empty list becomes an empty list, so getCount is 0 and no pages are
            // created.
            if (null == articles || articles.size() == 0) {
                this.articles = new ArrayList<>();
            } else {
                this.articles = articles;
            }
            if (null != articles) {
                for (int i = 0; i < articles.size(); i++) {
                    ImageView imageView = new ImageView(context);
                    imageView.setBackgroundColor(context.getResources().getColor(R.color.bg_gray));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Glide.with(MyApplication.getAppContext()).load(articles.get(i)).into(imageView);
                    images.add(imageView);
                }
            }

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(images.get(position));
            // Tapping any carousel photo opens the same photo viewer as the count label.
            images.get(position).setOnClickListener(v -> imgShow());
            return images.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(images.get(position));
        }

        @Override
        public int getCount() {
            return articles.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Updates only the local follow state and its look, with no request: 1 is followed and any
     * other value is unfollowed.
     */
    private void concerned(int i) {
        if (i == 1) {
            concerned = true;
            tvRouteInfoConcernTitle.setText("已关注");
            tvRouteInfoConcernIV.setImageDrawable(drawableatt);
            tvRouteInfoConcernTitle.setTextColor(getResources().getColor(R.color.bg_text_tag));
            tvRouteInfoConcern.setBackground(getResources().getDrawable(R.drawable.subscribe_route_const));
        } else {
            concerned = false;
            tvRouteInfoConcernTitle.setText("关注");
            tvRouteInfoConcernIV.setImageDrawable(drawableadd);
            tvRouteInfoConcernTitle.setTextColor(getResources().getColor(R.color.white));
            tvRouteInfoConcern.setBackground(getResources().getDrawable(R.drawable.subscribe_route_save));
        }
    }

    /**
     * Errors are ignored. On code 1000 the UI is flipped from its current state and a broadcast
     * marked from "this" tells other screens about the change.
     */
    private void concern(String type) {
        OkHttpUtils.post().url("https://api.routebook.example/phone.php?m=timeline&a=follow")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("targetUid", Uid)
                .addParams("type", type)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                BaseEntity baseEntity = new Gson().fromJson(response, BaseEntity.class);
                JUtils.Toast(baseEntity.msg);
                if (baseEntity.code == 1000) {
                    if (concerned) {
                        concerned(2);
                    } else {
                        concerned(1);
                    }
                    Intent intent = new Intent();
                    intent.setAction("broadcast_circle_update");
                    intent.putExtra("from", "this");
                    sendLocalBroadcast(intent);
                }
            }
        });
    }

    /**
     * Errors are ignored. On code 1000 the favourite state flips and the count moves by one, e.g.
     * 10 becomes 11 when adding.
     */
    private void collect() {
        OkHttpUtils.post().url("https://api.routebook.example/phone.php?m=line&a=addFav")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("id", lineid)
                .addParams("source", "collection")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                BaseEntity baseEntity = new Gson().fromJson(response, BaseEntity.class);
                JUtils.Toast(baseEntity.msg);
                if (baseEntity.code == 1000) {
                    if (collected) {
                        collected = false;
                        favNums--;
                        tvRouteInfoCollect.setImageResource(R.drawable.tab_favorite);
                    } else {
                        collected = true;
                        favNums++;
                        tvRouteInfoCollect.setImageResource(R.drawable.tab_favorite_sel);
                    }
                    tvRouteInfoFav.setText(favNums + "");
                }
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // getBottom is only meaningful after layout; focus arrives after the first layout, and
            // the value is recaptured on each later focus gain.
            routeLayoutTop = llRouteTop.getBottom();
        }
    }

    @Override
    public void onScroll(int scrollHeight) {
        // Past 100 px of scroll the title bar turns opaque with dark text; otherwise it uses the
        // translucent colour with white text.
        if (scrollHeight > 100) {
            llRouteInfoTitle.setBackgroundColor(getResources().getColor(R.color.white));
            tvRouteInfoName.setTextColor(getResources().getColor(R.color.bg_text_route_info));
        } else {
            llRouteInfoTitle.setBackgroundColor(getResources().getColor(R.color.bg_text_tag_alpha));
            tvRouteInfoName.setTextColor(getResources().getColor(R.color.white));
        }
        // Example: with routeLayoutTop 900 the tab bar moves into llTab01 from offset 750 on and
        // back into llTab02 below that. The parent checks keep this from re-adding the view on
        // every scroll event, which would throw because the view would already have a parent.
        if (scrollHeight >= routeLayoutTop - 150) {
            if (tabLayout.getParent() != llTab01) {
                llTab02.removeView(tabLayout);
                llTab01.addView(tabLayout);
                ivRouteInfoBack.setImageDrawable(getResources().getDrawable(R.drawable.btn_back));
                ivRouteInfoShare.setImageDrawable(getResources().getDrawable(R.drawable.btn_cbb));
                // isintercept is set to true while the tab bar is docked at the top and false
                // while it sits in the page.
                viewPager.isintercept = true;
            }
        } else {
            if (tabLayout.getParent() != llTab02) {
                llTab01.removeView(tabLayout);
                llTab02.addView(tabLayout);
                ivRouteInfoBack.setImageDrawable(getResources().getDrawable(R.drawable.nav_btn_lsback));
                ivRouteInfoShare.setImageDrawable(getResources().getDrawable(R.drawable.nav_btn_lsshare));
                viewPager.isintercept = false;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the Umeng share API first so its share callbacks complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        if (requestCode == 125 && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra("selector_results");
            if (paths != null) {
                // A batch from the picker is taken whole or not at all: with imagesNum 2, two more
                // paths make 4 and are added, three make 5 and are all rejected.
                if (imagesNum + paths.size() > 4) {
                    JUtils.Toast("最多添加3张图片");
                } else {
                    for (String path : paths) {
                        showImage(path);
                    }
                }
            }
        }
        // The camera result is cropped from the fixed file without checking resultCode.
        if (requestCode == 2) {
            String state = Environment.getExternalStorageState();
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                File mFile = new File(Environment.getExternalStorageDirectory(), "routebook.jpg");
                crop(Uri.fromFile(mFile));
            } else {
                JUtils.Toast("未找到存储卡，无法存储照片！");
            }
        }
        if (requestCode == 3) {// 剪切图片时候的返回
            // Reads the cropped image through imageUri and saves it under a timestamped name
            // before adding it.
            if (data != null) {
                try (InputStream in = getContentResolver().openInputStream(imageUri)) {
                    Bitmap bit = BitmapFactory.decodeStream(in);
                    String path = JUtils.saveBitmap(bit, System.currentTimeMillis() + ".jpg");
                    if (imagesNum > 4) {
                        JUtils.Toast("最多添加3张图片");
                    } else {
                        showImage(path);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void showImage(String path) {
        if (!StringUtils.isEmpty(path)) {
            if (StringUtils.isEmpty(imagePaths))
                imagePaths = path;
            else
                imagePaths += "," + path;
            // Inserts before the add slot, e.g. ["/a",""] with imagesNum 2 becomes ["/a","/b",""]
            // and imagesNum 3.
            albumcontent.add(imagesNum - 1, path);
            // imagesNum only advances when the sheet's adapter exists; photos can only be added
            // from inside the sheet, so it normally does.
            if (null != imageAdapter) {
                imageAdapter.notifyDataSetChanged();
                imagesNum++;
                rvRouteInfoCommentPic.smoothScrollToPosition(albumcontent.size() - 1);
            }
        }
    }

    private void crop(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The crop request returns with request code 3, which onActivityResult reads back through
        // imageUri.
        BitmapUtils.putIntentValue(uri, intent, 1, 1, 230, 230);
        startActivityForResult(intent, 3);
    }
}
