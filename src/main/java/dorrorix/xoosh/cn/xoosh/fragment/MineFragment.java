/*
 * Shows the user's profile page and routes its taps. On view creation and on each login-related
 * local broadcast, setIsLogin checks the saved login flag and token in SPManager. It either shows
 * the logged-out layout or calls initData, which posts the token, fills the grade, VIP, avatar and
 * leader-application views from the reply, saves user fields back to SPManager, and then requests
 * a chat token to connect RongIM. onResume separately refreshes the unread-message dot and
 * rebuilds the configurable menu list from a cached config string. Taps arrive through
 * onViewClicked, and most destinations first check the saved login flag, falling back to reLogin.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.ContactActivity;
import dorrorix.xoosh.cn.xoosh.activity.MainActivity;
import dorrorix.xoosh.cn.xoosh.activity.MsgCenterActivity;
import dorrorix.xoosh.cn.xoosh.activity.SettingActivity;
import dorrorix.xoosh.cn.xoosh.activity.leader.ApplyLeaderCompleteActivity;
import dorrorix.xoosh.cn.xoosh.activity.myactivity.MyActivitysActivity;
import dorrorix.xoosh.cn.xoosh.activity.myactivity.MyInvitationActivity;
import dorrorix.xoosh.cn.xoosh.activity.myinfo.LoginActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.MyRouteActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.RelateActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;
import dorrorix.xoosh.cn.xoosh.activity.wallet.MyWalletActivity;
import dorrorix.xoosh.cn.xoosh.application.MyApplication;
import dorrorix.xoosh.cn.xoosh.entity.MsgCenterEntity;
import dorrorix.xoosh.cn.xoosh.entity.SysEntity;
import dorrorix.xoosh.cn.xoosh.entity.TokenEntity;
import dorrorix.xoosh.cn.xoosh.entity.UserInfoEntity;
import dorrorix.xoosh.cn.xoosh.interfaces.ImageOptions;
import dorrorix.xoosh.cn.xoosh.mycustom.MyListView;
import dorrorix.xoosh.cn.xoosh.mycustom.ProductProgressBar;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

/**
 * The view fields are package-private and carry no annotations because MineFragment$$ViewInjector
 * assigns them directly. They stay null until onCreateView injects them.
 */
public class MineFragment extends BaseFragment implements ImageOptions {
    RelativeLayout rlMineUseravator;
    ImageView ivMineUseravator;
    TextView ivMineNickname;
    TextView tvMineApply;
    ImageView ivMineSex;
    TextView tvMineGrade;
    ProductProgressBar progressMineGradeNum;
    TextView tvMineGradeNum;
    TextView tvMineGradeUpgrade;
    TextView tvMineGradeNums;
    TextView tvMineVipDays;
    Button btnVipXufei;
    TextView ivMineIdentity;
    ImageView ivNewMsg;
    ImageView ivMineHb;
    RelativeLayout llMineApply;
    View viewTool;
    LinearLayout llMineUnlogin;
    LinearLayout llMineInfo;
    RelativeLayout rlMineLeaderTool;
    MyListView lvMineChangedMenu;
    /**
     * Cast in onCreate, so this fragment can only be attached to a MainActivity; any other host
     * throws ClassCastException there.
     */
    private MainActivity mActivity;
    /**
     * Set once in onCreate and never advanced, so isShowQiandao compares against the day the
     * fragment was created, not the day it runs.
     */
    private Calendar calender;

    /**
     * Chat-service token taken from the last successful getRongToken reply.
     */
    private String token;
    /**
     * Starts empty and is replaced by the uid from initData. The profile URL built in
     * onViewClicked uses whatever value is here at tap time.
     */
    private String uid = "";
    /**
     * Ratio of earned points to the next level's threshold; for example, 300 of 1000 gives 0.3. It
     * is not reset between loads.
     */
    private double curProgress;
    /**
     * Holds info.getIstour(). The value 1 selects the leader layout, and it is saved as "isLeader".
     */
    private int istour;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (MainActivity) getActivity();

