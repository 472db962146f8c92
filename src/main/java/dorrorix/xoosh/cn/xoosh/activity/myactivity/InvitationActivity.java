/*
 * Shows a paged list of invitations for a line, fetched from the appointment list endpoint, and
 * lets the user join, cancel, share or open each one. initData builds the request from the shared
 * map and curPage. Its callback replaces lists on page 1 or appends to it on later pages, and the
 * adapter reads that same list object. Pull-down, the creation broadcast and onCreate all restart
 * at page 1, which bumps loadGeneration so responses from older runs are dropped. Pull-up advances
 * curPage, and the callbacks step it back when a page adds nothing. InvitationAdapter binds each
 * row through MyHolder and posts join or cancel requests that flip the row's isJoin flag.
 */
package dorrorix.xoosh.cn.xoosh.activity.myactivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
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

import okhttp3.Call;

public class InvitationActivity extends BaseActivity {


    /**
     * Created only when a page-1 response has items; the append path for later pages calls it
     * without a null check, so it relies on a non-empty first page having been shown.
     */
    InvitationAdapter myAdapter;
    /**
     * Registered in onCreate and unregistered only in the back-button branch of onViewClicked.
     */
    private MyReceiver receiver;
    /**
     * Read once from the "lineid" extra; when it is empty, requests send an empty uid instead of
     * lineId.
     */
    private String lineId;
    /**
     * 1-based page number. Pull-up raises it before requesting, and failed or empty later pages
     * lower it again, so between requests it names the last page that added rows.
     */
    private int curPage = 1;
    /**
     * Counts the requests that start from page 1. A response from an earlier count is dropped.
     */
    private int loadGeneration;
    /**
     * The list view inside swipeInvitationList; a new adapter is set on it after each successful
     * page-1 load.
     */
    private SwipeMenuListView swiplv;
    private ShareAction mShareAction;
    /**
     * Backing rows, handed to InvitationAdapter by reference, so clear and addAll here change what
     * the adapter shows once it is notified.
     */
    private List<InvitationListEntity.DataBean> lists = new ArrayList<>();
    /**
     * Request parameters reused across calls; each initData call overwrites the same keys before
     * posting.
     */
    private Map<String, String> map = new HashMap<>();
    @InjectView(R.id.swipe_invitation_list)
    PullToRefreshSwipeListView swipeInvitationList;
    @InjectView(R.id.ll_invitation_empty)
    LinearLayout llInvitationEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation);
        // Must follow setContentView so the injected views exist before initData's callbacks touch
        // them.
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_login_text));
        // Closed by dismissDialog in both onError and onResponse of the request started below.
        showWaitDialog();
        // Set before initData, which reads it to choose between the lineId and uid parameters.
        lineId = getIntent().getStringExtra("lineid");
        initData();
        swipeInvitationList.setScrollLoadEnabled(true);
        swipeInvitationList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeMenuListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // Restarts at page 1; initData then bumps loadGeneration, so any older response
                // still in flight is ignored.
                curPage = 1;
                initData();
                // Ends the pull indicator at once; the request itself finishes later in its own
                // callback.
                swipeInvitationList.onPullDownRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // Advances before requesting, and the callbacks step curPage back if the page adds
                // nothing. For example, an empty page 3 leaves curPage at 2, so the next pull-up
                // asks for page 3 again.
                ++curPage;
                initData();
                swipeInvitationList.onPullUpRefreshComplete();
            }
        });
        swiplv = swipeInvitationList.getRefreshableView();
        //注册广播,更新数据
        receiver = new MyReceiver();
        // Same action string that MyReceiver.onReceive checks.
        IntentFilter filter = new IntentFilter("broadcast_invitation_created");
        registerLocalReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK state held for this activity.
        UMShareAPI.get(this).release();
    }



    /**
     * 请求数据
     */

    private void initData() {
        // lineId does not change after onCreate, so the same key is chosen on every call.
        if (!StringUtils.isEmpty(lineId)) {
            map.put("lineId", lineId);
        } else {
            map.put("uid", "");
        }
        map.put("type", "line");
        // Only a request from page 1 starts a new generation; later pages reuse the current one,
        // so their responses still apply.
        if (curPage == 1) {
            ++loadGeneration;
        }
        // Captured per request so the callback can tell page 1 from later pages even if curPage
        // has moved since.
        final int requestPage = curPage;
        // Example: a pull-up sent in generation 2 is ignored if a pull-down has raised the
        // generation to 3 before it answers.
        final int requestGeneration = loadGeneration;
        map.put("page", curPage + "");
        map.put("pageCount", "");
        map.put("token", SPManager.getInstance().getSaveStringData("token", ""));
        OkHttpUtils.post().url("https://api.trip-app.example/phone.php?m=appointment&a=getList").params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissDialog();
                JUtils.Toast("加载失败");
                // Steps back a failed later page only within the current generation; because
                // curPage > 1 is tested, a failed page-1 load leaves it at 1.
                if (requestGeneration == loadGeneration && curPage > 1) {
                    curPage--;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // Dismissed before the generation check, so a stale, dropped response still closes
                // the dialog.
                dismissDialog();
                if (requestGeneration != loadGeneration) {
                    return;
                }
                InvitationListEntity infoEntity;
                try {
                    // Malformed JSON becomes null and falls into the failure branch below.
                    infoEntity = new Gson().fromJson(response, InvitationListEntity.class);
                } catch (JsonSyntaxException e) {
                    infoEntity = null;
                }
                // 1000 is the success code tested by every request in this file.
                if (infoEntity != null && infoEntity.code == 1000) {
                    if (requestPage == 1) {//刷新
                        lists.clear();
                        if (infoEntity.getData() != null) {
                            lists.addAll(infoEntity.getData());
                        }
                        if (lists.size() > 0) {
                            swipeInvitationList.setVisibility(View.VISIBLE);
                            llInvitationEmpty.setVisibility(View.GONE);
                            // A fresh adapter on each page-1 success; it shares lists, so later
                            // appends only need notifyDataSetChanged.
                            myAdapter = new InvitationAdapter(lists);
                            swiplv.setAdapter(myAdapter);
                            myAdapter.notifyDataSetChanged();
                        } else {
                            // An empty first page hides the list and shows the empty layout
                            // instead.
                            swipeInvitationList.setVisibility(View.GONE);
                            llInvitationEmpty.setVisibility(View.VISIBLE);
                        }
                    } else {//加载更多
                        // Later pages: a non-empty page is appended, null data shows the
                        // end-of-list toast, and an empty non-null page changes nothing. Only an
                        // appended page keeps curPage advanced.
                        if (infoEntity.getData() != null) {
                            if (infoEntity.getData().size() > 0) {
                                swipeInvitationList.setVisibility(View.VISIBLE);
                                llInvitationEmpty.setVisibility(View.GONE);
                                lists.addAll(infoEntity.getData());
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
                    // The request failed or code was not 1000. Page 1 shows the empty view, and
                    // later pages show the end-of-list toast. curPage is stepped back, so the
                    // next pull-up asks for the same page again.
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
     * Both ids are wired to this method by the generated injector; the switch tells them apart.
     */
    @OnClick({R.id.iv_invitation_back, R.id.tv_invitation_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_invitation_back:
                // Unregisters before finishing so later creation broadcasts are not delivered to
                // this activity.
                unregisterLocalReceiver(receiver);
                finish();
                break;
            case R.id.tv_invitation_add:
                Intent intent = new Intent(InvitationActivity.this, AddInvitationActivity.class);
                // Hands the same line id to the add screen.
                intent.putExtra("lineid", lineId);
                startActivity(intent);
                break;
        }
    }


    /**
     * Reloads from page 1 on each creation broadcast; the new generation drops any older pending
     * response.
     */
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("broadcast_invitation_created")) {
                curPage = 1;
                initData();
            }

        }


    }

    /**
     * invitation listview 适配器
     */
    public class InvitationAdapter extends BaseAdapter implements ImageOptions {
        /**
         * The same list object as the activity's lists field, not a copy.
         */
        List<InvitationListEntity.DataBean> mlists;
        /**
         * Holder of the row currently being bound; getView reassigns it on each call, and the
         * click lambdas capture infoEntity instead.
         */
        private MyHolder holder;

        public InvitationAdapter(List<InvitationListEntity.DataBean> lists) {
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
            // The row position is used as the id, so ids change when rows shift after a refresh.
            return position;
        }
        /**
         * Replaced on each bind that has labels; every tag list gets its own manager because a
         * LayoutManager can be attached to only one RecyclerView.
         */
        private LinearLayoutManager manager;
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final InvitationListEntity.DataBean infoEntity = mlists.get(position);
            // New rows are inflated and get a cached MyHolder, while recycled rows reuse the tag.
            // So every view below is set on each bind to overwrite the previous item's state.
            if (convertView == null) {
                convertView = View.inflate(InvitationActivity.this, R.layout.item_invitation, null);
                holder = new MyHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (MyHolder)convertView.getTag();
            }
            //只有一项时隐藏分隔视图
            if(mlists.size()==1){
                holder.viewItem.setVisibility(View.GONE);
            }else{
                holder.viewItem.setVisibility(View.VISIBLE);
            }
            //加载图片 头像
            if (!StringUtils.isEmpty(infoEntity.getUserInfo().getPic())) {
                Glide.with(InvitationActivity.this).load(infoEntity.getUserInfo().getPic()).apply(RoundOptions).into(holder.ivItemInvitationAvator);
            } else {
                Glide.with(InvitationActivity.this).clear(holder.ivItemInvitationAvator);
                holder.ivItemInvitationAvator.setImageDrawable(null);
            }

            //昵称
            holder.tvItemInvitationNickname.setText(infoEntity.getUserInfo().getNickname());
            //性别年龄
            if ("1".equals(infoEntity.getUserInfo().getSex())) {
                holder.tvItemInvitationAge.setBackgroundResource(R.drawable.icon_aa_man);
                holder.tvItemInvitationAge.setTextColor(getResources().getColor(R.color.invitation_man));
            } else {
                holder.tvItemInvitationAge.setBackgroundResource(R.drawable.icon_aa_woman);
                holder.tvItemInvitationAge.setTextColor(getResources().getColor(R.color.invitation_woman));
            }
            holder.tvItemInvitationAge.setText(infoEntity.getUserInfo().getAge());
//            期待人数
            holder.tvItemInvitationNum.setText("期待邀约" + infoEntity.getMax_num() + "个小伙伴");
//            描述
            holder.tvItemInvitationInfo.setFullString("[" + infoEntity.getStarttime() + "] " + infoEntity.getDescription());
        // Colours the leading bracketed time, assuming the shown text starts with the full string.
        // The span ends at starttime length + 2, covering "[" and "]"; for example, "08:30" gives
        // 0 to 7, the "[08:30]" part, and leaves the space uncoloured.
        SpannableStringBuilder style = new SpannableStringBuilder(holder.tvItemInvitationInfo.getText().toString());
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.aha_main_color)), 0, infoEntity.getStarttime().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvItemInvitationInfo.setText(style);
        //            地址
        holder.tvItemInvitationAddress.setText(infoEntity.getAddress());
//            加入
            if ("0".equals(infoEntity.getIsJoin())) {
                holder.ivItemInvitationJoin.setImageResource(R.drawable.btn_aa_join);
                holder.tvItemInvitationJoin.setText("加入");
                holder.tvItemInvitationJoin.setTextColor(getResources().getColor(R.color.text_color));
            } else {
                holder.ivItemInvitationJoin.setImageResource(R.drawable.btn_aa_joined);
                holder.tvItemInvitationJoin.setText("取消");
                holder.tvItemInvitationJoin.setTextColor(getResources().getColor(R.color.aha_main_color));
            }
            //        tag标签
            if (infoEntity.getLabel() != null && infoEntity.getLabel().size() > 0) {
//                底部标签
                manager = new LinearLayoutManager(InvitationActivity.this);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.itemInvitationTag.setLayoutManager(manager);
                holder.itemInvitationTag.setAdapter(new MyRecyclerTagAdapter(InvitationActivity.this, infoEntity.getLabel()));
            } else {
                holder.itemInvitationTag.setAdapter(null);
            }
//            照片
            if (infoEntity.getAlbum() != null && infoEntity.getAlbum().size() > 0) {
                // Three-column grid built from the original-size URL of each album entry.
                holder.itemInvitationPic.setLayoutManager(new GridLayoutManager(InvitationActivity.this, 3));
                ArrayList<String> picList = new ArrayList<String>();
                for(int position1=0;position1<infoEntity.getAlbum().size();position1++){
                    picList.add(infoEntity.getAlbum().get(position1).getOriginal());
                }
                holder.itemInvitationPic.setAdapter(new ImagePicAdapter(InvitationActivity.this, picList));

            } else {
                // A null adapter clears a recycled row's previous photos.
                holder.itemInvitationPic.setAdapter(null);
            }
            //用户信息
            holder.llItemInvitationTop.setOnClickListener(view -> {
                JActivityManager.getInstance().finishActivity(OnekeyGoWebview.class);
                Intent intent = new Intent(InvitationActivity.this, OnekeyGoWebview.class);
                intent.putExtra("webUrl", "https://wx.trip-app.example/wechat.php?m=leader&a=index&uid=" + mlists.get(position).getUid());
                startActivity(intent);
            });
            //描述
            holder.tvItemInvitationInfo.setOnClickListener(view -> {
                Intent intent = new Intent(InvitationActivity.this, InvitationInfoActivity.class);
                intent.putExtra("invitationId", infoEntity.getId());
                startActivity(intent);
            });
            //标签
            holder.itemInvitationTag.setOnClickListener(view -> {
                Intent intent = new Intent(InvitationActivity.this, InvitationInfoActivity.class);
                intent.putExtra("invitationId", infoEntity.getId());
                startActivity(intent);
            });
            //        分享
            holder.llItemInvitationShare.setOnClickListener(view -> {
                // The board lists five platforms. The item's share data is read only when one is
                // picked, and a second ShareAction then sends the web card to that platform.
                mShareAction = new ShareAction(InvitationActivity.this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA).setShareboardclickCallback((snsPlatform, shareMedia) -> {
                    UMWeb web = new UMWeb(infoEntity.getShare().getUrl());
                    web.setTitle(infoEntity.getShare().getTitle());//标题
                    web.setDescription(infoEntity.getShare().getContent());//描述
                    UMImage umImage = new UMImage(InvitationActivity.this, infoEntity.getShare().getPic());//图片
                    web.setThumb(umImage);  //缩略图
                    new ShareAction(InvitationActivity.this).withMedia(web).setPlatform(shareMedia).setCallback(umShareListener).share();
                });
                mShareAction.open();
            });
//            评论
            holder.llItemInvitationComment.setOnClickListener(view -> {
                Intent intent = new Intent(InvitationActivity.this, InvitationInfoActivity.class);
                intent.putExtra("invitationId", infoEntity.getId());
                startActivity(intent);
            });
//            点餐
            holder.llItemInvitationOrder.setOnClickListener(view -> {
                JUtils.Toast("正在开发中，敬请期待！");
            });


//            加入
            holder.llItemInvitationJoin.setOnClickListener(view -> {
                if ("0".equals(infoEntity.getIsJoin())) {
                    // Sends the token, the line id, the invitation id and the poster's uid. On
                    // error nothing changes and a toast is shown.
                    OkHttpUtils.post().url("https://api.trip-app.example/phone.php?m=appointmentenroll&a=create").addParams("token", SPManager.getInstance().getSaveStringData("token", "")).addParams("lineId", infoEntity.getLineid()).addParams("appointmentId", infoEntity.getId()).addParams("appointmentUid", infoEntity.getUid()).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            JUtils.Toast("加入失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            BaseEntity baseEntity = new Gson().fromJson(response, BaseEntity.class);
                            // A null result, as from an empty body, returns without a toast or any
                            // change.
                            if (baseEntity == null) {
                                return;
                            }
                            JUtils.Toast(baseEntity.msg);
                            if (baseEntity.code == 1000) {
                                // Changes the shared bean in place, then rebinds so the row shows
                                // the cancel state.
                                infoEntity.setIsJoin("1");
                                if(infoEntity.getGroupInfo()!=null) {
                                    // The group chat opens only when the item carries group info.
                                    toChatGroup(InvitationActivity.this, infoEntity.getGroupInfo().getId(), infoEntity.getGroupInfo().getGroupname());
                                }
                                myAdapter.notifyDataSetChanged();
                            }
                        }

                    });
                } else {
                    // The poster cannot cancel their own invitation; the stored userId is compared
                    // with the item's uid.
                    if (SPManager.getInstance().getSaveStringData("userId", "").equals(infoEntity.getUid())) {
                        JUtils.Toast("自己发布的约伴不能取消");
                    } else {
                        OkHttpUtils.post().url("https://api.trip-app.example/phone.php?m=appointmentenroll&a=cancel").addParams("token", SPManager.getInstance().getSaveStringData("token", "")).addParams("appointmentId", infoEntity.getId()).build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                JUtils.Toast("取消失败");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                BaseEntity baseEntity = new Gson().fromJson(response, BaseEntity.class);
                                if (baseEntity == null) {
                                    return;
                                }
                                JUtils.Toast(baseEntity.msg);
                                if (baseEntity.code == 1000) {
                                    // Set back to "0" so the row shows the join state and the next
                                    // click joins again.
                                    infoEntity.setIsJoin("0");
                                    myAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                }
            });

            return convertView;
        }
        /**
         * The constructor fills every field through this class's generated injector.
         */
        class MyHolder  {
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
