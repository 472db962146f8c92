/*
 * Shows a searchable list of scenic-spot tickets that loads one page at a time. Every filter
 * change resets curPage to 1 and calls search(): submitting a keyword, toggling today-only,
 * picking a theme or sort entry, or pulling down. search() posts all current filters, then
 * replaces searchList on page 1 or appends to it on later pages. Page 1 also refreshes themeLists
 * and orderLists from the response, and showTheme builds its drop-down from one of them, writing
 * the pick back into cateId or orderId before searching again. spiner01 and spiner02 mark which
 * drop-down is active for the popup, its MyAdapter highlight and the arrow icons, and tapping a
 * row opens OnekeyGoWebview for that product.
 */
package dorrorix.xoosh.cn.xoosh.activity.onekeygo;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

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
import dorrorix.xoosh.cn.xoosh.entity.TicketSearchEntity;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshBase;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;
import dorrorix.xoosh.cn.xoosh.mycustom.UniversalPopWindow;
import dorrorix.xoosh.cn.xoosh.utils.JActivityManager;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

public class TicketListActivity extends BaseActivity {


    /**
     * These view fields are package-private so the ViewInjector in this package can assign them
     * during ButterKnife.inject.
     */
    EditText etTicketListSearch;
    ImageView ivTicketListSearchDel;
    TextView tvTicketListIsorder;
    TextView tvRouteEmpty;
    TextView tvTicketListTheme;
    TextView tvTicketListIntellgent;
    View viewLine;
    PullToRefreshSwipeListView swipTicketList;

    private SwipeMenuListView swiplv;
    private TicketAdapter myAdapter;
    private UniversalPopWindow universalPwTheme;
    /**
     * spiner01 means the theme drop-down is the active one and spiner02 means the sort drop-down
     * is; the click handlers set exactly one of them true.
     */
    private boolean spiner01;
    private boolean spiner02;
    /**
     * mposition is the index highlighted in the theme list and starts at the curThemePosition
     * extra when a theme is passed in.
     */
    private int mposition;
    private int iposition;//智能排序
    /**
     * drawable is the red shrink arrow shown while a popup is open, and drawablee is the unfolded
     * arrow restored on dismiss.
     */
    private Drawable drawable;
    private Drawable drawablee;
    /**
     * TicketAdapter keeps this same list object, not a copy, so addAll followed by
     * notifyDataSetChanged is enough to show an appended page.
     */
    private List<TicketSearchEntity.DataBean.ListBean> searchList = new ArrayList<>();
    private String cityName = "";
    private String cateId = "";
    private String orderId = "";
    /**
     * curPage is 1-based and maxPage comes from each successful response; pull-up only requests
     * while curPage <= maxPage.
     */
    private int curPage = 1;
    private int maxPage;
    /**
     * isToday is either 0 or 1 and is sent as text, so the request carries "0" or "1".
     */
    private int isToday = 0;

