/*
 * Shows a paged, searchable list of activities loaded from a remote endpoint, plus a button that
 * opens either a publish screen or an apply-to-lead screen depending on stored user state.
 * initData is the single loader: it records the page, posts the shared filter map with the search
 * keyword, and on success either replaces the list (page 1) or appends to it. MyAdapter renders
 * rows from the shared mlists. Pull-down, the keyboard search action and onViewCreated all load
 * page 1. Pull-up advances curPage and, beyond page 3, shows a current/total indicator driven by
 * maxpage from the latest response. onViewCreated relies on the injection done in onCreateView,
 * since it uses the bound fields at once.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.leader.ApplyLeaderActivity;
import dorrorix.xoosh.cn.xoosh.activity.myactivity.ActPublishActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;
import dorrorix.xoosh.cn.xoosh.entity.ActivityItemEntity;
import dorrorix.xoosh.cn.xoosh.interfaces.ImageOptions;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshBase;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

public class ActivitysFragment extends BaseFragment implements ImageOptions {
    @InjectView(R.id.et_activity_search)
    EditText etActivitySearch;
    @InjectView(R.id.iv_activity_search_del)
    ImageView ivActivitySearchDel;
    @InjectView(R.id.tv_activity_citys)
    TextView tvActivityCitys;
    @InjectView(R.id.tv_activity_time)
    TextView tvActivityTime;
    @InjectView(R.id.tv_activity_days)
    TextView tvActivityDays;
    @InjectView(R.id.tv_activity_price)
    TextView tvActivityPrice;
    @InjectView(R.id.iv_activity_totop)
    ImageView ivActivityTop;
    @InjectView(R.id.swipe_activity_lists)
    PullToRefreshSwipeListView swipervActivityLists;
    @InjectView(R.id.iv_activity_lists_menu)
    ImageView ivActivityListsMenu;
    @InjectView(R.id.ll_page_num)
    LinearLayout llPageNum;
    @InjectView(R.id.tv_cur_num)
    TextView tvCurNum;
    @InjectView(R.id.tv_total_num)
    TextView tvTotalNum;
    @InjectView(R.id.tv_activity_empty)
    TextView tvActivityEmpty;
    /**
     * The inner list view taken from the pull-to-refresh wrapper. It is assigned just after the
     * first initData request is sent, and the response that uses it is handled later in a
     * callback.
     */
    private SwipeMenuListView swiplv;
    private MyAdapter myAdapter;
    /**
     * The page most recently requested. initData overwrites it, pull-up increments it before
     * checking limits, and onError steps it back by one when a later page fails.
     */
    private int curPage = 1;
    /**
     * Total page count from the last successful response that carried data. It is 0 until then, so
     * a pull-up to page 4 before any data arrives only shows the bottom toast.
     */
    private int maxpage;
    private int time = 0;
    private List<ActivityItemEntity.DataBean.InfoBean> mlists = new ArrayList<>();

    /**
     * One map reused by every request. initData overwrites all eight keys on each call, so no
     * value from an earlier call is sent again.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Filter values copied into the request map on every load. They start empty, with price "0"
     * and time 0.
     */
    private String address = "";
    private String city = "";
    private String holiday = "";
    private String number = "";
    private String priceId = "0";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_activity_list, container, false);
        // Fills the @InjectView fields through the generated injector. Every bound id must exist
        // in fragment_activity_list, or this call fails.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load is sent before the listeners below are set. The response is processed
        // later in a callback, not inside this call.
        initData(1);
        swipervActivityLists.setScrollLoadEnabled(true);
        swipervActivityLists.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeMenuListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // Going back to page 1 makes initData clear mlists and build a new adapter when
                // the response arrives.
                curPage = 1;
                ivActivityTop.setVisibility(View.GONE);
                llPageNum.setVisibility(View.GONE);
                initData(curPage);
                // Refresh completion is signalled as soon as the request is sent, not when the
                // response comes back.
                swipervActivityLists.onPullDownRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // Example with maxpage 5: pulls take curPage to 2 and 3 with no indicator. Page 4
                // shows 4 and 5 in the two number views and loads, and page 5 does the same. At 6
                // the page exceeds maxpage, so no request is sent; the back-to-top button appears
                // and a toast shows. curPage only grows in this handler, so every further pull
                // lands in that same branch.
                curPage++;
                if (curPage <= 3) {
                    initData(curPage);
                    swipervActivityLists.onPullUpRefreshComplete();
                    ivActivityTop.setVisibility(View.GONE);
                    llPageNum.setVisibility(View.GONE);
                } else {
                    if (curPage <= maxpage) {
                        ivActivityTop.setVisibility(View.GONE);
                        llPageNum.setVisibility(View.VISIBLE);
                        tvCurNum.setText("" + curPage);
                        tvTotalNum.setText("" + maxpage);
                        initData(curPage);
                        swipervActivityLists.onPullUpRefreshComplete();
                    } else {
                        ivActivityTop.setVisibility(View.VISIBLE);
                        llPageNum.setVisibility(View.GONE);
                        JUtils.Toast("到底了");
                        swipervActivityLists.onPullUpRefreshComplete();
                    }
                }

            }
        });
        swiplv = swipervActivityLists.getRefreshableView();

        etActivitySearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The delete icon shows only while the search box holds text.
                if (!StringUtils.isEmpty(s.toString())) {
                    ivActivitySearchDel.setVisibility(View.VISIBLE);
                } else {
                    ivActivitySearchDel.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etActivitySearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action closes the keyboard and reloads page 1, using the
                // field's text as the keyword. Returning false still lets the default editor
                // handling run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    JUtils.closeInputMethod(activity);
                    initData(1);
                }
                return false;
            }
        });

    }

    @OnClick({R.id.iv_activity_search_del, R.id.tv_activity_citys, R.id.tv_activity_time,
            R.id.tv_activity_days, R.id.tv_activity_price, R.id.iv_add_activity,
            R.id.iv_activity_totop, R.id.ll_page_num, R.id.iv_activity_lists_menu})
    public void onViewClicked(View view) {
        // One handler serves every bound click, and the case is chosen by view id.
        switch (view.getId()) {
            case R.id.iv_activity_search_del:
                // Clearing the text hides the delete icon through the TextWatcher. It does not
                // reload the list.
                etActivitySearch.setText("");
                break;
            case R.id.tv_activity_citys://城市
                break;
            case R.id.tv_activity_time://时间
                break;
            case R.id.tv_activity_days://天数
                break;
            case R.id.tv_activity_price://价格
                break;
            case R.id.iv_activity_totop:
                // Jumps to the first row and hides both the back-to-top button and the page
                // indicator. Clicking the page indicator does exactly the same.
                swiplv.setSelection(0);
                ivActivityTop.setVisibility(View.GONE);
                llPageNum.setVisibility(View.GONE);
                break;
            case R.id.ll_page_num:
                swiplv.setSelection(0);
                ivActivityTop.setVisibility(View.GONE);
                llPageNum.setVisibility(View.GONE);
                break;
            case R.id.iv_add_activity:
                // The login flag and leader status come from SPManager storage. Without the login
                // flag, loginAgain runs and no screen opens. An isLeader value of "5" opens the
                // publish screen; any other value, including the default "0", opens the apply
                // screen. Both intents carry a type extra of 1.
                if (!SPManager.getInstance().getSaveBooleanData("islogin", false)) {
                    loginAgain();
                    return;
                }
                String isLeader = SPManager.getInstance().getSaveStringData("isLeader", "0");
                if (isLeader.equals("5")) {
                    Intent inten = new Intent(activity, ActPublishActivity.class);
                    inten.putExtra("type", 1);
                    startActivity(inten);
                } else {
                    Intent intent = new Intent(activity, ApplyLeaderActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }

                break;

        }

    }

    //获得活动列表
    private void initData(final int page) {
        // Recorded before sending so onError can tell whether a newer load has since replaced this
        // page. If it has, curPage differs from page and is left alone.
        this.curPage = page;
        map.put("time", "" + time);//时间类型
        map.put("page", "" + page);//页数
        map.put("address", address);//出发地类型
        map.put("city", city);//城市
        map.put("holiday", holiday);//假期
        map.put("number", number);//人数
        map.put("price", priceId);//人均
        map.put("keyword", etActivitySearch.getText().toString());
        OkHttpUtils.post()
                .url("https://api.tripapp.example/phone.php?m=activity&a=getlist")
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Example: a pull-up to page 4 fails with no other load started. curPage
                        // is still 4, which equals page, so it drops to 3 and the next pull-up
                        // asks for page 4 again. A failed page 1 keeps curPage at 1.
                        if (curPage == page && page > 1) {
                            curPage = page - 1;
                        }
                        JUtils.Toast("网络错误，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // An empty body counts as no data: the empty view replaces the list,
                        // whatever page was asked for.
                        if (!StringUtils.isEmpty(response)) {
                            // For pages 1 to 3 the indicator and back-to-top button are hidden,
                            // matching the pull-up handling of those pages.
                            if (page <= 3) {
                                ivActivityTop.setVisibility(View.GONE);
                                llPageNum.setVisibility(View.GONE);
                            }
                            // Gson throws JsonSyntaxException on malformed JSON, and that
                            // exception would escape this callback.
                            ActivityItemEntity entity = new Gson().fromJson(response, ActivityItemEntity.class);
                            // Only code 1000 counts as success. Any other code, or a response with
                            // no data, just refreshes the existing adapter and leaves mlists
                            // unchanged.
                            if (entity != null && entity.code == 1000) {
                                if (entity.getData() != null) {
                                    // Page 1 replaces the contents: mlists is cleared first, then
                                    // refilled, and a fresh adapter is set on the list view.
                                    if (page == 1) {
                                        mlists.clear();
                                        if (entity.getData().getInfo() != null) {
                                            tvActivityEmpty.setVisibility(View.GONE);
                                            swipervActivityLists.setVisibility(View.VISIBLE);
                                            mlists.addAll(entity.getData().getInfo());
                                            myAdapter = new MyAdapter(mlists);
                                            swiplv.setAdapter(myAdapter);
                                        } else {
                                            // When page 1 has null info, the empty view is shown
                                            // instead of the list, and mlists stays cleared.
                                            tvActivityEmpty.setVisibility(View.VISIBLE);
                                            swipervActivityLists.setVisibility(View.GONE);
                                        }

                                    } else {
                                        // Later pages append to the same list object the adapter
                                        // holds, so `notifyDataSetChanged` is enough. If no
                                        // page-1 response created `myAdapter`, it is created here.
                                        if (entity.getData().getInfo() != null) {
                                            tvActivityEmpty.setVisibility(View.GONE);
                                            swipervActivityLists.setVisibility(View.VISIBLE);
                                            mlists.addAll(entity.getData().getInfo());
                                            if (myAdapter == null) {
                                                myAdapter = new MyAdapter(mlists);
                                                swiplv.setAdapter(myAdapter);
                                            } else {
                                                myAdapter.notifyDataSetChanged();
                                            }
                                        } else {
                                            // Null info on a later page is treated as the end. The
                                            // rows already loaded stay as they are.
                                            JUtils.Toast("到底了");
                                        }
                                    }
                                    // Updated from every successful response with data, page 1
                                    // included, so the pull-up limit follows the latest server
                                    // count.
                                    maxpage = entity.getData().getMaxpage();
                                } else if (myAdapter != null) {
                                    myAdapter.notifyDataSetChanged();
                                }
                            } else if (myAdapter != null) {
                                myAdapter.notifyDataSetChanged();
                            }
                        } else {
                            tvActivityEmpty.setVisibility(View.VISIBLE);
                            swipervActivityLists.setVisibility(View.GONE);
                        }

                    }
                });
    }

    /**
     * Adapter over the list given to its constructor. getCount reads mLists, while getItem and
     * getView read the fragment's mlists, so the two must be the same object. Every construction
     * in this fragment passes mlists, and that is why appending to mlists and calling
     * notifyDataSetChanged shows the new rows.
     */
    public class MyAdapter extends BaseAdapter {
        private List<ActivityItemEntity.DataBean.InfoBean> mLists;

        public MyAdapter(List<ActivityItemEntity.DataBean.InfoBean> lists) {
            mLists = lists;
        }

        @Override
        public int getCount() {
            return mLists.size();
        }

        @Override
        public Object getItem(int position) {
            return mlists.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ActivityItemEntity.DataBean.InfoBean bean = mlists.get(position);
            MyViewHolder holder;
            // A new row is inflated only when there is no recycled view, and its holder is cached
            // as the tag; a recycled row gets its holder back from the tag. Inflating with a null
            // parent means the row root's layout parameters are not applied.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_rocomment_activity, null);
                holder = new MyViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (MyViewHolder) convertView.getTag();
            }
            // ImageLoader loads the picture asynchronously into this row's image view, so a
            // recycled row gets the new URL on each bind.
            ImageLoader.getInstance().displayImage(bean.getPic(), holder.ivRecommentActivity, defaultoptions);
            holder.tvRecommentActivityTitle.setText(bean.getCaption());
            // The info line is the time alone when the city is empty, and otherwise the time, a
            // space and the city.
            if (StringUtils.isEmpty(bean.getCity())) {
                holder.tvRecommentActivityInfo.setText(bean.getTime());
            } else {
                holder.tvRecommentActivityInfo.setText(bean.getTime() + " " + bean.getCity());
            }
            holder.tvRecommentActivityName.setText("领队:" + bean.getUsername());
            holder.tvRecommentActivityReview.setText(bean.getClick_num());
            holder.tvRecommentActivityPrice.setText("¥ " + JUtils.formatDouble(Double.valueOf(bean.getMinprice())) + "起");
            // An isAct of 1 hides the remaining-quota line. Any other value shows it with the
            // remaining car and person counts.
            if (bean.getIsAct() == 1) {
                holder.tvRecommentActivityRemain.setVisibility(View.GONE);
            } else {
                holder.tvRecommentActivityRemain.setVisibility(View.VISIBLE);
                holder.tvRecommentActivityRemain.setText("剩余名额 " + bean.getSurplusCarNum() + "车/" +
                        bean.getSurplusPersonNum() + "人");
                // The text is rebuilt as a spannable to colour the counts. The span runs from
                // offset 4, right after the four-character label, to the end, so the space and
                // everything after it take the main colour.
                SpannableStringBuilder builder = new SpannableStringBuilder(holder.tvRecommentActivityRemain.getText().toString());
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.aha_main_color));
                builder.setSpan(colorSpan, 4, holder.tvRecommentActivityRemain.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tvRecommentActivityRemain.setText(builder);
            }
            // The tag is always visible. Each of the four known flag names gets its own background
            // colour. An empty or unrecognised flag is shown with the same text and colour as the
            // first case.
            holder.tvRecommentActivityTag.setVisibility(View.VISIBLE);
            holder.tvRecommentActivityTag.setText(bean.getFlagName());
            if (!StringUtils.isEmpty(bean.getFlagName())) {
                if (bean.getFlagName().equals("报名中")) {
                    holder.tvRecommentActivityTag.setBackgroundResource(R.color.aha_main_color);
                } else if (bean.getFlagName().equals("已封队")) {
                    holder.tvRecommentActivityTag.setBackgroundResource(R.color.bg_text_tag);
                } else if (bean.getFlagName().equals("进行中")) {
                    holder.tvRecommentActivityTag.setBackgroundResource(R.color.calendar_text_active);
                } else if (bean.getFlagName().equals("已结束")) {
                    holder.tvRecommentActivityTag.setBackgroundResource(R.color.textColor_purchase01);
                } else {
                    holder.tvRecommentActivityTag.setText("报名中");
                    holder.tvRecommentActivityTag.setBackgroundResource(R.color.aha_main_color);
                }
            } else {
                holder.tvRecommentActivityTag.setText("报名中");
                holder.tvRecommentActivityTag.setBackgroundResource(R.color.aha_main_color);
            }
            // The listener is set on every bind, so a recycled row opens the item it now shows.
            // bean is final so the listener can capture it, and its id is appended to the page
            // URL.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), OnekeyGoWebview.class);
                    intent.putExtra("webUrl", "http://wx.tripapp.example/wechat.php?m=activity&a=view&id=" + bean.getId());
                    startActivity(intent);
                }
            });
            return convertView;
        }

        /**
         * Holds one row's views. Its constructor fills them through the generated injector, and
         * the adapter keeps the holder as the row's tag.
         */
        class MyViewHolder {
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

            MyViewHolder(View view) {
                ButterKnife.inject(this, view);
            }

        }
    }
}
