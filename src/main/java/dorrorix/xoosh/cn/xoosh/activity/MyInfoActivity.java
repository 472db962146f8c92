/*
 * Shows the profile of the user whose id arrives in the intent extra uid, as a tourist or a leader
 * depending on the groupId extra. onCreate hides either the edit entry or the chat button
 * depending on whether uid matches the stored userId, fills the tab titles, starts initData and
 * creates the matching fragments. The response handler then gives every fragment the same raw JSON
 * as arguments, fills the header through initUserInfo or initLeaderInfo and attaches the pager and
 * tabs. A successful load adds the viewed user to userIdList and registers this activity as
 * RongIM's user info provider, which getUserInfo serves from that list and onDestroy unregisters.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.adapter.TabFragmentAdapter;
import dorrorix.xoosh.cn.xoosh.entity.MyInfoEntity;
import dorrorix.xoosh.cn.xoosh.entity.RongUserInfo;
import dorrorix.xoosh.cn.xoosh.fragment.TabInfoActivity;
import dorrorix.xoosh.cn.xoosh.fragment.TabInfoBase;
import dorrorix.xoosh.cn.xoosh.fragment.TabInfoInvitation;
import dorrorix.xoosh.cn.xoosh.fragment.TabInfoRoute;
import dorrorix.xoosh.cn.xoosh.interfaces.ImageOptions;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

/**
 * 个人信息（游客或领队）
 */
public class MyInfoActivity extends BaseActivity implements ImageOptions, RongIM.UserInfoProvider {
    @InjectView(R.id.tv_myinfo_top_right)
    TextView tvMyinfoTopRight;
    @InjectView(R.id.iv_myinfo_avator)
    ImageView ivMyinfoAvator;
    @InjectView(R.id.iv_myinfo_sex)
    ImageView ivMyinfoSex;
    @InjectView(R.id.tv_myinfo_nickname)
    TextView tvMyinfoNickname;
    @InjectView(R.id.tv_myinfo_identity)
    TextView tvMyinfoIdentity;
    @InjectView(R.id.tv_myinfo_age)
    TextView tvMyinfoAge;
    @InjectView(R.id.tv_myinfo_route)
    TextView tvMyinfoRoute;
    @InjectView(R.id.view_myinfo)
    View viewMyInfo;
    @InjectView(R.id.tv_myinfo_activity)
    TextView tvMyinfoActivity;
    @InjectView(R.id.tv_myinfo_invitation)
    TextView tvMyinfoInvitation;
    @InjectView(R.id.info_tab)
    TabLayout infoTab;
    @InjectView(R.id.info_viewpager)
    ViewPager infoViewpager;
    @InjectView(R.id.btn_info_chat)
    TextView btnInfozChat;