    private List<TicketSearchEntity.DataBean.CateListBean> themeLists = new ArrayList<>();//分类
    private List<TicketSearchEntity.DataBean.CateListBean> orderLists = new ArrayList<>();//排序

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_list);
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(TicketListActivity.this, getResources().getColor(R.color.bg_login_text));

        // A non-empty curTheme extra preselects the theme: its label is shown, the theme drop-down
        // is marked active and its index is highlighted.
        String curTheme = getIntent().getStringExtra("curTheme");
        cateId = getIntent().getStringExtra("curThemeId");
        final int curThemePosition = getIntent().getIntExtra("curThemePosition",0);
        cityName = getIntent().getStringExtra("curCity");
        if (!StringUtils.isEmpty(curTheme)){
            tvTicketListTheme.setText(curTheme);
            spiner01 = true;
            mposition = curThemePosition;
        }
        drawable = getResources().getDrawable(R.drawable.btn_shrink_red);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        drawablee = getResources().getDrawable(R.drawable.btn_unfolded);
        // 这一步必须要做,否则不会显示.
        drawablee.setBounds(0, 0, drawablee.getMinimumWidth(), drawablee.getMinimumHeight());

        // search() only sends the request; swiplv, which its response handler sets the adapter on,
        // is assigned further down.
        search();
        swipTicketList.setScrollLoadEnabled(true);
        swipTicketList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeMenuListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // Pull-down starts over from page 1, so the response takes the replace branch of
                // search().
                curPage = 1;
                search();
                swipTicketList.onPullDownRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // The page is advanced before the check. With maxPage 3, pulling up on page 3
                // makes curPage 4 and shows the end-of-list toast without a request.
                curPage++;
                if (curPage <= maxPage){
                    search();
                    swipTicketList.onPullUpRefreshComplete();
                }else{
                    JUtils.Toast("到底了");
                    swipTicketList.onPullUpRefreshComplete();
                }
            }
        });
        swiplv = swipTicketList.getRefreshableView();

        // The delete icon is visible only while the search box holds text.
        etTicketListSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!StringUtils.isEmpty(charSequence.toString())) {
                    ivTicketListSearchDel.setVisibility(View.VISIBLE);
                } else {
                    ivTicketListSearchDel.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // The IME search key closes the keyboard and reruns the search from page 1. Returning
        // false lets the default editor action handling go on.
        etTicketListSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH){
                //收起键盘
                JUtils.closeInputMethod(TicketListActivity.this);
                curPage = 1;
                search();
            }
            return false;
        });
    }

    /**
     * One handler serves every clickable view bound by the injector, dispatching on the view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_ticket_list_back:
                finish();
                break;
            case R.id.tv_ticket_list_isorder:
                // Flips isToday between 0 and 1 and swaps the checkbox icon to match. setBounds is
                // needed because setCompoundDrawables draws using the bounds already set on the
                // drawable.
                if (isToday==1){//选中时点击
                    isToday = 0;
                    Drawable drawable = getResources().getDrawable(R.drawable.chb_default);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvTicketListIsorder.setCompoundDrawables(drawable, null, null, null);
                }else {
                    isToday = 1;
                    Drawable drawable = getResources().getDrawable(R.drawable.chb_selected);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvTicketListIsorder.setCompoundDrawables(drawable, null, null, null);
                }
                curPage = 1;
                search();
                break;
            // The flags are set before showTheme so the popup, its arrow icons and MyAdapter's
            // highlight all act on the theme list.
            case R.id.tv_ticket_list_theme:
                spiner01 = true;
                spiner02 = false;
                showTheme(themeLists);
                break;
            case R.id.tv_ticket_list_intellgent:
                spiner01 = false;
                spiner02 = true;
                showTheme(orderLists);
                break;
            default:
                break;
        }
    }

    /**
     * Posts every current filter with the page number: keyword, city, cateId, the theme label text
     * as cateName, orderId, isToday and page. The wait dialog shown here is closed in both
     * callbacks.
     */
    private void search() {
        showWaitDialog();
        OkHttpUtils.post()
                .url("https://api.travel-app.example/phone.php?m=scenic&a=getList")
                .addParams("keyword",etTicketListSearch.getText().toString())
                .addParams("cityName",cityName)
                .addParams("cateId",cateId)
                .addParams("cateName",tvTicketListTheme.getText().toString())
                .addParams("orderId",orderId)
                .addParams("isToday",""+isToday)
                .addParams("page",""+curPage)
                .addParams("pageCount","")
                .build()
                .execute(new StringCallback() {
                    // A failed request steps curPage back, so a failed load of page 3 leaves
                    // curPage at 2 and the next pull-up asks for page 3 again.
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        dismissDialog();
                        if (curPage>1){
                            curPage--;
                        }
                        JUtils.Toast("网络请求失败");
                    }
                    @Override
                    public void onResponse(String s, int i) {
                        // The body is parsed before the dialog closes, and only code 1000 is
                        // handled as success.
                        TicketSearchEntity entity = new Gson().fromJson(s,TicketSearchEntity.class);
                        dismissDialog();
                        if (entity!=null && entity.code==1000){
                            maxPage = entity.getData().getMaxPage();
                            // Page 1 replaces everything. The filter lists are overwritten only
                            // when the response carries them, searchList is cleared, and a fresh
                            // TicketAdapter is set on the list.
                            if (curPage==1){
                                if (entity.getData().getFilter()!=null){
                                    if (entity.getData().getFilter().getCate().getList()!=null){
                                        themeLists = entity.getData().getFilter().getCate().getList();
                                    }
                                    if (entity.getData().getFilter().getOrder().getList()!=null){
                                        orderLists = entity.getData().getFilter().getOrder().getList();
                                    }
                                }
                                searchList.clear();
                                if (entity.getData().getList()!=null && entity.getData().getList().size()>0){
                                    tvRouteEmpty.setVisibility(View.GONE);
                                    swipTicketList.setVisibility(View.VISIBLE);
                                    searchList.addAll(entity.getData().getList());
                                    myAdapter = new TicketAdapter(TicketListActivity.this, searchList);
                                    swiplv.setAdapter(myAdapter);
                                }else {
                                    //无数据时显示空白
                                    if (myAdapter != null) {
                                        myAdapter.notifyDataSetChanged();
                                    }
                                    tvRouteEmpty.setVisibility(View.VISIBLE);
                                    swipTicketList.setVisibility(View.GONE);
                                }
                            }else{
                                // Later pages only append, and an empty later page changes nothing
                                // on screen.
                                if (entity.getData().getList()!=null && entity.getData().getList().size() > 0){
                                    tvRouteEmpty.setVisibility(View.GONE);
                                    swipTicketList.setVisibility(View.VISIBLE);
                                    searchList.addAll(entity.getData().getList());
                                    myAdapter.notifyDataSetChanged();
                                }
                            }
                        }else if (curPage>1){
                            curPage--;
                        }
                    }
                });
    }

    /**
     * Builds a screen-wide popup below viewLine that lists the given theme or sort entries. The
     * flags decide which label gets the open arrow now and the unfolded arrow again when the popup
     * is dismissed.
     */
    private void showTheme(List<TicketSearchEntity.DataBean.CateListBean> lists) {
        // 弹出时切换右侧箭头图标
        if (spiner01) {
            tvTicketListTheme.setCompoundDrawables(null, null, drawable, null);
        } else if (spiner02) {
            tvTicketListIntellgent.setCompoundDrawables(null, null, drawable, null);
        }
        final List<TicketSearchEntity.DataBean.CateListBean> mlists = lists;
        View contentView = LayoutInflater.from(this).inflate(R.layout.spiner_layout_hotel_select, null);
        int screenWidth = JUtils.getScreenWidth();
        universalPwTheme = new UniversalPopWindow.PopupWindowBuilder(this)
                .size(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setView(contentView)
                .enableBackgroundDark(true) //弹出popWindow时,背景是否变暗
                .setBgDarkAlpha(0.8f) // 控制亮度
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .setOnDissmissListener(() -> {
                    if (spiner01) {
                        tvTicketListTheme.setCompoundDrawables(null, null, drawablee, null);
                    } else if (spiner02) {
                        tvTicketListIntellgent.setCompoundDrawables(null, null, drawablee, null);
                    }
                })
                .create()
                .showAsDropDown(viewLine);

        // The popup's list rows are drawn by MyAdapter over the same list that was passed in.
        ListView lv = (ListView) contentView.findViewById(R.id.lv_hotel_select);
        MyAdapter myAdapter = new MyAdapter(mlists);
        lv.setAdapter(myAdapter);
        // A pick stores the row index for highlighting, colours and relabels the active label, and
        // stores the entry id as cateId or orderId. It then closes the popup and searches from
        // page 1.
        lv.setOnItemClickListener((adapterView, view, i, l) -> {
            myAdapter.notifyDataSetChanged();
            if (spiner01) {
                mposition = i;
                tvTicketListTheme.setTextColor(getResources().getColor(R.color.aha_main_color));
                tvTicketListTheme.setText(mlists.get(i).getName());
                cateId = mlists.get(i).getId();
            } else if (spiner02) {
                iposition = i;
                tvTicketListIntellgent.setTextColor(getResources().getColor(R.color.aha_main_color));
                tvTicketListIntellgent.setText(mlists.get(i).getName());
                orderId = mlists.get(i).getId();
            }
            universalPwTheme.dissmiss();
            curPage = 1;
            search();
        });
    }

    /**
     * Adapter for the popup list. It highlights the row whose index equals mposition or iposition,
     * depending on which flag is set.
     */
    private class MyAdapter extends BaseAdapter {
        private List<TicketSearchEntity.DataBean.CateListBean> mlists;

        public MyAdapter(List<TicketSearchEntity.DataBean.CateListBean> mlists) {
            this.mlists = mlists;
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
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            // Each row view is inflated once and carries its ViewHolder as a tag, so recycled
            // views skip findViewById.
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(TicketListActivity.this).inflate(R.layout.spiner_item_layout, null);
                holder.tvName = (TextView) view.findViewById(R.id.tv_name);
                holder.ivSpiner = (ImageView) view.findViewById(R.id.iv_spiner);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Only the selected index gets the main colour and a visible check icon. The icon is
            // INVISIBLE rather than GONE on other rows, so every row keeps the same layout.
            if (spiner01) {
                if (i == mposition) {
                    holder.tvName.setTextColor(getResources().getColor(R.color.aha_main_color));
                    holder.ivSpiner.setVisibility(View.VISIBLE);
                } else {
                    holder.tvName.setTextColor(getResources().getColor(R.color.text_color));
                    holder.ivSpiner.setVisibility(View.INVISIBLE);
                }
            } else if (spiner02) {
                if (i == iposition) {
                    holder.tvName.setTextColor(getResources().getColor(R.color.aha_main_color));
                    holder.ivSpiner.setVisibility(View.VISIBLE);
                } else {
                    holder.tvName.setTextColor(getResources().getColor(R.color.text_color));
                    holder.ivSpiner.setVisibility(View.INVISIBLE);
                }
            }
            holder.tvName.setText(mlists.get(i).getName());
            return view;
        }
    }

    /**
     * Caches the two child views of a popup row.
     */
    private class ViewHolder {
        private TextView tvName;
        private ImageView ivSpiner;
    }

    /**
     * Adapter for the ticket list, with one item_ticket_info row per ListBean.
     */
    class TicketAdapter extends BaseAdapter {

        private Context mcontext;
        private List<TicketSearchEntity.DataBean.ListBean> mlists = new ArrayList<>();

        /**
         * clear runs on the adapter's own new empty list, not on the caller's. The adapter then
         * keeps the caller's list, which is searchList.
         */
        public TicketAdapter(Context context, List<TicketSearchEntity.DataBean.ListBean> lists) {
            super();
            if (mlists != null) {
                mlists.clear();
            }
            this.mcontext = context;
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
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            MyHolder holder = null;
            final TicketSearchEntity.DataBean.ListBean listBean = mlists.get(i);
            if (view == null) {
                view = LayoutInflater.from(mcontext).inflate(R.layout.item_ticket_info, null);
                holder = new MyHolder(view);
                view.setTag(holder);
            } else {
                holder = (MyHolder) view.getTag();
            }
            // The picture is loaded with Glide only when the bean has a non-empty URL.
            if (!StringUtils.isEmpty(listBean.getPic())){
                Glide.with(mcontext).load(listBean.getPic()).into(holder.ivTicketInfo);
            }
            holder.tvTicketInfoTitle.setText(listBean.getCaption());
            // Rows read like "4.5分", "已售120份" and "¥88起". The price string is parsed with
            // Double.valueOf and passed through JUtils.formatDouble.
            holder.tvTicketInfoScore.setText(""+listBean.getSorce()+"分");
            holder.tvTicketInfoNums.setText("已售"+listBean.getSaleTotal()+"份");
            holder.tvTicketInfoAdd.setText(listBean.getProvince()+listBean.getCity());
            holder.tvTicketInfoPrice.setText("¥"+JUtils.formatDouble(Double.valueOf(listBean.getPrice()))+"起");
            // Any open OnekeyGoWebview is finished through JActivityManager before a new one is
            // started with this product's productId in its URL.
            view.setOnClickListener(v -> {
                JActivityManager.getInstance().finishActivity(OnekeyGoWebview.class);
                Intent intent = new Intent(mcontext, OnekeyGoWebview.class);
                intent.putExtra("webUrl","https://wx.travel-app.example/wechat.php?m=scenic&a=view&productId="+listBean.getProductId());
                startActivity(intent);
            });

            return view;
        }

        /**
         * The holder's fields are filled by its ViewInjector when the constructor calls
         * ButterKnife.inject on the row view.
         */
        class MyHolder {
            ImageView ivTicketInfo;
            TextView tvTicketInfoTitle;
            TextView tvTicketInfoScore;
            TextView tvTicketInfoNums;
            TextView tvTicketInfoAdd;
            TextView tvTicketInfoPrice;
            MyHolder(View view){
                ButterKnife.inject(this,view);
            }
        }
    }
}