        calender = Calendar.getInstance();
        calender.setTime(new Date(System.currentTimeMillis()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Injection must come before onViewCreated, whose setIsLogin dereferences the injected
        // views.
        ButterKnife.inject(this, view);
        // Receivers are registered each time a view is created, through the host activity's
        // registerLocalReceiver.
        initReceiver();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        String str = SPManager.getInstance().getSaveStringData("token", "");
        if (isVisibleToUser && !StringUtils.isEmpty(str) && llMineUnlogin != null && llMineUnlogin.getVisibility() == View.VISIBLE) {
            setIsLogin();
        }
    }

    /**
     * Registers three MyReceiver instances, one per action. Each instance reacts to all three
     * actions in the same way, by calling setIsLogin.
     */
    private void initReceiver() {
        MyReceiver myReceiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter("broadcast_login_success");
        mActivity.registerLocalReceiver(myReceiver, intentFilter);

        MyReceiver receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter("broadcast_userinfo_change");
        mActivity.registerLocalReceiver(receiver, filter);

        MyReceiver receiver2 = new MyReceiver();
        IntentFilter filter2 = new IntentFilter("broadcast_exit_success");
        mActivity.registerLocalReceiver(receiver2, filter2);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setIsLogin();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPageEnd in onPause, so the page is counted from resume to pause.
        MobclickAgent.onPageStart("MineFragment");
        // The unread dot is fetched only while the saved login flag is true. The menu list is
        // rebuilt on every resume regardless of login, since the adapter itself hides login-only
        // rows.
        if (SPManager.getInstance().getSaveBooleanData("islogin", false)) {
            initUnReadMsg();
        }
        initSysConfig();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MineFragment");
    }

    /**
     * There are three outcomes. If the login flag is false, it shows the logged-out layout and
     * also resets the message and points dots. If the flag is true and the token is non-empty, it
     * shows the profile panels and loads data through initData. If the flag is true but the token
     * is empty, it shows the logged-out layout and leaves ivNewMsg and ivMineHb as they were.
     */
    private void setIsLogin() {
        if (!SPManager.getInstance().getSaveBooleanData("islogin", false)) {
            llMineUnlogin.setVisibility(View.VISIBLE);
            rlMineUseravator.setVisibility(View.GONE);
            llMineInfo.setVisibility(View.GONE);
            llMineApply.setVisibility(View.GONE);
            viewTool.setVisibility(View.GONE);
            rlMineLeaderTool.setVisibility(View.GONE);
            btnVipXufei.setVisibility(View.VISIBLE);
            tvMineVipDays.setVisibility(View.GONE);
            ivNewMsg.setVisibility(View.INVISIBLE);
            ivMineHb.setVisibility(View.VISIBLE);
            return;
        }
        String str = SPManager.getInstance().getSaveStringData("token", "");
        if (!StringUtils.isEmpty(str)) {
            llMineUnlogin.setVisibility(View.GONE);
            rlMineUseravator.setVisibility(View.VISIBLE);
            llMineInfo.setVisibility(View.VISIBLE);
            // Only the outer panels are made visible here; the reply handled in initData decides
            // which of the apply entry, leader tool and VIP views appear.
            initData();
            return;
        }
        llMineUnlogin.setVisibility(View.VISIBLE);
        rlMineUseravator.setVisibility(View.GONE);
        llMineInfo.setVisibility(View.GONE);
        llMineApply.setVisibility(View.GONE);
        viewTool.setVisibility(View.GONE);
        rlMineLeaderTool.setVisibility(View.GONE);
        btnVipXufei.setVisibility(View.VISIBLE);
        tvMineVipDays.setVisibility(View.GONE);
    }

    private void initData() {
        // Posts the saved token. A failed request is ignored and leaves the views as they were. A
        // malformed body leaves entity null, which matches neither branch below, so nothing
        // changes.
        OkHttpUtils
                .post()
                .url("https://api.tripapp.example/phone.php?m=myself&a=getUserInfo")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        UserInfoEntity entity = null;
                        try {
                            entity = new Gson().fromJson(response, UserInfoEntity.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        // Code 1000 fills the page. Code 1010 shows the server message, clears the
                        // saved login flag and token, and re-runs setIsLogin, which then takes its
                        // logged-out branch. Any other code is ignored.
                        if (entity != null && entity.code == 1000) {
                            if (entity.getData() != null && entity.getData().getGroupInfo() != null) {
                                tvMineGrade.setText(entity.getData().getGroupInfo().getGroupName());
                                // Shows earned points, a slash, then the threshold as formatted by
                                // JUtils.formatDouble.
                                tvMineGradeNum.setText(entity.getData().getGroupInfo().getHistoryTotalJifen() + "/" + JUtils.formatDouble(entity.getData().getGroupInfo().getCreditshigher()));
                                // A zero threshold skips the division, so curProgress keeps the
                                // value from the previous reply (0.0 on first load) instead of
                                // becoming infinite or NaN.
                                if (entity.getData().getGroupInfo().getCreditshigher() != 0) {
                                    curProgress = (double) entity.getData().getGroupInfo().getHistoryTotalJifen() / (double) entity.getData().getGroupInfo().getCreditshigher();
                                }

                                tvMineGradeNums.setText(entity.getData().getGroupInfo().getUseJifen() + "");

                                // Group ids 3 to 7 each pick their own bar colour, button drawable
                                // and header background. curProgress * 100 turns the ratio into a
                                // percentage; for example, 0.3 becomes 30. Any other id gets the
                                // white bar and the bg_login_text text colour.
                                if (entity.getData().getGroupInfo().getGroupId() == 3) {
                                    progressMineGradeNum.setProgress((float) (curProgress * 100), 0xffa4b2c6);
                                    tvMineGradeUpgrade.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.mine_bg_fragment_upgrade1));
                                    tvMineGradeUpgrade.setTextColor(mActivity.getResources().getColor(R.color.white));
                                    rlMineUseravator.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.i_bg_zs));
                                } else if (entity.getData().getGroupInfo().getGroupId() == 4) {
                                    progressMineGradeNum.setProgress((float) (curProgress * 100), 0xfff3cb07);
                                    tvMineGradeUpgrade.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.mine_bg_fragment_upgrade3));
                                    tvMineGradeUpgrade.setTextColor(mActivity.getResources().getColor(R.color.white));
                                    rlMineUseravator.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.i_bg_hj));
                                } else if (entity.getData().getGroupInfo().getGroupId() == 5) {
                                    progressMineGradeNum.setProgress((float) (curProgress * 100), 0xfff38807);
                                    tvMineGradeUpgrade.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.mine_bg_fragment_upgrade2));
                                    tvMineGradeUpgrade.setTextColor(mActivity.getResources().getColor(R.color.white));
                                    rlMineUseravator.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.i_bg_bj));
                                } else if (entity.getData().getGroupInfo().getGroupId() == 6) {
                                    progressMineGradeNum.setProgress((float) (curProgress * 100), 0xffdfdfdf);
                                    tvMineGradeUpgrade.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.mine_bg_fragment_upgrade4));
                                    tvMineGradeUpgrade.setTextColor(mActivity.getResources().getColor(R.color.white));
                                    rlMineUseravator.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.i_bg_by));
                                } else if (entity.getData().getGroupInfo().getGroupId() == 7) {
                                    progressMineGradeNum.setProgress((float) (curProgress * 100), 0xffa66831);
                                    tvMineGradeUpgrade.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.mine_bg_fragment_upgrade6));
                                    tvMineGradeUpgrade.setTextColor(mActivity.getResources().getColor(R.color.white));
                                    rlMineUseravator.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.i_bg_ptyh));
                                } else {
                                    progressMineGradeNum.setProgress((float) (curProgress * 100), 0xffffffff);
                                    tvMineGradeUpgrade.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.mine_bg_fragment_upgrade5));
                                    tvMineGradeUpgrade.setTextColor(mActivity.getResources().getColor(R.color.bg_login_text));
                                    rlMineUseravator.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.i_bg_pt));
                                }
                            }

                            if (entity.getData() != null && entity.getData().getInfo() != null) {
                                UserInfoEntity.DataBean.InfoBean info = entity.getData().getInfo();
                                // uid and istour are copied to fields because onViewClicked, and
                                // the saves further down, read them.
                                uid = info.getUid();
                                istour = info.getIstour();
                                if (info.getIsVipMemebers() == 1) {
                                    tvMineVipDays.setVisibility(View.VISIBLE);
                                    btnVipXufei.setVisibility(View.GONE);
                                    // vipEndTime is in seconds; times 1000 gives milliseconds. Example:
                                    // 1,700,000,000 becomes 1,700,000,000,000.
                                    tvMineVipDays.setText(StringUtils.timedatee(info.getVipEndTime() * 1000, "yyyy-MM-dd ") + "到期");
                                } else {
                                    btnVipXufei.setVisibility(View.VISIBLE);
                                    tvMineVipDays.setVisibility(View.GONE);
                                }
                                if (!StringUtils.isEmpty(info.getPic())) {
                                    // Glide throws for a destroyed activity, so in that case the
                                    // load is skipped and the avatar stays as it was.
                                    if (!mActivity.isDestroyed()) {
                                        Glide.with(mActivity).load(info.getPic()).apply(RoundOptions).into(ivMineUseravator);
                                    }
                                } else {
                                    ivMineUseravator.setImageResource(R.drawable.tab_i_pre);
                                }
                                // Sex "0" selects the woman icon and any other non-empty value
                                // selects the man icon; an empty value keeps the current icon.
                                if (!StringUtils.isEmpty(info.getSex())) {
                                    if ("0".equals(info.getSex())) {
                                        ivMineSex.setImageResource(R.drawable.icon_woman);
                                    } else {
                                        ivMineSex.setImageResource(R.drawable.icon_man);
                                    }
                                }
                                // Prefers linkman and falls back to nickname when linkman is
                                // empty.
                                if (!StringUtils.isEmpty(info.getLinkman())) {
                                    ivMineNickname.setText(info.getLinkman());
                                } else {
                                    ivMineNickname.setText(info.getNickname());
                                }
                                // For a leader, the apply entry is hidden and the leader tool
                                // views keep their current visibility. For everyone else, the tool
                                // row is hidden and the apply entry follows the tour flag below.
                                if (istour == 1) {
                                    ivMineIdentity.setText("领队");
                                    llMineApply.setVisibility(View.GONE);
                                } else {
                                    ivMineIdentity.setText("游客");
                                    rlMineLeaderTool.setVisibility(View.GONE);
                                    viewTool.setVisibility(View.GONE);

                                    if (entity.getData().getTour() != null) {
                                        if (!StringUtils.isEmpty(entity.getData().getTour().getFlag())) {
                                            // Flags -1, 0 and 1 set the apply entry's icon and
                                            // label. onViewClicked later dispatches on these exact
                                            // label strings, so the two places must stay in step.
                                            // A flag outside these three leaves the entry
                                            // unchanged, and a null tour object skips the whole
                                            // block.
                                            switch (entity.getData().getTour().getFlag()) {
                                                case "-1":
                                                    llMineApply.setVisibility(View.VISIBLE);
                                                    Drawable drawable = mActivity.getResources().getDrawable(R.drawable.i_icon_edit_red);
                                                    tvMineApply.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                                    tvMineApply.setText("修改审核资料");
                                                    break;
                                                case "0":
                                                    llMineApply.setVisibility(View.VISIBLE);
                                                    Drawable drawable1 = mActivity.getResources().getDrawable(R.drawable.i_icon_point_red);
                                                    tvMineApply.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
                                                    tvMineApply.setText("领队申请审核中");
                                                    break;
                                                case "1":
                                                    llMineApply.setVisibility(View.GONE);
                                                    break;
                                            }
                                        } else {
                                            llMineApply.setVisibility(View.VISIBLE);
                                            Drawable drawable = mActivity.getResources().getDrawable(R.drawable.icon_plus);
                                            tvMineApply.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                            tvMineApply.setText("申请领队");
                                        }
                                    }
                                }

                                // These saves come before isShowQiandao, which reads userId back
                                // from SPManager, and before getRongToken, whose connect callback
                                // reads userName and userPic. SysMenuAdapter reads isLeader to
                                // filter leader-only rows.
                                SPManager.getInstance().saveData("isLeader", istour);
                                SPManager.getInstance().saveData("ispwd", entity.getData().getIspwd());
                                SPManager.getInstance().saveData("ispaypwd", entity.getData().getIspaypwd());
                                SPManager.getInstance().saveData("userId", uid);
                                SPManager.getInstance().saveData("isVip", info.getIsVipMemebers());
                                SPManager.getInstance().saveData("userPic", info.getPic());
                                SPManager.getInstance().saveData("userName", info.getLinkman());
                                SPManager.getInstance().saveData("phone", info.getMobile());
                                isShowQiandao();
                                getRongToken(uid);
                            }
                        } else if (entity != null && entity.code == 1010) {
                            JUtils.Toast(entity.msg);
                            SPManager.getInstance().saveData("islogin", false);
                            SPManager.getInstance().saveData("token", "");
                            setIsLogin();
                        }
                    }
                });
    }

    /**
     * Hides the points dot when the stored history string contains "&" + userId + "#" + the date
     * in yyyy-MM-dd form. For example, user 42 matches only an entry written as &42# followed by
     * that day. With no history or no match, the dot shows.
     */
    private void isShowQiandao() {
        if (!StringUtils.isEmpty(SPManager.getInstance().getQiandaoHistory())) {
            String userId = SPManager.getInstance().getSaveStringData("userId", "");
            Date curDate = calender.getTime();
            String userTime = StringUtils.getCustomTime(curDate, "yyyy-MM-dd");

            String s = SPManager.getInstance().getQiandaoHistory();
            if (s.contains("&" + userId + "#" + userTime)) {
                ivMineHb.setVisibility(View.INVISIBLE);
            } else {
                ivMineHb.setVisibility(View.VISIBLE);
            }
        } else {
            ivMineHb.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks the server for a chat token for uid and, on code 1000, connects RongIM with it. On
     * connect success, the saved name and picture are set as the current user and pushed into the
     * user-info cache. Request, token and connect failures are only logged or ignored, so the chat
     * link simply stays down.
     */
    private void getRongToken(String uid) {
        OkHttpUtils
                .post()
                .url("https://api.tripapp.example/phone.php?m=rongcloud&a=getToken")
                .addParams("userId", uid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d(">>>>>>", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TokenEntity entity = null;

                        try {
                            entity = new Gson().fromJson(response, TokenEntity.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }

                        if (entity != null && entity.code == 1000) {
                            // Assumes getData() is non-null whenever code is 1000.
                            token = entity.getData().getToken();
                            // 连接融云服务器。
                            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                                @Override
                                public void onTokenIncorrect() {
                                    Log.d(">>>>>>>>>", "onTokenIncorrect: ");
                                }

                                @Override
                                public void onSuccess(String userId) {
                                    //设置当前用户信息
                                    RongIM.getInstance().setCurrentUserInfo(new UserInfo(userId,
                                            SPManager.getInstance().getSaveStringData("userName", ""),
                                            Uri.parse(SPManager.getInstance().getSaveStringData("userPic", ""))));
                                    //更新用户信息缓存
                                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(userId,
                                            SPManager.getInstance().getSaveStringData("userName", ""),
                                            Uri.parse(SPManager.getInstance().getSaveStringData("userPic", ""))));

                                    RongIM.getInstance().enableNewComingMessageIcon(true);
                                    RongIM.getInstance().enableUnreadMessageIcon(true);
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {
                                }
                            });
                        }
                    }
                });
    }

    /**
     * A positive server unread_total shows the dot at once. Zero hides it and then asks the local
     * RongIM client, whose own count may turn the dot back on. Code 1010 clears the login as
     * initData does, and any other parsed code only shows the server message.
     */
    private void initUnReadMsg() {
        OkHttpUtils
                .post()
                .url("https://api.tripapp.example/phone.php?m=messagesystem&a=index")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Runs on every reply before parsing, but not on request errors.
                        dismissDialog();
                        MsgCenterEntity entity = null;
                        try {
                            entity = new Gson().fromJson(response, MsgCenterEntity.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        if (entity != null && entity.code == 1000) {
                            if (entity.getData().getUnread_total() > 0) {
                                ivNewMsg.setVisibility(View.VISIBLE);
                            } else {
                                ivNewMsg.setVisibility(View.INVISIBLE);
                                refreshUnreadMsg();
                            }
                        } else if (entity != null && entity.code == 1010) {
                            JUtils.Toast(entity.msg);
                            SPManager.getInstance().saveData("islogin", false);
                            SPManager.getInstance().saveData("token", "");
                            setIsLogin();
                        } else if (entity != null) {
                            JUtils.Toast(entity.msg);
                        }
                    }
                });
    }

    /**
     * Rebuilds the menu from the config JSON cached under sysConfigResponse, not from the network.
     * A non-empty list shows the list with a new adapter, and an empty list hides it. A missing
     * cache, or a null anywhere in the data chain, leaves the list untouched.
     */
    private void initSysConfig() {
        String configResponse = SPManager.getInstance().getSaveStringData("sysConfigResponse", "");
        if (!StringUtils.isEmpty(configResponse)) {
            SysEntity entity = new Gson().fromJson(configResponse, SysEntity.class);
            if (entity != null && entity.code == 1000 && entity.getData() != null
                    && entity.getData().getMyPage() != null && entity.getData().getMyPage().getMenuList() != null) {
                if (entity.getData().getMyPage().getMenuList().size() > 0) {
                    lvMineChangedMenu.setVisibility(View.VISIBLE);
                    // The adapter gets the application context, which it uses to inflate rows and
                    // load icons.
                    lvMineChangedMenu.setAdapter(new SysMenuAdapter(MyApplication.app, entity.getData().getMyPage().getMenuList()));
                } else {
                    lvMineChangedMenu.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Asks the RongIM client for its total unread count. A positive count shows the dot, and an
     * error leaves the dot as it was.
     */
    private void refreshUnreadMsg() {
        RongIMClient.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                if (integer > 0) {
                    ivNewMsg.setVisibility(View.VISIBLE);
                } else {
                    ivNewMsg.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * The single click target for every view bound in MineFragment$$ViewInjector, dispatching on
     * the id. Most branches check the saved login flag first, inline or through gotourl and
     * gotoActivtiy, and call reLogin when it is false. ll_mine_unlogin, rl_mine_help and
     * rl_mine_setting open their targets without that check.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_mine_vip:
            case R.id.btn_vip_xufei:
                if (!SPManager.getInstance().getSaveBooleanData("islogin", false)) {
                    reLogin();
                } else {
                    toWebview(mActivity, "https://wx.tripapp.example/wechat.php?m=jifen&a=vip");
                }
                break;
            case R.id.tv_mine_activity:
                gotoActivtiy(new Intent(mActivity, MyActivitysActivity.class));
                break;
            case R.id.ll_mine_unlogin:
                startActivity(new Intent(mActivity, LoginActivity.class));
                break;
            case R.id.rl_mine_hb:
                gotourl("https://wx.tripapp.example/wechat.php?m=jifen");
                break;
            case R.id.ll_mine_grade:
                gotourl("https://wx.tripapp.example/wechat.php?m=jifen");
                break;
            case R.id.iv_mine_useravator:
            case R.id.ll_mine_info:
                // uid comes from the last initData reply; before the first reply it is empty, so
                // the URL ends with an empty uid.
                gotourl("https://wx.tripapp.example/wechat.php?m=leader&a=index&uid=" + uid);
                break;
            case R.id.rl_mine_leader_tool:
                gotoActivtiy(new Intent(mActivity, RelateActivity.class));
                break;
            case R.id.tv_mine_apply:
                if (!SPManager.getInstance().getSaveBooleanData("islogin", false)) {
                    reLogin();
                } else {
                    // Chooses by the label text set in initData. The apply and edit labels both
                    // open the application page, the pending label opens
                    // ApplyLeaderCompleteActivity, and any other text does nothing.
                    if ("申请领队".equals(tvMineApply.getText().toString())) {
                        toWebview(mActivity, "https://wx.tripapp.example/wechat.php?m=leader&a=apply");
                    } else if ("修改审核资料".equals(tvMineApply.getText().toString())) {
                        toWebview(mActivity, "https://wx.tripapp.example/wechat.php?m=leader&a=apply");
                    } else if ("领队申请审核中".equals(tvMineApply.getText().toString())) {
                        startActivity(new Intent(mActivity, ApplyLeaderCompleteActivity.class));
                    }
                }
                break;
            case R.id.tv_mine_apply_how:
                if (!SPManager.getInstance().getSaveBooleanData("islogin", false)) {
                    reLogin();
                } else {
                    toWebview(mActivity, "https://wx.tripapp.example/wechat.php?m=news&a=help");
                }
                break;
            case R.id.tv_mine_order:
                gotourl("https://wx.tripapp.example/wechat.php?m=myorder&a=getlist");
                break;
            case R.id.tv_mine_route:
                gotoActivtiy(new Intent(mActivity, MyRouteActivity.class));
                break;
            case R.id.tv_mine_invitation:
                gotoActivtiy(new Intent(mActivity, MyInvitationActivity.class));
                break;
            case R.id.rl_mine_wallet:
                gotoActivtiy(new Intent(mActivity, MyWalletActivity.class));
                break;
            case R.id.rl_mine_contact:
                gotoActivtiy(new Intent(mActivity, ContactActivity.class));
                break;
            case R.id.rl_mine_help:
                toWebview(mActivity, "https://wx.tripapp.example/wechat.php?m=news&a=help");
                break;
            case R.id.rl_mine_setting:
                startActivity(new Intent(mActivity, SettingActivity.class));
                break;
            case R.id.iv_conversionlist:
                gotoActivtiy(new Intent(mActivity, MsgCenterActivity.class));
                break;
        }
    }

    private void gotourl(String url) {
        if (!SPManager.getInstance().getSaveBooleanData("islogin", false)) {
            reLogin();
        } else {
            toWebview(mActivity, url);
        }
    }

    /**
     * Calls loginAgain, then switches to the logged-out layout. Unlike setIsLogin, it does not
     * touch the VIP button, the VIP days or the dots.
     */
    private void reLogin() {
        loginAgain();
        llMineUnlogin.setVisibility(View.VISIBLE);
        rlMineUseravator.setVisibility(View.GONE);
        llMineInfo.setVisibility(View.GONE);
        llMineApply.setVisibility(View.GONE);
        viewTool.setVisibility(View.GONE);
        rlMineLeaderTool.setVisibility(View.GONE);
    }

    private void gotoActivtiy(Intent intent) {
        if (!SPManager.getInstance().getSaveBooleanData("islogin", false)) {
            reLogin();
        } else {
            startActivity(intent);
        }
    }

    /**
     * Handles the three actions registered in initReceiver by redrawing through setIsLogin.
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null && intent.getAction().equals("broadcast_login_success")
                    | intent.getAction().equals("broadcast_userinfo_change") | intent.getAction().equals("broadcast_exit_success")) {
                setIsLogin();
            }
        }
    }

    /**
     * Rows come from the configured menu list. Each row's visibility depends on its own login and
     * leader flags and on the saved islogin and isLeader values. Those values are read at bind
     * time, so a row changes only when the list redraws.
     */
    public class SysMenuAdapter extends BaseAdapter {
        private Context mcontext;
        private List<SysEntity.DataBean.MyPageBean.MenuListBean> mlists;

        SysMenuAdapter(Context context, List<SysEntity.DataBean.MyPageBean.MenuListBean> lists) {
            mcontext = context;
            mlists = lists;
        }

        @Override
        public int getCount() {
            // A null list reports zero rows, so getView is never asked for a position.
            return mlists != null ? mlists.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return mlists.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            SysEntity.DataBean.MyPageBean.MenuListBean bean = mlists.get(position);
            // Recycled rows keep their ViewHolder in the tag. Every bind must therefore set all of
            // the row's state again, including visibility and the listener, or an earlier row's
            // values would show.
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(mcontext).inflate(R.layout.item_mine_sysmenu, null);
                holder.rlMineSysmenu = (RelativeLayout) view.findViewById(R.id.rl_mine_sysmenu);
                holder.tvMineSysmenu = (TextView) view.findViewById(R.id.tv_mine_sysmenu);
                holder.tvMineSysmenuRed = (TextView) view.findViewById(R.id.tv_mine_sysmenu_red);
                holder.ivMineSysmenu = (ImageView) view.findViewById(R.id.iv_mine_sysmenu);
                holder.ivMineSysmenuRed = (ImageView) view.findViewById(R.id.iv_mine_sysmenu_red);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // Rows flagged isLoginDispaly "1" need a login; if they are also flagged
            // isTourguideDispaly "1", they need the isLeader value 1 saved by initData. Other rows
            // always show. Hidden rows skip setSysData, so they keep text and icons from any
            // earlier bind.
            if ("1".equals(bean.getIsLoginDispaly())) {
                if (SPManager.getInstance().getSaveBooleanData("islogin", false)) {
                    if ("1".equals(bean.getIsTourguideDispaly())) {
                        if (SPManager.getInstance().getSaveIntData("isLeader", 0) == 1) {
                            holder.rlMineSysmenu.setVisibility(View.VISIBLE);
                            setSysData(holder, bean);
                        } else {
                            holder.rlMineSysmenu.setVisibility(View.GONE);
                        }
                    } else {
                        holder.rlMineSysmenu.setVisibility(View.VISIBLE);
                        setSysData(holder, bean);
                    }
                } else {
                    holder.rlMineSysmenu.setVisibility(View.GONE);
                }
            } else {
                holder.rlMineSysmenu.setVisibility(View.VISIBLE);
                setSysData(holder, bean);
            }

            // The listener is replaced on every bind so it captures this row's bean. A tap while
            // logged in stores menuClicked, which from then on hides the red dot on every row in
            // setSysData, and then opens the row's url in OnekeyGoWebview.
            holder.rlMineSysmenu.setOnClickListener(view1 -> {
                if (!SPManager.getInstance().getSaveBooleanData("islogin", false)) {
                    reLogin();
                } else {
                    SPManager.getInstance().saveData("menuClicked", true);
                    Intent intent = new Intent(mcontext, OnekeyGoWebview.class);
                    intent.putExtra("webUrl", bean.getUrl());
                    startActivity(intent);
                }
            });

            return view;
        }

        class ViewHolder {
            public RelativeLayout rlMineSysmenu;
            public TextView tvMineSysmenu;
            public TextView tvMineSysmenuRed;
            public ImageView ivMineSysmenu;
            public ImageView ivMineSysmenuRed;
        }

        void setSysData(ViewHolder holder, SysEntity.DataBean.MyPageBean.MenuListBean bean) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // each menu colour must be in a format it accepts, such as #RRGGBB.
            holder.tvMineSysmenu.setTextColor(Color.parseColor(bean.getColor()));
            holder.tvMineSysmenu.setText(bean.getName());
            if (mcontext != null) {
                Glide.with(mcontext).load(bean.getImage()).into(holder.ivMineSysmenu);
            }
            // Once any row has been tapped, the dot stays hidden on all rows; before that, it
            // follows rightIsRed "1".
            if (SPManager.getInstance().getSaveBooleanData("menuClicked", false)) {
                holder.ivMineSysmenuRed.setVisibility(View.GONE);
            } else {
                if ("1".equals(bean.getRightIsRed())) {
                    holder.ivMineSysmenuRed.setVisibility(View.VISIBLE);
                } else {
                    holder.ivMineSysmenuRed.setVisibility(View.GONE);
                }
            }
            // Empty right text is written as an empty string so a recycled row does not keep the
            // previous row's text.
            if (!StringUtils.isEmpty(bean.getRightText())) {
                holder.tvMineSysmenuRed.setText(bean.getRightText());
            } else {
                holder.tvMineSysmenuRed.setText("");
            }
        }
    }
}
