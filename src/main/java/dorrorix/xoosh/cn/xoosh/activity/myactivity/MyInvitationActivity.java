/*
 * Shows the user's invitations in two tabs, loaded page by page from the server into a swipe list
 * with pull-to-refresh. Tab changes and pulls set curPage and, through enrolled, the request type
 * ("self" or "enroll"), then call initData. Its callback replaces or extends lists and switches
 * between the list and the empty layout. InvitationAdapter reads the same lists object, binds each
 * entry to a recycled row and wires its buttons. The row's delete, cancel and join handlers post
 * requests and, on code 1000, remove the entry from lists and redraw. ButterKnife.inject must
 * follow setContentView so the fields exist before any listener or callback uses them.
 */
package dorrorix.xoosh.cn.xoosh.activity.myactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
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
import dorrorix.xoosh.cn.xoosh.adapter.ImagePicAdapter;
import dorrorix.xoosh.cn.xoosh.adapter.MyRecyclerTagAdapter;
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.entity.InvitationListEntity;
import dorrorix.xoosh.cn.xoosh.interfaces.ImageOptions;
import dorrorix.xoosh.cn.xoosh.mycustom.CollapsibleTextView;
import dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshBase;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;
import dorrorix.xoosh.cn.xoosh.utils.JActivityManager;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;
import dorrorix.xoosh.cn.xoosh.widget.CustomAlertDialog;

import okhttp3.Call;

public class MyInvitationActivity extends BaseActivity
{

