/*
 * Shows one user's profile, chosen by the "uid" intent extra. It posts the stored token and that
 * uid to a server endpoint and parses the JSON reply into MyInfoEntity. From that it fills the
 * header and builds the tab fragments in a ViewPager, with three tabs for most users and four when
 * groupid is "5". Viewing your own profile shows the edit entry; anyone else's shows a chat button
 * instead. A local broadcast sets received and avatorsex and then runs the same request again, so
 * the second response either swaps in a fresh base tab or only redraws the header. Views must be
 * injected before initData, because the response callback writes to them.
 */
package dorrorix.xoosh.cn.xoosh.activity.myinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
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

import java.util.ArrayList;
import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.adapter.TabFragmentAdapter;
import dorrorix.xoosh.cn.xoosh.entity.MyInfoEntity;
import dorrorix.xoosh.cn.xoosh.fragment.TabInfoActivity;
import dorrorix.xoosh.cn.xoosh.fragment.TabInfoBase;
import dorrorix.xoosh.cn.xoosh.fragment.TabInfoInvitation;
import dorrorix.xoosh.cn.xoosh.fragment.TabInfoRoute;
import dorrorix.xoosh.cn.xoosh.interfaces.ImageOptions;
import dorrorix.xoosh.cn.xoosh.mycustom.ImagPagerUtil;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

public class MyInfoActivity extends BaseActivity implements ImageOptions {

