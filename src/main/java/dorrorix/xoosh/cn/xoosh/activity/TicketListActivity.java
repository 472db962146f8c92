/*
 * Shows a paged, filterable list of tickets fetched from a remote search endpoint, with a keyword
 * box, a same-day booking toggle and two dropdown filters for theme and sort order. Each filter
 * change, search action or pull gesture sets curPage and calls search(), which posts all current
 * filter values. Its callback either replaces searchList on page 1, also refreshing the dropdown
 * option lists, or appends to it on later pages. TicketAdapter renders searchList rows and opens a
 * web page per product. showTheme pops a dropdown backed by MyAdapter, and the spiner01/spiner02
 * flags decide which filter that popup edits and which index it highlights.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;
import dorrorix.xoosh.cn.xoosh.entity.TicketSearchEntity;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshBase;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;
import dorrorix.xoosh.cn.xoosh.mycustom.UniversalPopWindow;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

/**
 * The filter fields below are read by search() at call time, so a change must be made before
 * search() is called for it to be sent.
 */
public class TicketListActivity extends BaseActivity {


    /**
     * Injected views must stay non-private, because the injector assigns them directly from the
     * same package.
     */
    @InjectView(R.id.et_ticket_list_search)
    EditText etTicketListSearch;
    @InjectView(R.id.iv_ticket_list_search_del)
    ImageView ivTicketListSearchDel;
    @InjectView(R.id.tv_ticket_list_isorder)
    TextView tvTicketListIsorder;
    @InjectView(R.id.tv_route_empty)
    TextView tvRouteEmpty;
    @InjectView(R.id.tv_ticket_list_theme)
    TextView tvTicketListTheme;
    @InjectView(R.id.tv_ticket_list_intellgent)
    TextView tvTicketListIntellgent;
    @InjectView(R.id.view_line)
    View viewLine;
    @InjectView(R.id.rv_ticket_list)
    PullToRefreshSwipeListView swipTicketList;
    /**
     * Inner list of swipTicketList, taken after the refresh listener is set; the search callback
     * sets adapters on it, so it must be assigned before the first response arrives.
     */
    private SwipeMenuListView swiplv;
    /**
     * 1-based page number sent with each request; it is reset to 1 for every new query and rolled
     * back by one when a later page fails.
     */
    private int curPage = 1;
    /**
     * Page count from the last successful response; pull-up stops requesting once curPage would
     * exceed it.
     */
    private int maxPage;
    private int isToday = 0;// 是否可以当天预定0表示不可以当天预定，1可以当天预定。
    private String cityName = "";// 城市
    /**
     * Theme label from the launching intent; when non-empty, it preselects the theme filter.
     */
    private String curTheme;// 门票主题，筛选分类
    /**
     * Index of that theme in the theme list, copied into mposition so the dropdown highlights it.
     */
    private int curThemePosition;
    /**
     * Category id sent as cateId; it starts from the intent extra and is replaced by the id of a
     * picked theme.
     */
    private String cateId = "";
    private String orderId = "";//智能排序类型
    private boolean spiner01, spiner02;//判断是否选择的哪个展开筛选分类
    /**
     * Backing list for TicketAdapter, which holds this same instance, so clearing or appending
     * here followed by notifyDataSetChanged updates the rows.
     */
    private List<TicketSearchEntity.DataBean.ListBean> searchList = new ArrayList<>();
    /**
     * Dropdown options, replaced only by page-1 responses that carry them; they stay empty until
     * the first such response, so a dropdown opened earlier shows no rows.
     */
    private List<TicketSearchEntity.DataBean.CateListBean> themeLists = new ArrayList<>();
    private List<TicketSearchEntity.DataBean.CateListBean> orderLists = new ArrayList<>();
    private TicketAdapter myAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_list);
        ButterKnife.inject(this);
        // Intent extras define the initial query; getStringExtra yields null for any extra the
        // caller did not set.
        curTheme = getIntent().getStringExtra("curTheme");
        cateId = getIntent().getStringExtra("curThemeId");
        curThemePosition = getIntent().getIntExtra("curThemePosition", 0);
        cityName = getIntent().getStringExtra("curCity");

        // A passed-in theme becomes the theme label, which search() also sends as cateName, and it
        // marks the theme dropdown as the active one.
        if (!StringUtils.isEmpty(curTheme)) {
            tvTicketListTheme.setText(curTheme);
            spiner01 = true;
            mposition = curThemePosition;
        }
        // Arrow icons for the dropdown labels: drawable while a popup is open, drawablee after it
        // closes. setCompoundDrawables draws nothing without bounds, so both are sized to their
        // minimum dimensions here.
        drawable = getResources().getDrawable(R.drawable.btn_shrink_red);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        drawablee = getResources().getDrawable(R.drawable.btn_unfolded);
        drawablee.setBounds(0, 0, drawablee.getMinimumWidth(), drawablee.getMinimumHeight());


        // Initial load of page 1 with the filters from the intent.
        search();
        swipTicketList.setScrollLoadEnabled(true);
        swipTicketList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeMenuListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {

                // Pull-down restarts from page 1, so the callback clears and refills searchList.
                curPage = 1;
                search();
                swipTicketList.onPullDownRefreshComplete();


            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // Example: with maxPage 3 and curPage 2, pull-up moves to page 3 and requests it;
                // at curPage 3 it moves to 4, which fails the check and only shows the end-of-list
                // toast.
                curPage++;
                if (curPage <= maxPage) {
                    search();
                    swipTicketList.onPullUpRefreshComplete();

                } else {
                    JUtils.Toast("到底了");
                    swipTicketList.onPullUpRefreshComplete();
                }
            }
        });
        swiplv = swipTicketList.getRefreshableView();
        //监听输入框
        etTicketListSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown only while the box holds text.
                if (!StringUtils.isEmpty(s.toString())) {
                    ivTicketListSearchDel.setVisibility(View.VISIBLE);
                } else {
                    ivTicketListSearchDel.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etTicketListSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query; search() reads the keyword
                // from the box itself.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    JUtils.closeInputMethod(TicketListActivity.this);
                    curPage = 1;
                    search();

                }

                // Returning false leaves the event unconsumed, so the default editor action
                // handling still runs.
                return false;
            }

        });
    }

    /**
     * Dropdown arrow icons prepared in onCreate and swapped by showTheme and its dismiss listener.
     */
    private Drawable drawable, drawablee;
    /**
     * Single handler for all four clickable views, chosen by view id; the injector wires the same
     * ids to this method.
     */
    @OnClick({R.id.iv_ticket_list_back, R.id.tv_ticket_list_isorder, R.id.tv_ticket_list_theme, R.id.tv_ticket_list_intellgent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_ticket_list_back:
                finish();
                break;
            case R.id.tv_ticket_list_isorder:          //当天可以预订
                // Flips isToday between 0 and 1, swaps the checkbox icon to match, and reruns the
                // query from page 1 so the flag takes effect.
                if (isToday == 1) {
                    isToday = 0;
                    Drawable drawable = getResources().getDrawable(R.drawable.chb_default);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvTicketListIsorder.setCompoundDrawables(drawable, null, null, null);

                } else {
                    isToday = 1;
                    Drawable drawable = getResources().getDrawable(R.drawable.chb_selected);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvTicketListIsorder.setCompoundDrawables(drawable, null, null, null);
                }
                curPage = 1;
                search();
                break;
            case R.id.tv_ticket_list_theme:
                // Setting one flag and clearing the other tells showTheme, its list adapter and
                // its item handler which filter is being edited.
                spiner01 = true;
                spiner02 = false;
                showTheme(themeLists);
                break;
            case R.id.tv_ticket_list_intellgent:
                spiner02 = true;
                spiner01 = false;

                showTheme(orderLists);
                break;
        }
    }

    /**
     * Posts the current keyword, city, category id, theme label text, sort id, same-day flag and
     * curPage, with pageCount sent empty. Results arrive later in the callback, which updates
     * maxPage, searchList and the filter lists; the wait dialog shown here is dismissed in both
     * callbacks.
     */
    private void search() {
        showWaitDialog();

        OkHttpUtils.getInstance();
        OkHttpUtils.post().url("http://api.ticket-site.example/phone.php?m=scenic&a=getList")
                .addParams("keyword", etTicketListSearch.getText().toString())//关键字
                .addParams("cityName", cityName)//城市
                .addParams("cateId", cateId)//分类id
                .addParams("cateName", tvTicketListTheme.getText().toString())//分类名
                .addParams("orderId", orderId)//排序
                .addParams("isToday", isToday + "")
                .addParams("page", curPage + "")
                .addParams("pageCount", "").build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed later page is rolled back: for example, a failed request for
                        // page 3 leaves curPage at 2, so the next pull-up asks for 3 again, while
                        // page 1 stays 1.
                        dismissDialog();
                        if (curPage > 1) {
                            curPage--;
                        }
                        JUtils.Toast("网络请求失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Anything other than a parsed entity with code 1000 counts as a failed
                        // page: nothing is shown, and a later page is rolled back as in onError.
                        TicketSearchEntity entity = new Gson().fromJson(response, TicketSearchEntity.class);
                        dismissDialog();
                        if (entity != null && entity.code == 1000) {
                            // maxPage is refreshed on every success, which bounds further
                            // pull-ups.
                            maxPage = entity.getData().getMaxPage();
                            if (curPage==1){             //第一页
                                // Filter options are taken only from page-1 responses, and a null
                                // list keeps the previous options; once filter is present, cate
                                // and order are dereferenced without checks, so both must be
                                // non-null.
                                if (entity.getData().getFilter() != null) {
                                    if (entity.getData().getFilter().getCate().getList() != null)
                                        themeLists = entity.getData().getFilter().getCate().getList();

                                    if (entity.getData().getFilter().getOrder().getList() != null)
                                        orderLists = entity.getData().getFilter().getOrder().getList();
                                }
                                // Old rows are cleared and the current adapter notified first, so
                                // an empty result leaves no stale rows behind.
                                searchList.clear();
                                if (myAdapter != null) {
                                    myAdapter.notifyDataSetChanged();
                                }
                                if (entity.getData().getList() != null) {
                                    if (entity.getData().getList().size() > 0) {
                                        tvRouteEmpty.setVisibility(View.GONE);
                                        swipTicketList.setVisibility(View.VISIBLE);
                                        searchList.addAll(entity.getData().getList());
                                        // A new adapter wraps the same searchList and replaces the
                                        // previous one on the list.
                                        myAdapter = new TicketAdapter(TicketListActivity.this, searchList);
                                        swiplv.setAdapter(myAdapter);
                                    } else {
                                        tvRouteEmpty.setVisibility(View.VISIBLE);
                                        swipTicketList.setVisibility(View.GONE);
                                    }
                                } else {
                                    // The empty message appears when the server sends no list or
                                    // an empty one.
                                    tvRouteEmpty.setVisibility(View.VISIBLE);
                                    swipTicketList.setVisibility(View.GONE);
                                }
                            }else {              //不是第一页，之后的页数
                                // Later pages only append, and an empty or missing list changes
                                // nothing; this relies on myAdapter having been set by an earlier
                                // first page.
                                if (entity.getData().getList() != null) {
                                    if (entity.getData().getList().size() > 0) {
                                        tvRouteEmpty.setVisibility(View.GONE);
                                        swipTicketList.setVisibility(View.VISIBLE);
                                        searchList.addAll(entity.getData().getList());
                                        myAdapter.notifyDataSetChanged();
                                    }
                                }
                            }




                        } else if (curPage > 1) {
                            curPage--;
                        }
                    }
                });
    }

    /**
     * Row adapter for the ticket list; it reads the list passed in, so it sees every later change
     * made to searchList.
     */
    class TicketAdapter extends BaseAdapter {
        private List<TicketSearchEntity.DataBean.ListBean> mlists = new ArrayList<>();
        private Context mcontext;

        public TicketAdapter(Context context, List<TicketSearchEntity.DataBean.ListBean> lists) {
            mlists.clear();
            this.mcontext = context;
            this.mlists = lists;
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
            // Rows are recycled: a new row is inflated and its MyHolder stored as the tag only
            // when convertView is null; otherwise the stored holder is reused, and every field is
            // overwritten below.
            final TicketSearchEntity.DataBean.ListBean bean = mlists.get(position);
            MyHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_ticket_info, null);
                holder = new MyHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (MyHolder) convertView.getTag();
            }

            // Images load asynchronously through the shared ImageLoader instance, which must
            // already be initialised.
            ImageLoader.getInstance().displayImage(bean.getPic(), holder.ivTicketInfo);
            holder.tvTicketInfoTitle.setText(bean.getCaption());
            holder.tvTicketInfoScore.setText(bean.getSorce() + "分");
            holder.tvTicketInfoNums.setText("已售" + bean.getSaleTotal() + "份");
            holder.tvTicketInfoAdd.setText(bean.getProvince() + bean.getCity());
            // The price string must parse as a double, because Double.valueOf throws otherwise;
            // the formatted number gets a currency sign before it and a suffix after.
            holder.tvTicketInfoPrice.setText("\u00A5" + JUtils.formatDouble(Double.valueOf(bean.getPrice())) + "起");

            // The listener is replaced on each bind, so a recycled row opens the product at its
            // current position, passing the page address as the webUrl extra.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = "http://api.ticket-site.example/wechat.php?m=scenic&a=view&productId=" + bean.getProductId();
                    Intent intent = new Intent(mcontext, OnekeyGoWebview.class);
                    intent.putExtra("webUrl", url);
                    startActivity(intent);
                }
            });
            return convertView;
        }

        /**
         * Holds one row's views, bound by ButterKnife from the inflated item layout.
         */
        class MyHolder {
            @InjectView(R.id.iv_ticket_info)
            ImageView ivTicketInfo;
            @InjectView(R.id.tv_ticket_info_title)
            TextView tvTicketInfoTitle;
            @InjectView(R.id.tv_ticket_info_score)
            TextView tvTicketInfoScore;
            @InjectView(R.id.tv_ticket_info_nums)
            TextView tvTicketInfoNums;
            @InjectView(R.id.tv_ticket_info_add)
            TextView tvTicketInfoAdd;
            @InjectView(R.id.tv_ticket_info_price)
            TextView tvTicketInfoPrice;
            @InjectView(R.id.ll_item_my_ticket)
            LinearLayout llItemMyRoute;

            MyHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }

    /**
     * Selected row indexes for the theme and sort dropdowns; MyAdapter highlights the one matching
     * the active flag, and mposition starts from curThemePosition when a theme was passed in.
     */
    private int mposition;
    private int iposition;
    /**
     * Current popup, kept so the item click handler can dismiss it.
     */
    private UniversalPopWindow universalPwTheme;



    /**
     * Caches one dropdown row's views in the row tag.
     */
    private class ViewHolder {
        private TextView tvName;
        private ImageView ivSpiner;
    }
    /**
     * Opens a dropdown of mlists under viewLine for whichever filter flag is set. The active label
     * shows drawable while the popup is open and gets drawablee back when it closes. Picking an
     * item stores its index and id in that filter's fields, updates the label, closes the popup
     * and reruns the search from page 1.
     */
    private void showTheme(final List<TicketSearchEntity.DataBean.CateListBean> mlists) {
        if (spiner01) {
            tvTicketListTheme.setCompoundDrawables(null, null, drawable, null);
        } else if (spiner02) {
            tvTicketListIntellgent.setCompoundDrawables(null, null, drawable, null);
        }

        View contentView = LayoutInflater.from(this).inflate(R.layout.spiner_layout_hotel_select, null);
        // The popup spans the screen width, dims the background and keeps the soft keyboard
        // hidden.
        universalPwTheme = new UniversalPopWindow.PopupWindowBuilder(this)
                .size(JUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setView(contentView)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.8f)//背景变暗的透明度
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (spiner01) {
                            tvTicketListTheme.setCompoundDrawables(null, null, drawablee, null);
                        } else if (spiner02) {
                            tvTicketListIntellgent.setCompoundDrawables(null, null, drawablee, null);
                        }

                    }
                })
                .create()
                .showAsDropDown(viewLine);

        ListView listview = (ListView) contentView.findViewById(R.id.lv_hotel_select);
        final MyAdapter adapter = new MyAdapter(mlists);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.notifyDataSetChanged();
                // Example: with spiner02 set, picking row 2 stores iposition 2, shows that row's
                // name on the sort label and sends its id as orderId on the new search.
                if (spiner01) {
                    mposition = position;
                    tvTicketListTheme.setTextColor(getResources().getColor(R.color.color_aha_main));
                    tvTicketListTheme.setText(mlists.get(position).getName());
                    cateId = mlists.get(position).getId();
                } else if (spiner02) {
                    iposition = position;
                    tvTicketListIntellgent.setTextColor(getResources().getColor(R.color.color_aha_main));
                    tvTicketListIntellgent.setText(mlists.get(position).getName());
                    orderId = mlists.get(position).getId();
                }
                universalPwTheme.dissmiss();

                // The new filter reaches the server only through this page-1 search.
                curPage = 1;
                search();
            }
        });

    }

    /**
     * Adapter for dropdown rows; it reads the list handed to showTheme rather than the fields, so
     * each popup shows the options current when it opened.
     */
    private class MyAdapter extends BaseAdapter {
        private List<TicketSearchEntity.DataBean.CateListBean> mlists;

        public MyAdapter(List<TicketSearchEntity.DataBean.CateListBean> mlistsList) {
            this.mlists = mlistsList;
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
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(TicketListActivity.this).inflate(R.layout.spiner_item_layout, null);
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                holder.ivSpiner = (ImageView) convertView.findViewById(R.id.iv_spiner);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The highlight depends on the active flag: with spiner01 the row at mposition gets
            // the main color and a visible check icon, with spiner02 the row at iposition does,
            // and every other row is reset because views are recycled.
            if (spiner01) {
                if (position == mposition) {
                    holder.tvName.setTextColor(getResources().getColor(R.color.color_aha_main));
                    holder.ivSpiner.setVisibility(View.VISIBLE);
                } else {
                    holder.tvName.setTextColor(getResources().getColor(R.color.text_color));
                    holder.ivSpiner.setVisibility(View.INVISIBLE);
                }
            } else if (spiner02) {
                if (position == iposition) {
                    holder.tvName.setTextColor(getResources().getColor(R.color.color_aha_main));
                    holder.ivSpiner.setVisibility(View.VISIBLE);
                } else {
                    holder.tvName.setTextColor(getResources().getColor(R.color.text_color));
                    holder.ivSpiner.setVisibility(View.INVISIBLE);
                }
            }

            holder.tvName.setText(mlists.get(position).getName());
            return convertView;
        }
    }
}