    @InjectView(R.id.tv_top_name)
    TextView tvTopName;
    @InjectView(R.id.invitation_info_tab)
    TabLayout invitationInfoTab;
    @InjectView(R.id.rv_invitation_lists)
    PullToRefreshSwipeListView rvInvitationLists;
    @InjectView(R.id.ll_invitation_empty)
    LinearLayout llInvitationEmpty;
   // 分享
    private ShareAction mShareAction;
    /**
     * Page to request next, starting at 1. Pull-up raises it before the request, and a failed
     * later page of the current load lowers it again. After pages 1 and 2 have loaded, a failing
     * page 3 leaves it at 2, so the next pull-up asks for page 3 again.
     */
    private int curPage = 1;
    /**
     * Counts the requests that start from page 1. A response from an earlier count is dropped.
     */
    private int loadGeneration;
    /**
     * Shared with the adapter by reference. Page 1 clears it in place and later pages append, so
     * the adapter sees every change once notifyDataSetChanged runs. The adapter's removals change
     * this same list.
     */
    List<InvitationListEntity.DataBean> lists = new ArrayList<>();
    /**
     * Reused for every list request. All four keys are written on each call, so no value carries
     * over from an earlier request.
     */
    private Map<String, String> map = new HashMap<>();
    private InvitationAdapter myAdapter;
    /**
     * False while tab 0 is selected, true for the other tab. It picks the request type on
     * pull-down and pull-up. Read at click time, it also picks the endpoint a row's delete button
     * calls.
     */
    boolean enrolled;
    /**
     * Inner list of the pull-to-refresh wrapper. A new adapter is attached to it on each
     * successful first page.
     */
    private SwipeMenuListView swiplv;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinvitation);
        // Binds the four annotated fields and the back-button click. It must follow setContentView
        // because the views are looked up in the inflated layout.
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_login_text));
        tvTopName.setText("约游");
        // First load. curPage is 1, so initData opens a new generation and the response replaces
        // the list.
        initData("self");
        rvInvitationLists.setScrollLoadEnabled(true);
        // 加载监听
        rvInvitationLists.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeMenuListView>()
        {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView)
            {
                // Back to 1 so initData opens a new generation. A pull-up response still pending
                // from the old generation is then ignored.
                curPage = 1;
                if (enrolled) {
                    initData("enroll");
                }else {
                    initData("self");
                }
                rvInvitationLists.onPullDownRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView)
            {
                // Raised before the request, which then carries the new page. With pages 1 and 2
                // shown, curPage becomes 3. No new generation starts, so the result is appended.
                curPage++;
                if (enrolled) {
                    initData("enroll");
                }else {
                    initData("self");
                }
                rvInvitationLists.onPullUpRefreshComplete();
            }
        });
        // Kept for attaching adapters. The refresh listener stays on the wrapper
        // rvInvitationLists.
        swiplv = rvInvitationLists.getRefreshableView();
        invitationInfoTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                // Position 0 lists the user's own invitations, and any other position lists the
                // enrolled ones. Both branches reset to page 1, which starts a new generation, so
                // a response still pending for the previous tab is dropped when it arrives.
                if (tab.getPosition() == 0) {
                    curPage = 1;
                    enrolled = false;
                    initData("self");
                }else {
                    curPage = 1;
                    enrolled = true;
                    initData("enroll");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {
            }

            // Reselecting the current tab does nothing; only a change of tab reloads.
            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {
            }
        });
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Releases the share resources held for this activity, after the base class's teardown.
        UMShareAPI.get(this).release();
    }

    /**
     * Posts a request for one page of 8 items of the given type. Only a response with code 1000
     * counts as data, and onError steps a later page back and shows a toast.
     */
    private void initData(String type)
    {
        // Only a first-page request opens a new generation. Suppose generation 3 has page 2
        // pending when the tab changes. The new request makes it 4, so the page-2 response sees 3
        // != 4 and is ignored.
        if (curPage == 1) {
            ++loadGeneration;
        }
        // Captured at send time, because curPage and loadGeneration can change before the callback
        // runs.
        final int requestPage = curPage;
        final int requestGeneration = loadGeneration;
        map.put("type", type);
        map.put("page", curPage + "");
        map.put("pageCount","8");
        // The token is read anew on every call, with an empty string as the default.
        map.put("token", SPManager.getInstance().getSaveStringData("token", ""));
        OkHttpUtils.post().url("https://api.tripapp.example/phone.php?m=appointment&a=getList")
                .params(map)
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        dismissDialog();
                        // Steps back only for the current generation, so a stale failure cannot
                        // change a newer load's page. Page 1 never drops below 1, and the toast
                        // shows in every case.
                        if (requestGeneration == loadGeneration && curPage > 1) {
                            curPage--;
                        }
                        JUtils.Toast("网络错误");
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        // The dialog is dismissed before the staleness check, so even an ignored
                        // response closes it.
                        dismissDialog();
                        if (requestGeneration != loadGeneration) {
                            return;
                        }
                        // Gson returns null for an empty body, and the null check below treats
                        // that like a non-1000 code.
                        InvitationListEntity listEntity = new Gson().fromJson(response, InvitationListEntity.class);
                        if (listEntity != null && listEntity.code == 1000) {
                            if (requestPage == 1) {
                                // Cleared in place rather than replaced, because the adapter holds
                                // this same list object.
                                lists.clear();
                                if (listEntity.getData() != null) {
                                    lists.addAll(listEntity.getData());
                                }
                                // A 1000 response with null or empty data shows the empty layout
                                // instead of the list.
                                if (lists.size() > 0) {
                                    rvInvitationLists.setVisibility(View.VISIBLE);
                                    llInvitationEmpty.setVisibility(View.GONE);
                                    // Each first page gets a fresh adapter. Later pages only
                                    // append to lists and notify this one.
                                    myAdapter = new InvitationAdapter(MyInvitationActivity.this, lists);
                                    swiplv.setAdapter(myAdapter);
                                    myAdapter.notifyDataSetChanged();
                                }else {
                                    rvInvitationLists.setVisibility(View.GONE);
                                    llInvitationEmpty.setVisibility(View.VISIBLE);
                                }
                            }else {
                                // On later pages, null data shows the end-of-list toast. An empty
                                // non-null array changes nothing and shows no toast. In both cases
                                // curPage stays advanced.
                                if (listEntity.getData()!= null) {
                                    if (listEntity.getData().size()>0) {
                                        rvInvitationLists.setVisibility(View.VISIBLE);
                                        llInvitationEmpty.setVisibility(View.GONE);
                                        lists.addAll(listEntity.getData());
                                        myAdapter.notifyDataSetChanged();
                                    }
                                }else {
                                    JUtils.Toast("到底了");
                                }
                            }
                        } else if (requestPage == 1) {
                            // Any other code on page 1 shows the empty layout without clearing
                            // lists. On a later page it shows the end-of-list toast, and curPage
                            // is not stepped back.
                            rvInvitationLists.setVisibility(View.GONE);
                            llInvitationEmpty.setVisibility(View.VISIBLE);
                        }else {
                            JUtils.Toast("到底了");
                        }
                    }
                });
    }

    @OnClick(R.id.iv_icon_left_back)
    public void onViewClicked()
    {
        finish();
    }
    /**
     * Inner rather than static, so rows can use the activity's lists, enrolled, resources, dialog
     * helper, startActivity and share listener. ImageOptions supplies the RoundOptions applied to
     * avatars.
     */
    public class InvitationAdapter extends BaseAdapter implements ImageOptions
    {
        private Context mContext;
        private List<InvitationListEntity.DataBean> mlists;
        /**
         * manager and holder are overwritten on every getView call and hold only the row being
         * bound at that moment.
         */
        private LinearLayoutManager manager;
        private MyHolder holder;
        public InvitationAdapter(Context mContext, List<InvitationListEntity.DataBean> mlists)
        {
            this.mContext = mContext;
            this.mlists = mlists;
        }

        @Override
        public int getCount()
        {
            // Counts the shared list, so an entry removed by a row handler drops out of the count
            // at the next redraw.
            return mlists.size();
        }

        @Override
        public Object getItem(int i)
        {
            return mlists.get(i);
        }

        @Override
        public long getItemId(int i)
        {
            // The id is the position, so it shifts when an earlier entry is removed.
            return i;
        }

        @Override
        public View getView(final int position, View contentView, ViewGroup viewGroup)
        {
            final InvitationListEntity.DataBean item = mlists.get(position);
            // A new row is inflated with no parent and its holder is stored as the tag. A recycled
            // row gets its holder back from the tag, so each field below is set or reset on every
            // bind.
            if (contentView == null) {
                contentView = LayoutInflater.from(mContext).inflate(R.layout.item_mine_invitation, null);
                holder = new MyHolder(contentView);
                contentView.setTag(holder);
            } else {
                holder = (MyHolder) contentView.getTag();
            }
            // The viewItem divider is hidden only when the list has exactly one entry.
            if (mlists.size() == 1) {
                holder.viewItem.setVisibility(View.GONE);
            }else {
                holder.viewItem.setVisibility(View.VISIBLE);
            }
            // The sex styling is set only when its data is present. Otherwise a recycled row keeps
            // what its previous item showed.
            if (!StringUtils.isEmpty(item.getUserInfo().getPic())) {
                Glide.with(mContext).load(item.getUserInfo().getPic()).apply(RoundOptions).into(holder.ivItemInvitationMineAvator);
            } else {
                // Clearing both the load and the drawable keeps a recycled row from showing the
                // previous entry's avatar when this entry has none.
                Glide.with(mContext).clear(holder.ivItemInvitationMineAvator);
                holder.ivItemInvitationMineAvator.setImageDrawable(null);
            }
            holder.tvItemInvitationMineNickname.setText(item.getUserInfo().getNickname());
            if (!StringUtils.isEmpty(item.getUserInfo().getSex())) {
                // Sex "1" gets the man styling; any other non-empty value gets the woman styling.
                if ("1".equals(item.getUserInfo().getSex())) {
                    holder.tvItemInvitationMineAge.setBackgroundResource(R.drawable.icon_aa_man);
                    holder.tvItemInvitationMineAge.setTextColor(getResources().getColor(R.color.invitation_man));
                } else {
                    holder.tvItemInvitationMineAge.setBackgroundResource(R.drawable.icon_aa_woman);
                    holder.tvItemInvitationMineAge.setTextColor(getResources().getColor(R.color.invitation_woman));
                }
            }
            holder.tvItemInvitationMineAge.setText(item.getUserInfo().getAge());
            holder.tvItemInvitationMineNum.setText("期待邀约" + item.getMax_num() + "个小伙伴");
            holder.tvItemInvitationMineInfo.setFullString("[" + item.getStarttime() + "] " + item.getDescription());
            SpannableStringBuilder builder = new SpannableStringBuilder(holder.tvItemInvitationMineInfo.getText().toString());
            ForegroundColorSpan mainColor = new ForegroundColorSpan(getResources().getColor(R.color.aha_main_color));
            // The span covers "[", the start time and "]", hence the start time's length plus 2. A
            // 10-character start time colors characters 0 to 11, leaving the space and the
            // description in the default color.
            builder.setSpan(mainColor, 0, item.getStarttime().length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvItemInvitationMineInfo.setText(builder);
            holder.tvItemInvitationMineAddress.setText(item.getAddress());
            // Only "0" shows the join state. Any other value, null included, shows the joined
            // state.
            if ("0".equals(item.getIsJoin())) {
                holder.ivItemInvitationMineJoin.setImageResource(R.drawable.btn_aa_join);
                holder.tvItemInvitationMineJoin.setText("加入");
                holder.tvItemInvitationMineJoin.setTextColor(getResources().getColor(R.color.text_color));
            }else {
                holder.ivItemInvitationMineJoin.setImageResource(R.drawable.btn_aa_joined);
                holder.tvItemInvitationMineJoin.setText("取消");
                holder.tvItemInvitationMineJoin.setTextColor(getResources().getColor(R.color.aha_main_color));
            }
            if (item.getLabel() != null && (item.getLabel().size() > 0)) {
                // A new horizontal layout manager is set on each bind that has tags. A row without
                // tags has its adapter cleared, so recycled tags do not remain.
                manager = new LinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.itemInvitationMineTag.setLayoutManager(manager);
                holder.itemInvitationMineTag.setAdapter(new MyRecyclerTagAdapter(mContext, item.getLabel()));
            } else {
                holder.itemInvitationMineTag.setAdapter(null);
            }
            if (item.getAlbum() != null && (item.getAlbum().size() > 0)) {
                // Album images show in a 3-column grid, built from each entry's original URL in
                // album order.
                holder.itemInvitationMinePic.setLayoutManager(new GridLayoutManager(mContext, 3));
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < item.getAlbum().size(); i++) {
                    list.add(item.getAlbum().get(i).getOriginal());
                }
                ImagePicAdapter imagePicAdapter = new ImagePicAdapter(mContext, list);
                holder.itemInvitationMinePic.setAdapter(imagePicAdapter);
            } else {
                holder.itemInvitationMinePic.setAdapter(null);
            }
            // Delete asks for confirmation first. Only the neutral callback acts; the positive and
            // negative callbacks do nothing.
            holder.ivItemInvitationMineMineDel.setOnClickListener(v -> showAlertDialog(false,
            "提示", "确认删除吗？", new String[]{"取消", "确定"},
            new CustomAlertDialog.DialogButtonClickListener()
            {
                @Override
                public void positiveButtonClick()
                {

                }

                @Override
                public void negativeButtonClick()
                {

                }

                @Override
                public void neutralButtonClick()
                {
                    // enrolled is read when the dialog button is pressed, not when the row was
                    // bound. On the enrolled tab this cancels the enrollment by appointmentId;
                    // otherwise it deletes the invitation by id.
                    if (enrolled) {
                        OkHttpUtils.post().url("https://api.tripapp.example/phone.php?m=appointmentenroll&a=cancel")
                                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                                .addParams("appointmentId", item.getId())
                                .build()
                                .execute(new StringCallback()
                                {
                                    // Network failures are ignored: there is no toast and the row
                                    // stays.
                                    @Override
                                    public void onError(Call call, Exception e, int id)
                                    {
                                    }

                                    @Override
                                    public void onResponse(String response, int id)
                                    {
                                        // The server message is toasted for any parsed response,
                                        // failures included. Only code 1000 removes the row.
                                        BaseEntity baseEntity = new Gson().fromJson(response, BaseEntity.class);
                                        if (baseEntity != null) {
                                            JUtils.Toast(baseEntity.msg);
                                        }
                                        if (baseEntity != null && baseEntity.code == 1000) {
                                            // Removes the item bound to this row, then redraws.
                                            lists.remove(item);
                                            notifyDataSetChanged();
                                        }
                                    }
                                });
                    }else {
                        OkHttpUtils.post().url("https://api.tripapp.example/phone.php?m=appointment&a=delete")
                                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                                .addParams("id", item.getId())
                                .build()
                                .execute(new StringCallback()
                                {
                                    @Override
                                    public void onError(Call call, Exception e, int id)
                                    {
                                    }

                                    @Override
                                    public void onResponse(String response, int id)
                                    {
                                        BaseEntity baseEntity = new Gson().fromJson(response, BaseEntity.class);
                                        if (baseEntity != null) {
                                            JUtils.Toast(baseEntity.msg);
                                        }
                                        if (baseEntity != null && baseEntity.code == 1000) {
                                            // List.remove(Object) drops the first entry equal to
                                            // item, and the redraw rebuilds the rows from the
                                            // shortened list.
                                            lists.remove(item);
                                            notifyDataSetChanged();
                                        }
                                    }
                                });
                    }
                }
            }));
            holder.llItemInvitationMineTop.setOnClickListener(v -> {
                // 跳转领队主页
                JActivityManager.getInstance().finishActivity(OnekeyGoWebview.class);
                Intent web = new Intent(mContext,OnekeyGoWebview.class);
                // The uid is read from mlists at click time, using this row's position.
                web.putExtra("webUrl","https://wx.tripapp.example/wechat.php?m=leader&a=index&uid="+mlists.get(position).getUid());
                startActivity(web);
            });
            holder.tvItemInvitationMineInfo.setOnClickListener(v -> {
                // 跳转约游详情
                Intent intent = new Intent(mContext,InvitationInfoActivity.class);
                // The info text, the tag list and the comment area each open the detail screen,
                // passing the entry's id as invitationId.
                intent.putExtra("invitationId",item.getId());
                startActivity(intent);
            });
            holder.itemInvitationMineTag.setOnClickListener(v -> {
                // 跳转约游详情
                Intent intent = new Intent(mContext,InvitationInfoActivity.class);
                intent.putExtra("invitationId",item.getId());
                startActivity(intent);
            });
            holder.llItemInvitationMineShare.setOnClickListener(v -> {
                // The board offers five share targets. Choosing one builds a web link from the
                // entry's share data (url, title, content and pic) and shares it to that target,
                // with the result going to umShareListener.
                mShareAction = new ShareAction(MyInvitationActivity.this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                        .setShareboardclickCallback((snsPlatform, share_media) -> {
                            UMWeb web = new UMWeb(item.getShare().getUrl());
                            web.setTitle(item.getShare().getTitle());//标题
                            web.setDescription(item.getShare().getContent());//描述
                            web.setThumb(new UMImage(mContext,item.getShare().getPic()));
                            new ShareAction(MyInvitationActivity.this).withMedia(web)
                                    .setPlatform(share_media)
                                    .setCallback(umShareListener)
                                    .share();
                        });
                mShareAction.open();
            });
            holder.llItemInvitationMineComment.setOnClickListener(v -> {
                // 跳转约游详情
                Intent intent = new Intent(mContext,InvitationInfoActivity.class);
                intent.putExtra("invitationId",item.getId());
                startActivity(intent);
            });
            holder.llItemInvitationMineOrder.setOnClickListener(v -> JUtils.Toast("正在开发中，敬请期待！"));
            holder.llItemInvitationMineJoin.setOnClickListener(v -> {
                String userId = SPManager.getInstance().getSaveStringData("userId", "");
                // A user cannot cancel an invitation they published. The stored userId is compared
                // with the entry's uid, and only other users' entries reach the cancel request.
                if (userId.equals(item.getUid())) {
                    JUtils.Toast("自己发布的约伴不能取消");
                } else {
                    // Same cancel call as the enrolled tab's delete. On code 1000 the row is
                    // removed from lists; on a network error nothing happens.
                    OkHttpUtils.post().url("https://api.tripapp.example/phone.php?m=appointmentenroll&a=cancel")
                            .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                            .addParams("appointmentId", item.getId())
                            .build()
                            .execute(new StringCallback()
                            {
                                @Override
                                public void onError(Call call, Exception e, int id)
                                {

                                }

                                @Override
                                public void onResponse(String response, int id)
                                {
                                    BaseEntity baseEntity = new Gson().fromJson(response, BaseEntity.class);
                                    if (baseEntity != null) {
                                        JUtils.Toast(baseEntity.msg);
                                    }
                                    if (baseEntity != null && baseEntity.code == 1000) {
                                        lists.remove(item);
                                        notifyDataSetChanged();
                                    }
                                }
                            });
                }
            });
            return contentView;
        }
        /**
         * Caches one row's views. It is created once per inflated row and reused through the row
         * tag.
         */
        class MyHolder
        {
            @InjectView(R.id.iv_item_invitation_mine_avator)
            ImageView ivItemInvitationMineAvator;
            @InjectView(R.id.tv_item_invitation_mine_nickname)
            TextView tvItemInvitationMineNickname;
            @InjectView(R.id.tv_item_invitation_mine_age)
            TextView tvItemInvitationMineAge;
            @InjectView(R.id.tv_item_invitation_mine_num)
            TextView tvItemInvitationMineNum;
            @InjectView(R.id.iv_item_invitation_mine_mine_del)
            ImageView ivItemInvitationMineMineDel;
            @InjectView(R.id.ll_item_invitation_mine_top)
            LinearLayout llItemInvitationMineTop;
            @InjectView(R.id.tv_item_invitation_mine_info)
            CollapsibleTextView tvItemInvitationMineInfo;
            @InjectView(R.id.item_invitation_mine_tag)
            MyRecyclerView itemInvitationMineTag;
            @InjectView(R.id.item_invitation_mine_pic)
            MyRecyclerView itemInvitationMinePic;
            @InjectView(R.id.tv_item_invitation_mine_address)
            TextView tvItemInvitationMineAddress;
            @InjectView(R.id.ll_item_invitation_mine_share)
            LinearLayout llItemInvitationMineShare;
            @InjectView(R.id.ll_item_invitation_mine_comment)
            LinearLayout llItemInvitationMineComment;
            @InjectView(R.id.ll_item_invitation_mine_order)
            LinearLayout llItemInvitationMineOrder;
            @InjectView(R.id.iv_item_invitation_mine_join)
            ImageView ivItemInvitationMineJoin;
            @InjectView(R.id.tv_item_invitation_mine_join)
            TextView tvItemInvitationMineJoin;
            @InjectView(R.id.ll_item_invitation_mine_join)
            LinearLayout llItemInvitationMineJoin;
            @InjectView(R.id.view_item)
            View viewItem;

            MyHolder(View view)
            {
                // Fills all seventeen fields from the row view through the matching injector.
                ButterKnife.inject(this,view);
            }
        }
    }
}
