/*
 * Shows the comments posted on one route as a list, with likes, deletion and links to replies.
 * onCreate reads the user id and the saved liked-comment ids from SPManager, and the route id from
 * the JSON entity argument. onCreateView then binds the views and calls initData, which fetches
 * the list and builds a fresh MyRecycleAdapter on each successful load. Liking, unliking and
 * deleting post to the server and, on success, call initData again, as does the submit broadcast
 * caught by MyReceiver. Liked state is kept locally as a comma-separated id string, edited by
 * zanAndUnzan with removeId and read by hasId.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.activity.myinfo.LoginActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;
import dorrorix.xoosh.cn.xoosh.adapter.MyRVHolder;
import dorrorix.xoosh.cn.xoosh.adapter.UniversalRvAdapter;
import dorrorix.xoosh.cn.xoosh.entity.AlbumBean;
import dorrorix.xoosh.cn.xoosh.entity.RouteCommentListEntity;
import dorrorix.xoosh.cn.xoosh.entity.RouteInfoEntity;
import dorrorix.xoosh.cn.xoosh.interfaces.ImageOptions;
import dorrorix.xoosh.cn.xoosh.mycustom.ImagPagerUtils;
import dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView;
import dorrorix.xoosh.cn.xoosh.mycustom.MyViewPager;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

/**
 * Implements ImageOptions so the round avatar and rounded-corner album options are at hand for
 * Glide.
 */
public class TabFragmentComment extends Fragment implements ImageOptions {
    /**
     * Pager given through the second constructor; when set, onCreateView registers this tab's root
     * view with it at position 3. It is null when the no-argument constructor is used.
     */
    MyViewPager mvp;
    @InjectView(R.id.tv_route_commnent_empty)
    TextView tvRouteCommnentEmpty;
    @InjectView(R.id.rv_route_info_comment)
    RecyclerView rvRouteInfoComment;
    private MyRecycleAdapter adapter;
    /**
     * Liked-comment ids as last read back from SPManager; the adapter's icons and the like toggle
     * both check this copy through hasId.
     */
    private String commentIds;
    /**
     * Working copy of the liked ids that zanAndUnzan edits and then saves under the "commentsId"
     * key.
     */
    private String commentsId;
    /**
     * Route id sent as captionId when loading comments and put into the comment web page address;
     * it stays null when no arguments were given.
     */
    private String lineId;
    /**
     * Saved user id, compared with each comment's uid to decide whether its delete button shows;
     * empty when none is saved.
     */
    private String userId;

    public TabFragmentComment() {
    }

