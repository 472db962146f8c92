/*
 * Shows one companion invitation with its detail, photos, enrolled users and paged comments, and
 * lets the user join or cancel, share, and post comments. onCreate inflates a header view, wires
 * its children, then starts two independent requests: initData fills the header and the fields
 * that the join, share and chat actions later read, while initComment loads one page of comments
 * into a list that the adapter shares by reference. curPage, noComment and that list are the state
 * the pull gestures, the comment request and the post action share. onResume asks for the detail
 * again whenever the screen returns to the foreground, so join state refreshes after leaving and
 * coming back.
 */
package dorrorix.xoosh.cn.xoosh.activity.myactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;
import dorrorix.xoosh.cn.xoosh.adapter.MyRecyclerTagAdapter;
import dorrorix.xoosh.cn.xoosh.entity.AlbumBean;
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.entity.InvitationCommentEntity;
import dorrorix.xoosh.cn.xoosh.entity.InvitationInfoEntity;
import dorrorix.xoosh.cn.xoosh.interfaces.ImageOptions;
import dorrorix.xoosh.cn.xoosh.mycustom.ImagsPagerUtil;
import dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshBase;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;
import dorrorix.xoosh.cn.xoosh.mycustom.UniversalPopWindow;
import dorrorix.xoosh.cn.xoosh.recyclerview.BaseImageAdapter;
import dorrorix.xoosh.cn.xoosh.utils.JActivityManager;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

/**
 * Implementing ImageOptions supplies RoundOptions, the Glide request options used for every round
 * avatar on this screen and in its inner adapters.
 */
public class InvitationInfoActivity extends BaseActivity implements ImageOptions {

    /**
     * These four fields are assigned by the generated injector in onCreate and set to null by its
     * reset, so they are only usable after ButterKnife.inject.
     */
    TextView tvTopName;
    PullToRefreshSwipeListView invitationInfoComment;
    ImageView ivInvitationInfoJoin;
    TextView tvInvitationInfoJoin;

