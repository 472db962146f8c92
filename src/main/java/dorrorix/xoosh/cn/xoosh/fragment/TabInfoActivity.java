/*
 * Shows a leader's activities as a paged pull-to-refresh list inside a fragment. onCreate reads
 * the user id from the fragment arguments. onCreateView binds the views, wires the refresh
 * handlers and requests the first page. initData posts the page number to the server; a successful
 * reply for page 1 replaces the list, and a reply for a later page appends to it, with curPage and
 * maxPage shared between the refresh handlers and the callbacks. MyAdapter renders each entry into
 * a recycled row and opens the entry's web page when the row is tapped.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;
import dorrorix.xoosh.cn.xoosh.entity.LeaderActEntity;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshBase;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;
import dorrorix.xoosh.cn.xoosh.utils.JActivityManager;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

/**领队-活动
 */

public class TabInfoActivity extends Fragment {

    /**
     * Outer pull-to-refresh container; the inner SwipeMenuListView that receives the adapter is
     * taken from it as mSwipeList.
     */
    @InjectView(R.id.rv_fragment_info)
    PullToRefreshSwipeListView swipActlv;
    /**
     * Made visible, with the list hidden, when page 1 comes back with no list at all.
     */
    @InjectView(R.id.tv_fragment_info_empty)
    TextView tvFragmentInfoEmpty;

    /**
     * Created anew on each page-1 reply; later pages only notify it, so it must already exist
     * before a page above 1 is appended.
     */
    private MyAdapter myAdapter;
    private SwipeMenuListView mSwipeList;
    /**
     * The adapter keeps this same list reference, so appending here and then notifying the adapter
     * is enough to show a later page.
     */
    private List<LeaderActEntity.DataBean.ActListBean> mlists = new ArrayList<>();
    //页码
    private int curPage = 1;
    //最大页码
    private int maxPage = 1;

