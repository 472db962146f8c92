/*
 * Shows the comments for one route: a grid of mark-score tags above a pull-to-refresh list of
 * comments, with paged loading and ways to post a comment, read a reply or open an author's page.
 * onCreate binds the views, sets the title bar and installs the refresh listener. onResume fetches
 * the tags with initTag and reloads page 1 with initData. Both requests post the saved token and
 * the routeId from the launching intent, parse the JSON with Gson and treat code 1000 as success.
 * The page counter and the lists field are shared between the refresh callbacks and the response
 * handler, which rebuilds the adapter on page 1 and appends rows on later pages.
 */
package dorrorix.xoosh.cn.xoosh.activity.myroute;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;
import dorrorix.xoosh.cn.xoosh.adapter.ImagePicAdapter;
import dorrorix.xoosh.cn.xoosh.entity.MarkListEntity;
import dorrorix.xoosh.cn.xoosh.entity.RouteCommentListEntity;
import dorrorix.xoosh.cn.xoosh.interfaces.ImageOptions;
import dorrorix.xoosh.cn.xoosh.mycustom.MyGrideview;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshBase;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;
import dorrorix.xoosh.cn.xoosh.utils.JActivityManager;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

public class RouteCommentActivity extends BaseActivity {

    /**
     * These fields are package-private so the view injector can assign them; ButterKnife.inject
     * fills them in onCreate.
     */
    PullToRefreshSwipeListView pullrvCommentLists;
    View ly_comment_bottom;
    LinearLayout llRouteCommnentEmpty;
    /**
     * The list inside pullrvCommentLists, taken in onCreate; the comment adapter is set on it
     * rather than on the wrapper.
     */
    private SwipeMenuListView swiplv;
    private String routeId;
    /**
     * Number of the last page requested: 1 after a reload, raised by one on each pull-up.
     */
    private int page = 1;
    TextView tvTopName;
    TextView tvTopRight;
    MyGrideview gvRouteComments;
    /**
     * Backing rows for RouteCommentAdapter, which holds this same list, so appending here and
     * notifying is enough to show new rows.
     */
    private List<RouteCommentListEntity.DataBean.ListBean> lists = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_comment);
        // Must follow setContentView, because the injector looks up every bound view in the
        // content just set.
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(this,getResources().getColor(R.color.bg_login_text));
        // Closed in the onResponse of initTag or initData.
        showWaitDialog();
        // This value is sent as captionId in both requests and passed on to the add-comment and
        // reply screens.
        routeId = getIntent().getStringExtra("routeId");
        tvTopName.setText("评论");
        tvTopRight.setVisibility(View.VISIBLE);
        tvTopRight.setText("发表评论");
        // Lets the list call onPullUpToRefresh when it is scrolled to its end, which drives
        // paging.
        pullrvCommentLists.setScrollLoadEnabled(true);
        pullrvCommentLists.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeMenuListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // A pull-down starts over: page 1 makes the response handler clear lists and
                // install a new adapter.
                page = 1;
                initData(page);
                pullrvCommentLists.onPullDownRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // Example: after the first load page is 1; a pull-up sets it to 2 and asks for
                // page 2, whose rows are appended; the next pull-up asks for page 3.
                page++;
                initData(page);
                pullrvCommentLists.onPullUpRefreshComplete();
            }
        });
        // Taken here, before onResume runs initData, because the page-1 response sets its adapter
        // on this view.
        swiplv = pullrvCommentLists.getRefreshableView();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes back, for instance from AddCommentActivity, so the tags
        // and the first page are fetched again and paging restarts at 1.
        initTag();
        page=1;
        initData(page);
    }

    private void initTag(){
        // Requests the mark-score tags for this route, with sortId "2" and captionId routeId,
        // sending an empty token if none is saved.
        OkHttpUtils.post().url("https://api.travelapp.example/phone.php?m=comment&a=getMarkScore")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", "")).addParams("sortId", "2")
                .addParams("captionId", routeId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // Dismissed before parsing, so the dialog closes whatever the body contains.
                dismissDialog();
                MarkListEntity entity = new Gson().fromJson(response, MarkListEntity.class);
                // Code 1000 is the success value in both requests; a null markScore list leaves
                // the grid as it was.
                if (entity!=null&&entity.code ==1000){
                    if (entity.getData().getMarkScore()!=null){
                        gvRouteComments.setAdapter(new ComentAdapter(RouteCommentActivity.this,entity.getData().getMarkScore()));

                    }

                }
            }
        });
    }

    private void initData(final int curPage) {
        // Requests one page of comments; curPage is sent as text, so 2 becomes "2".
        OkHttpUtils.post().url("https://api.travelapp.example/phone.php?m=comment&a=getList")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", "")).addParams("sortId", "2")
                .addParams("captionId", routeId).addParams("page", curPage + "")
                .addParams("pageCount", "").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                dismissDialog();
                RouteCommentListEntity entity = new Gson().fromJson(response, RouteCommentListEntity.class);
                // On success the empty view is hidden and the list is shown, whatever the page.
                if (entity != null && entity.code == 1000) {
                    llRouteCommnentEmpty.setVisibility(View.GONE);
                    pullrvCommentLists.setVisibility(View.VISIBLE);

                    // Page 1 replaces the rows: lists is cleared and a new adapter is built on it,
                    // so a reload never mixes old and new rows.
                    if (curPage == 1) {
                        lists.clear();
                        if (entity.getData().getList() != null) {
                            lists.addAll(entity.getData().getList());
                            myAdapter = new RouteCommentAdapter(RouteCommentActivity.this, lists);
                            swiplv.setAdapter(myAdapter);

                        }
                    } else {
                        // Later pages rely on myAdapter having been created by an earlier page-1
                        // response. A non-empty page is appended, an empty one changes nothing,
                        // and a null list shows the end-of-list toast.
                        if (entity.getData().getList() != null) {
                            if (entity.getData().getList().size() > 0) {
                                lists.addAll(entity.getData().getList());
                                myAdapter.notifyDataSetChanged();
                            }
                        } else {
                            JUtils.Toast("到底了");
                        }
                    }
                } else {
                    // A failed code on page 1 leaves nothing to show, so the empty view replaces
                    // the list and the bottom bar is hidden. On later pages the rows already
                    // loaded stay visible, along with the bottom bar.
                    if (curPage == 1) {
                        ly_comment_bottom.setVisibility(View.GONE);
                        llRouteCommnentEmpty.setVisibility(View.VISIBLE);
                        pullrvCommentLists.setVisibility(View.GONE);
                    } else {
                        ly_comment_bottom.setVisibility(View.VISIBLE);
                        llRouteCommnentEmpty.setVisibility(View.GONE);
                        pullrvCommentLists.setVisibility(View.VISIBLE);
                    }

                }
            }
        });
    }

    /**
     * Set only by a page-1 response with a non-null list.
     */
    private RouteCommentAdapter myAdapter;

    /**
     * The view injector routes taps on the back icon, the title-bar right text and the publish
     * button here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_left_back:
                finish();
                break;
            // The title-bar text and the publish button both lead to addComment.
            case R.id.tv_top_right:
                addComment();
                break;
                // 发表评论
            case R.id.btn_comment_publish:
                addComment();
                break;
        }
    }

    // 发表评论
    private void addComment() {
        // Reads the saved login flag, defaulting to false, so a user with no saved state goes to
        // loginAgain instead.
        if (SPManager.getInstance().getSaveBooleanData("islogin", false)) {
            Intent intentPublish = new Intent(RouteCommentActivity.this,AddCommentActivity.class);
            // The new screen receives the same routeId this screen was opened with.
            intentPublish.putExtra("routeId",routeId);
            startActivity(intentPublish);
        } else {
            // 重新登录
            loginAgain();
        }
    }

    /**
     * Adapter for the tag grid: each cell shows a tag name with its comment count and is
     * highlighted when checked is 1.
     */
    class ComentAdapter extends BaseAdapter {

        private Context context;
        private List<MarkListEntity.DataBean.MarkScoreBean> mlist;

        public ComentAdapter(Context context, List<MarkListEntity.DataBean.MarkScoreBean> mlist) {
            this.context = context;
            this.mlist = mlist;
        }

        @Override
        public int getCount() {
            return mlist.size();
        }

        @Override
        public MarkListEntity.DataBean.MarkScoreBean getItem(int position) {
            return mlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is inflated on every call and convertView is not reused, so no recycled
            // cell carries an old highlight.
            ViewHolder myHolder = new ViewHolder();
            MarkListEntity.DataBean.MarkScoreBean content = getItem(position);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_route_info_coment, null);
            myHolder.ll_item_comment = (LinearLayout) convertView.findViewById(R.id.ll_item_comment);
            myHolder.tv_item_comment = (TextView) convertView.findViewById(R.id.tv_item_comment);
            // Example: cname "Scenery" with commentNum 12 reads "Scenery 12".
            myHolder.tv_item_comment.setText(content.getCname() + " " + content.getCommentNum());
            // Any checked value other than 1 gets the unchecked background and text colour.
            if (content.getChecked()==1) {
                myHolder.ll_item_comment.setBackgroundResource(R.drawable.subscribe_item_bg_comment_checked);
                myHolder.tv_item_comment.setTextColor(getResources().getColor(R.color.aha_main_color));

            }else {
                myHolder.ll_item_comment.setBackgroundResource(R.drawable.subscribe_item_bg_comnet_uncheck);
                myHolder.tv_item_comment.setTextColor(getResources().getColor(R.color.text_color));
            }

            return convertView;
        }

        class ViewHolder {
            private LinearLayout ll_item_comment;
            private TextView tv_item_comment;
        }
    }

    /**
     * Adapter for the comment list; it binds each row through MyHolder and opens the author's page
     * or the reply screen on tap.
     */
    public class RouteCommentAdapter extends BaseAdapter implements ImageOptions {
        private List<RouteCommentListEntity.DataBean.ListBean> mlists;

        private BaseActivity mcontext;

        /**
         * Points at the holder of the row most recently bound; getView reassigns it on every call
         * before using it.
         */
        private MyHolder holder;

        public RouteCommentAdapter(BaseActivity mcontext, List<RouteCommentListEntity.DataBean.ListBean> mlists) {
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
            final RouteCommentListEntity.DataBean.ListBean content = mlists.get(position);
            // A new row is inflated and bound once, with its holder kept in the tag; a recycled
            // row gets its holder back from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_route_comment, null);
                holder = new MyHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (MyHolder) convertView.getTag();
            }
            if (content.getUser() != null) {
                RouteCommentListEntity.DataBean.ListBean.UserBean user = content.getUser();
                // The avatar is loaded only when the picture URL is non-empty, using the round
                // options from ImageOptions.
                if (!StringUtils.isEmpty(user.getPic())) {
                    Glide.with(mcontext).load(user.getPic()).apply(RoundOptions)
                            .into(holder.ivRouteCommentAvator);
                }
                holder.tvRouteCommentName.setText(user.getNickname());
                // The identity badge gets the highlighted style only when the group name contains
                // the leader label tested below; an empty group name gets the plain style.
                if (!StringUtils.isEmpty(user.getGroupname())) {
                    holder.tvRouteCommentIden.setText(user.getGroupname());
                    if (user.getGroupname().contains("领队")) {
                        // 带有领队的身份
                        holder.tvRouteCommentIden.setTextColor(getResources().getColor(R.color.white));
                        holder.tvRouteCommentIden.setBackgroundResource(R.drawable.shap_button_identy);
                    } else {
                        // 其他
                        holder.tvRouteCommentIden.setTextColor(getResources().getColor(R.color.textColor_purchase01));
                        holder.tvRouteCommentIden.setBackgroundResource(R.drawable.shap_button_identity);
                    }
                } else {
                    holder.tvRouteCommentIden.setTextColor(getResources().getColor(R.color.textColor_purchase01));
                    holder.tvRouteCommentIden.setBackgroundResource(R.drawable.shap_button_identity);
                }
            }
            holder.tvRouteCommentTitle.setText(content.getContent());
            holder.tvRouteCommentDate.setText(content.getAddtime());
            // Album images go into a 3-column grid of original-size URLs.
            if (content.getAlbum() != null) {
                holder.rvRouteComment.setVisibility(View.VISIBLE);
                holder.rvRouteComment.setLayoutManager(new GridLayoutManager(RouteCommentActivity.this, 3));
                ArrayList<String> list = new ArrayList<>();
                // Example: four album entries give four URLs, laid out as one row of three and a
                // second row of one.
                for (int i = 0; i < content.getAlbum().size(); i++) {
                    list.add(content.getAlbum().get(i).getOriginal());
                }
                holder.rvRouteComment.setAdapter(new ImagePicAdapter(RouteCommentActivity.this, list));
            } else {
                // INVISIBLE keeps the grid's space in the row, unlike GONE.
                holder.rvRouteComment.setVisibility(View.INVISIBLE);
            }
            // Only the first reply is shown; its content and time fill the reply area.
            if (content.getReplyList() != null && !content.getReplyList().isEmpty()) {
                holder.llRouteCommentReply.setVisibility(View.VISIBLE);
                holder.tvRouteCommentReplyContent.setText(content.getReplyList().get(0).getContent());
                holder.tvRouteCommentReplyDate.setText(content.getReplyList().get(0).getCreatetime());
            } else {
                holder.llRouteCommentReply.setVisibility(View.GONE);
            }
            holder.ivRouteCommentAvator.setOnClickListener(v -> {
                // 领队详情
                JActivityManager.getInstance().finishActivity(OnekeyGoWebview.class);
                Intent intentLingdui = new Intent(RouteCommentActivity.this, OnekeyGoWebview.class);
                intentLingdui.putExtra("webUrl", "https://wx.travelapp.example/wechat.php?m=leader&a=index&uid=" + content.getUid());
                startActivity(intentLingdui);
            });
            // 评论回复
            holder.llRouteCommentReply.setOnClickListener(v -> {
                Intent intentReplyComment = new Intent(RouteCommentActivity.this,RouteCommentReplyActivity.class);
                // Reads reply 0; the reply area is GONE, and so takes no taps, when the reply list
                // is null or empty.
                intentReplyComment.putExtra("uid",content.getReplyList().get(0).getUid());
                intentReplyComment.putExtra("routeId",routeId);
                startActivity(intentReplyComment);
            });
            return convertView;
        }

        /**
         * Field names must match the injector, which assigns each field by name.
         */
        class MyHolder {
            ImageView ivRouteCommentAvator;
            TextView tvRouteCommentName;
            TextView tvRouteCommentIden;
            TextView tvCommentReply;
            TextView tvRouteCommentDate;
            TextView tvRouteCommentTitle;
            RecyclerView rvRouteComment;
            TextView tvRouteCommentReplyDate;
            TextView tvRouteCommentReplyContent;
            LinearLayout llRouteCommentReply;

            MyHolder(View view) {
                // Binds all ten fields from the row view; this runs only when a row is first
                // inflated.
                ButterKnife.inject(this, view);
            }
        }
    }
}