    private View headView, footView;
    /**
     * The 1-based page number sent with the comment request; pull-down and a successful post set
     * it back to 1, pull-up adds one before the request.
     */
    private int curPage = 1;
    private Map<String, String> map = new HashMap<String, String>();
    private InvitationCommentAdapter myAdapter;
    /**
     * The adapter keeps this same list object, so clear and addAll followed by
     * notifyDataSetChanged is all it takes to update the rows.
     */
    private List<InvitationCommentEntity.DataBean.ListBean> lists = new ArrayList<>();
    private LinearLayoutManager joinmanager, manager;
    private SwipeMenuListView mSwipeList;
    private TextView tvInvitationInfoNum, tvInvitationInfo, tvInvitationInfoAddress;
    private TextView tvInvitationInfoJoinEmpty, tvInvitationInfoNickname, tvGroupChat;
    private TextView tvInvitationInfoAge;
    private ImageView ivInvitationInfoAvator;
    private MyRecyclerView invitationInfoTag, itemInvitationInfoPic, invitationInfoJoin;
    private String invitataionId;//发起的约伴
    private String nickName;//发布人的昵称
    /**
     * lineId, uid, groupId and groupName stay null until the first successful detail response, so
     * the actions that read them depend on that response having arrived.
     */
    private String lineId;//发起人的路线id
    private String uid;//发起人的uid
    private String groupId;//群组id
    private String groupName;//群组名
    private InvitationInfoEntity.DataBean.ShareBean shareBean;
    private UniversalPopWindow universalPopWindow;
    private TextView tvInvitationCommentEmpty;
    /**
     * True only after page 1 of the comments failed; while set, both pull gestures just close
     * their indicator without sending a request.
     */
    private boolean noComment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation_info);
        // Must follow setContentView, because the injector looks up the annotated ids in the
        // layout just set.
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_login_text));
        // Dismissed in both callbacks of the detail request in initData.
        showWaitDialog();
        tvTopName.setText("AA约伴");
        Intent intent = getIntent();
        // The id arrives as an intent extra and is later sent both as the detail id and as the
        // comments' captionId.
        invitataionId = intent.getStringExtra("invitationId");
        // Two separate horizontal managers are built because a LayoutManager can only be attached
        // to one RecyclerView: this one goes to the tag row, the other to the enrolled avatars.
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);

        joinmanager = new LinearLayoutManager(this);
        joinmanager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // Inflated with no parent, so its root layout parameters are not applied until the list
        // adds it as a header; initHeaderView must follow because it searches inside this view.
        headView = LayoutInflater.from(this).inflate(R.layout.header_invitation_info, null);
        initHeaderView();
        footView = LayoutInflater.from(this).inflate(R.layout.footer_invitation_info, null);
        initFooterView();
        invitationInfoComment.setScrollLoadEnabled(true);

        invitationInfoComment.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeMenuListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                if (!noComment) {
                    curPage = 1;
                    initComment();
                    invitationInfoComment.onPullDownRefreshComplete();
                } else {
                    invitationInfoComment.onPullDownRefreshComplete();
                }

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                if (!noComment) {
                    // Incremented before the request, so after page 1 is shown a pull-up asks for
                    // page 2; the response is appended, not substituted.
                    curPage++;
                    initComment();
                    invitationInfoComment.onPullUpRefreshComplete();
                } else {
                    invitationInfoComment.onPullUpRefreshComplete();
                }
            }
        });

        // Asynchronous; the header's child views were already found above, so the callback can
        // fill them whenever it arrives.
        initData();

        mSwipeList = invitationInfoComment.getRefreshableView();
        // The header is added before setAdapter and marked not selectable, so it scrolls with the
        // comments but does not react to row taps.
        mSwipeList.addHeaderView(headView, null, false);
        myAdapter = new InvitationCommentAdapter(this, lists);
        mSwipeList.setAdapter(myAdapter);
        // Loads page 1 with curPage still at its initial value of 1.
        initComment();

    }


    private void initHeaderView() {
        ivInvitationInfoAvator = (ImageView) headView.findViewById(R.id.iv_invitation_info_avator);
        tvInvitationInfoNickname = (TextView) headView.findViewById(R.id.tv_invitation_info_nickname);
        tvInvitationInfoAge = (TextView) headView.findViewById(R.id.tv_invitation_info_age);
        tvInvitationInfoNum = (TextView) headView.findViewById(R.id.tv_invitation_info_num);
        tvInvitationInfo = (TextView) headView.findViewById(R.id.tv_invitation_info);
        invitationInfoTag = (MyRecyclerView) headView.findViewById(R.id.invitation_info_tag);
        itemInvitationInfoPic = (MyRecyclerView) headView.findViewById(R.id.item_invitation_info_pic);
        tvInvitationInfoAddress = (TextView) headView.findViewById(R.id.tv_invitation_info_address);
        invitationInfoJoin = (MyRecyclerView) headView.findViewById(R.id.invitation_info_join);
        tvInvitationInfoJoinEmpty = (TextView) headView.findViewById(R.id.tv_invitation_info_join_empty);
        RelativeLayout rl = (RelativeLayout) headView.findViewById(R.id.rl_invitation_info_top);
        tvGroupChat = (TextView) headView.findViewById(R.id.tv_group_chat);
        // groupId and groupName are read at tap time, so the chat opened reflects the most recent
        // detail response.
        tvGroupChat.setOnClickListener(v -> toChatGroup(InvitationInfoActivity.this, groupId, groupName));
        // Asks JActivityManager to finish any OnekeyGoWebview screen first, then opens the
        // publisher's profile page built from the uid set by initData.
        rl.setOnClickListener(v -> {
            JActivityManager.getInstance().finishActivity(OnekeyGoWebview.class);
            Intent intent = new Intent(InvitationInfoActivity.this, OnekeyGoWebview.class);
            intent.putExtra("webUrl", "https://wx.travelmate.example/wechat.php?m=leader&a=index&uid=" + uid);
            startActivity(intent);
        });
    }

    private void initFooterView() {
        // Only the empty-text view is kept; a later comment page that returns items hides it.
        tvInvitationCommentEmpty = (TextView) footView.findViewById(R.id.invitation_info_comment_empty);
    }

    /**
     * Posts one page request for the comments of this invitation, using the fixed sortId, the
     * invitation id as captionId and curPage as page. The response handler decides between
     * replacing the list, appending to it, or showing the empty placeholder.
     */
    private void initComment() {
        OkHttpUtils.post().url("https://api.travelmate.example/phone.php?m=comment&a=getList")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("sortId", "5")
                .addParams("captionId", invitataionId)
                .addParams("page", curPage + "")
                .addParams("pageCount", "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                InvitationCommentEntity infoEntity = new Gson().fromJson(response, InvitationCommentEntity.class);
                // Any code other than 1000, or an unparsable body, takes the failure branch below.
                if (infoEntity != null && infoEntity.code == 1000) {
                    // Any successful page clears the flag, so pull gestures request again after
                    // comments start to exist.
                    noComment = false;
                    // Page 1 always replaces the rows, so a refresh or a post never duplicates
                    // comments; a null list from the server leaves the list empty.
                    if (curPage == 1) {
                        lists.clear();
                        if (infoEntity.getData().getList() != null) {
                            lists.addAll(infoEntity.getData().getList());
                        }
                        myAdapter.notifyDataSetChanged();
                    } else {
                        // On later pages an empty list changes nothing, while a null list is read
                        // as the end and only shows a toast; curPage keeps the incremented value
                        // either way.
                        if (infoEntity.getData().getList() != null) {
                            if (infoEntity.getData().getList().size() > 0) {
                                tvInvitationCommentEmpty.setVisibility(View.GONE);
                                lists.addAll(infoEntity.getData().getList());
                                myAdapter.notifyDataSetChanged();
                            }
                        } else {
                            JUtils.Toast("到底了");
                        }
                    }
                } else {
                    // A failure on page 1 is treated as no comments: a placeholder bean whose
                    // caption matches the check in getView replaces the list and is shown through
                    // a fresh adapter. A failure on a later page means the end was reached.
                    if (curPage == 1) {
                        noComment = true;
                        InvitationCommentEntity.DataBean.ListBean bean = new InvitationCommentEntity.DataBean.ListBean();
                        bean.setCaption("评 论 为 空 ");
                        lists.clear();
                        lists.add(bean);
                        // A new adapter on the same list object is set on the list view, so the
                        // placeholder row is drawn from a fresh adapter instance.
                        myAdapter = new InvitationCommentAdapter(InvitationInfoActivity.this, lists);
                        mSwipeList.setAdapter(myAdapter);
                    } else {
                        JUtils.Toast("到底了");
                    }
                }
            }
        });
    }

    /**
     * Requests the invitation detail and, on code 1000, fills the header views and stores lineId,
     * uid, groupId, groupName and shareBean for the click handlers. Other codes leave the screen
     * as it was; the wait dialog is dismissed on every outcome.
     */
    private void initData() {
        OkHttpUtils.post().url("https://api.travelmate.example/phone.php?m=appointment&a=view")
                .addParams("id", invitataionId)
                .addParams("token", SPManager.getInstance().getSaveStringData("token", "")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissDialog();
                JUtils.Toast("加载失败");
            }

            @Override
            public void onResponse(String response, int id) {
                dismissDialog();
                InvitationInfoEntity entity = new Gson().fromJson(response, InvitationInfoEntity.class);
                if (entity != null) {
                    if (entity.code == 1000) {
                        //头像，昵称，性别，年龄
                        if (!StringUtils.isEmpty(entity.getData().getUserInfo().getPic())) {
                            Glide.with(InvitationInfoActivity.this).load(entity.getData().getUserInfo().getPic()).apply(RoundOptions).into(ivInvitationInfoAvator);
                        }
                        lineId = entity.getData().getDetail().getLineid();
                        uid = entity.getData().getDetail().getUid();
                        tvInvitationInfoNickname.setText(entity.getData().getUserInfo().getNickname());
                        nickName = entity.getData().getUserInfo().getNickname();

                        // Only the string "1" selects the first style; any other value, including
                        // null, selects the second.
                        if ("1".equals(entity.getData().getUserInfo().getSex())) {
                            tvInvitationInfoAge.setBackgroundResource(R.drawable.icon_aa_man);
                            tvInvitationInfoAge.setTextColor(getResources().getColor(R.color.invitation_man));
                        } else {
                            tvInvitationInfoAge.setBackgroundResource(R.drawable.icon_aa_woman);
                            tvInvitationInfoAge.setTextColor(getResources().getColor(R.color.invitation_woman));
                        }
                        tvInvitationInfoAge.setText(entity.getData().getUserInfo().getAge() + "");
                        // shareBean is only replaced when the response carries one, so a reload
                        // without share data keeps the earlier value.
                        if (entity.getData().getShare() != null) {
                            shareBean = entity.getData().getShare();
                        }
                        if (entity.getData().getGroupInfo() != null) {
                            groupId = entity.getData().getGroupInfo().getId();
                            groupName = entity.getData().getGroupInfo().getGroupname();
                        }
                        // The label text set in these two branches is what onViewClicked later
                        // compares to decide between the join and the cancel request, so both
                        // places must use the same strings.
                        if ("0".equals(entity.getData().getDetail().getIsJoin())) {
                            tvGroupChat.setVisibility(View.GONE);
                            ivInvitationInfoJoin.setImageResource(R.drawable.btn_aa_join);
                            tvInvitationInfoJoin.setText("加入");
                            tvInvitationInfoJoin.setTextColor(getResources().getColor(R.color.text_color));
                        } else {
                            tvGroupChat.setVisibility(View.VISIBLE);
                            ivInvitationInfoJoin.setImageResource(R.drawable.btn_aa_joined);
                            tvInvitationInfoJoin.setText("取消");
                            tvInvitationInfoJoin.setTextColor(getResources().getColor(R.color.aha_main_color));
                        }
                        //期待最大人数
                        tvInvitationInfoNum.setText("期待邀约" + entity.getData().getDetail().getMax_num() + "个小伙伴");
                        //约伴时间说明
                        tvInvitationInfo.setText("[" + entity.getData().getDetail().getStarttime() + "] " + entity.getData().getDetail().getDescription());
                        // The span covers the start time plus its two brackets: a start time of
                        // "10:30" has length 5, so the span runs from 0 to 7 and colors "[10:30]"
                        // while the space and the description after it stay plain.
                        SpannableStringBuilder builder = new SpannableStringBuilder(tvInvitationInfo.getText().toString());
                        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.aha_main_color));
                        builder.setSpan(span, 0, entity.getData().getDetail().getStarttime().length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvInvitationInfo.setText(builder);
                        //约伴地点
                        tvInvitationInfoAddress.setText(entity.getData().getDetail().getAddress());
                        //感兴趣的标签
                        if (entity.getData().getDetail().getLabel() != null) {
                            // The tag row only gets a manager and an adapter when there is at
                            // least one label; otherwise it keeps whatever it showed before.
                            if (entity.getData().getDetail().getLabel().size() > 0) {
                                invitationInfoTag.setLayoutManager(manager);
                                invitationInfoTag.setAdapter(new MyRecyclerTagAdapter(InvitationInfoActivity.this, entity.getData().getDetail().getLabel()));
                            }
                        }

                        //相册
                        if (entity.getData().getDetail().getAlbum() != null) {
                            if (entity.getData().getDetail().getAlbum().size() > 0) {
                                // Photos go into a 3-column grid; each cell's size is set in
                                // ImagePicAdapter.
                                itemInvitationInfoPic.setLayoutManager(new GridLayoutManager(InvitationInfoActivity.this, 3));
                                itemInvitationInfoPic.setAdapter(new ImagePicAdapter(InvitationInfoActivity.this, entity.getData().getDetail().getAlbum()));
                            }
                        }

                        //报名的人员头像
                        if (entity.getData().getEnrollList() != null) {
                            // With at least one enrolled user the avatars are shown; an empty or
                            // null list shows the empty-text view instead.
                            if (entity.getData().getEnrollList().size() > 0) {
                                invitationInfoJoin.setVisibility(View.VISIBLE);
                                tvInvitationInfoJoinEmpty.setVisibility(View.GONE);
                                invitationInfoJoin.setLayoutManager(joinmanager);
                                invitationInfoJoin.setAdapter(new MyRecyclerJoinAdapter(InvitationInfoActivity.this, entity.getData().getEnrollList()));
                            } else {
                                invitationInfoJoin.setVisibility(View.GONE);
                                tvInvitationInfoJoinEmpty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            invitationInfoJoin.setVisibility(View.GONE);
                            tvInvitationInfoJoinEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate too, so the detail is requested once from each on first launch, and
        // again on every later return to this screen.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share API resources tied to this activity.
        UMShareAPI.get(this).release();
    }

    /**
     * Handles the five views wired by the injector, telling them apart by id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_left_back:
                finish();
                break;
            case R.id.ll_invitation_info_comment://评论
                // Replying to the invitation itself passes an empty uid, so the posted comment's
                // reuid is empty; a null nickname before the detail loads becomes an empty name.
                showReview(nickName != null ? nickName : "", "");
                JUtils.openKeyboard();
                break;
            case R.id.ll_invitation_info_order:
                JUtils.Toast("正在开发中，敬请期待！");
                break;
            case R.id.ll_invitation_info_share://分享
                // Opens the share board for five platforms; the chosen one is shared through a
                // second ShareAction built inside the callback.
                new ShareAction(InvitationInfoActivity.this)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                                SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                        .setShareboardclickCallback((snsPlatform, share_media) -> {
                            // shareBean is null until a detail response with share data arrives,
                            // so choosing a platform before then does nothing.
                            if (shareBean == null) {
                                return;
                            }
                            UMWeb web = new UMWeb(shareBean.getUrl());
                            web.setTitle(shareBean.getTitle());//标题
                            web.setDescription(shareBean.getContent());//描述
                            UMImage thumb = new UMImage(InvitationInfoActivity.this, shareBean.getPic());
                            web.setThumb(thumb);  //缩略图
                            new ShareAction(InvitationInfoActivity.this)
                                    .withMedia(web)
                                    .setPlatform(share_media)//传入平台
                                    .setCallback(umShareListener)//回调监听器
                                    .share();
                        }).open();
                break;
            case R.id.ll_invitation_info_join://加入或取消约伴
                // Uses the label text set by initData as the joined state, not a stored flag.
                if ("加入".equals(tvInvitationInfoJoin.getText().toString())) {
                    OkHttpUtils.post().url("https://api.travelmate.example/phone.php?m=appointmentenroll&a=create")
                            .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                            .addParams("lineId", lineId)
                            .addParams("appointmentId", invitataionId)
                            .addParams("appointmentUid", uid)
                            .build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            BaseEntity baseEntity = new Gson().fromJson(response, BaseEntity.class);
                            JUtils.Toast(baseEntity.msg);
                            if (baseEntity.code == 1000) {
                                // Only a successful join opens the group chat, using the group
                                // last read by initData.
                                toChatGroup(InvitationInfoActivity.this, groupId, groupName);
                            }
                        }
                    });
                } else {
                    // Compares the stored user id with the publisher's uid, so the publisher
                    // cannot leave their own invitation.
                    if (SPManager.getInstance().getSaveStringData("userId", "").equals(uid)) {
                        JUtils.Toast("自己发布的约伴不能取消");
                    } else {
                        OkHttpUtils.post().url("https://api.travelmate.example/phone.php?m=appointmentenroll&a=cancel")
                                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                                .addParams("appointmentId", invitataionId)
                                .build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                BaseEntity baseEntity = new Gson().fromJson(response, BaseEntity.class);
                                if (baseEntity != null) {
                                    JUtils.Toast(baseEntity.msg);
                                }
                                // Reloads the detail whatever the result, so the label, button
                                // image and chat link show the server's current state.
                                initData();
                            }
                        });
                    }
                }
                break;
        }
    }

    /**
     * Shows a bottom popup for typing a comment. The parameter uid hides the field of the same
     * name, so the reuid posted is the person being replied to, not the publisher. A successful
     * post closes the popup and reloads page 1.
     */
    private void showReview(String name, String uid) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_invitation_review, null);
        universalPopWindow = new UniversalPopWindow.PopupWindowBuilder(InvitationInfoActivity.this)
                .size(JUtils.getScreenWidth(), LinearLayout.LayoutParams.WRAP_CONTENT)
                .setView(view)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.5f)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        JUtils.closeInputMethod(InvitationInfoActivity.this);
                    }
                })
                .create()
                .showAtLocation(view, Gravity.BOTTOM, 0, 0);
        EditText et_review_content = (EditText) view.findViewById(R.id.et_review_content);
        TextView tvReviewConfirm = (TextView) view.findViewById(R.id.tv_review_confirm);
        // A name that already ends in ":" gets no second colon in the hint.
        if (name.endsWith(":")) {
            et_review_content.setHint("回复 " + name);
        } else {
            et_review_content.setHint("回复 " + name + ":");
        }
        tvReviewConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isEmpty(et_review_content.getText().toString())) {
                    JUtils.Toast("评论不能为空！");
                } else {
                    // map is a field reused by every post, but all seven keys are written again
                    // each time, so no value carries over from an earlier comment.
                    map.put("token", SPManager.getInstance().getSaveStringData("token", ""));
                    map.put("sortId", "5");
                    map.put("captionId", invitataionId);
                    map.put("caption", "");
                    map.put("content", et_review_content.getText().toString());
                    map.put("reuid", uid);
                    map.put("commentdata", "");
                    OkHttpUtils.post().url("https://api.travelmate.example/phone.php?m=comment&a=create").params(map)
                            .build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            JUtils.Toast("评论失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            dismissDialog();
                            BaseEntity baseEntity = new Gson().fromJson(response, BaseEntity.class);
                            if (baseEntity.code == 1000) {
                                JUtils.Toast(baseEntity.msg);
                                JUtils.closeInputMethod(InvitationInfoActivity.this);
                                universalPopWindow.dissmiss();
                                // Returning to page 1 makes initComment replace the rows, so the
                                // new comment appears without duplicating earlier pages.
                                curPage = 1;
                                initComment();
                            }
                        }
                    });
                }

            }
        });
    }


    /**
     * Draws each comment row with the list it was given, which is the activity's own list, so
     * changes made in initComment show after notifyDataSetChanged. A caption equal to the
     * placeholder's marks the empty-comments row.
     */
    public class InvitationCommentAdapter extends BaseAdapter implements ImageOptions {
        private List<InvitationCommentEntity.DataBean.ListBean> mlists;
        private BaseActivity mcontext;
        /**
         * Holds only the holder of the row bound most recently; each getView sets it again before
         * using it.
         */
        private MyHolder holder;

        public InvitationCommentAdapter(BaseActivity mcontext, List<InvitationCommentEntity.DataBean.ListBean> mlists) {
            this.mcontext = mcontext;
            this.mlists = mlists;
        }

        @Override
        public int getCount() {
            return mlists.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            InvitationCommentEntity.DataBean.ListBean bean = mlists.get(position);
            // A new row is inflated and its holder stored in the tag; a recycled row takes its
            // holder back from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_invitation_comment, null);
                holder = new MyHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (MyHolder) convertView.getTag();
            }

            // Must match the caption set on the placeholder in initComment; that row hides the
            // comment content and shows the empty view.
            if ("评 论 为 空 ".equals(bean.getCaption())) {
                holder.llInvitationCommentInfo.setVisibility(View.GONE);
                holder.llInvitationCommentEmpty.setVisibility(View.VISIBLE);
            } else {
                holder.llInvitationCommentInfo.setVisibility(View.VISIBLE);
                holder.llInvitationCommentEmpty.setVisibility(View.GONE);

                if (!StringUtils.isEmpty(bean.getUser().getPic())) {
                    Glide.with(mcontext).load(bean.getUser().getPic()).apply(RoundOptions).into(holder.ivInvitationComment);
                }

                // A reply shows the commenter's nickname, then the reply marker, then the
                // replied-to nickname with a colon; a plain comment shows only the commenter's
                // nickname with a colon.
                if (!StringUtils.isEmpty(bean.getRenickname())) {
                    holder.tvInvitationCommentRe.setVisibility(View.VISIBLE);
                    holder.tvInvitationCommentReview.setVisibility(View.VISIBLE);
                    holder.tvInvitationCommentRe.setText(bean.getUser().getNickname());
                    holder.tvInvitationCommentName.setText(bean.getRenickname() + ":");
                } else {
                    holder.tvInvitationCommentRe.setVisibility(View.GONE);
                    holder.tvInvitationCommentReview.setVisibility(View.GONE);
                    holder.tvInvitationCommentName.setText(bean.getUser().getNickname() + ":");
                }
                holder.tvInvitationCommentInfo.setText(bean.getContent());
                holder.tvInvitationCommentTime.setText(bean.getAddtime());
            }

            // Listeners are set again on every bind because rows are recycled; each one captures
            // this position's bean, so tapping replies to that comment's author.
            holder.llInvitationCommentName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showReview(bean.getUser().getNickname(), bean.getUid());
                    JUtils.openKeyboard();
                }
            });
            // Opens the commenter's profile, finishing any open OnekeyGoWebview first as the
            // header does.
            holder.ivInvitationComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JActivityManager.getInstance().finishActivity(OnekeyGoWebview.class);
                    Intent intent = new Intent(InvitationInfoActivity.this, OnekeyGoWebview.class);
                    intent.putExtra("webUrl", "https://wx.travelmate.example/wechat.php?m=leader&a=index&uid=" + mlists.get(position).getUid());
                    startActivity(intent);
                }
            });
            return convertView;
        }

        /**
         * Its ten fields are filled by the generated injector called from the constructor.
         */
        class MyHolder {
            LinearLayout llInvitationCommentName;
            ImageView ivInvitationComment;
            TextView tvInvitationCommentRe;
            TextView tvInvitationCommentReview;
            TextView tvInvitationCommentName;
            TextView tvInvitationCommentInfo;
            TextView tvInvitationCommentTime;
            LinearLayout llInvitationComment;
            LinearLayout llInvitationCommentInfo;
            LinearLayout llInvitationCommentEmpty;

            MyHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }

    /**
     * Shows album thumbnails in the grid and opens a full-screen pager of the original images. The
     * two lists are built in the same order, so one position indexes both.
     */
    private class ImagePicAdapter extends BaseImageAdapter<ImagePicAdapter.MyViewHolder> {

        private List<AlbumBean> mlists;
        private Context mContext;
        private List<String> piclists = new ArrayList<>();
        private String url;

        public ImagePicAdapter(Context context, List<AlbumBean> lists) {
            super(context);
            this.mContext = context;
            this.mlists = lists;
            // piclists is built once here, so the adapter shows the album as it was passed at
            // construction.
            for (int i = 0; i < mlists.size(); i++) {
                piclists.add(mlists.get(i).getOriginal());
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_grid_create, parent, false);
            // Square cells one third of the screen width minus 50dp: on a 1080 px screen where
            // dip2px(50) returns 150, each side is (1080 - 150) / 3 = 310 px.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((JUtils.getScreenWidth() - JUtils.dip2px(50)) / 3, (JUtils.getScreenWidth() - JUtils.dip2px(50)) / 3);
            // These margins are raw pixels, not dp.
            params.setMargins(0, 8, 0, 8);
            view.setLayoutParams(params);
            MyViewHolder viewHolder = new MyViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            url = mlists.get(position).getMin();
            Glide.with(mContext).load(url).into(holder.iv);
            holder.iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The delete badge of the shared cell layout is hidden since this grid only displays
            // images.
            holder.ivDel.setVisibility(View.GONE);

            // Opens the pager on the tapped index into the list of originals.
            holder.iv.setOnClickListener(v ->
                    new ImagsPagerUtil(context, piclists, position).show());

        }

        @Override
        public int getItemCount() {
            return mlists.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView iv, ivDel;

            public MyViewHolder(View itemView) {
                super(itemView);
                iv = (ImageView) itemView.findViewById(R.id.iv_grid_create);
                ivDel = (ImageView) itemView.findViewById(R.id.iv_grid_create_del);
            }
        }
    }

    /**
     * Shows enrolled users' avatars in a horizontal row; tapping one opens that user's profile
     * page.
     */
    public class MyRecyclerJoinAdapter extends RecyclerView.Adapter<MyRecyclerJoinAdapter.MyViewHolder> {
        private Context mcontext;
        private List<InvitationInfoEntity.DataBean.EnrollInvitationBean> mlists;
        private LayoutInflater inflater;

        public MyRecyclerJoinAdapter(Context mcontext, List<InvitationInfoEntity.DataBean.EnrollInvitationBean> mlists) {
            this.mcontext = mcontext;
            this.mlists = mlists;
            inflater = LayoutInflater.from(mcontext);
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_invitation_join, parent, false);
            MyRecyclerJoinAdapter.MyViewHolder viewHolder = new MyRecyclerJoinAdapter.MyViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // The avatar is only loaded when a picture URL is present.
            if (!StringUtils.isEmpty(mlists.get(position).getPic())) {
                Glide.with(mcontext).load(mlists.get(position).getPic()).apply(RoundOptions).into(holder.ivInvitationJoin);
            }
            holder.itemView.setTag(position);

            holder.ivInvitationJoin.setOnClickListener(v -> {
                JActivityManager.getInstance().finishActivity(OnekeyGoWebview.class);
                Intent intent = new Intent(InvitationInfoActivity.this, OnekeyGoWebview.class);
                intent.putExtra("webUrl", "https://wx.travelmate.example/wechat.php?m=leader&a=index&uid=" + mlists.get(position).getUid());
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return mlists.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView ivInvitationJoin;

            public MyViewHolder(View view) {
                super(view);
                // itemView is the same view passed to super, so the lookup searches this row.
                ivInvitationJoin = (ImageView) itemView.findViewById(R.id.iv_item_invitation_join);
            }
        }
    }
}
