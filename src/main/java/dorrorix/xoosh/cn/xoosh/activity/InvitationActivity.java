/*
 * Shows a paged list of invitations for the route id passed in the starting intent. Pages come
 * from a remote endpoint, loaded on pull-down refresh and pull-up paging, and the list reloads
 * when a broadcast reports a newly created invitation. `initData` fills the shared request map
 * from `curPage` and the saved token. Its callback either replaces `lists` (page 1) or appends to
 * it, and switches between the list and the empty layout. `loadGeneration` ties each reply to the
 * refresh that issued it, so a late reply from an older refresh is dropped. `InvitationAdapter`
 * binds each entry into a recycled row and handles per-row navigation, sharing and join/cancel
 * requests, changing the entry in place and redrawing.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.adapter.ImagePicAdapter;
import dorrorix.xoosh.cn.xoosh.adapter.MyRecyclerTagAdapter;
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.entity.InvitationListEntity;
import dorrorix.xoosh.cn.xoosh.interfaces.ImageOptions;
import dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshBase;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;
import dorrorix.xoosh.cn.xoosh.view.CollapsibleTextView;

import okhttp3.Call;

public class InvitationActivity extends BaseActivity {

    @InjectView(R.id.swipe_invitation_list)
    PullToRefreshSwipeListView swipeInvitationList;

    @InjectView(R.id.ll_invitation_empty)
    LinearLayout llInvitationEmpty;
    /**
     * Route id from the "lineid" extra, set only in `onCreate`. It is sent as lineId when
     * non-empty and passed on to `AddInvitationActivity`.
     */
    private String lineId;
    /**
     * One listener shared by every share started from a row; it reports the outcome as toasts.
     */
    private UMShareListener umShareListener;
    private ShareAction mShareAction;
    /**
     * Replaced by a new adapter each time page 1 returns entries; later pages only notify it.
     */
    private InvitationAdapter myAdapter = null;
    /**
     * Request parameters reused by every `initData` call. Keys are overwritten rather than
     * cleared, so a key put by an earlier call stays in later requests.
     */
    private Map<String, String> map = new HashMap<>();
    private SwipeMenuListView swiplv = null;
    /**
     * Page to request next; 1 means a fresh load. Pull-up raises it before loading, and an empty
     * or failed later page lowers it again.
     */
    private int curPage = 1;
    /**
     * Counts the requests that start from page 1. A response from an earlier count is dropped.
     */
    private int loadGeneration;
    private MyReceiver receiver;

    /**
     * Handed to the adapter by reference, so entries added here appear once `notifyDataSetChanged`
     * runs.
     */
    private List<InvitationListEntity.DataBean> lists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation);
        ButterKnife.inject(this);
        // Closed by whichever callback of the first request runs.
        showWaitDialog();
        //获取正在浏览的线路的id
        lineId = getIntent().getStringExtra("lineid");

        umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                JUtils.Toast("分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                JUtils.Toast("失败" + throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                JUtils.Toast("分享取消");
            }
        };

        // Runs with `curPage` 1, so it also opens the first load generation.
        initData();//加载邀约数据
        swipeInvitationList.setScrollLoadEnabled(true);
        swipeInvitationList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeMenuListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // Going back to 1 makes `initData` open a new generation, so replies to pages
                // asked for before this pull are ignored.
                curPage = 1;
                initData();//加载邀约数据
                // Called right after the request starts, not in its callback, so the header closes
                // without waiting for the reply.
                swipeInvitationList.onPullDownRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // Advanced before loading. If that page comes back empty or fails, the callbacks
                // step it back, so the next pull asks for the same page again.
                curPage++;
                initData();//加载邀约数据
                swipeInvitationList.onPullUpRefreshComplete();
            }
        });

        // `onResponse` sets the adapter on this view, so it must be assigned before any reply is
        // handled. The request above reports back through a callback.
        swiplv = swipeInvitationList.getRefreshableView();

        receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter("broadcast_invitation_created");
        // Any "broadcast_invitation_created" broadcast triggers a reload from page 1 (see
        // `MyReceiver`).
        registerLocalReceiver(receiver, filter);

    }

    /**
     * Reloads from the first page when told an invitation was created, so the new entry appears
     * without a manual refresh.
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("broadcast_invitation_created")) {
                //添加成功之后的广播操作.重新加载数据
                curPage = 1;
                // Page 1 opens a new generation, so a reply still in flight for an older page is
                // dropped when it lands.
                initData();
            }
        }
    }

    @OnClick({R.id.iv_invitation_back, R.id.tv_invitation_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_invitation_back:
                this.finish();
                break;
            case R.id.tv_invitation_add:
                Intent intent = new Intent(this, AddInvitationActivity.class);
                intent.putExtra("lineid", lineId);
                startActivity(intent);
                break;
        }
    }

    /**
     * Posts a request for `curPage` and applies the reply. A page-1 call bumps `loadGeneration`,
     * and the page and generation are captured so the callback knows which request it answers.
     * Example: page 1 is sent as generation 3, the user pulls up (page 2, still generation 3),
     * then pulls down (page 1, generation 4). When the page-2 reply arrives, its generation 3 no
     * longer matches 4, so it is dropped instead of being appended to the fresh list.
     */
    private void initData() {
        //初始化数据操作
        if (!StringUtils.isEmpty(lineId)) {
            map.put("lineId", lineId);
        } else {
            map.put("uid", "");
        }
        map.put("type", "line");
        if (curPage == 1) {
            ++loadGeneration;
        }
        // Captured now because `curPage` and `loadGeneration` can change before the reply arrives.
        final int requestPage = curPage;
        final int requestGeneration = loadGeneration;
        map.put("page", curPage + "");
        map.put("pageCount", "");
        // The token is read on each call, so a token saved since the last request is used.
        map.put("token", SPManager.getInstance().getSaveStringData("token", ""));

        OkHttpUtils
                .post()
                .url("https://api.travel.example/phone.php?m=appointment&a=getList")
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The dialog is closed whatever the generation, so an outdated failure
                        // still ends the wait.
                        dismissDialog();
                        JUtils.Toast("加载失败");
                        // Steps back only if no newer refresh has started and a later page was
                        // being loaded. Example: a pull-up to page 3 fails, so `curPage` returns
                        // to 2 and the next pull asks for page 3 again. After a refresh, `curPage`
                        // already belongs to the new load and is left alone.
                        if (requestGeneration == loadGeneration && curPage > 1) {
                            curPage--;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissDialog();
                        // The reply belongs to an older refresh; apart from the dialog closed
                        // above, nothing changes.
                        if (requestGeneration != loadGeneration) {
                            return;
                        }
                        InvitationListEntity listEntity;
                        // A reply that is not valid JSON becomes null and takes the same path as a
                        // reply whose code is not 1000.
                        try {
                            listEntity = new Gson().fromJson(response, InvitationListEntity.class);
                        } catch (JsonSyntaxException e) {
                            listEntity = null;
                        }
                        if (listEntity != null && listEntity.code == 1000) {
                            // Branches on `requestPage`, not `curPage`, because `curPage` may have
                            // moved while the request was in flight.
                            if (requestPage == 1) {
                                // Page 1 replaces the whole list, so entries from earlier pages
                                // are discarded.
                                lists.clear();
                                if (listEntity.getData() != null) {
                                    lists.addAll(listEntity.getData());
                                }
                                if (lists.size() > 0) {
                                    swipeInvitationList.setVisibility(View.VISIBLE);
                                    llInvitationEmpty.setVisibility(View.GONE);
                                    // A new adapter over the same `lists` object; later pages
                                    // append to `lists` and only notify this adapter.
                                    myAdapter = new InvitationAdapter(lists);
                                    swiplv.setAdapter(myAdapter);
                                    myAdapter.notifyDataSetChanged();
                                } else {
                                    swipeInvitationList.setVisibility(View.GONE);
                                    llInvitationEmpty.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // A non-empty later page is appended. An empty page steps
                                // `curPage` back silently, and missing data steps back with the
                                // end-of-list toast.
                                if (listEntity.getData() != null) {
                                    if (listEntity.getData().size() > 0) {
                                        swipeInvitationList.setVisibility(View.VISIBLE);
                                        llInvitationEmpty.setVisibility(View.GONE);
                                        lists.addAll(listEntity.getData());
                                        myAdapter.notifyDataSetChanged();
                                    } else {
                                        curPage--;
                                    }
                                } else {
                                    curPage--;
                                    JUtils.Toast("到底了");
                                }
                            }
                        } else {
                            // A failed page 1 shows the empty layout; a failed later page steps
                            // `curPage` back and toasts.
                            if (requestPage == 1) {
                                swipeInvitationList.setVisibility(View.GONE);
                                llInvitationEmpty.setVisibility(View.VISIBLE);
                            } else {
                                curPage--;
                                JUtils.Toast("到底了");
                            }
                        }
                    }
                });
    }

    /**
     * Reads straight from the list given to its constructor, which is the activity's `lists`.
     * Appends made by the activity therefore show after `notifyDataSetChanged`, with no copy to
     * keep in sync.
     */
    public class InvitationAdapter extends BaseAdapter implements ImageOptions{

        private List<InvitationListEntity.DataBean> mlists = new ArrayList<>();
        /**
         * Holder of the row being bound; `getView` reassigns it at its start, and the click
         * listeners read only captured values, not this field.
         */
        private MyHolder holder;
        /**
         * Holds the last layout manager created; each bind with labels makes a new one.
         */
        private LinearLayoutManager manager;

        public InvitationAdapter(List<InvitationListEntity.DataBean> lists) {
            this.mlists = lists;
        }

        @Override
        public int getCount() {
            return mlists.size();
        }

        @Override
        public Object getItem(int i) {
            return mlists.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id, so ids are not stable when the list is replaced.
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            final InvitationListEntity.DataBean bean = mlists.get(position);
            if (view == null) {
                view = LayoutInflater.from(InvitationActivity.this).inflate(R.layout.item_invitation, null);
                holder = new MyHolder(view);
                view.setTag(holder);
            } else {
                holder = (MyHolder) view.getTag();
            }

            // With exactly one entry, `viewItem` is hidden; with two or more it shows on every
            // row.
            if(mlists.size() == 1){
                holder.viewItem.setVisibility(View.GONE);
            }else{
                holder.viewItem.setVisibility(View.VISIBLE);
            }

            // With no picture, any pending load into this view is cancelled and the image cleared.
            // Otherwise a recycled row could show the previous entry's avatar, or have it arrive
            // late.
            if (!StringUtils.isEmpty(bean.getUserInfo().getPic())) {
                ImageLoader.getInstance().displayImage(bean.getUserInfo().getPic(), holder.ivItemInvitationAvator, roundOptions);
            } else {
                ImageLoader.getInstance().cancelDisplayTask(holder.ivItemInvitationAvator);
                holder.ivItemInvitationAvator.setImageDrawable(null);
            }
            holder.tvItemInvitationNickname.setText(bean.getUserInfo().getNickname());

            // Sex "1" picks the `icon_aa_man` background and `invitation_man` color; any other
            // value picks the woman ones.
            if (bean.getUserInfo().getSex().equals("1")) {
                holder.tvItemInvitationAge.setBackgroundResource(R.drawable.icon_aa_man);
                holder.tvItemInvitationAge.setTextColor(getResources().getColor(R.color.invitation_man));
            } else {
                holder.tvItemInvitationAge.setBackgroundResource(R.drawable.icon_aa_woman);
                holder.tvItemInvitationAge.setTextColor(getResources().getColor(R.color.invitation_woman));
            }
            holder.tvItemInvitationAge.setText(bean.getUserInfo().getAge());
            holder.tvItemInvitationNum.setText("期待邀约" + bean.getMax_num() + "个小伙伴");
            holder.tvItemInvitationInfo.setFullString("[" + bean.getStarttime() + "] " + bean.getDescription());

            // Colors the first starttime.length()+2 characters, the start time plus its brackets.
            // Example: starttime "10:00" has 5 characters, so characters 0 to 7, "[10:00]", are
            // colored, and the space and description stay plain.
            SpannableStringBuilder builder = new SpannableStringBuilder(holder.tvItemInvitationInfo.getText().toString());
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_aha_main));
            builder.setSpan(colorSpan, 0, bean.getStarttime().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvItemInvitationInfo.setText(builder);

            holder.tvItemInvitationAddress.setText(bean.getAddress());
            // isJoin "0" shows the join icon and label; any other value shows the joined icon with
            // a cancel label.
            if (bean.getIsJoin().equals("0")) {
                holder.ivItemInvitationJoin.setImageResource(R.drawable.btn_aa_join);
                holder.tvItemInvitationJoin.setText("加入");
                holder.tvItemInvitationJoin.setTextColor(getResources().getColor(R.color.text_color));
            } else {
                holder.ivItemInvitationJoin.setImageResource(R.drawable.btn_aa_joined);
                holder.tvItemInvitationJoin.setText("取消");
                holder.tvItemInvitationJoin.setTextColor(getResources().getColor(R.color.color_aha_main));
            }
            // Each bind gets a new horizontal layout manager and tag adapter. With no labels the
            // adapter is cleared, so a recycled row shows no stale tags.
            if (bean.getLabel() != null && bean.getLabel().size() > 0) {
                //标签栏的初始化
                manager = new LinearLayoutManager(InvitationActivity.this);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.itemInvitationTag.setLayoutManager(manager);
                holder.itemInvitationTag.setAdapter(new MyRecyclerTagAdapter(InvitationActivity.this, bean.getLabel()));
            } else {
                holder.itemInvitationTag.setAdapter(null);
            }

            // Pictures go in a three-column grid; with none, the adapter is cleared for the same
            // reason as the tags.
            if (bean.getAlbum() != null && bean.getAlbum().size() > 0) {
                //邀约图片的初始化操作
                holder.itemInvitationPic.setLayoutManager(new GridLayoutManager(InvitationActivity.this,3));
                holder.itemInvitationPic.setAdapter(new ImagePicAdapter(InvitationActivity.this, bean.getAlbum()));
            } else {
                holder.itemInvitationPic.setAdapter(null);
            }

            // Listeners are set again on every bind, so a recycled row acts on its current entry
            // rather than the one it last showed.
            holder.llItemInvitationTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //跳到发起人的个人主页
                    Intent intent = new Intent(InvitationActivity.this, MyInfoActivity.class);
                    // Looks the entry up in `mlists` at click time by the captured `position`, and
                    // passes "5" unchanged as groupId.
                    intent.putExtra("uid", mlists.get(position).getUid());
                    intent.putExtra("groupId", "5");
                    startActivity(intent);
                }
            });

            holder.tvItemInvitationInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //跳转到邀约详情页面
                    Intent intent = new Intent(InvitationActivity.this, InvitationInfoActivity.class);
                    intent.putExtra("invitationId", bean.getId());
                    startActivity(intent);
                }
            });

            // The tag row, the info text and the comment area all open the same detail page for
            // this entry's id.
            holder.itemInvitationTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //跳转到邀约详情页面
                    Intent intent = new Intent(InvitationActivity.this, InvitationInfoActivity.class);
                    intent.putExtra("invitationId", bean.getId());
                    startActivity(intent);
                }
            });

            holder.llItemInvitationShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens a board with five platforms. The callback builds the share link only
                    // after a platform is picked.
                    mShareAction = new ShareAction(InvitationActivity.this)
                            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                            .setShareboardclickCallback(new ShareBoardlistener() {
                                @Override
                                public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                    // URL, title, text and thumbnail all come from this entry's
                                    // share data; the result is reported through
                                    // `umShareListener`.
                                    UMWeb web = new UMWeb(bean.getShare().getUrl());
                                    web.setTitle(bean.getShare().getTitle());
                                    web.setDescription(bean.getShare().getContent());
                                    web.setThumb(new UMImage(InvitationActivity.this, bean.getShare().getPic()));
                                    new ShareAction(InvitationActivity.this).withMedia(web)
                                            .setPlatform(share_media)
                                            .setCallback(umShareListener)
                                            .share();
                                }
                            });
                    mShareAction.open();
                }
            });

            holder.llItemInvitationComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //跳转到邀约详情页面
                    Intent intent = new Intent(InvitationActivity.this, InvitationInfoActivity.class);
                    intent.putExtra("invitationId", bean.getId());
                    startActivity(intent);
                }
            });

            holder.llItemInvitationOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //去下单
                    JUtils.Toast("正在开发中，敬请期待！");
                }
            });

            holder.llItemInvitationJoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //加入
                    if (bean.getIsJoin().equals("0")){
                        OkHttpUtils
                                .getInstance()
                                .post()
                                .url("https://api.travel.example/phone.php?m=appointmentenroll&a=create")
                                .addParams("token",SPManager.getInstance().getSaveStringData("token",""))
                                .addParams("lineId",bean.getLineid())
                                .addParams("appointmentId",bean.getId())
                                .addParams("appointmentUid",bean.getUid())
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        JUtils.Toast("加入失败");
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        BaseEntity baseEntity = new Gson().fromJson(response,BaseEntity.class);
                                        if (baseEntity != null) {
                                            // The server's message is shown whenever the reply
                                            // parses, whether or not the code is 1000.
                                            JUtils.Toast(baseEntity.msg);
                                        }
                                        if (baseEntity != null && baseEntity.code == 1000){
                                            //加入成功之后，标记加入的那个人.页面刷新
                                            bean.setIsJoin("1");
                                            myAdapter.notifyDataSetChanged();
                                        }
                                    }
                                });
                    }else{
                        // Cancelling sends only the token and the invitation id, unlike joining,
                        // which also sends the route and owner ids.
                        OkHttpUtils
                                .getInstance()
                                .post()
                                .url("https://api.travel.example/phone.php?m=appointmentenroll&a=cancel")
                                .addParams("token",SPManager.getInstance().getSaveStringData("token",""))
                                .addParams("appointmentId",bean.getId())
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        JUtils.Toast("取消失败");
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        BaseEntity baseEntity = new Gson().fromJson(response,BaseEntity.class);
                                        if (baseEntity != null) {
                                            JUtils.Toast(baseEntity.msg);
                                        }
                                        if (baseEntity != null && baseEntity.code == 1000){
                                            //取消成功之后，标记为未加入.页面刷新
                                            bean.setIsJoin("0");
                                            myAdapter.notifyDataSetChanged();
                                        }
                                    }
                                });
                    }
                }
            });

            return view;
        }

        /**
         * Holds one row's views. The constructor fills every field from the row by id, so the
         * adapter reads them without lookups.
         */
        class MyHolder {
            @InjectView(R.id.iv_item_invitation_avator)
            ImageView ivItemInvitationAvator;
            @InjectView(R.id.tv_item_invitation_nickname)
            TextView tvItemInvitationNickname;
            @InjectView(R.id.tv_item_invitation_age)
            TextView tvItemInvitationAge;
            @InjectView(R.id.tv_item_invitation_num)
            TextView tvItemInvitationNum;
            @InjectView(R.id.tv_item_invitation_info)
            CollapsibleTextView tvItemInvitationInfo;
            @InjectView(R.id.item_invitation_tag)
            MyRecyclerView itemInvitationTag;
            @InjectView(R.id.item_invitation_pic)
            MyRecyclerView itemInvitationPic;
            @InjectView(R.id.tv_item_invitation_address)
            TextView tvItemInvitationAddress;
            @InjectView(R.id.ll_item_invitation_share)
            LinearLayout llItemInvitationShare;
            @InjectView(R.id.ll_item_invitation_comment)
            LinearLayout llItemInvitationComment;
            @InjectView(R.id.ll_item_invitation_order)
            LinearLayout llItemInvitationOrder;
            @InjectView(R.id.ll_item_invitation_join)
            LinearLayout llItemInvitationJoin;
            @InjectView(R.id.tv_item_invitation_join)
            TextView tvItemInvitationJoin;
            @InjectView(R.id.iv_item_invitation_join)
            ImageView ivItemInvitationJoin;
            @InjectView(R.id.ll_item_invitation_top)
            RelativeLayout llItemInvitationTop;
            @InjectView(R.id.view_item)
            View viewItem;

            MyHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }

    }
}
