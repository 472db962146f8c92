/*
 * Shows a paged comment list for the lineId extra in a pull-to-refresh list, fetching six comments
 * per page and drawing each row with avatar, like state, picture grid, first reply and delete
 * visibility. onCreate binds views, reads the intent extras and builds the adapter in
 * setRefrshData before starting a load. Refresh and load-more each post a two-second delayed call
 * to initData, which sends the shared curPager. The reply replaces the list on page 1 and appends
 * on later pages, and on errors or an empty later page it pauses or stops more-loading. Row taps
 * open login for logged-out users; otherwise they open a web view for that comment.
 */
package dorrorix.xoosh.cn.xoosh.activity.myroute;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.activity.myinfo.LoginActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;
import dorrorix.xoosh.cn.xoosh.adapter.MyRVHolder;
import dorrorix.xoosh.cn.xoosh.adapter.UniversalRvAdapter;
import dorrorix.xoosh.cn.xoosh.entity.AlbumBean;
import dorrorix.xoosh.cn.xoosh.entity.RouteCommentListEntity;
import dorrorix.xoosh.cn.xoosh.interfaces.ImageOptions;
import dorrorix.xoosh.cn.xoosh.mycustom.ImagPagerUtils;
import dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

import org.yczbj.ycrefreshviewlib.YCRefreshView;
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