    /**
     * Tab labels in pager order; they must line up one to one with fmList, which is only filled
     * once the response arrives.
     */
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fmList = new ArrayList<>();
    private TabInfoBase fragment;
    private TabInfoRoute fragment1;
    private TabInfoActivity fragment2;
    private TabInfoInvitation fragment3;
    /**
     * Id of the profile shown; read from the intent in onCreate and sent to the server, to the
     * chat and, for leaders, to the fragments.
     */
    private String uid = "";
    /**
     * "5" selects the four-tab leader layout and any other non-empty value the three-tab tourist
     * layout; an empty value means no tabs and no request at all.
     */
    private String groupId = "";
    /**
     * Chat title for the viewed user; stays null until a successful response sets it.
     */
    private String nickName;
    /**
     * Entries served by getUserInfo: the viewer first, then the viewed profile once it has loaded.
     */
    private List<RongUserInfo> userIdList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_myinfo);
        ButterKnife.inject(this);
        showWaitDialog();
        uid = getIntent().getStringExtra("uid");
        groupId = getIntent().getStringExtra("groupId");
        String userID = SPManager.getInstance().getSaveStringData("userId", "");
        // userID defaults to an empty string, so equals is called on a non-null value even when no
        // user is stored; a missing uid extra simply counts as someone else's profile.
        if (userID.equals(uid)) {
            tvMyinfoTopRight.setVisibility(View.VISIBLE);
            btnInfozChat.setVisibility(View.GONE);
        } else {
            tvMyinfoTopRight.setVisibility(View.GONE);
            btnInfozChat.setVisibility(View.VISIBLE);
        }
        // initData only starts the request; the fragments its response handler fills in are
        // created on the lines after it. The type passed ("5" or "1") later picks which set of
        // fragments and which header method the handler uses, and for "1" fragment2 is never
        // created.
        if (!StringUtils.isEmpty(groupId)) {
            if (groupId.equals("5")) {
                titleList.add("基本信息");
                titleList.add("路书");
                titleList.add("活动");
                titleList.add("约游");
                initData("5");
                fragment = new TabInfoBase();
                fragment1 = new TabInfoRoute();
                fragment2 = new TabInfoActivity();
                fragment3 = new TabInfoInvitation();

            } else {
                titleList.add("基本信息");
                titleList.add("路书");
                titleList.add("约游");
                initData("1");
                fragment = new TabInfoBase();
                fragment1 = new TabInfoRoute();
                fragment3 = new TabInfoInvitation();
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // Adds the signed-in viewer from stored preferences so RongIM can resolve this side of a
        // private chat too.
        userIdList.add(new RongUserInfo(SPManager.getInstance().getSaveStringData("userId", ""), SPManager.getInstance().getSaveStringData("userName", ""),
                SPManager.getInstance().getSaveStringData("userPic", "")));
    }

    @OnClick({R.id.iv_myinfo_left_back, R.id.tv_myinfo_top_right, R.id.btn_info_chat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_myinfo_left_back:
                finish();
                break;
            case R.id.tv_myinfo_top_right:
                // Request code 111 is the one onActivityResult checks, together with result code
                // 101.
                startActivityForResult(new Intent(MyInfoActivity.this, MineInfoActivity.class), 111);
                break;
            case R.id.btn_info_chat:
                // Without a stored login flag the chat cannot start; otherwise a private
                // conversation with uid opens under nickName, which is null if the profile has not
                // loaded yet.
                if (!SPManager.getInstance().getSaveBooleanData("islogin", false)) {
                    loginAgain();
                } else {
                    if (RongIM.getInstance() != null) {
                        RongIM.getInstance().startConversation(this, Conversation.ConversationType.PRIVATE,
                                uid, nickName);
                    }
                }

                break;
        }
    }


    /**
     * Posts the stored token and uid to the leader info endpoint. Code 1000 builds the tabs, 1010
     * also clears the stored login flag and token, and any other code shows the server message; a
     * null entity or a JSON parse failure ends silently. Both callbacks dismiss the wait dialog
     * before anything else.
     */
    private void initData(final String type) {
        OkHttpUtils.getInstance();
        OkHttpUtils.post().url("https://api.travelapp.example/phone.php?m=leader&a=leaderInfo")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("userId", uid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                dismissDialog();
                MyInfoEntity entity;
                try {
                    entity = new Gson().fromJson(response, MyInfoEntity.class);
                } catch (JsonParseException e) {
                    return;
                }
                if (entity != null && entity.code == 1000) {
                    if (type.equals("1")) {
                        // The tourist tabs get an empty uid while the leader tabs below get the
                        // real one; all fragments in a branch share one Bundle holding the raw
                        // response.
                        Bundle b = new Bundle();
                        b.putString("infoentity", response);
                        b.putString("uid", "");
                        fragment.setArguments(b);
                        fragment1.setArguments(b);
                        fragment3.setArguments(b);
                        initUserInfo(entity);
                        fmList.add(fragment);
                        fmList.add(fragment1);
                        fmList.add(fragment3);
                        // The adapter is set only after fmList is filled, so titles and fragments
                        // have equal length: three here, four in the leader branch.
                        infoViewpager.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), fmList,
                                titleList));
                        infoTab.setupWithViewPager(infoViewpager);
                    } else {
                        Bundle b = new Bundle();
                        b.putString("infoentity", response);
                        b.putString("uid", uid);
                        fragment.setArguments(b);
                        fragment1.setArguments(b);
                        fragment2.setArguments(b);
                        fragment3.setArguments(b);
                        initLeaderInfo(entity);
                        fmList.add(fragment);
                        fmList.add(fragment1);
                        fmList.add(fragment2);
                        fmList.add(fragment3);
                        infoViewpager.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), fmList,
                                titleList));
                        infoTab.setupWithViewPager(infoViewpager);
                    }

                } else if (entity != null && entity.code == 1010) {
                    // token expired: force a new login
                    JUtils.Toast(entity.msg);
                    SPManager.getInstance().saveData("islogin", false);
                    SPManager.getInstance().saveData("token", "");
                } else if (entity != null) {
                    JUtils.Toast(entity.msg);
                }

            }
        });
    }

    /**
     * Fills the header for a tourist. Sex "0" shows the woman icon and every other value the man
     * icon. The chat name prefers nickname and falls back to linkman, while the label always shows
     * linkman. Age 25 renders as "25岁" and a route count of 3 as "路书 3".
     */
    private void initUserInfo(MyInfoEntity myentity) {
        ImageLoader.getInstance().displayImage(myentity.getData().getPic(), ivMyinfoAvator,
                roundOptions);
        if (myentity.getData().getSex().equals("0")) {
            ivMyinfoSex.setBackgroundResource(R.drawable.icon_woman_small);
        } else {
            ivMyinfoSex.setBackgroundResource(R.drawable.icon_man_small);
        }
        if (!StringUtils.isEmpty(myentity.getData().getNickname())) {
            nickName = myentity.getData().getNickname();
        } else {
            nickName = myentity.getData().getLinkman();
        }
        tvMyinfoNickname.setText(myentity.getData().getLinkman());
        tvMyinfoIdentity.setText("游客");
        tvMyinfoAge.setText(myentity.getData().getAge() + "岁");
        tvMyinfoRoute.setText("路书 " + myentity.getData().getPublishLineNum());
        // Tourists have no activity tab, so the activity count and viewMyInfo are hidden.
        tvMyinfoActivity.setVisibility(View.GONE);
        viewMyInfo.setVisibility(View.GONE);
        tvMyinfoInvitation.setText("约游 " + myentity.getData().getPublishAppointmentNum());
        // Registering the provider only after the entry is added means getUserInfo can already
        // answer for uid; the true flag asks RongIM to cache the answers.
        userIdList.add(new RongUserInfo(uid, nickName,
                myentity.getData().getPic()));
        RongIM.setUserInfoProvider(this, true);
    }

    /**
     * Same as initUserInfo but for a leader: the identity reads 领队 and the activity count is shown
     * instead of hidden.
     */
    private void initLeaderInfo(MyInfoEntity myentity) {
        ImageLoader.getInstance().displayImage(myentity.getData().getPic(), ivMyinfoAvator,
                roundOptions);
        if (myentity.getData().getSex().equals("0")) {
            ivMyinfoSex.setBackgroundResource(R.drawable.icon_woman_small);
        } else {
            ivMyinfoSex.setBackgroundResource(R.drawable.icon_man_small);
        }
        if (!StringUtils.isEmpty(myentity.getData().getNickname())) {
            nickName = myentity.getData().getNickname();
        } else {
            nickName = myentity.getData().getLinkman();
        }
        tvMyinfoNickname.setText(myentity.getData().getLinkman());
        tvMyinfoIdentity.setText("领队");
        tvMyinfoAge.setText(myentity.getData().getAge() + "岁");
        tvMyinfoRoute.setText("路书 " + myentity.getData().getPublishLineNum());
        tvMyinfoActivity.setText("活动 " + myentity.getData().getPublishActivityNum());
        tvMyinfoInvitation.setText("约游 " + myentity.getData().getPublishAppointmentNum());
        userIdList.add(new RongUserInfo(uid, nickName,
                myentity.getData().getPic()));
        RongIM.setUserInfoProvider(this, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reads carCode only for result 101 coming back from request 111, the one started by the
        // top-right entry.
        if (resultCode == 101) {
            if (requestCode == 111) {
                String car = data.getExtras().getString("carCode");
                if (!StringUtils.isEmpty(car)) {
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // userIdList grows past its first entry only in initUserInfo or initLeaderInfo, which is
        // also where the provider is set, so this unregisters only when this activity registered
        // it.
        if (userIdList.size() > 1) {
            RongIM.setUserInfoProvider(null, false);
        }
        super.onDestroy();
    }

    @Override
    public UserInfo getUserInfo(String s) {
        UserInfo userInfo = null;
        for (RongUserInfo f : userIdList) {
            if (f.getUserId().equals(s)) {
                userInfo = new UserInfo(f.getUserId(), f.getName(), Uri.parse(f.getPortraitUri()));
                break;
            }
        }
        return userInfo;
    }

}
