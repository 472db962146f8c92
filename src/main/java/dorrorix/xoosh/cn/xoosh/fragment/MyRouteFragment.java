/*
 * Shows a searchable, paged list of routes filtered by start city, theme tab, selected tags and
 * typed keyword. Every filter change ends in initData, which copies the current filter fields into
 * the shared parameter map and posts it. A page 1 reply rebuilds the list, and later pages append
 * to freelines. The first reply with data also builds the theme tabs and the tag row from the
 * returned category list, while start cities come from a separate request in initStartCity. The
 * two inner adapters write startCity and linelabel directly and call initData. A local broadcast
 * can also reset the filters from outside.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.myroute.CitylistsActivity;
import dorrorix.xoosh.cn.xoosh.adapter.RouteAdapter;
import dorrorix.xoosh.cn.xoosh.entity.PopTagEntity;
import dorrorix.xoosh.cn.xoosh.entity.RouteEntity;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshBase;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

/**
 * A simple {@link Fragment} subclass.
 * 线路fragment
 */
public class MyRouteFragment extends BaseFragment {
    @InjectView(R.id.et_route_search)
    EditText etRouteSearch;//输入框
    @InjectView(R.id.rv_route_city)
    RecyclerView rvRouteCity;//出发城市rv
    @InjectView(R.id.rv_my_route_tag)
    RecyclerView rvMyRouteTag;
    @InjectView(R.id.iv_totop)
    ImageView ivTotop;
    @InjectView(R.id.rv_route_empty)
    SwipeMenuListView rvRouteEmpty;
    @InjectView(R.id.swipe_myroute)
    PullToRefreshSwipeListView swipeMyroute;
    @InjectView(R.id.ll_route_page_num)
    LinearLayout llRoutePageNum;
    @InjectView(R.id.tv_route_cur_num)
    TextView tvRouteCurNum;
    @InjectView(R.id.tv_route_total_num)
    TextView tvRouteTotalNum;
    @InjectView(R.id.tv_route_city)
    TextView tvRouteCity;
    @InjectView(R.id.iv_route_search_del)
    ImageView ivRouteSearchDel;
    @InjectView(R.id.tab_fragment_route_list)
    TabLayout tabFragmentRoute;
    /**
     * Set to false after the first reply that passes the code and data checks. From then on, tabs
     * and the tag row are not rebuilt, and later replies only replace cateLists.
     */
    private boolean firstIn = true;//判断是否第一次入
    /**
     * Sent as the theme parameter. It stays "0" until a tab selection or a broadcast sets it.
     */
    private String themeId = "0";//主题id
    /**
     * MyRecyclerAdapter.changeState builds this as tag texts, each followed by a comma, for
     * example "A,B,". initData strips the trailing comma before sending it.
     */
    private String linelabel = "";//线路标签 (页面布局显示的标签 多选 例如 夏令营,)
    /**
     * Default start city until initStartCity replaces it with the first city in its reply. A
     * picked city, a tapped city or a broadcast province also overwrites it.
     */
    private String startCity = "北京";
    /**
     * initData sets this to the page it requests. onError steps it back by one for pages above 1,
     * so the next pull-up asks for the failed page again.
     */
    private int page = 1;//页码
    /**
     * Refreshed from every reply with data and compared with page on pull-up. It is 0 until the
     * first such reply.
     */
    private int maxPage;//最大页码数
    /**
     * Inflated in onCreateView and added to rvRouteEmpty at most once, guarded by added.
     */
    private View headerView;
    /**
     * The list inside swipeMyroute, taken in onViewCreated. Its adapter and its scroll-to-top both
     * go through this reference.
     */
    private SwipeMenuListView swiplv;
    private RouteAdapter adapter;
    /**
     * onActivityResult acts only on results carrying this request code.
     */
    private static final int REQUEST_CODE_PICK_CITY = 0x109;
    /**
     * Start-city index that the receiver highlights when a broadcast carries a province.
     */
    private int cPosition = 0;//广播数据用
    private String content;//广播数据用
    private String province;//广播数据用
    /**
     * Tab index the receiver selects when a broadcast has no province.
     */
    private int themePosition;