    public TabFragmentComment(MyViewPager mvp) {
        this.mvp = mvp;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These values are read once per creation, so later changes saved elsewhere are not seen,
        // except the liked ids that zanAndUnzan reloads.
        userId = SPManager.getInstance().getSaveStringData("userId", "");
        commentsId = SPManager.getInstance().getSaveStringData("commentsId", "");
        // Both liked-id fields start from the same saved key, so they hold equal strings until a
        // like changes them.
        commentIds = SPManager.getInstance().getSaveStringData("commentsId", "");
        //线路id
        Bundle arguments = getArguments();
        if (arguments != null) {
            Gson gson = new Gson();
            // The entity argument is a RouteInfoEntity serialized as JSON; only the line id is
            // kept from it.
            RouteInfoEntity routeInfoEntity = gson.fromJson(arguments.getString("entity"), RouteInfoEntity.class);
            lineId = routeInfoEntity.getData().getLineInfo().getId();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.item_tab_comment, container, false);
        // Injection must come before any use of the two annotated views, including initData's
        // response handler.
        ButterKnife.inject(this, rootView);
        // 将自己添加到contentView之中
        if (mvp != null) {
            mvp.setObjectForPosition(rootView, 3);
        }
        rvRouteInfoComment.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Loads the list as soon as the view exists; the response arrives asynchronously and then
        // fills the views bound above.
        initData();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //信息提交后的广播，刷新评论列表
        MyReceiver myReceiver = new MyReceiver();
        IntentFilter myfilter = new IntentFilter();
        myfilter.addAction("broadcast_comment_submit");
        ((BaseActivity) getActivity()).registerLocalReceiver(myReceiver, myfilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears only the working copy; the saved key and commentIds are left as they were.
        commentsId = "";
    }

    /**
     * Fetches the first page of up to 100 comments for lineId with sortId 2. On code 1000 it
     * replaces the adapter with a new one holding the returned list; any other code, or a body
     * Gson maps to null, shows the empty text instead. Network errors are ignored, so the views
     * keep whatever they showed before.
     */
    private void initData() {
        OkHttpUtils.post()
                .url("https://api.travelapp.example/phone.php?m=comment&a=getList")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("sortId", "2")
                .addParams("captionId", lineId)
                .addParams("page", "1")
                .addParams("pageCount", "100")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        RouteCommentListEntity routeCommentListEntity = gson.fromJson(response, RouteCommentListEntity.class);
                        // Example: code 1000 with an empty list still shows the list view with no
                        // rows rather than the empty text, and a null data or list leaves the
                        // previous adapter in place.
                        if (routeCommentListEntity != null && routeCommentListEntity.code == 1000) {
                            tvRouteCommnentEmpty.setVisibility(View.GONE);
                            rvRouteInfoComment.setVisibility(View.VISIBLE);
                            if (routeCommentListEntity.getData() != null) {
                                if (routeCommentListEntity.getData().getList() != null) {
                                    adapter = new MyRecycleAdapter(routeCommentListEntity.getData().getList());
                                    rvRouteInfoComment.setAdapter(adapter);
                                }
                            }
                        } else {
                            tvRouteCommnentEmpty.setVisibility(View.VISIBLE);
                            rvRouteInfoComment.setVisibility(View.GONE);
                        }
                    }
                });

    }

    /**
     * Sends a like (type 1, method "add") or an unlike (any other type, method "cancel") for one
     * comment; index is the adapter position whose row is redrawn afterwards.
     */
    private void zanAndUnzan(final String commentId, final int type, final int index) {
        String method = "cancel";
        if (type == 1) {
            method = "add";
        }
        OkHttpUtils.post()
                .url("https://api.travelapp.example/phone.php?m=comment&a=setGood")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("cid", commentId)
                .addParams("type", method)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        RouteCommentListEntity routeCommentListEntity = gson.fromJson(response, RouteCommentListEntity.class);

                        // The local liked-id string changes only after the server answers with
                        // 1000, so a failed request leaves the icon state as it was.
                        if (routeCommentListEntity != null && routeCommentListEntity.code == 1000) {
                            if (type == 1) {
                                if (StringUtils.isEmpty(commentsId)) {
                                    commentsId = commentId;
                                } else {
                                    // Example: commentsId "12,40" and commentId "7" give
                                    // "12,40,7".
                                    commentsId = commentsId + "," + commentId;
                                }
                            } else {
                                if (StringUtils.isEmpty(commentsId)) {
                                    commentsId = "";
                                } else {
                                    // Example: commentsId "12,40" and commentId "12" give "40".
                                    commentsId = removeId(commentsId, commentId);
                                }
                            }
                            SPManager.getInstance().saveData("commentsId", commentsId.toString());
                            // Reading the saved string back lets hasId in the adapter see the new
                            // liked set.
                            commentIds = SPManager.getInstance().getSaveStringData("commentsId", "");
                            // initData refreshes the like counts from the server, while
                            // notifyItemChanged redraws the row at once on the current adapter,
                            // which the reload later replaces.
                            initData();
                            adapter.notifyItemChanged(index);
                        }
                    }
                });
    }

    /**
     * Deletes the comment with the given id; on code 1000 it shows a success toast and reloads the
     * list, otherwise it does nothing. The button that calls it is visible only on the signed-in
     * user's own comments.
     */
    private void delComment(String id) {
        OkHttpUtils.post()
                .url("https://api.travelapp.example/phone.php?m=comment&a=delete")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("cid", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        RouteCommentListEntity routeCommentListEntity = gson.fromJson(response, RouteCommentListEntity.class);
                        if (routeCommentListEntity != null && routeCommentListEntity.code == 1000) {
                            JUtils.Toast("删除成功");
                            initData();
                        }
                    }
                });
    }

    /**
     * Matches each comma-separated piece exactly, so "12,40" contains "40" but not "4".
     */
    private static boolean hasId(String ids, String id) {
        for (String s : ids.split(",")) {
            if (s.equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rebuilds the list without every piece equal to id and without empty pieces, joining with
     * single commas. Example: "12,,40,12" minus "12" gives "40".
     */
    private static String removeId(String ids, String id) {
        StringBuilder sb = new StringBuilder();
        for (String s : ids.split(",")) {
            if (!s.isEmpty() && !s.equals(id)) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(s);
            }
        }
        return sb.toString();
    }

    /**
     * Reloads the list when the comment-submit action registered in onViewCreated arrives; intents
     * with any other action are ignored.
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction() != null && intent.getAction().equals("broadcast_comment_submit")) {
                initData();
            }
        }
    }


    /**
     * Binds one row per comment from the list of the latest successful load; the list is never
     * modified here.
     */
    class MyRecycleAdapter extends RecyclerView.Adapter<MyRecycleAdapter.MyViewHolder> {
        private List<RouteCommentListEntity.DataBean.ListBean> mlists;

        MyRecycleAdapter(List<RouteCommentListEntity.DataBean.ListBean> lists) {
            mlists = lists;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tab_fragment_comment, parent, false);
            MyViewHolder holder = new MyViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            final RouteCommentListEntity.DataBean.ListBean bean = mlists.get(position);
            holder.tv_item_comment_nickname.setText(bean.getNickname());
            holder.tv_item_comment_date.setText(bean.getAddtime());
            holder.tv_item_comment_content.setText(bean.getContent());
            if (getActivity() != null) {
                // Glide is called only while the fragment is attached, since getActivity returns
                // null otherwise and Glide.with needs a live context.
                Glide.with(getActivity()).load(bean.getUser().getPic()).apply(ImageOptions.RoundOptions)
                        .into(holder.iv_item_comment_avator);
            }
            // The liked icon depends on the saved id string, matched id by id, not on any flag in
            // the server response.
            if (hasId(commentIds, bean.getId())) {
                holder.iv_item_comment_zan.setImageResource(R.drawable.ls_btn_awesome_sel);
            } else {
                holder.iv_item_comment_zan.setImageResource(R.drawable.ls_btn_awesome);
            }

            holder.tv_item_comment_zannums.setText("" + bean.getGood_num());
            // Each bind creates a new three-column grid and album adapter, so a recycled row never
            // keeps another comment's images.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
            holder.rv_item_comment_pics.setLayoutManager(gridLayoutManager);
            UniversalRvAdapter<AlbumBean> albumAdapter = new UniversalRvAdapter<AlbumBean>(getContext(), bean.getAlbum(), R.layout.item_route_info_list) {
                @Override
                public void convert(final MyRVHolder holder, int position, AlbumBean item) {
                    Glide.with(mContext).load(item.getOriginal()).apply(ImageOptions.RoundCornerOptions).into((ImageView) holder.getView(R.id.iv_route_info));
                    // Tapping an image opens the pager over the whole album, starting at the
                    // tapped image's position.
                    holder.setOnClickListener(R.id.iv_route_info, v -> new ImagPagerUtils(mContext, bean.getAlbum(), position).show());
                }
            };
            holder.rv_item_comment_pics.setAdapter(albumAdapter);
            // The delete button shows only when a user id is saved and equals the comment's uid;
            // both other cases hide it.
            if (!StringUtils.isEmpty(userId)) {
                if (userId.equals(bean.getUid())) {
                    holder.tv_item_comment_del.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_item_comment_del.setVisibility(View.GONE);
                }
            } else {
                holder.tv_item_comment_del.setVisibility(View.GONE);
            }
            // Only the first reply is previewed; "(作者)" marks it when the replier is the comment's
            // author, and the count line shows the total, e.g. three replies give "共3条回复".
            if (bean.getReplyList() != null && bean.getReplyList().size() > 0) {

                holder.ll_item_comment_reply_num.setVisibility(View.VISIBLE);
                holder.tv_item_comment_reply.setVisibility(View.VISIBLE);
                if (bean.getUid().equals(bean.getReplyList().get(0).getUid())) {
                    holder.tv_item_comment_reply.setText(bean.getReplyList().get(0).getNickname() + "(作者):" + bean.getReplyList().get(0).getContent());
                } else {
                    holder.tv_item_comment_reply.setText(bean.getReplyList().get(0).getNickname() + ":" + bean.getReplyList().get(0).getContent());
                }
                holder.tv_item_comment_reply_name.setText(bean.getReplyList().get(0).getNickname());
                holder.tv_item_comment_reply_num.setText("共" + bean.getReplyList().size() + "条回复");
            } else {
                holder.tv_item_comment_reply.setVisibility(View.GONE);
                holder.ll_item_comment_reply_num.setVisibility(View.GONE);
            }
            // Content and reply-count taps send a signed-out user to login; otherwise they open
            // the comment page in a web view with lineId and the comment id.
            holder.tv_item_comment_content.setOnClickListener(v -> {
                if (!SPManager.getInstance().getSaveBooleanData("islogin", false)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    Intent in = new Intent(getActivity(), OnekeyGoWebview.class);
                    in.putExtra("webUrl", "https://wx.travelapp.example/?m=line&a=commentView&lineId=" + lineId + "&cid=" + bean.getId());
                    getActivity().startActivity(in);
                }
            });
            holder.ll_item_comment_reply_num.setOnClickListener(v -> {
                if (!SPManager.getInstance().getSaveBooleanData("islogin", false)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    Intent in = new Intent(getActivity(), OnekeyGoWebview.class);
                    in.putExtra("webUrl", "https://wx.travelapp.example/?m=line&a=commentView&lineId=" + lineId + "&cid=" + bean.getId());
                    getActivity().startActivity(in);
                }
            });
            //评论
            holder.iv_item_comment_com.setOnClickListener(v -> {
                //跳转评论回复
                if (!SPManager.getInstance().getSaveBooleanData("islogin", false)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    Intent in = new Intent(getActivity(), OnekeyGoWebview.class);
                    // Adding type=reply to the same page opens it for replying instead of viewing.
                    in.putExtra("webUrl", "https://wx.travelapp.example/?m=line&a=commentView&lineId=" + lineId + "&cid=" + bean.getId() + "&type="
                            + "reply");
                    getActivity().startActivity(in);
                }
            });
            //点赞
            holder.iv_item_comment_zan.setOnClickListener(v -> {

                // The current liked state decides the call: a liked comment sends type 2 (cancel),
                // an unliked one type 1 (add), with this row's position for the redraw.
                if (!SPManager.getInstance().getSaveBooleanData("islogin", false)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else if (hasId(commentIds, bean.getId())) {
                    zanAndUnzan(bean.getId(), 2, position);
                } else {
                    zanAndUnzan(bean.getId(), 1, position);
                }
            });
            //删除评论
            holder.tv_item_comment_del.setOnClickListener(v -> delComment(bean.getId()));
        }

        @Override
        public int getItemCount() {
            // mlists is never null here, since initData builds the adapter only for a non-null
            // list.
            return mlists.size();
        }

        /**
         * Looks up every row view once when the holder is created, so binds reuse the cached
         * references.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView iv_item_comment_avator, iv_item_comment_com, iv_item_comment_zan;
            TextView tv_item_comment_nickname, tv_item_comment_date, tv_item_comment_zannums, tv_item_comment_content,
                    tv_item_comment_reply, tv_item_comment_reply_name, tv_item_comment_reply_num, tv_item_comment_del;
            LinearLayout ll_item_comment_reply_num;
            MyRecyclerView rv_item_comment_pics;

            MyViewHolder(View view) {
                super(view);
                iv_item_comment_avator = (ImageView) view.findViewById(R.id.iv_item_comment_avator);
                iv_item_comment_com = (ImageView) view.findViewById(R.id.iv_item_comment_com);
                iv_item_comment_zan = (ImageView) view.findViewById(R.id.iv_item_comment_zan);
                tv_item_comment_nickname = (TextView) view.findViewById(R.id.tv_item_comment_nickname);
                tv_item_comment_date = (TextView) view.findViewById(R.id.tv_item_comment_date);
                tv_item_comment_zannums = (TextView) view.findViewById(R.id.tv_item_comment_zannums);
                tv_item_comment_content = (TextView) view.findViewById(R.id.tv_item_comment_content);
                rv_item_comment_pics = (MyRecyclerView) view.findViewById(R.id.rv_item_comment_pics);
                tv_item_comment_reply = (TextView) view.findViewById(R.id.tv_item_comment_reply);
                ll_item_comment_reply_num = (LinearLayout) view.findViewById(R.id.ll_item_comment_reply_num);
                tv_item_comment_reply_name = (TextView) view.findViewById(R.id.tv_item_comment_reply_name);
                tv_item_comment_reply_num = (TextView) view.findViewById(R.id.tv_item_comment_reply_num);
                tv_item_comment_del = (TextView) view.findViewById(R.id.tv_item_comment_del);
            }
        }
    }
}