    /**
     * Sent as userId; stays null when the fragment has no arguments or the key is absent.
     */
    private String uid;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            uid = bundle.getString("uid");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_info, container, false);
        ButterKnife.inject(this, view);

        initData();
        swipActlv.setScrollLoadEnabled(true);
        swipActlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeMenuListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // Pull-down restarts from page 1, so the reply handler clears and rebuilds the
                // list.
                curPage = 1;
                initData();
                // Completion is signalled at once; the request is still pending, and its result is
                // applied later in the callback.
                swipActlv.onPullDownRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // Pages past maxPage are never requested. With maxPage 3 and curPage 3, a pull-up
                // sends nothing and only marks itself complete.
                if (curPage < maxPage) {
                    curPage++;
                    initData();
                }
                swipActlv.onPullUpRefreshComplete();
            }
        });

        // initData above runs before this assignment. The page-1 reply handler uses mSwipeList, so
        // it relies on the reply being delivered after onCreateView has finished.
        mSwipeList = swipActlv.getRefreshableView();

        return view;
    }

    private void initData() {
        // Copy of the page this request asks for. curPage may change while the request is pending,
        // so both callbacks compare against this copy.
        final int page = curPage;
        OkHttpUtils.getInstance()
                .post()
                .url("https://api.travelapp.example/phone.php?m=leader&a=leaderActivity")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("userId", uid)
                .addParams("page", curPage + "")
                .addParams("pageCount", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Undoes the increment made by pull-up so the same page is retried next
                        // time: curPage 2, a pull-up makes it 3, and a failure sets it back to 2.
                        // Skipped if curPage has moved on since the request, or when it is 1, so
                        // it never drops below 1.
                        if (page == curPage && curPage > 1) {
                            curPage--;
                        }
                        JUtils.Toast("网络异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Gson gives null for an empty reply, and the null check below covers that
                        // case.
                        LeaderActEntity entity = new Gson().fromJson(response, LeaderActEntity.class);
                        // Only code 1000 is applied, and only when the reply is not for a page
                        // beyond the current one. For example, a page-3 reply that arrives after a
                        // pull-down has reset curPage to 1 is dropped.
                        if (entity != null && entity.code == 1000 && page <= curPage) {
                            // maxPage is refreshed from every accepted reply, so the next pull-up
                            // is bounded by the server's latest count.
                            maxPage = entity.getData().getMaxpage();
                            if (page == 1) {
                                mlists.clear();
                                if (entity.getData().getList() != null) {
                                    mlists.addAll(entity.getData().getList());
                                    myAdapter = new MyAdapter(mlists);
                                    mSwipeList.setAdapter(myAdapter);
                                } else {
                                    // Only a null list on page 1 switches to the empty text. A
                                    // list with zero entries installs an empty adapter instead.
                                    tvFragmentInfoEmpty.setVisibility(View.VISIBLE);
                                    swipActlv.setVisibility(View.GONE);
                                }

                            } else {
                                // A null or empty page leaves the list and the adapter untouched.
                                if (entity.getData().getList() != null && entity.getData().getList().size() > 0) {
                                    mlists.addAll(entity.getData().getList());
                                    myAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                });
    }


    /**
     * Adapter over the shared list; it draws each entry into a recycled row whose child views are
     * cached in MyViewHolder.
     */
    public class MyAdapter extends BaseAdapter{

        private List<LeaderActEntity.DataBean.ActListBean> mLists;

        public MyAdapter(List<LeaderActEntity.DataBean.ActListBean> lists){
            this.mLists= lists;
        }
        @Override
        public int getCount() {
            return mLists.size();
        }

        @Override
        public Object getItem(int position) {
            return mLists.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so they change meaning whenever the list is replaced.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            MyViewHolder holder = null;
            // A row is inflated only when no recycled view is offered; otherwise the holder stored
            // in the tag is reused. Because rows are reused, every visibility below is set on both
            // branches, so the state left by the previous entry is cleared.
            if (convertView==null){
                convertView= LayoutInflater.from(getContext()).inflate(R.layout.item_rocomment_activity,null);
                holder=new MyViewHolder(convertView);
                convertView.setTag(holder);
            }else{
                holder= (MyViewHolder) convertView.getTag();
            }

            ImageLoader.getInstance().displayImage(mLists.get(position).getPic(),holder.ivRecommentActivity);
            holder.tvRecommentActivityTitle.setText(mLists.get(position).getCaption());
            // The info line is the time alone when the city is empty; otherwise it is the time, a
            // space and the city.
            if (StringUtils.isEmpty(mLists.get(position).getCity())) {
                holder.tvRecommentActivityInfo.setText(mLists.get(position).getTime());
            } else {
                holder.tvRecommentActivityInfo.setText(mLists.get(position).getTime() + " " + mLists.get(position).getCity());
            }
            holder.tvRecommentActivityName.setText("领队:"+mLists.get(position).getUsername());
            holder.tvRecommentActivityReview.setText(mLists.get(position).getClick_num());
            // The minimum price string is parsed to a double before formatting, so it must hold a
            // number. It is shown between a currency sign and a trailing suffix.
            holder.tvRecommentActivityPrice.setText("¥ "+ JUtils.formatDouble(Double.valueOf(mLists.get(position).getMinprice())) + "起");
            // The end label is hidden when lateToday reports true for the entry's end time, and
            // shown otherwise.
            if (StringUtils.lateToday(mlists.get(position).getEndtime())) {
                holder.tvRecommentActivityEnd.setVisibility(View.GONE);
            } else {
                holder.tvRecommentActivityEnd.setVisibility(View.VISIBLE);
            }
            // Entries with isAct 1 hide the remaining-places line; any other value shows the car
            // and person counts.
            if(mlists.get(position).getIsAct()==1){
                holder.tvRecommentActivityRemain.setVisibility(View.GONE);
            }else{
                holder.tvRecommentActivityRemain.setVisibility(View.VISIBLE);
                holder.tvRecommentActivityRemain.setText("剩余名额 " + mLists.get(position).getSurplusCarNum() + "车/" + mLists.get(position).getSurplusPersonNum() + "人");
                SpannableStringBuilder builder = new SpannableStringBuilder(holder.tvRecommentActivityRemain.getText().toString());
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.aha_main_color));
                // The colour runs from index 4 to the end, skipping the four-character prefix. For
                // 2 cars and 5 people the text is 10 characters long, so indices 4 to 10 (the
                // space and the counts) are coloured.
                builder.setSpan(colorSpan, 4, holder.tvRecommentActivityRemain.getText().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tvRecommentActivityRemain.setText(builder);
            }
            // The tag is chosen by the flag set's prefix, in order: an empty set hides it, the
            // first prefix shows it on the tag background colour, the second on the main colour,
            // and anything else hides it.
            if (StringUtils.isEmpty(mLists.get(position).getFlagset())) {
                holder.tvRecommentActivityTag.setVisibility(View.GONE);
            } else if (mLists.get(position).getFlagset().startsWith("优质")) {
                holder.tvRecommentActivityTag.setVisibility(View.VISIBLE);
                holder.tvRecommentActivityTag.setText("优质");
                holder.tvRecommentActivityTag.setBackgroundColor(getResources().getColor(R.color.bg_text_tag));
            } else if (mLists.get(position).getFlagset().startsWith("热门")) {
                holder.tvRecommentActivityTag.setVisibility(View.VISIBLE);
                holder.tvRecommentActivityTag.setText("热门");
                holder.tvRecommentActivityTag.setBackgroundColor(getResources().getColor(R.color.aha_main_color));
            } else {
                holder.tvRecommentActivityTag.setVisibility(View.GONE);
            }
            // A new listener is attached on every bind, so the position it captures matches the
            // entry now shown in this row.
            holder.llItemRouteInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks JActivityManager to finish any OnekeyGoWebview before starting a new
                    // one whose page address ends with this entry's id.
                    JActivityManager.getInstance().finishActivity(OnekeyGoWebview.class);
                    Intent intent = new Intent(getActivity(), OnekeyGoWebview.class);
                    intent.putExtra("webUrl", "http://wx.travelapp.example/wechat.php?m=activity&a=view&id=" + mLists.get(position).getId());
                    startActivity(intent);
                }
            });
            return convertView;
        }


        /**
         * Caches one row's child views. Its constructor binds them through ButterKnife, which
         * fails if the row layout lacks any of the listed IDs.
         */
        class MyViewHolder{
            @InjectView(R.id.tv_recomment_activity_title)
            TextView tvRecommentActivityTitle;
            @InjectView(R.id.iv_recomment_activity)
            ImageView ivRecommentActivity;
            @InjectView(R.id.tv_recomment_activity_tag)
            TextView tvRecommentActivityTag;
            @InjectView(R.id.tv_recomment_activity_info)
            TextView tvRecommentActivityInfo;
            @InjectView(R.id.tv_recomment_activity_name)
            TextView tvRecommentActivityName;
            @InjectView(R.id.tv_recomment_activity_review)
            TextView tvRecommentActivityReview;
            @InjectView(R.id.tv_recomment_activity_distance)
            TextView tvRecommentActivityDistance;
            @InjectView(R.id.tv_recomment_activity_price)
            TextView tvRecommentActivityPrice;
            @InjectView(R.id.tv_recomment_activity_end)
            TextView tvRecommentActivityEnd;
            @InjectView(R.id.tv_recomment_activity_remain)
            TextView tvRecommentActivityRemain;
            @InjectView(R.id.ll_item_route_info)
            LinearLayout llItemRouteInfo;

            MyViewHolder(View view){
                ButterKnife.inject(this,view);
            }
        }
    }
}