public class MyCommentActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    TextView tvTopName;
    YCRefreshView ycRouteinfoComment;
    /**
     * One-based page index shared by refresh, load-more and initData; initData sends whatever
     * value it holds when it runs.
     */
    private int curPager = 1;
    /**
     * Page count from the last successful reply; a page number above it has its rows dropped.
     */
    private int maxPager;
    /**
     * Made on the thread that builds the activity and used only to delay loads by two seconds.
     */
    private Handler handler = new Handler();
    private String lineId;
    private RecyclerArrayAdapter<RouteCommentListEntity.DataBean.ListBean> adapter;
    /**
     * Compared with each comment's uid to decide whether the delete text shows.
     */
    private String userId;
    /**
     * Comma-joined comment ids that are drawn with the liked icon.
     */
    private String commentIds;
    private String commentsId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_routeinfo_comment);
        // Must follow setContentView, since the injector finds the views in the content just set.
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_login_text));
        tvTopName.setText("所有评论");
        lineId = getIntent().getStringExtra("lineId");
        userId = getIntent().getStringExtra("userId");
        commentIds = getIntent().getStringExtra("commentIds");
        commentsId = getIntent().getStringExtra("commentsId");
        ycRouteinfoComment.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before initData's reply arrives. setRefrshData also calls
        // onRefresh, so page 1 is requested now and again two seconds later.
        setRefrshData();
        initData();
    }

    private void initData() {
        // The page size of six here must match the six passed to getMaxPage in the reply.
        OkHttpUtils.post()
                .url("https://api.travelapp.example/phone.php?m=comment&a=getList")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("sortId", "2")
                .addParams("captionId", lineId)
                .addParams("page", curPager + "")
                .addParams("pageCount", "6")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed later page steps curPager back so the next load-more asks for
                        // the same page again, and pauseMore halts the load-more footer.
                        if (curPager > 1) {
                            curPager--;
                            adapter.pauseMore();
                        } else {
                            // Ends the first load's spinner and a pull's refreshing, as a reply does.
                            adapter.notifyDataSetChanged();
                        }
                        // The network-error toast shows for first and later pages alike.
                        JUtils.ToastNetError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        RouteCommentListEntity commentListData = new Gson().fromJson(response, RouteCommentListEntity.class);
                        // A null parse result or a code other than 1000 falls to the last branch,
                        // which stops more-loading.
                        if (commentListData != null && commentListData.code == 1000) {
                            if (commentListData.getData() != null) {
                                // Updated only when data is present; otherwise the previous
                                // maxPager stays.
                                maxPager = JUtils.getMaxPage(commentListData.getData().getTotalcount(), 6);
                            }
                            if (commentListData.getData() != null && commentListData.getData().getList() != null && commentListData.getData().getList().size() > 0) {
                                // Page 1 replaces the list; later pages append. An empty first
                                // page clears the current rows.
                                if (curPager == 1) {
                                    adapter.clear();
                                }
                                // Rows of a page past maxPager are dropped, though the page is not
                                // empty.
                                if (curPager <= maxPager) {
                                    adapter.addAll(commentListData.getData().getList());
                                }
                            } else {
                                // An empty later page ends more-loading with a toast, and curPager
                                // keeps the number of that page.
                                if (curPager != 1) {
                                    JUtils.Toast("到底了！");
                                    if (adapter != null) {
                                        adapter.stopMore();
                                    }
                                } else {
                                    adapter.clear();
                                }
                            }
                        } else {
                            if (adapter != null) {
                                adapter.stopMore();
                            }
                        }
                    }
                });
    }


    //设置刷新加载
    private void setRefrshData() {
        ycRouteinfoComment.setRefreshListener(this);
        // Every view type gets a PersonViewHolder, so all rows share one layout.
        adapter = new RecyclerArrayAdapter<RouteCommentListEntity.DataBean.ListBean>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new PersonViewHolder(parent);
            }
        };
        // The list shows its progress view until the adapter's data changes.
        ycRouteinfoComment.setAdapterWithProgress(adapter);
        // Load-more waits two seconds, then moves to the next page and loads it.
        adapter.setMore(R.layout.view_more, () ->
                handler.postDelayed(() -> {
                    curPager++;
                    initData();
                }, 2000));
        // Starts the first page-1 load through the same delayed path as a pull.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Only the page index resets here; the old rows are cleared when the page-1 reply comes.
        handler.postDelayed(() -> {
            curPager = 1;
            initData();
        }, 2000);
    }

    /**
     * Bound to the back icon by the injector; it closes the screen.
     */
    public void onViewClicked() {
        finish();
    }

    /**
     * 打卡信息适配器
     */
    public class PersonViewHolder extends BaseViewHolder<RouteCommentListEntity.DataBean.ListBean> implements ImageOptions {
        /**
         * These field initializers run after the super constructor has inflated the row layout, so
         * each lookup finds its view in this row.
         */
        ImageView iv_item_comment_avator = this.getView(R.id.iv_item_comment_avator);
        ImageView iv_item_comment_com = this.getView(R.id.iv_item_comment_com);
        ImageView iv_item_comment_zan = this.getView(R.id.iv_item_comment_zan);
        TextView tv_item_comment_nickname = this.getView(R.id.tv_item_comment_nickname);
        TextView tv_item_comment_date = this.getView(R.id.tv_item_comment_date);
        TextView tv_item_comment_zannums = this.getView(R.id.tv_item_comment_zannums);
        TextView tv_item_comment_content = this.getView(R.id.tv_item_comment_content);
        MyRecyclerView rv_item_comment_pics = this.getView(R.id.rv_item_comment_pics);
        TextView tv_item_comment_reply = this.getView(R.id.tv_item_comment_reply);
        LinearLayout ll_item_comment_reply_num = this.getView(R.id.ll_item_comment_reply_num);
        TextView tv_item_comment_reply_name = this.getView(R.id.tv_item_comment_reply_name);
        TextView tv_item_comment_reply_num = this.getView(R.id.tv_item_comment_reply_num);
        TextView tv_item_comment_del = this.getView(R.id.tv_item_comment_del);

        PersonViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_tab_fragment_comment);
        }

        @Override
        public void setData(RouteCommentListEntity.DataBean.ListBean commentBean) {
            tv_item_comment_nickname.setText(commentBean.getNickname());
            tv_item_comment_date.setText(commentBean.getAddtime());
            tv_item_comment_content.setText(commentBean.getContent());
            // getUser() is called with no null check.
            Glide.with(MyCommentActivity.this).load(commentBean.getUser().getPic()).apply(ImageOptions.RoundOptions).into(iv_item_comment_avator);
            // The liked icon comes from an exact match of the comment id against the
            // comma-joined ids of the commentIds extra.
            if (("," + commentIds + ",").contains("," + commentBean.getId() + ",")) {
                // For example, commentIds "3,17" gives ",3,17,"; comment id 17 matches, but id 7
                // does not, because ",7," is absent.
                iv_item_comment_zan.setImageResource(R.drawable.ls_btn_awesome_sel);
            } else {
                iv_item_comment_zan.setImageResource(R.drawable.ls_btn_awesome);
            }
            tv_item_comment_zannums.setText(commentBean.getGood_num() + "");
            //评论打卡图片
            GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
            rv_item_comment_pics.setLayoutManager(manager);
            UniversalRvAdapter<AlbumBean> picAdapter = new UniversalRvAdapter<AlbumBean>(getContext(), commentBean.getAlbum(), R.layout.item_route_info_list) {
                @Override
                public void convert(MyRVHolder holder, int position, AlbumBean albumBean) {
                    Glide.with(mContext).load(albumBean.getMin()).apply(ImageOptions.RoundCornerOptions).into((ImageView) holder.getView(R.id.iv_route_info));
                    holder.setOnClickListener(R.id.iv_route_info, view -> {
                                // The pager opens at the tapped picture and can show every picture
                                // in this comment's album.
                                ImagPagerUtils pagerUtils = new ImagPagerUtils(mContext, commentBean.getAlbum(), position);
                                pagerUtils.show();
                            }
                    );
                }
            };
            rv_item_comment_pics.setAdapter(picAdapter);

            // Delete shows only when userId is non-empty and equals the comment's uid; all other
            // cases hide it.
            if (!StringUtils.isEmpty(userId)) {
                if (!(userId.equals(commentBean.getUid()))) {
                    tv_item_comment_del.setVisibility(View.GONE);
                } else {
                    tv_item_comment_del.setVisibility(View.VISIBLE);
                }
            } else {
                tv_item_comment_del.setVisibility(View.GONE);
            }

            //展示评论
            if (commentBean.getReplyList() != null && commentBean.getReplyList().size() > 0) {
                ll_item_comment_reply_num.setVisibility(View.VISIBLE);
                tv_item_comment_reply.setVisibility(View.VISIBLE);
                // The first reply gets the author marker when the replier's uid equals the
                // comment's uid; getUid() on the comment is not null-checked.
                if (commentBean.getUid().equals(commentBean.getReplyList().get(0).getUid())) {
                    tv_item_comment_reply.setText(commentBean.getReplyList().get(0).getNickname() + "(作者):" + commentBean.getReplyList().get(0).getContent());
                } else {
                    tv_item_comment_reply.setText(commentBean.getReplyList().get(0).getNickname() + ":" + commentBean.getReplyList().get(0).getContent());
                }
                tv_item_comment_reply_name.setText(commentBean.getReplyList().get(0).getNickname());
                // The count shown is the size of the reply list sent with the comment.
                tv_item_comment_reply_num.setText("共" + commentBean.getReplyList().size() + "条回复");
            } else {
                tv_item_comment_reply.setVisibility(View.GONE);
                ll_item_comment_reply_num.setVisibility(View.GONE);
            }

            //点击评论跳转
            tv_item_comment_content.setOnClickListener(v -> {
                // Login state comes from the saved islogin flag, which is false when nothing is
                // stored.
                if (!SPManager.getInstance().getSaveBooleanData("islogin", false)) {
                    Intent intent = new Intent(MyCommentActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent1 = new Intent(MyCommentActivity.this, OnekeyGoWebview.class);
                    intent1.putExtra("webUrl", "https://wx.travelapp.example/?m=line&a=commentView&lineId=" + lineId + "&cid=" + commentBean.getId());
                    startActivity(intent1);
                }
            });
            ll_item_comment_reply_num.setOnClickListener(v -> {
                if (!SPManager.getInstance().getSaveBooleanData("islogin", false)) {
                    Intent intent = new Intent(MyCommentActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {

                    Intent intent2 = new Intent(MyCommentActivity.this, OnekeyGoWebview.class);
                    intent2.putExtra("webUrl", "https://wx.travelapp.example/?m=line&a=commentView&lineId=" + lineId + "&cid=" + commentBean.getId());
                    //根据cid获取评论
                    startActivity(intent2);
                }
            });
            //点击评论跳转
            iv_item_comment_com.setOnClickListener(v -> {
                if (!SPManager.getInstance().getSaveBooleanData("islogin", false)) {
                    Intent intent = new Intent(MyCommentActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent3 = new Intent(MyCommentActivity.this, OnekeyGoWebview.class);
                    // Same comment page as the content tap, with type=reply added to the query.
                    intent3.putExtra("webUrl", "https://wx.travelapp.example/?m=line&a=commentView&lineId=" + lineId + "&cid=" + commentBean.getId() + "&type=reply");
                    startActivity(intent3);
                }
            });
            //点赞
            iv_item_comment_zan.setOnClickListener(v -> {
                // A logged-out tap opens login; a logged-in tap does nothing here.
                if (!SPManager.getInstance().getSaveBooleanData("islogin", false)) {
                    Intent intent = new Intent(MyCommentActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            });
            //删除
            tv_item_comment_del.setOnClickListener(v -> {

            });
        }
    }
}