    /**
     * These fields are filled by the view injector inside onCreate and set back to null by its
     * reset.
     */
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
     * Overwritten in onCreate with the intent extra. It is sent to the server, compared with the
     * stored userId and used as the chat target.
     */
    private String uid = "";
    /**
     * Used as the chat title. It stays null until a successful response runs initUserInfo or
     * initLeaderInfo.
     */
    private String nickName;
    /**
     * Stays false until the first broadcast and is never set back. That makes the first response
     * build the tabs once and every later one take the refresh path.
     */
    private boolean received;
    /**
     * Copied from the broadcast extra. 0 means rebuild the base tab; any other value means redraw
     * the header only.
     */
    private int avatorsex;
    /**
     * Kept as fields so a refresh can reuse the route, activity and invitation fragments.
     * fragment2 is only created in the groupid "5" branch.
     */
    private TabInfoBase fragment;
    private TabInfoRoute fragment1;
    private TabInfoActivity fragment2;
    private TabInfoInvitation fragment3;
    /**
     * Fragments and titles are paired by index. The refresh path refills fmList in place and then
     * notifies the adapter.
     */
    private List<Fragment> fmList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    /**
     * Avatar URLs handed to the image pager. It holds at most one entry and is empty when the user
     * has no picture.
     */
    private List<String> mlists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before inject, because inject finds the views in it.
        setContentView(R.layout.activity_myinfo);
        ButterKnife.inject(this);
        // The wait dialog is dismissed in onResponse or onError.
        showWaitDialog();
        // If the extra is absent, uid is null. The stored id (default "") .equals(null) is then
        // false, and the other-user branch runs.
        uid = getIntent().getStringExtra("uid");
        if (SPManager.getInstance().getSaveStringData("userId", "").equals(uid)) {
            tvMyinfoTopRight.setVisibility(View.VISIBLE);
            btnInfozChat.setVisibility(View.GONE);
        } else {
            tvMyinfoTopRight.setVisibility(View.GONE);
            btnInfozChat.setVisibility(View.VISIBLE);
        }
        // Only one request runs here. Later reloads come from MyReceiver.
        initData();
        MyReceiver receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter("broadcast_userinfo_change");
        registerLocalReceiver(receiver, filter);
        // Translucent status and navigation bars are requested only on API 19 and up, where these
        // flags exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

    }

    @OnClick({R.id.iv_myinfo_left_back, R.id.tv_myinfo_top_right, R.id.iv_myinfo_avator, R.id.btn_info_chat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_myinfo_left_back:
                finish();
                break;
            case R.id.tv_myinfo_top_right:
                // The edit entry and the chat button both check the stored login flag first. When
                // it is false they go to loginAgain instead.
                if (!SPManager.getInstance().getSaveBooleanData("islogin", false)) {
                    loginAgain();
                } else {
                    startActivity(new Intent(MyInfoActivity.this, MineInfoActivity.class));
                }

                break;
            case R.id.iv_myinfo_avator:
                // If no picture was loaded, mlists is empty and the pager is shown with an empty
                // list.
                ImagPagerUtil imagPagerUtil = new ImagPagerUtil(MyInfoActivity.this, mlists);
                imagPagerUtil.show();
                break;
            case R.id.btn_info_chat:
                if (!SPManager.getInstance().getSaveBooleanData("islogin", false)) {
                    loginAgain();
                } else {
                    RongIM.getInstance().startConversation(MyInfoActivity.this, Conversation.ConversationType.PRIVATE, uid, nickName);
                }
                break;
        }
    }

    private void initData() {

        OkHttpUtils.getInstance();
        // Sends the stored token (default "") and the uid. Both callbacks dismiss the wait dialog
        // that onCreate opened.
        OkHttpUtils.post()
                .url("https://api.travel.example/phone.php?m=leader&a=leaderInfo")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("userId", uid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure only the dialog is closed. No tabs or header are built, and
                        // nothing retries.
                        dismissDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissDialog();
                        MyInfoEntity entity;
                        try {
                            // A body that is not valid JSON ends the callback quietly. An empty
                            // body can yield null, which is handled below.
                            entity = new Gson().fromJson(response, MyInfoEntity.class);
                        } catch (JsonParseException e) {
                            return;
                        }
                        // Every fragment gets the same bundle: the raw response, the uid and the
                        // groupid, which they read back as arguments.
                        if (entity != null && entity.code == 1000) {
                            Bundle bundle = new Bundle();
                            bundle.putString("infoentity", response);
                            bundle.putString("uid", uid);
                            bundle.putString("groupId", entity.getData().getGroupid());
                            // Any groupid other than "5" gets the three-tab layout and the header
                            // from initUserInfo.
                            if (!entity.getData().getGroupid().equals("5")) {
                                // First load: titles and fragments are added in matching order, so
                                // index 0 is the base tab, 1 the route tab and 2 the invitation
                                // tab.
                                if (!received) {
                                    titleList.add("基本信息");
                                    titleList.add("路书");
                                    titleList.add("约游");
                                    fragment = new TabInfoBase();
                                    fragment1 = new TabInfoRoute();
                                    fragment3 = new TabInfoInvitation();
                                    fragment.setArguments(bundle);
                                    fragment1.setArguments(bundle);
                                    fragment3.setArguments(bundle);
                                    fmList.add(fragment);
                                    fmList.add(fragment1);
                                    fmList.add(fragment3);
                                    initUserInfo(entity);
                                    // The adapter is created only after fmList and titleList are
                                    // filled, and the TabLayout is linked to the pager afterwards
                                    // so it picks up those titles.
                                    infoViewpager.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), fmList, titleList));
                                    infoTab.setupWithViewPager(infoViewpager);
                                } else {
                                    // avatorsex comes from the broadcast and is 0 when that extra
                                    // is missing. On 0 only the base tab is recreated with the new
                                    // response and shown in the old one's place, and the route and
                                    // invitation fragments from the first load are reused in the
                                    // same order. Any other value redraws only the header.
                                    if (avatorsex == 0) {
                                        fragment = new TabInfoBase();
                                        fragment.setArguments(bundle);
                                        fmList.clear();
                                        fmList.add(fragment);
                                        fmList.add(fragment1);
                                        fmList.add(fragment3);
                                        if (infoViewpager.getAdapter() != null) {
                                            infoViewpager.getAdapter().notifyDataSetChanged();
                                        }
                                    } else {
                                        initUserInfo(entity);
                                    }
                                }
                            } else {//领队
                                // First load for groupid "5": an activity tab is inserted at index
                                // 2, so both lists hold four entries and the invitation tab moves
                                // to index 3.
                                if (!received) {
                                    titleList.add("基本信息");
                                    titleList.add("路书");
                                    titleList.add("活动");
                                    titleList.add("约游");
                                    fragment = new TabInfoBase();
                                    fragment1 = new TabInfoRoute();
                                    fragment2 = new TabInfoActivity();
                                    fragment3 = new TabInfoInvitation();
                                    fragment.setArguments(bundle);
                                    fragment1.setArguments(bundle);
                                    fragment2.setArguments(bundle);
                                    fragment3.setArguments(bundle);
                                    fmList.add(fragment);
                                    fmList.add(fragment1);
                                    fmList.add(fragment2);
                                    fmList.add(fragment3);
                                    initLeaderInfo(entity);
                                    infoViewpager.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), fmList, titleList));
                                    infoTab.setupWithViewPager(infoViewpager);
                                } else {
                                    // Same refresh rule as the other branch, except fragment2 is
                                    // put back at index 2 to keep the four-tab order.
                                    if (avatorsex == 0) {
                                        fragment = new TabInfoBase();
                                        fragment.setArguments(bundle);
                                        fmList.clear();
                                        fmList.add(fragment);
                                        fmList.add(fragment1);
                                        fmList.add(fragment2);
                                        fmList.add(fragment3);
                                        if (infoViewpager.getAdapter() != null) {
                                            infoViewpager.getAdapter().notifyDataSetChanged();
                                        }
                                    } else {
                                        initLeaderInfo(entity);
                                    }
                                }
                            }
                        } else if (entity == null) {
                            return;
                        } else if (entity.code == 1010) {
                            JUtils.Toast(entity.msg);
                            SPManager.getInstance().saveData("islogin", false);
                            SPManager.getInstance().saveData("token", "");
                        } else {
                            JUtils.Toast(entity.msg);
                        }
                    }
                });

    }

    /**
     * Fills the header for the three-tab layout. mlists is cleared first, so repeated calls never
     * pile up URLs. With an empty pic the avatar keeps its previous image. A sex of "0" shows the
     * woman icon and any other value the man icon. The name shown is the raw nickname even when it
     * is empty, while nickName falls back to linkman for chat.
     */
    private void initUserInfo(MyInfoEntity myentity) {
        mlists.clear();
        if (!StringUtils.isEmpty(myentity.getData().getPic())) {
            mlists.add(myentity.getData().getPic());
            ImageLoader.getInstance().displayImage(myentity.getData().getPic(), ivMyinfoAvator, roundOptions);
        }
        if (myentity.getData().getSex().equals("0")) {
            ivMyinfoSex.setBackgroundResource(R.drawable.icon_woman);
        } else {
            ivMyinfoSex.setBackgroundResource(R.drawable.icon_man);
        }
        if (!StringUtils.isEmpty(myentity.getData().getNickname())) {
            nickName = myentity.getData().getNickname();
        } else {
            nickName = myentity.getData().getLinkman();
        }
        tvMyinfoNickname.setText(myentity.getData().getNickname());
        tvMyinfoIdentity.setText("游客");
        // An age of "25" is shown as "25岁".
        tvMyinfoAge.setText(myentity.getData().getAge() + "岁");
        tvMyinfoRoute.setText("路书 " + myentity.getData().getPublishLineNum());
        // The activity count and the view next to it are hidden because this layout has no
        // activity tab.
        tvMyinfoActivity.setVisibility(View.GONE);
        viewMyInfo.setVisibility(View.GONE);
        tvMyinfoInvitation.setText("约游 " + myentity.getData().getPublishAppointmentNum());

    }

    /**
     * Same steps as initUserInfo, but the name shown is linkman and the activity count is filled
     * in. The visibility of the activity count and its neighbouring view is left unchanged.
     */
    private void initLeaderInfo(MyInfoEntity myentity) {
        mlists.clear();
        if (!StringUtils.isEmpty(myentity.getData().getPic())) {
            mlists.add(myentity.getData().getPic());
            ImageLoader.getInstance().displayImage(myentity.getData().getPic(), ivMyinfoAvator, roundOptions);
        }
        if (myentity.getData().getSex().equals("0")) {
            ivMyinfoSex.setBackgroundResource(R.drawable.icon_woman);
        } else {
            ivMyinfoSex.setBackgroundResource(R.drawable.icon_man);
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

    }

    /**
     * An inner class, so it writes the activity's fields directly. avatorsex and received are set
     * before initData, so the response already sees the refresh state. When the extra is absent,
     * avatorsex becomes 0 and the base tab is rebuilt.
     */
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("broadcast_userinfo_change")) {
                avatorsex = intent.getIntExtra("avatorsex", 0);
                received = true;
                initData();
            }
        }
    }


}
