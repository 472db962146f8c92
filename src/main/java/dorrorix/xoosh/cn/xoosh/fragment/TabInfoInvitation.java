/*
 * Shows a paged list of invitations fetched from the appointment list endpoint, for the uid passed
 * in the fragment arguments when one is given, and lets each row open a profile or a detail
 * screen, share, or join and cancel. onCreate reads uid, and onCreateView binds the views, sends
 * the first request and wires pull-down to reload page 1 and pull-up to ask for the next page.
 * initData and the shared curPage counter decide whether a response replaces the list, appends to
 * it, or rolls the page back. The adapter reads the very list object the fragment fills, and
 * joining or cancelling triggers a page-1 reload.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.activity.myactivity.InvitationInfoActivity;
import dorrorix.xoosh.cn.xoosh.activity.myinfo.MyInfoActivity;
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
import dorrorix.xoosh.cn.xoosh.mycustom.CollapsibleTextView;

import okhttp3.Call;

public class TabInfoInvitation extends Fragment{

    /**
     * Bound by the generated injector in onCreateView; its refreshable view is the
     * SwipeMenuListView that receives the adapter.
     */
    @InjectView(R.id.rv_fragment_info)PullToRefreshSwipeListView swipInvitationlv;
    /**
     * Shown in place of the list when page 1 comes back empty or with a non-success code.
     */
    @InjectView(R.id.tv_fragment_info_empty)TextView tvFragmentInfoEmpty;

    /**
     * Assigned at the end of onCreateView, after the first request has been sent; the page-1
     * success path calls setAdapter on it.
     */
    private SwipeMenuListView mSwipeList;
    /**
     * A new adapter is created on every successful page-1 load; later pages only call
     * notifyDataSetChanged on it, which relies on a page-1 load having created it first.
     */
    private InvitationAdapter myAdapter;
    /**
     * The 1-based page last requested: pull-up raises it before the request, while errors, failed
     * codes and empty later pages lower it again, and none of those paths takes it below 1.
     */
    private int curPage = 1;
    /**
     * One map is reused for every request, so uid and type stay in it on later calls once they
     * have been put.
     */
    private Map<String, String> map =new HashMap<>();
    /**
     * Null when the fragment has no arguments; no uid or type is sent in that case.
     */
    private String uid;
    /**
     * This same list object is handed to each new InvitationAdapter, so rows added here appear in
     * the adapter without copying.
     */
    private List<InvitationListEntity.DataBean> myInvitationList=new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was created without a Bundle, leaving uid null.
        Bundle bundle =getArguments();
        if(bundle!=null){
            uid=bundle.getString("uid");
        }
    }

    /**
     * Sends the request for curPage with the stored token. The callback only steps curPage back when
     * a later page fails or comes back empty, so callers set it before calling this.
     */
    private void initData() {
        // Captures the page this request is for, so the callback can compare it with curPage after
        // other calls have moved it.
        final int page=curPage;
        // With a uid the request carries it plus a type: "self" when the stored userId equals it,
        // "user" otherwise.
        if(!StringUtils.isEmpty(uid)){
            map.put("uid",uid);
            //判断是否是自己
            if(SPManager.getInstance().getSaveStringData("userId","").equals(uid)){
                map.put("type","self");
            }else {
                map.put("type","user");
            }
        }
        map.put("token", SPManager.getInstance().getSaveStringData("token", ""));
        map.put("page",""+curPage);
        map.put("pageCount","");

        // The post is asynchronous; both callbacks run later and read curPage and the views as
        // they are at that moment.
        OkHttpUtils.post().url("https://api.travel.example/phone.php?m=appointment&a=getList").params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The error path uses curPage, not page, and lowers it only when it is above 1, so
                // a failed page-1 load leaves the list already shown untouched.
                if(curPage>1){
                    curPage=curPage-1;
                }
            }
            @Override
            public void onResponse(String response, int id) {
                // A later page that answers after a pull-down went back to page 1 is dropped.
                if(page>curPage){
                    return;
                }
                // A null entity counts as failure like any code other than 1000.
                InvitationListEntity listEntity = new Gson().fromJson(response,InvitationListEntity.class);
                boolean result =  listEntity!=null && listEntity.code == 1000;
                if(result){
                    // Page 1 replaces the whole list and installs a fresh adapter, while a later
                    // page appends. Example: with curPage at 3, a pull-up makes it 4; if page 4
                    // comes back empty, curPage drops back to 3, so the next pull-up asks for page
                    // 4 again.
                    if(page == 1){
                        myInvitationList.clear();
                        myInvitationList.addAll(listEntity.getData());
                        if (myInvitationList.size()>0) {
                            swipInvitationlv.setVisibility(View.VISIBLE);
                            tvFragmentInfoEmpty.setVisibility(View.GONE);
                            // The cast requires the host context to be a BaseActivity; the adapter
                            // uses it to inflate rows and start activities.
                            myAdapter = new InvitationAdapter((BaseActivity) getContext(),myInvitationList);
                            mSwipeList.setAdapter(myAdapter);
                        }else {
                            swipInvitationlv.setVisibility(View.GONE);
                            tvFragmentInfoEmpty.setVisibility(View.VISIBLE);
                        }
                    }else if(listEntity.getData()!=null&&listEntity.getData().size()>0){
                        swipInvitationlv.setVisibility(View.VISIBLE);
                        tvFragmentInfoEmpty.setVisibility(View.GONE);
                        // Appending to myInvitationList is enough for the adapter to see the rows,
                        // since its mlists is this same list.
                        myInvitationList.addAll(listEntity.getData());
                        myAdapter.notifyDataSetChanged();
                    }else {
                        curPage=curPage-1;
                    }
                }else {
                    // A non-success code shows the empty text only while on page 1; on a later
                    // page it only rolls curPage back.
                    if(curPage==1){
                        swipInvitationlv.setVisibility(View.GONE);
                        tvFragmentInfoEmpty.setVisibility(View.VISIBLE);
                    }else {
                        curPage=curPage-1;
                    }
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_info, container, false);
        // Injection has to happen before initData, because its callback toggles the visibility of
        // these two views.
        ButterKnife.inject(this, view);
        initData();
        swipInvitationlv.setScrollLoadEnabled(true);
        swipInvitationlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeMenuListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // Resetting to 1 also makes any later-page response still in flight be dropped by
                // the page > curPage check in onResponse.
                curPage = 1;
                initData();
                // Completion is signalled right after the request is sent, not when it answers, so
                // the indicator closes before the new data arrives.
                swipInvitationlv.onPullDownRefreshComplete();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // The page is raised before the request goes out; the callback lowers it again on
                // failure or an empty result.
                curPage=curPage+1;
                initData();
                swipInvitationlv.onPullUpRefreshComplete();
            }
        });
        mSwipeList = swipInvitationlv.getRefreshableView();
        return view;
    }

    /**
     * Each getView call rebinds every view and listener of a possibly recycled row, so listeners
     * always capture the bean for the current position; roundOptions for the avatar comes from
     * ImageOptions.
     */
    public class InvitationAdapter extends BaseAdapter implements ImageOptions {
        private BaseActivity mcontext;
        /**
         * Reassigned at the start of every getView call, so it only ever refers to the row
         * currently being bound.
         */
        private MyHolder holder;
        private List<InvitationListEntity.DataBean> mlists=new ArrayList<>();
        private ShareAction mShareAction;
        /**
         * A single listener shared by every share started from this adapter; it only shows a toast
         * for result, error or cancel.
         */
        private UMShareListener umShareListener;
        private LinearLayoutManager manager;

        public InvitationAdapter(BaseActivity context, List<InvitationListEntity.DataBean> lists) {
            mcontext = context;
            // Keeps the caller's list reference rather than a copy.
            mlists = lists;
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
            // The row id is simply the position.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final InvitationListEntity.DataBean bean = mlists.get(position);
            if (convertView == null) {
                // Inflating with a null parent means the layout_ attributes on the row's root are
                // not applied.
                convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_invitation, null);
                holder=new MyHolder(convertView);
                convertView.setTag(holder);
            } else {
                // A recycled row brings its holder back from the tag, so no new view lookups are
                // needed.
                holder = (MyHolder) convertView.getTag();
            }

            //头像设置
            if (!StringUtils.isEmpty(bean.getUserInfo().getPic())) {
                ImageLoader.getInstance().displayImage(bean.getUserInfo().getPic(), holder.ivItemInvitationAvator, roundOptions);
            }else {
                // Passing a null URI makes the loader reset this view instead of leaving the
                // picture from the row it last showed.
                ImageLoader.getInstance().displayImage(null, holder.ivItemInvitationAvator, roundOptions);
            }
            //昵称设置
            holder.tvItemInvitationNickname.setText(bean.getUserInfo().getNickname());
            //性别设置
           if (bean.getUserInfo().getSex().equals("1")){
               // Sex "1" gets the man badge and colour; any other value gets the woman style.
               holder.tvItemInvitationAge.setBackgroundResource(R.drawable.icon_aa_man);
               holder.tvItemInvitationAge.setTextColor(mcontext.getResources().getColor(R.color.invitation_man));
           }else {
               holder.tvItemInvitationAge.setBackgroundResource(R.drawable.icon_aa_woman);
               holder.tvItemInvitationAge.setTextColor(mcontext.getResources().getColor(R.color.invitation_woman));
           }
            //年龄设置
            holder.tvItemInvitationAge.setText(bean.getUserInfo().getAge());
            //期待人数
            holder.tvItemInvitationNum.setText("期待邀约"+bean.getMax_num()+"个小伙伴");
            //[时间]描述内容
            holder.tvItemInvitationInfo.setFullString("["+bean.getStarttime()+"] "+bean.getDescription());
            //设置时间颜色
            SpannableStringBuilder builder = new SpannableStringBuilder(holder.tvItemInvitationInfo.getText().toString());
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(mcontext.getResources().getColor(R.color.aha_main_color));
            // Colours the first starttime.length()+2 characters, which is the "[" + time + "]"
            // prefix built just above; for a time of "10:30" that is 7 characters, "[10:30]". It
            // assumes the text read back still begins with that prefix.
            builder.setSpan(colorSpan,0,bean.getStarttime().length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvItemInvitationInfo.setText(builder);
            //地址
            holder.tvItemInvitationAddress.setText(bean.getAddress());
            // "0" means not joined and shows the join icon; any other value shows the joined icon
            // and the cancel label.
            if (bean.getIsJoin().equals("0")){
                holder.ivItemInvitationJoin.setImageResource(R.drawable.btn_aa_join);
                holder.tvItemInvitationJoin.setText("加入");
                holder.tvItemInvitationJoin.setTextColor(mcontext.getResources().getColor(R.color.text_color));
            }else {
                holder.ivItemInvitationJoin.setImageResource(R.drawable.btn_aa_joined);
                holder.tvItemInvitationJoin.setText("取消");
                holder.tvItemInvitationJoin.setTextColor(mcontext.getResources().getColor(R.color.aha_main_color));
            }
            //标签显示
            if(bean.getLabel()!=null&&bean.getLabel().size()>0){
                // A new horizontal LinearLayoutManager is made on each bind with tags, and the
                // latest one is kept in the manager field.
                manager = new LinearLayoutManager(mcontext);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.itemInvitationTag.setLayoutManager(manager);
                holder.itemInvitationTag.setAdapter(new MyRecyclerTagAdapter(mcontext,bean.getLabel()));
            }else {
                // Clearing the adapter stops a recycled row from showing the previous row's tags.
                holder.itemInvitationTag.setAdapter(null);
            }

            //图片显示
            if(bean.getAlbum()!=null&&bean.getAlbum().size()>0){
                if (bean.getAlbum().size()>0){
                    holder.itemInvitationPic.setVisibility(View.VISIBLE);
                    // Three-column grid built from each album entry's original image URL.
                    holder.itemInvitationPic.setLayoutManager(new GridLayoutManager(mcontext, 3));
                    ArrayList<String> piclists=new ArrayList<String>();
                    for(int j=0;j<bean.getAlbum().size();j++){
                        piclists.add(bean.getAlbum().get(j).getOriginal());
                    }
                    holder.itemInvitationPic.setAdapter(new ImagePicAdapter(mcontext,piclists));
                }
            }else {
                // A null or empty album hides the grid.
                holder.itemInvitationPic.setVisibility(View.GONE);
            }

            //点击头像 跳转主页
            holder.llItemInvitationTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent =new Intent(mcontext,MyInfoActivity.class);
                    // Reads the uid from mlists at click time for this position, while the other
                    // listeners use the bean captured at bind time.
                    intent.putExtra("uid",mlists.get(position).getUid());
                    mcontext.startActivity(intent);
                }
            });
            //点击内容 跳转到详情页面
            holder.tvItemInvitationInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent =new Intent(mcontext,InvitationInfoActivity.class);
                    intent.putExtra("invitationId",bean.getId());
                    mcontext.startActivity(intent);
                }
            });
            //点击标签 跳转到详情页面
            holder.itemInvitationTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent =new Intent(mcontext,InvitationInfoActivity.class);
                    intent.putExtra("invitationId",bean.getId());
                    mcontext.startActivity(intent);
                }
            });
            //点击分享
            holder.llItemInvitationShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a share board limited to five platforms; picking one builds a web link
                    // from the bean's share data and sends it through a second ShareAction on that
                    // platform, reporting to umShareListener.
                    mShareAction = new ShareAction(mcontext).setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE,SHARE_MEDIA.SINA).setShareboardclickCallback(new ShareBoardlistener() {
                        @Override
                        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                            UMWeb web = new UMWeb(bean.getShare().getUrl());
                            web.setTitle(bean.getShare().getTitle());//标题
                            web.setDescription(bean.getShare().getContent());//描述
                            UMImage thumb = new UMImage(mcontext, bean.getShare().getPic());
                            web.setThumb(thumb);  //缩略图
                            new ShareAction(mcontext).withMedia(web).setPlatform(share_media).setCallback(umShareListener).share();
                        }
                    });
                    mShareAction.open();
                }
            });
            //评论跳转到 详情页面
            holder.llItemInvitationComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent =new Intent(mcontext,InvitationInfoActivity.class);
                    intent.putExtra("invitationId",bean.getId());
                    mcontext.startActivity(intent);
                }
            });
            holder.llItemInvitationOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This area shows a toast and sends no request.
                    JUtils.Toast("正在开发中，敬请期待！");
                }
            });

            //加入按钮
            holder.llItemInvitationJoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //判断是否加入  0 -- 未加入
                    if (bean.getIsJoin().equals("0")){
                        //请求添加用户
                        OkHttpUtils.getInstance();
                        // The join request sends the token plus the invitation's line id, its id
                        // and its owner's uid.
                        OkHttpUtils.post().url("https://api.travel.example/phone.php?m=appointmentenroll&a=create")
                                .addParams("token",SPManager.getInstance().getSaveStringData("token",""))
                                .addParams("lineId",bean.getLineid())
                                .addParams("appointmentId",bean.getId())
                                .addParams("appointmentUid",bean.getUid())
                                .build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                JUtils.Toast("加入失败");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                BaseEntity baseEntity=new Gson().fromJson(response,BaseEntity.class);
                                if (baseEntity==null){
                                    // A body that parses to null returns silently, with no toast.
                                    return;
                                }
                                JUtils.Toast(baseEntity.msg);
                                // On success the list reloads from page 1 and the group
                                // conversation of this invitation opens, using its group id and
                                // name.
                                if (baseEntity.code==1000){
                                    //刷新数据并跳转到群聊
                                    curPage = 1;
                                    initData();
                                    RongIM.getInstance().startConversation(mcontext, Conversation.ConversationType.GROUP,bean.getGroupInfo().getId(), bean.getGroupInfo().getGroupname());
                                }
                            }
                        });
                    }else {
                        // Compares the stored userId with the fragment's uid argument, not with
                        // this invitation's owner, so on a list opened for the current user's own
                        // uid every cancel ends in the refusal toast.
                        if(SPManager.getInstance().getSaveStringData("userId","").equals(uid)){
                            JUtils.Toast("自己发布的约伴不能取消");
                        }else {
                            //请求退出用户
                            OkHttpUtils.getInstance();
                            // Cancelling needs only the token and the invitation id.
                            OkHttpUtils.post().url("https://api.travel.example/phone.php?m=appointmentenroll&a=cancel")
                                    .addParams("token",SPManager.getInstance().getSaveStringData("token",""))
                                    .addParams("appointmentId",bean.getId())
                                    .build().execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    JUtils.Toast("取消失败");
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    // The local flag goes back to "0" only when the response code
                                    // shows success.
                                    BaseEntity baseEntity=new Gson().fromJson(response,BaseEntity.class);
                                    if (baseEntity==null){
                                        return;
                                    }
                                    JUtils.Toast(baseEntity.msg);
                                    if (baseEntity.code==1000){
                                        // Updates the bound bean right away, before the page-1
                                        // reload replaces the list contents.
                                        bean.setIsJoin("0");
                                        //刷新数据
                                        curPage = 1;
                                        initData();
                                    }
                                }
                            });
                        }
                    }
                }
            });



            return convertView;
        }


        /**
         * Caches the views of one row; it is stored as the row's tag so a recycled convertView is
         * not searched again.
         */
        class MyHolder {
            @InjectView(R.id.iv_item_invitation_avator)ImageView ivItemInvitationAvator;
            @InjectView(R.id.tv_item_invitation_nickname)TextView tvItemInvitationNickname;
            @InjectView(R.id.tv_item_invitation_age)TextView tvItemInvitationAge;
            @InjectView(R.id.tv_item_invitation_num)TextView tvItemInvitationNum;
            @InjectView(R.id.tv_item_invitation_info)CollapsibleTextView tvItemInvitationInfo;
            @InjectView(R.id.item_invitation_tag)MyRecyclerView itemInvitationTag;
            @InjectView(R.id.item_invitation_pic)MyRecyclerView itemInvitationPic;
            @InjectView(R.id.tv_item_invitation_address)TextView tvItemInvitationAddress;
            @InjectView(R.id.ll_item_invitation_share)LinearLayout llItemInvitationShare;
            @InjectView(R.id.ll_item_invitation_comment)LinearLayout llItemInvitationComment;
            @InjectView(R.id.ll_item_invitation_order)LinearLayout llItemInvitationOrder;
            @InjectView(R.id.ll_item_invitation_join)LinearLayout llItemInvitationJoin;//加入按钮
            @InjectView(R.id.tv_item_invitation_join)TextView tvItemInvitationJoin;
            @InjectView(R.id.iv_item_invitation_join)ImageView ivItemInvitationJoin;
            @InjectView(R.id.ll_item_invitation_top)RelativeLayout llItemInvitationTop;

            MyHolder(View view) {
                // Leads to the generated MyHolder injector, which fails if any of the fifteen ids
                // is missing from the row.
                ButterKnife.inject(this,view);
            }
        }
    }
}