    /**
     * Start cities from initStartCity. The receiver reuses them to rebuild the city adapter with a
     * different selected entry.
     */
    private List<PopTagEntity.DataBean> cityLists = new ArrayList<>();
    private StartCityAdapter startAdapter;
    /**
     * One map reused by every initData call. Each call overwrites all five keys, so no value from
     * an earlier filter carries over.
     */
    private HashMap<String, String> map = new HashMap<>();
    /**
     * Tags of the selected category, shown in the tag row.
     */
    private ArrayList<String> taglists = new ArrayList<>();
    /**
     * Categories from the latest reply with data. Tab positions index into this list.
     */
    private ArrayList<RouteEntity.DataBean.CateListBean> cateLists = new ArrayList<>();
    private MyRecyclerAdapter myAdapter;
    /**
     * Rows shown by whichever list is visible. It is cleared on page 1 and appended to on later
     * pages, followed by notifyDataSetChanged on the current adapter.
     */
    private List<RouteEntity.DataBean.FreelineBean> freelines = new ArrayList<>();
    /**
     * Ensures the empty-state header is added only once.
     */
    private boolean added;//是否添加了空布局headerView


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are injected first because the layout managers below are set on injected fields.
        View view = inflater.inflate(R.layout.fragment_my_route, container, false);
        ButterKnife.inject(this, view);

        // The tag row and the start-city row both scroll horizontally.
        LinearLayoutManager tagmanager = new LinearLayoutManager(activity);
        tagmanager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvMyRouteTag.setLayoutManager(tagmanager);

        LinearLayoutManager citymanager = new LinearLayoutManager(activity);
        citymanager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvRouteCity.setLayoutManager(citymanager);

