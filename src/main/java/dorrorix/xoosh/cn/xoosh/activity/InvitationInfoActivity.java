/*
 * Shows one invitation as a list: a header with the poster's profile, description, tags, photos
 * and joined members, then a paged comment list, plus a bottom bar to share, comment and join or
 * leave. onCreate wires the views and starts two separate requests. initData redraws the header
 * and the join state, and initComment fills the shared lists field that the comment adapter reads
 * directly. Values such as groupId, uid, lineId, nickName and shareBean come only from initData's
 * response, so handlers used before it arrives see null. Posting a comment reloads page one.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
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

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenuListView;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.adapter.MyRecyclerTagAdapter;
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.entity.InvitationCommentEntity;
import dorrorix.xoosh.cn.xoosh.entity.InvitationInfoEntity;
import dorrorix.xoosh.cn.xoosh.interfaces.ImageOptions;
import dorrorix.xoosh.cn.xoosh.mycustom.ImagPagerUtil;
import dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshBase;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;
import dorrorix.xoosh.cn.xoosh.mycustom.UniversalPopWindow;
import dorrorix.xoosh.cn.xoosh.recyclerview.BaseImageAdapter;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import net.tsz.afinal.FinalBitmap;

import okhttp3.Call;

public class InvitationInfoActivity extends BaseActivity implements ImageOptions {

    @InjectView(R.id.tv_top_name)
    TextView tvTopName;

    @InjectView(R.id.invitation_info_comment)
    PullToRefreshSwipeListView invitationInfoComment;
    @InjectView(R.id.iv_invitation_info_join)
    ImageView ivInvitationInfoJoin;
    @InjectView(R.id.tv_invitation_info_join)
    TextView tvInvitationInfoJoin;

    /**
     * Two separate horizontal managers, one for the tag row and one for the member row, because a
     * RecyclerView layout manager can be attached to only one RecyclerView at a time.
     */
    private LinearLayoutManager manager;
    private LinearLayoutManager joinmanager;
    private View headView, footView;
    private MyRecyclerView invitationInfoTag;
    private MyRecyclerView itemInvitationInfoPic;
    private MyRecyclerView invitationInfoJoin;
    private TextView tvInvitationInfoNum;
    private TextView tvInvitationInfo;
    private TextView tvInvitationInfoAddress;
    private TextView tvInvitationInfoAge;
    private TextView tvInvitationInfoNickname;
    private ImageView ivInvitationInfoAvator;
    private SwipeMenuListView mSwipeList;
    private InvitationCommentAdapter myAdapter;
    /**
     * These values are copied from the detail response in initData and read later by click
     * handlers; they stay null until a successful response arrives.
     */
    private String lineId;
    private String uid;
    private String nickName;
    private String groupId;
    private String groupName;
    private String invitataionId;
    /**
     * Set to true when page one of the comments comes back without the success code. The list then
     * holds one placeholder row and pull gestures stop requesting; a later successful initComment
     * sets it back to false.
     */
    private boolean noComment;

    /**
     * Parameter map reused for every comment post; each key is overwritten on each submit, so no
     * value carries over from an earlier comment.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Comment page requested by the next initComment call. Page 1 replaces the list and higher
     * pages append; the pull handlers and the comment submit path set it before calling
     * initComment.
     */
    private int curPage = 1;

    /**
     * Shared by reference with myAdapter. It must be cleared and refilled in place and never
     * reassigned, or the adapter would keep showing the old list.
     */
    private List<InvitationCommentEntity.DataBean.ListBean> lists = new ArrayList<>();

    private TextView tvGroupChat;
    private ShareAction mShareAction;
    private UMShareListener umShareListener;
    private InvitationInfoEntity.DataBean.ShareBean shareBean;
    /**
     * Latest reply popup, kept so the submit callback can dismiss it; opening another popup
     * replaces the reference.
     */
    private UniversalPopWindow universalPopWindow;

    private RelativeLayout rlInvitationInfoTop;
    private TextView tvInvitationInfoCommentEmpty;
    private TextView tvInvitationInfoJoinEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation_info);

        ButterKnife.inject(this);
        // The wait dialog is dismissed by initData's callbacks or by a comment post's response, so
        // it stays up until the first detail request ends.
        showWaitDialog();

        tvTopName.setText("AA约伴");

        // Invitation id; every request on this screen sends it, as id, appointmentId or captionId.
        invitataionId = getIntent().getStringExtra("invitationId");

        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        joinmanager = new LinearLayoutManager(this);
        joinmanager.setOrientation(LinearLayoutManager.HORIZONTAL);
        //控件初始化
        headView = LayoutInflater.from(InvitationInfoActivity.this).inflate(R.layout.header_invitation_info, null);
        // initHeaderView must run before initData is called, so the response callback finds the
        // header fields already set.
        initHeaderView();

        footView = LayoutInflater.from(InvitationInfoActivity.this).inflate(R.layout.footer_invitation_info, null);
        initFooterView();

        invitationInfoComment.setScrollLoadEnabled(true);
        invitationInfoComment.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeMenuListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // With noComment set, a pull only reports completion: page one already failed and
                // the placeholder row is showing.
                if(!noComment){
                    // Pulling down restarts from page one, which clears and refills the list in
                    // the response callback.
                    curPage = 1;
                    initComment();
                    invitationInfoComment.onPullDownRefreshComplete();
                }else {
                    invitationInfoComment.onPullDownRefreshComplete();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                if(!noComment){
                    // Pulling up requests the next page; for example, after pages 1 and 2 curPage
                    // becomes 3 and that page's rows are appended.
                    curPage++;
                    initComment();
                    // Completion is reported as soon as the request is started; the rows arrive
                    // later through initComment's asynchronous callback.
                    invitationInfoComment.onPullUpRefreshComplete();
                }else {
                    invitationInfoComment.onPullUpRefreshComplete();
                }
            }
        });
        // onResume calls initData again, so on first launch the detail is requested twice, and
        // whichever response arrives last writes the header.
        initData();
        mSwipeList = invitationInfoComment.getRefreshableView();
        // The header is added before setAdapter, which older ListView versions require. Passing
        // false for isSelectable keeps taps on the header from selecting it as a list item.
        mSwipeList.addHeaderView(headView, null, false);
        // The adapter is given the same lists object that initComment mutates, so
        // notifyDataSetChanged is enough to show new rows.
        myAdapter = new InvitationCommentAdapter(this, lists);
        mSwipeList.setAdapter(myAdapter);
        initComment();

        // Callback passed to each share started from the share board; it only reports the outcome
        // as a toast.
        umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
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
    }



    /**
     * 初始化footview视图
     */
    private void initFooterView() {
        // Looked up once so that initComment can hide the empty-comment text when a later page
        // brings rows.
        tvInvitationInfoCommentEmpty = (TextView) footView.findViewById(R.id.invitation_info_comment_empty);
    }


    /**
     * 初始化headview视图
     */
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
        rlInvitationInfoTop = (RelativeLayout) headView.findViewById(R.id.rl_invitation_info_top);
        tvGroupChat = (TextView) headView.findViewById(R.id.tv_group_chat);
        // Opens the group chat with the groupId and groupName from the last detail response;
        // initData shows this entry only when the user has joined.
        tvGroupChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RongIM.getInstance().startConversation(InvitationInfoActivity.this, Conversation.ConversationType.GROUP, groupId, groupName);
            }
        });
        // Opens the poster's profile using uid from the detail response; the groupId extra is the
        // same constant "5" that the comment and member avatars pass.
        rlInvitationInfoTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InvitationInfoActivity.this, MyInfoActivity.class);
                intent.putExtra("uid",uid);
                intent.putExtra("groupId","5");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches the detail each time the screen comes back into view, so the join label, group
        // chat entry and member row follow changes such as a join completed before leaving.
        initData();

    }

    @OnClick({R.id.iv_icon_left_back, R.id.ll_invitation_info_share, R.id.ll_invitation_info_comment,
            R.id.ll_invitation_info_order, R.id.ll_invitation_info_join})
    public void onViewClicked(View view) {
        // Handles the back button and the four bottom-bar ids that the injector routes here.
        switch (view.getId()) {
            case R.id.iv_icon_left_back:
                finish();
                break;
            case R.id.ll_invitation_info_share:
                // The board offers five platforms. Choosing one builds a web share from shareBean,
                // so the tap does nothing if no detail response has supplied share data yet.
                mShareAction = new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                        .setShareboardclickCallback(new ShareBoardlistener() {
                            @Override
                            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                if (shareBean == null) {
                                    return;
                                }
                                UMWeb web = new UMWeb(shareBean.getUrl());
                                web.setTitle(shareBean.getTitle());
                                web.setDescription(shareBean.getContent());
                                web.setThumb(new UMImage(InvitationInfoActivity.this, shareBean.getPic()));
                                new ShareAction(InvitationInfoActivity.this).withMedia(web)
                                        .setPlatform(share_media).setCallback(umShareListener).share();
                            }
                        });
                mShareAction.open();
                break;
            case R.id.ll_invitation_info_comment:
                // Opens a reply to the poster's nickname, or to an empty name before the detail
                // loads. The empty second argument makes the comment go out with an empty reuid.
                // The keyboard is opened after the popup is shown.
                showReview(nickName != null ? nickName : "", "");
                JUtils.openKeyboard();
                break;
            case R.id.ll_invitation_info_order:
                JUtils.Toast("正在开发中，敬请期待！");
                break;
            case R.id.ll_invitation_info_join:
                // The label written by initData is the join state. "加入" (join) sends the create
                // request; any other text, normally "取消" (cancel), sends the cancel request.
                if (tvInvitationInfoJoin.getText().toString().equals("加入")) {
                    OkHttpUtils.getInstance();
                    // Joining sends the route id, the invitation id and the poster's uid, all
                    // three taken from the detail response.
                    OkHttpUtils
                            .post()
                            .url("https://backend.example/phone.php?m=appointmentenroll&a=create")
                            .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                            .addParams("lineId", lineId)
                            .addParams("appointmentId", invitataionId)
                            .addParams("appointmentUid", uid)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {

                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    BaseEntity entity = new Gson().fromJson(response, BaseEntity.class);
                                    JUtils.Toast(entity.msg);
                                    // With code 1000 the user goes straight into the group chat.
                                    // The header is not reloaded here; onResume reloads it when
                                    // the user comes back.
                                    if (entity != null & entity.code == 1000) {
                                        RongIM.getInstance().startConversation(InvitationInfoActivity.this, Conversation.ConversationType.GROUP, groupId, groupName);
                                    }
                                }
                            });
                } else {
                    OkHttpUtils.getInstance();
                    // Cancelling needs only the invitation id. Whatever the response says,
                    // initData then reloads the header, so the label and member row show the
                    // server's current state.
                    OkHttpUtils
                            .post()
                            .url("https://backend.example/phone.php?m=appointmentenroll&a=cancel")
                            .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                            .addParams("appointmentId", invitataionId)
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
                                    initData();
                                }
                            });
                }
                break;
        }
    }


    /**
     * 请求评论信息
     */
    private void initComment() {
        // Requests page curPage of this invitation's comments and merges the result into lists;
        // pageCount is sent empty.
        OkHttpUtils
                .post()
                .url("https://backend.example/phone.php?m=comment&a=getList")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("sortId", "5")
                .addParams("captionId", invitataionId)
                .addParams("page", curPage + "")
                .addParams("pageCount", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        InvitationCommentEntity entity = new Gson().fromJson(response, InvitationCommentEntity.class);
                        // With code 1000, page 1 replaces the list even when the returned row list
                        // is empty or null. Later pages append only when they bring at least one
                        // row, and a null row list shows the end-of-list toast.
                        if (entity != null && entity.code == 1000) {
                            noComment = false;
                            if (curPage == 1) {
                                lists.clear();
                                if (entity.getData().getList() != null) {
                                    lists.addAll(entity.getData().getList());
                                }
                                myAdapter.notifyDataSetChanged();
                            } else {
                                // Example: page 2 with 10 rows adds them after page 1's rows and
                                // hides the footer's empty text. A page that returns an empty list
                                // leaves lists unchanged with no toast.
                                if (entity.getData().getList() != null) {
                                    if (entity.getData().getList().size() > 0) {
                                        tvInvitationInfoCommentEmpty.setVisibility(View.GONE);
                                        lists.addAll(entity.getData().getList());
                                        myAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    JUtils.Toast("到底了");
                                }
                            }
                        } else {
                            // A failed or non-1000 response for page 1 sets noComment and replaces
                            // the list with one placeholder row. For later pages it is treated as
                            // the end of the list.
                            if(curPage==1){
                                noComment=true;
                                InvitationCommentEntity.DataBean.ListBean noreviewbean = new InvitationCommentEntity.DataBean.ListBean();
                                // This caption must match the string tested in
                                // InvitationCommentAdapter.getView exactly, spaces included, or
                                // the placeholder shows up as an ordinary comment.
                                noreviewbean.setCaption("评 论 为 空 ");
                                lists.clear();
                                lists.add(noreviewbean);
                                myAdapter.notifyDataSetChanged();
                            }else {
                                JUtils.Toast("到底了");
                            }
                        }
                    }
                });
    }


    /**
     * 初始化数据
     */
    private void initData() {
        // Loads the invitation detail and redraws the whole header from it. Each successful call
        // builds new tag, photo and member adapters, and either outcome dismisses the wait dialog.
        OkHttpUtils
                .post()
                .url("https://backend.example/phone.php?m=appointment&a=view")
                .addParams("id", invitataionId)
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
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
                        InvitationInfoEntity entity = new Gson().fromJson(response, InvitationInfoEntity.class);
                        if (entity != null && entity.code == 1000) {
                            // The avatar loads only when a picture URL is present, so an empty one
                            // leaves whatever image the view already shows.
                            if (!StringUtils.isEmpty(entity.getData().getUserInfo().getPic())) {
                                ImageLoader.getInstance().displayImage(entity.getData().getUserInfo().getPic(),
                                        ivInvitationInfoAvator, ImageOptions.roundOptions);
                            }
                            lineId = entity.getData().getDetail().getLineid();
                            uid = entity.getData().getDetail().getUid();
                            tvInvitationInfoNickname.setText(entity.getData().getUserInfo().getNickname());
                            nickName = entity.getData().getUserInfo().getNickname();
                            // Sex "1" selects the man badge and color; any other value selects the
                            // woman badge and color.
                            if (entity.getData().getUserInfo().getSex().equals("1")) {
                                tvInvitationInfoAge.setBackgroundResource(R.drawable.icon_aa_man);
                                tvInvitationInfoAge.setTextColor(getResources().getColor(R.color.invitation_man));
                            } else {
                                tvInvitationInfoAge.setBackgroundResource(R.drawable.icon_aa_woman);
                                tvInvitationInfoAge.setTextColor(getResources().getColor(R.color.invitation_woman));
                            }
                            tvInvitationInfoAge.setText("" + entity.getData().getUserInfo().getAge());
                            // shareBean, groupId and groupName are overwritten only when present,
                            // so a response without them keeps the earlier values.
                            if (entity.getData().getShare() != null) {
                                shareBean = entity.getData().getShare();
                            }
                            if (entity.getData().getGroupInfo() != null) {
                                groupId = entity.getData().getGroupInfo().getId();
                                groupName = entity.getData().getGroupInfo().getGroupname();
                            }
                            // isJoin "0" means not joined: the group chat entry is hidden and the
                            // label becomes "加入", which the join click reads back. Any other value
                            // shows the chat entry and sets "取消".
                            if (entity.getData().getDetail().getIsJoin().equals("0")) {
                                tvGroupChat.setVisibility(View.GONE);
                                ivInvitationInfoJoin.setImageResource(R.drawable.btn_aa_join);
                                tvInvitationInfoJoin.setText("加入");
                                tvInvitationInfoJoin.setTextColor(getResources().getColor(R.color.text_color));
                            } else {
                                tvGroupChat.setVisibility(View.VISIBLE);
                                ivInvitationInfoJoin.setImageResource(R.drawable.btn_aa_joined);
                                tvInvitationInfoJoin.setText("取消");
                                tvInvitationInfoJoin.setTextColor(getResources().getColor(R.color.color_aha_main));
                            }
                            tvInvitationInfoNum.setText("期待邀约" + entity.getData().getDetail().getMax_num() + "个小伙伴");
                            tvInvitationInfo.setText("[" + entity.getData().getDetail().getStarttime() + "] " + entity.getData().getDetail().getDescription());
                            // The text is "[" + start time + "] " + description, and the span runs
                            // from 0 to start time length + 2, which is exactly the bracketed
                            // time. For "08:30" (length 5) it covers indices 0 to 7, "[08:30]",
                            // and stops before the space.
                            SpannableStringBuilder builder = new SpannableStringBuilder(tvInvitationInfo.getText().toString());
                            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_aha_main));
                            builder.setSpan(colorSpan, 0, entity.getData().getDetail().getStarttime().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvInvitationInfo.setText(builder);
                            tvInvitationInfoAddress.setText(entity.getData().getDetail().getAddress());
                            // Tags and photos are set up only when their lists are non-empty, so
                            // an empty list in a later response leaves the previous adapter
                            // showing.
                            if (entity.getData().getDetail().getLabel() != null && entity.getData().getDetail().getLabel().size() > 0) {
                                invitationInfoTag.setLayoutManager(manager);
                                invitationInfoTag.setAdapter(new MyRecyclerTagAdapter(InvitationInfoActivity.this, entity.getData().getDetail().getLabel()));
                            }
                            if (entity.getData().getDetail().getAlbum() != null && entity.getData().getDetail().getAlbum().size() > 0) {
                                // Three-column photo grid; ImagePicAdapter sizes each cell itself
                                // from the screen width.
                                itemInvitationInfoPic.setLayoutManager(new GridLayoutManager(InvitationInfoActivity.this, 3));
                                itemInvitationInfoPic.setAdapter(new ImagePicAdapter(InvitationInfoActivity.this, entity.getData().getDetail().getAlbum()));
                            }
                            // A null member list and an empty one both hide the member row and
                            // show the empty text; otherwise a new adapter replaces the old one.
                            if(entity.getData().getEnrollList()!=null){
                                if(entity.getData().getEnrollList().size()>0){
                                    invitationInfoJoin.setVisibility(View.VISIBLE);
                                    tvInvitationInfoJoinEmpty.setVisibility(View.GONE);
                                    invitationInfoJoin.setLayoutManager(joinmanager);
                                    invitationInfoJoin.setAdapter(new MyRecyclerJoinAdapter(InvitationInfoActivity.this, entity.getData().getEnrollList()));
                                }else {
                                    invitationInfoJoin.setVisibility(View.GONE);
                                    tvInvitationInfoJoinEmpty.setVisibility(View.VISIBLE);
                                }
                            }else {
                                invitationInfoJoin.setVisibility(View.GONE);
                                tvInvitationInfoJoinEmpty.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }


    /**
     * 评论弹出框
     */
    private void showReview(String somebody, final String uid) {
        // Builds a full-width popup at the bottom of the screen with a text box. somebody sets the
        // hint, and uid becomes the reuid of the posted comment; it is empty when replying to the
        // invitation itself.
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_invitation_review, null);
        universalPopWindow = new UniversalPopWindow.PopupWindowBuilder(this)
                .size(JUtils.getScreenWidth(), WindowManager.LayoutParams.WRAP_CONTENT)
                .setView(contentView)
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
                .showAtLocation(contentView, Gravity.BOTTOM, 0, 0);

        final EditText et_review_content = (EditText) contentView.findViewById(R.id.et_review_content);
        TextView tv_review_confirm = (TextView) contentView.findViewById(R.id.tv_review_confirm);
        // Hint example: "Tom" becomes "回复 Tom:" and "Tom:" also becomes "回复 Tom:", so a name that
        // already ends in a colon does not get a second one.
        if(somebody.endsWith(":")){
            et_review_content.setHint("回复 " + somebody);
        }else{
            et_review_content.setHint("回复 " + somebody+":");
        }

        tv_review_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input only shows a toast; the popup and the request are left untouched.
                if (StringUtils.isEmpty(et_review_content.getText().toString())) {
                    JUtils.Toast("评论不能为空！");
                } else {
                    // caption and commentdata go out empty. reuid is the uid parameter captured by
                    // this listener, not the activity's uid field.
                    map.put("token", SPManager.getInstance().getSaveStringData("token", ""));
                    map.put("sortId", "5");
                    map.put("captionId", invitataionId);
                    map.put("caption", "");
                    map.put("content", et_review_content.getText().toString());
                    map.put("reuid", uid);
                    map.put("commentdata", "");
                    OkHttpUtils
                            .post()
                            .url("https://backend.example/phone.php?m=comment&a=create")
                            .params(map)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    JUtils.Toast("评论失败");
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    // On code 1000 the popup is dismissed and page one is reloaded
                                    // so the new comment appears. Any other outcome leaves the
                                    // popup and the typed text in place.
                                    dismissDialog();
                                    BaseEntity entity = new Gson().fromJson(response, BaseEntity.class);
                                    if (entity != null && entity.code == 1000) {
                                        JUtils.Toast(entity.msg);
                                        JUtils.closeInputMethod(InvitationInfoActivity.this);
                                        universalPopWindow.dissmiss();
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
     * Comment list adapter that reads the activity's lists object directly. Row views are reused
     * through a MyHolder stored as each row's tag; a row shows either a comment or, for the
     * placeholder, the empty layout.
     */
    public class InvitationCommentAdapter extends BaseAdapter implements ImageOptions {

        private List<InvitationCommentEntity.DataBean.ListBean> mlists = new ArrayList<>();
        private BaseActivity mcontext;
        private MyHolder holder;

        public InvitationCommentAdapter(BaseActivity context, List<InvitationCommentEntity.DataBean.ListBean> lists) {
            mcontext = context;
            // Keeps the caller's list itself, which is how initComment's in-place changes reach
            // this adapter when notifyDataSetChanged runs.
            mlists = lists;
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            final InvitationCommentEntity.DataBean.ListBean bean = mlists.get(position);
            // New rows are inflated and bound once. Recycled rows get their holder back from the
            // tag, so every visibility below is set on each call, because a recycled row can carry
            // an earlier row's state.
            if (convertView == null) {
                convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_invitation_comment, null);
                holder = new MyHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (MyHolder) convertView.getTag();
            }
            // The placeholder row is recognized only by its caption, so every row is expected to
            // carry a non-null caption.
            if(bean.getCaption().equals("评 论 为 空 ")){
                holder.llInvitationCommentInfo.setVisibility(View.GONE);
                holder.llInvitationCommentEmpty.setVisibility(View.VISIBLE);
            }else {
                holder.llInvitationCommentInfo.setVisibility(View.VISIBLE);
                holder.llInvitationCommentEmpty.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(bean.getUser().getPic())) {
                    ImageLoader.getInstance().displayImage(bean.getUser().getPic(), holder.ivInvitationComment, roundOptions);
                }
                // A non-empty renickname marks a reply. The commenter's nickname goes in the first
                // slot with the reply label visible, and renickname plus a colon goes in the name
                // slot; otherwise only "nickname:" is shown.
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
            // Listeners are set on every bind, the placeholder row included, and replace those
            // from the row's previous use. Tapping the name opens a reply to this commenter, with
            // their uid sent as reuid.
            holder.llInvitationCommentName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showReview(bean.getUser().getNickname(), bean.getUid());
                    JUtils.openKeyboard();
                }
            });
            // The avatar opens the commenter's profile, looking the entry up by the position
            // captured at bind time.
            holder.ivInvitationComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(InvitationInfoActivity.this, MyInfoActivity.class);
                    intent.putExtra("uid",mlists.get(position).getUid());
                    intent.putExtra("groupId","5");
                    startActivity(intent);
                }
            });
            return convertView;
        }

        /**
         * Row view holder whose fields the injector fills from one inflated comment row.
         */
        class MyHolder {
            @InjectView(R.id.ll_invitation_comment_name)
            LinearLayout llInvitationCommentName;
            @InjectView(R.id.iv_invitation_comment)
            ImageView ivInvitationComment;
            @InjectView(R.id.tv_invitation_comment_name_re)
            TextView tvInvitationCommentRe;
            @InjectView(R.id.tv_invitation_comment_name_review)
            TextView tvInvitationCommentReview;
            @InjectView(R.id.tv_invitation_comment_name)
            TextView tvInvitationCommentName;
            @InjectView(R.id.tv_invitation_comment_info)
            TextView tvInvitationCommentInfo;
            @InjectView(R.id.tv_invitation_comment_time)
            TextView tvInvitationCommentTime;
            @InjectView(R.id.ll_invitation_comment)
            LinearLayout llInvitationComment;
            @InjectView(R.id.ll_invitation_comment_info)
            LinearLayout llInvitationCommentInfo;
            @InjectView(R.id.ll_invitation_comment_empty)
            LinearLayout llInvitationCommentEmpty;

            MyHolder(View view) {
                ButterKnife.inject(this, view);
            }

        }

    }

    /**
     * 已报名人员RecyclerView适配器
     */
    public class MyRecyclerJoinAdapter extends RecyclerView.Adapter<MyRecyclerJoinAdapter.MyViewHolder> {
        /**
         * Member list held by reference; initData builds a new adapter for every response rather
         * than updating this one.
         */
        private List<InvitationInfoEntity.DataBean.EnrollInvitationBean> mlists;
        private Context mcontext;
        private LayoutInflater inflater;

        public MyRecyclerJoinAdapter(Context context, List<InvitationInfoEntity.DataBean.EnrollInvitationBean> lists) {
            mcontext = context;
            mlists = lists;
            inflater = LayoutInflater.from(mcontext);
        }

        @Override
        public MyRecyclerJoinAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_invitation_join, parent, false);
            MyRecyclerJoinAdapter.MyViewHolder holder = new MyRecyclerJoinAdapter.MyViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyRecyclerJoinAdapter.MyViewHolder holder, final int position) {
            // Loads the avatar only when a URL is present. The tag set below records the bound
            // position on the row view.
            if (!StringUtils.isEmpty(mlists.get(position).getPic())) {
                ImageLoader.getInstance().displayImage(mlists.get(position).getPic(), holder.ivInvitationJoin, ImageOptions.roundOptions);
            }
            holder.itemView.setTag(position);
            // Opens the tapped member's profile, choosing the entry by the position captured at
            // bind time.
            holder.ivInvitationJoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(InvitationInfoActivity.this, MyInfoActivity.class);
                    intent.putExtra("uid",mlists.get(position).getUid());
                    intent.putExtra("groupId","5");
                    startActivity(intent);
                }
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
                ivInvitationJoin = (ImageView) view.findViewById(R.id.iv_item_invitation_join);
            }
        }
    }

    /**
     * 邀约图片RecyCleVIew适配器
     */
    private class ImagePicAdapter extends BaseImageAdapter<ImagePicAdapter.MyViewHolder> {

        private List<InvitationInfoEntity.DataBean.AlbumBean> mlists;
        private String url;
        /**
         * Full-size photo URLs, built once in the constructor in album order, so the viewer opened
         * from any thumbnail can page through all the photos.
         */
        private List<String> piclists = new ArrayList<String>();
        FinalBitmap fb = null;
        DisplayMetrics dm;

        @Override
        public ImagePicAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_grid_create, parent, false);

            // Square cells one third of (screen width minus 50dp) on each side. On a
            // 1080-pixel-wide screen at density 3, 50dp is 150 pixels and each side is (1080 -
            // 150) / 3 = 310 pixels.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((dm.widthPixels - dip2px(50)) / 3, (dm.widthPixels - dip2px(50)) / 3);

            // The 8-pixel top and bottom margins are raw pixels and are not scaled by density.
            lp.setMargins(0, 8, 0, 8);

            view.setLayoutParams(lp);

            return new ImagePicAdapter.MyViewHolder(view);
        }

        public ImagePicAdapter(Context context, List<InvitationInfoEntity.DataBean.AlbumBean> listDatas) {
            super(context);

            mlists = listDatas;

            fb = FinalBitmap.create(context);

            // Screen metrics come from the activity's window, so context must be an Activity or
            // the cast throws.
            dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);

            for (int j = 0; j<mlists.size(); j++) {
                piclists.add(mlists.get(j).getOriginal());
            }
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            super.onBindViewHolder(holder, position);

            // Cells show the smaller min image while the viewer receives the originals; url holds
            // only the most recently bound cell's value.
            url = mlists.get(position).getMin();

            fb.display(holder.iv, url);
            holder.iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // The grid cell layout includes a delete badge; it is always hidden here.
            holder.ivDel.setVisibility(View.GONE);

            holder.iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the pager at the tapped position within piclists, which keeps the same
                    // order as mlists.
                    ImagPagerUtil imagPagerUtil = new ImagPagerUtil(context, piclists, position);
                    imagPagerUtil.show();
                }
            });

        }

        @Override
        public int getItemCount() {
            return mlists.size();
        }

        /**
         * Converts dp to pixels, rounding to the nearest pixel: 50dp at density 2.75 gives 137.5 +
         * 0.5 = 138.
         */
        int dip2px(float dpValue) {
            final float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dpValue * scale + 0.5f);
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView iv;
            ImageView ivDel;

            public MyViewHolder(View view) {
                super(view);
                iv = (ImageView) view.findViewById(R.id.iv_grid_create);
                ivDel = (ImageView) view.findViewById(R.id.iv_grid_create_del);
            }
        }
    }
}