        //空布局
        headerView = LayoutInflater.from(activity).inflate(R.layout.fragment_myroute_empty_header, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered once the views exist and unregistered in onDestroyView. The receiver only
        // touches views inside a posted Runnable.
        registerReceiver();
        // The city request and the first route request run side by side. The first route list uses
        // the default startCity, because initStartCity only updates the field and does not reload.
        initStartCity();
        initData(1);
        //tab的监听事件
        tabFragmentRoute.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions match cateLists indexes because initData adds one tab per category
                // in list order. Both branches therefore read the selected tab's own category.
                if (tab.getPosition() == 0) {
                    taglists = cateLists.get(0).getLineLabel();
                } else {
                    taglists = cateLists.get(tab.getPosition()).getLineLabel();
                }

                // Switching theme drops any selected tags, and the new adapter starts with every
                // tag unselected, so the request and the row agree.
                linelabel = "";
                themeId = cateLists.get(tab.getPosition()).getCid();

                //刷新下方列表
                myAdapter = new MyRecyclerAdapter(activity, taglists);
                rvMyRouteTag.setAdapter(myAdapter);
                initData(1);
                myAdapter.setOnItemClickListener(new MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        //点击切换状态
                        myAdapter.changeState(postion);
                    }
                });
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //listview刷新
        // 滑动到底部时加载更多
        swipeMyroute.setScrollLoadEnabled(true);
        swipeMyroute.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeMenuListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // Pull-down always restarts at page 1 and hides both paging controls. The refresh
                // indicator is closed right away, before the reply arrives.
                page = 1;
                ivTotop.setVisibility(View.GONE);
                llRoutePageNum.setVisibility(View.GONE);
                initData(page);
                swipeMyroute.onPullDownRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // Example with maxPage 5: pulls to pages 2 and 3 load quietly. Pages 4 and 5 load
                // and show the counter with 4 or 5 over 5. The pull to 6 loads nothing, shows the
                // top button and toasts. With maxPage 2, page 3 still loads because the limit is
                // checked only above 3.
                page++;
                //page>3 显示页码，超过最大页码时显示返回楼顶键
                if (page > 3) {
                    if (page <= maxPage) {
                        ivTotop.setVisibility(View.GONE);
                        llRoutePageNum.setVisibility(View.VISIBLE);
                        tvRouteCurNum.setText(page + "");
                        tvRouteTotalNum.setText(maxPage + "");
                        initData(page);
                        swipeMyroute.onPullUpRefreshComplete();
                    } else {
                        ivTotop.setVisibility(View.VISIBLE);
                        llRoutePageNum.setVisibility(View.GONE);
                        JUtils.Toast("到底了");
                        swipeMyroute.onPullUpRefreshComplete();
                    }
                } else {
                    initData(page);
                    swipeMyroute.onPullUpRefreshComplete();
                    ivTotop.setVisibility(View.GONE);
                    llRoutePageNum.setVisibility(View.GONE);
                }
            }
        });
        // Must run after the refresh listener is set up, before any reply arrives, since
        // initData's page 1 handler sets the adapter through swiplv.
        swiplv = swipeMyroute.getRefreshableView();

        //监听输入框是否为空，来显示删除按钮
        etRouteSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is visible only while the box holds text.
                if (!StringUtils.isEmpty(s.toString())) {
                    ivRouteSearchDel.setVisibility(View.VISIBLE);
                } else {
                    ivRouteSearchDel.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etRouteSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key reloads, always from page 1. Returning false leaves the
                // editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    JUtils.closeInputMethod(activity);
                    initData(1);
                }
                return false;
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the same receiver instance that registerReceiver added; the final field
        // guarantees it is the same object.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(routeSearchReceiver);
    }

    @OnClick({R.id.tv_route_city, R.id.iv_route_search_del, R.id.iv_totop, R.id.ll_route_page_num})
    public void onViewClicked(View view) {
        // All four click bindings arrive here. The top button and the page counter do the same
        // thing: jump to the first row and hide both controls.
        switch (view.getId()) {
            //切换城市
            case R.id.tv_route_city:
                // The picked city comes back through onActivityResult with REQUEST_CODE_PICK_CITY.
                startActivityForResult(new Intent(getActivity(), CitylistsActivity.class), REQUEST_CODE_PICK_CITY);
                break;
            //删除搜索框内容
            case R.id.iv_route_search_del:
                // Clearing the text also hides this button through the TextWatcher, but it does
                // not reload the list.
                etRouteSearch.setText("");
                break;

            case R.id.iv_totop:
                swiplv.setSelection(0);
                ivTotop.setVisibility(View.GONE);
                llRoutePageNum.setVisibility(View.GONE);
                break;
            //返回楼顶，使页码显示消失
            case R.id.ll_route_page_num:
                swiplv.setSelection(0);
                ivTotop.setVisibility(View.GONE);
                llRoutePageNum.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * 初始化startcity
     */
    private void initStartCity() {
        // Fetches the start-city list with a fixed cid parameter. Only a reply with code 1000 and
        // non-null data changes state. onError leaves the city row as it is.
        OkHttpUtils
                .post()
                .url("https://api.travelguide.example/phone.php?m=cate&a=getList")
                .addParams("cid", "134")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissDialog();
                        PopTagEntity infoEntity = new Gson().fromJson(response, PopTagEntity.class);
                        if (infoEntity != null && infoEntity.code == 1000) {
                            if (infoEntity.getData() != null) {
                                cityLists = infoEntity.getData();
                                // The first city becomes both the request value and the
                                // highlighted item, since the adapter is built with selectPosition
                                // 0.
                                startCity = cityLists.get(0).getCname();
                                startAdapter = new StartCityAdapter(activity, cityLists, 0);
                                rvRouteCity.setAdapter(startAdapter);

                                // The listener is set right after the adapter so that the holders
                                // the row creates later pick it up.
                                startAdapter.setOnItemClickListener(new MyStartClickListener() {
                                    @Override
                                    public void onItemClick(View view, int postion) {
                                        startAdapter.changeState(postion);
                                    }
                                });
                            }
                        }
                    }
                });
    }

    /**
     * 初始化数据
     *
     * @param curpage
     */
    private void initData(final int curpage) {
        // Records the requested page before the call, so paging state matches the request in
        // flight.
        page = curpage;
        // Every filter field is read at call time. Callers therefore change startCity, linelabel
        // or themeId first and then call initData.
        map.put("keyword", etRouteSearch.getText().toString());
        map.put("startCity", startCity);
        if (!StringUtils.isEmpty(linelabel)) {
            // Example: linelabel "A,B," is sent as "A,B", and an empty linelabel is sent as an
            // empty string.
            if (linelabel.endsWith(",")) {
                map.put("linelabel", linelabel.substring(0, linelabel.length() - 1));
            } else {
                map.put("linelabel", linelabel);
            }
        } else {
            map.put("linelabel", "");
        }
        map.put("theme", themeId);
        map.put("page", curpage + "");
        OkHttpUtils.post()
                .url("https://api.travelguide.example/phone.php?m=line&a=getlist")
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Rolls page back by one so the next pull-up retries the same page. Page 1
                        // stays 1.
                        if (curpage > 1) {
                            page = curpage - 1;
                        }
                        JUtils.Toast("网络异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Pages 1 to 3 never show the counter or the top button.
                        if (curpage <= 3) {
                            ivTotop.setVisibility(View.GONE);
                            llRoutePageNum.setVisibility(View.GONE);
                        }
                        RouteEntity entity = new Gson().fromJson(response, RouteEntity.class);
                        if (entity != null && entity.code == 1000) {
                            if (entity.getData() != null) {
                                // Page 1 replaces the content. With a real total of 0, the
                                // empty-state list and its header show any freelines the reply
                                // still carries; otherwise the main list shows them. Each case
                                // builds a new RouteAdapter over freelines.
                                if (curpage == 1) {
                                    freelines.clear();
                                    if (entity.getData().getRealTotalCount() == 0) {
                                        //显示空白布局
                                        rvRouteEmpty.setVisibility(View.VISIBLE);
                                        // Stops the header from being added again when page 1
                                        // comes back empty more than once.
                                        if (!added) {
                                            rvRouteEmpty.addHeaderView(headerView);
                                            added = true;
                                        }
                                        if (entity.getData().getFreeline() != null) {
                                            swipeMyroute.setVisibility(View.GONE);
                                            freelines.addAll(entity.getData().getFreeline());
                                            adapter = new RouteAdapter(activity, freelines);
                                            rvRouteEmpty.setAdapter(adapter);
                                        }
                                    } else {
                                        rvRouteEmpty.setVisibility(View.GONE);
                                        if (entity.getData().getFreeline() != null) {
                                            swipeMyroute.setVisibility(View.VISIBLE);
                                            freelines.addAll(entity.getData().getFreeline());
                                            adapter = new RouteAdapter(activity, freelines);
                                            swiplv.setAdapter(adapter);
                                        } else {
                                            JUtils.Toast("暂无数据");
                                        }
                                    }
                                } else {
                                    // Later pages append to freelines and refresh the adapter
                                    // built by the last page 1 reply. A missing freeline list is
                                    // taken as the end of the rows.
                                    if (entity.getData().getFreeline() != null) {
                                        swipeMyroute.setVisibility(View.VISIBLE);
                                        rvRouteEmpty.setVisibility(View.GONE);
                                        freelines.addAll(entity.getData().getFreeline());
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        JUtils.Toast("到底了");
                                    }
                                }
                                // maxPage and cateLists come from every reply with data, but tabs
                                // are built only on the first one.
                                maxPage = entity.getData().getMaxpage();
                                cateLists = entity.getData().getCateList();
                                if (firstIn) {
                                    if (cateLists != null) {
                                        for (int i = 0; i < cateLists.size(); i++) {
                                            tabFragmentRoute.addTab(tabFragmentRoute.newTab().setText(cateLists.get(i).getCname()));
                                        }
                                        // Starts the tag row on the first category, matching the
                                        // first tab added above.
                                        taglists = cateLists.get(0).getLineLabel();
                                    }
                                    firstIn = false;
                                    if (taglists != null) {
                                        myAdapter = new MyRecyclerAdapter(activity, taglists);
                                        rvMyRouteTag.setAdapter(myAdapter);
                                        myAdapter.setOnItemClickListener(new MyItemClickListener() {
                                            @Override
                                            public void onItemClick(View view, int postion) {
                                                //点击切换状态
                                                myAdapter.changeState(postion);
                                            }
                                        });
                                    }
                                }
                            } else {
                                // With null data, only the top button is hidden and the tag row
                                // redrawn. The route list keeps its rows.
                                ivTotop.setVisibility(View.GONE);
                                if (myAdapter != null) myAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // The same handling applies to a reply that fails to parse or carries
                            // a code other than 1000.
                            ivTotop.setVisibility(View.GONE);
                            if (myAdapter != null) myAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only picker results that carry data are used. The picked name is shown and sent as
        // startCity, then the list restarts at page 1.
        if (requestCode == REQUEST_CODE_PICK_CITY && data != null) {
            //设置城市
            tvRouteCity.setText(data.getStringExtra("picked_city"));
            startCity = data.getStringExtra("picked_city");
            initData(1);
        }
    }

    /**
     * 注册广播
     */
    private void registerReceiver() {
        // Listens on the app-local broadcast manager for a single action.
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("jerry");
        broadcastManager.registerReceiver(routeSearchReceiver, intentFilter);
    }

    //广播接收者
    private final BroadcastReceiver routeSearchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Extras are copied into fields first and read later by the posted Runnable. A missing
            // cPosition or themePosition defaults to 0.
            content = intent.getStringExtra("content");
            province = intent.getStringExtra("province");
            cPosition = intent.getIntExtra("cPosition", 0);
            themeId = intent.getStringExtra("themeId");
            themePosition= intent.getIntExtra("themePosition",0);
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // With a province, the broadcast sets the keyword and start city, highlights
                    // city cPosition and returns to the first tab with theme "0". Without one, it
                    // clears the keyword and selects tab themePosition. Either way, tags are
                    // cleared and the list reloads from page 1.
                    if (!StringUtils.isEmpty(province)) {
                        etRouteSearch.setText(content);
                        startAdapter = new StartCityAdapter(activity, cityLists, cPosition);
                        rvRouteCity.setAdapter(startAdapter);
                        startCity=province;
                        themeId="0";
                        tabFragmentRoute.getTabAt(0).select();
                        startAdapter.setOnItemClickListener(new MyStartClickListener() {
                            @Override
                            public void onItemClick(View view, int postion) {
                                startAdapter.changeState(postion);
                            }
                        });
                    } else {
                        etRouteSearch.setText("");
                        tabFragmentRoute.getTabAt(themePosition).select();
                    }
                    linelabel = "";
                    initData(1);
                }
            });

        }
    };

    /**
     * Horizontal start-city row with exactly one highlighted entry, tracked in mvector with one
     * flag per city.
     */
    class StartCityAdapter extends RecyclerView.Adapter<StartCityAdapter.MyHolder> {

        private Context mcontext;
        private LayoutInflater inflater;
        private List<PopTagEntity.DataBean> mlists;
        private MyStartClickListener mItemClickListener;
        private Vector<Boolean> mvector = new Vector<>();

        /**
         * selectPosition marks the only true flag. A position outside the list leaves every flag
         * false.
         */
        public StartCityAdapter(Context context, List<PopTagEntity.DataBean> citys, int selectPosition) {
            this.mcontext = context;
            this.mlists = citys;
            this.inflater = LayoutInflater.from(mcontext);
            if (mlists != null) {
                for (int i = 0; i < mlists.size(); i++) {
                    if (i == selectPosition) {
                        mvector.add(true);

                    } else {
                        mvector.add(false);
                    }
                }
            }
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_start_city, parent, false);
            MyHolder holder = new MyHolder(view, mItemClickListener);
            return holder;
        }

        /**
         * 设置点击监听
         */
        public void setOnItemClickListener(MyStartClickListener listener) {
            this.mItemClickListener = listener;
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            holder.tvStartCityName.setText(mlists.get(position).getCname());
            // The position stored as the tag is what MyHolder.onClick passes to the listener.
            holder.itemView.setTag(position);
            if (mvector.elementAt(position)) {
                holder.tvStartCityName.setTextColor(mcontext.getResources().getColor(R.color.aha_main_color));
            } else {
                holder.tvStartCityName.setTextColor(mcontext.getResources().getColor(R.color.text_color));
            }
        }

        /**
         * Example with three cities and position 2: the flags become false, false, true. That
         * city's name becomes startCity, the routes reload from page 1, and then the row is
         * redrawn.
         */
        public void changeState(int position) {
            for (int i = 0; i < mlists.size(); i++) {
                if (i == position) {
                    mvector.setElementAt(true, position);
                } else {
                    mvector.setElementAt(false, i);
                }
            }
            startCity = mlists.get(position).getCname();
            initData(1);
            this.notifyDataSetChanged();
        }


        @Override
        public int getItemCount() {
            return mlists.size();
        }

        /**
         * The listener is read when the holder is built. Holders created before
         * setOnItemClickListener keep null and ignore clicks.
         */
        class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public TextView tvStartCityName;
            private MyStartClickListener mListener;

            public MyHolder(View itemView, MyStartClickListener listener) {
                super(itemView);
                tvStartCityName = (TextView) itemView.findViewById(R.id.tv_start_city_name);
                this.mListener = listener;
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(v, (Integer) v.getTag());
                }
            }
        }
    }

    public interface MyStartClickListener {

        public void onItemClick(View view, int position);
    }

    /**
     * Multi-select tag row. vector holds one selected flag per tag, all false at construction, and
     * changeState keeps the fragment's linelabel in step with those flags.
     */
    public class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.MyViewHolder> {
        private Context mcontext;
        private LayoutInflater inflater;
        private ArrayList<String> mlists;
        private MyItemClickListener mItemClickListener;
        private Vector<Boolean> vector = new Vector<>();

        public MyRecyclerAdapter(Context context, ArrayList<String> lists) {
            this.mcontext = context;
            this.mlists = lists;
            this.inflater = LayoutInflater.from(mcontext);
            if (mlists != null) {
                for (int i = 0; i < mlists.size(); i++) {
                    vector.add(false);
                }
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.ll_item_tag, parent, false);
            MyViewHolder holder = new MyViewHolder(view, mItemClickListener);
            return holder;
        }

        /**
         * 设置点击监听
         */
        public void setOnItemClickListener(MyItemClickListener listener) {
            this.mItemClickListener = listener;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            holder.tvTagName.setText(mlists.get(position));
            holder.itemView.setTag(position);
            if (vector.elementAt(position)) {
                holder.ll_item_tag.setBackgroundResource(R.drawable.btn_labelselect_pre);
                holder.tvTagName.setTextColor(mcontext.getResources().getColor(R.color.aha_main_color));
            } else {
                holder.ll_item_tag.setBackgroundResource(R.drawable.btn_labelselect_nor);
                holder.tvTagName.setTextColor(mcontext.getResources().getColor(R.color.textColor_purchase01));
            }
        }

        /**
         * Example: tapping "A" then "B" gives "A,B,", and tapping "A" again removes "A," and
         * leaves "B,". Every tap reloads from page 1 before the row is redrawn.
         */
        public void changeState(int position) {
            if (vector.get(position)) {
                if (StringUtils.isEmpty(linelabel)) {
                    linelabel = "";
                } else if (linelabel.contains(mlists.get(position) + ",")) {
                    linelabel = linelabel.replace(mlists.get(position) + ",", "");
                }
                vector.setElementAt(false, position);
            } else {
                if (StringUtils.isEmpty(linelabel)) {
                    linelabel = mlists.get(position) + ",";
                } else {
                    linelabel += mlists.get(position) + ",";
                }
                vector.setElementAt(true, position);
            }
            initData(1);
            this.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // A null tag list shows an empty row instead of failing.
            return mlists != null ? mlists.size() : 0;
        }

        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            LinearLayout ll_item_tag;
            TextView tvTagName;
            private MyItemClickListener mListener;

            /**
             * Like MyHolder, this holder reads the listener once, at creation.
             */
            public MyViewHolder(View view, MyItemClickListener listener) {
                super(view);
                ll_item_tag = (LinearLayout) view.findViewById(R.id.ll_item_tag_out);
                tvTagName = (TextView) view.findViewById(R.id.tv_item_tag_name);
                this.mListener = listener;
                view.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {

                if (mListener != null) {
                    mListener.onItemClick(v, (Integer) v.getTag());
                }
            }
        }
    }

    public interface MyItemClickListener {

        public void onItemClick(View view, int position);
    }

}
