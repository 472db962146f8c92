/*
 * Runs a keyword search for hotels tied to the hotelId passed in the launching Intent and lists
 * the results page by page in a pull-to-refresh swipe list. onCreate reads the Intent extras into
 * the header texts and request fields. It then wires the pull listeners, the keyboard search
 * action and the clear button's visibility. Each search path ends in search(), which posts the
 * keyword, dates and curPage and, on a success code, either replaces or extends searchList.
 * MyAdapter renders that shared list, and a tap on a row or on the header opens
 * WebviewShowActivity and closes this screen.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.entity.HotelSearchEntity;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshBase;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;
import dorrorix.xoosh.cn.xoosh.mycustom.UniversalPopWindow;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

/**
 * 酒店搜索
 */
public class HotelSearchActivity extends BaseActivity {

    TextView tvHotelSearchStart;
    TextView tvHotelSearchEnd;
    LinearLayout llHotelSearchTime;
    ImageView ivSearch;
    EditText etHotelSearch;
    ImageView ivHotelSearchDel;
    TextView tvHotelSearchName;
    TextView tvHotelSearchScore;
    PullToRefreshSwipeListView rvHotelSearchList;
    LinearLayout llHotelSearchEmpty;
    private UniversalPopWindow universalPopWindow;
    private Calendar nextYear;
    private Calendar lastYear;

    /**
     * Page sent with each request. A pull-down resets it to 1, and a pull-up increments it. The
     * response handler treats 1 as "replace the list" and any other value as "append".
     */
    private int curPage = 1;

    private SwipeMenuListView swipLv;
    private MyAdapter myAdapter;
    /**
     * Backing list for the adapter. The adapter keeps this same object, so changes here show after
     * notifyDataSetChanged.
     */
    private List<HotelSearchEntity.DataBean.ListBean> searchList = new ArrayList<>();
    /**
     * Stored from the Intent. hotelId gates every request, and together with actId and curDay it
     * builds the header's detail link.
     */
    private String hotelId;
    private String arrivalDate;
    private String departureDate;
    private String actId ;
    private String curDay ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_search);
        ButterKnife.inject(this);

        NoticeManageUtils.setStatusBarColor(HotelSearchActivity.this, getResources().getColor(R.color.bg_login_text));
        // caption and score only feed the header labels. The remaining extras are kept in fields
        // for the requests and links.
        String caption = getIntent().getStringExtra("caption");
        String commentscore = getIntent().getStringExtra("score");
        hotelId = getIntent().getStringExtra("hotelId");
        actId = getIntent().getStringExtra("actId");
        curDay = getIntent().getStringExtra("curDay");
        arrivalDate = getIntent().getStringExtra("arrivalDate");
        departureDate = getIntent().getStringExtra("departureDate");

        // Removes two literal year prefixes from the date text so the label shows the rest after
        // "住". A missing or empty date leaves the layout's default text.
        if (!StringUtils.isEmpty(arrivalDate)){
            tvHotelSearchStart.setText("住 "+arrivalDate.replace("2017-","").replace("2018-",""));
        }
        if (!StringUtils.isEmpty(departureDate)){
            tvHotelSearchEnd.setText("离 "+departureDate.replace("2017-","").replace("2018-",""));
        }
        if (!StringUtils.isEmpty(caption)){
            tvHotelSearchName.setText(caption);
        }
        if (!StringUtils.isEmpty(commentscore)){
            tvHotelSearchScore.setText(commentscore+"分");
        }

        //下拉刷新和上拉加载
        rvHotelSearchList.setScrollLoadEnabled(true);
        // Both pull directions change curPage first and then call search(), so the response
        // handler knows whether to replace or append.
        rvHotelSearchList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeMenuListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                curPage = 1;
                search();
                //加载完成
                rvHotelSearchList.onPullDownRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // For example, after two pull-ups from a fresh search, curPage is 3 and the next
                // response is appended.
                curPage++;
                search();
                //加载完成
                rvHotelSearchList.onPullUpRefreshComplete();
            }
        });

        // The inner list view gets its adapter inside search() once a first page arrives.
        swipLv = rvHotelSearchList.getRefreshableView();
        //监听事件
        etHotelSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action triggers a request. Returning false leaves the
            // action unconsumed, so the default editor handling still runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH){
                //关闭键盘
                JUtils.closeInputMethod(HotelSearchActivity.this);
                //搜索内容
                search();
            }
            return false;
        });

        etHotelSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The delete icon is shown only while there is text. Tapping it sets the text to
                // "", which comes back through here and hides the icon again.
                if (!StringUtils.isEmpty(s.toString())){
                    ivHotelSearchDel.setVisibility(View.VISIBLE);
                }else {
                    ivHotelSearchDel.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    /**
     * 搜索内容
     */
    private void search() {
        // An empty keyword only shows a toast, and no request is sent.
        if (StringUtils.isEmpty(etHotelSearch.getText().toString())){
            JUtils.Toast("搜索内容不能为空！");
        }else {
            // Without a hotelId nothing happens and the user gets no message.
            if (!StringUtils.isEmpty(hotelId)){
                // The request carries the saved login token, hotelId, both dates, the page as a
                // string and the trimmed keyword.
                OkHttpUtils.post().url("https://api.travel-app.example/phone.php?m=qunarhotel&a=hotelList")
                        .addParams("token",SPManager.getInstance().getSaveStringData("token",""))
                        .addParams("hotelId",hotelId)
                        .addParams("arrivalDate",arrivalDate)
                        .addParams("departureDate",departureDate)
                        .addParams("page",curPage + "")
                        .addParams("keyword",etHotelSearch.getText().toString().trim())
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onResponse(String s, int id) {
                                // Gson returns null for empty input, and the null check below
                                // covers that case.
                                HotelSearchEntity searchEntity = new Gson().fromJson(s,HotelSearchEntity.class);
                                // Only code 1000 updates the screen. Other codes and parse
                                // failures leave the list as it was.
                                if (searchEntity != null && searchEntity.code == 1000) {

                                    //添加信息
                                    if (curPage == 1) {
                                        searchList.clear();
                                        if (searchEntity.getData().getList() != null && searchEntity.getData().getList().size() > 0) {
                                            llHotelSearchEmpty.setVisibility(View.GONE);
                                            rvHotelSearchList.setVisibility(View.VISIBLE);

                                            searchList.addAll(searchEntity.getData().getList());

                                            // The adapter is given searchList itself rather than a
                                            // copy, so later appends reach it through
                                            // notifyDataSetChanged.
                                            myAdapter = new MyAdapter(HotelSearchActivity.this, searchList);
                                            swipLv.setAdapter(myAdapter);
                                        }else {
                                            llHotelSearchEmpty.setVisibility(View.VISIBLE);
                                            rvHotelSearchList.setVisibility(View.GONE);
                                        }
                                    } else {
                                        // Later pages append only when results are present. An
                                        // empty later page changes nothing on screen.
                                        if (searchEntity.getData().getList() != null && searchEntity.getData().getList().size() > 0) {
                                            llHotelSearchEmpty.setVisibility(View.GONE);
                                            rvHotelSearchList.setVisibility(View.VISIBLE);

                                            searchList.addAll(searchEntity.getData().getList());
                                            myAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            }

                            // Network failures are ignored, so the current list and curPage stay
                            // as they are.
                            @Override
                            public void onError(Call call, Exception e, int id) {}
                        });
            }
        }
    }

    /**
     * Handles clicks forwarded by the injector and picks the action by view id. Any id not listed
     * falls to default and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_hotel_search_left_back:
                //返回
                finish();
                break;
            case R.id.iv_hotel_search_del:
                //删除
                etHotelSearch.setText("");
                break;
            case R.id.tv_hotel_search_cancel:
                //取消
                finish();
                break;
            // Opens the hotel detail web page and closes this screen. A null actId, curDay or
            // hotelId becomes the text "null" in the URL through string concatenation.
            case R.id.rl_hotel_search:
                //进入酒店主页
                Intent hotelIntent = new Intent(HotelSearchActivity.this, WebviewShowActivity.class);
                hotelIntent.putExtra("isSelect", "1");
                hotelIntent.putExtra("hotelId", hotelId);
                hotelIntent.putExtra("caption", "酒店信息");
                hotelIntent.putExtra("webUrl", "https://wx.travel-app.example/wechat.php?m=qunarhotel&a=hotelDetail&actId=" + actId + "&day=" + curDay + "&hotelId=" + hotelId);
                startActivity(hotelIntent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * listview的适配器
     */
    public class MyAdapter extends BaseAdapter {

        /**
         * This is the activity's searchList object, so the count and items follow every clear and
         * addAll there.
         */
        private List<HotelSearchEntity.DataBean.ListBean> mlists;
        private Context mcontext;

        public MyAdapter(Context context, List<HotelSearchEntity.DataBean.ListBean> lists){
            mcontext = context;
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
            // The position doubles as the id, so ids are not stable across page-1 reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            
            HotelSearchEntity.DataBean.ListBean listBean = mlists.get(position);
            
            MyHolder myHolder;
            // Recycles rows: the layout is inflated and a holder bound only when no view is
            // reused, and the holder rides in the view's tag so later calls skip the id lookups.
            if (convertView == null){
                convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_search_hotel,null);
                myHolder = new MyHolder(convertView);
                convertView.setTag(myHolder);
            }else {
                myHolder = (MyHolder) convertView.getTag();
            }
            
            myHolder.tvItemHotelSearchName.setText(listBean.getCaption());
            // The score gets "分" appended, the distance gets a fixed prefix, and the minimum price
            // is formatted through JUtils.formatDouble and followed by "起".
            myHolder.tvItemHotelSearchScore.setText(listBean.getCommentscore()+"分");
            myHolder.tvItemHotelSearchDistance.setText("距默认酒店" + listBean.getDistance());
            myHolder.tvItemHotelSearchPrice.setText(JUtils.formatDouble(Double.valueOf(listBean.getMinprice())) + "起");

            // The listener is set again on every call, so a recycled row opens the hotel now at
            // its position, captured as listBean. That hotel's id is passed as an extra with a
            // fixed page URL, and this screen then closes.
            convertView.setOnClickListener(v -> {
                Intent hotelSearchIntent = new Intent(HotelSearchActivity.this,WebviewShowActivity.class);
                hotelSearchIntent.putExtra("isSelect", "1");
                hotelSearchIntent.putExtra("hotelId", listBean.getHotelid());
                hotelSearchIntent.putExtra("caption", "酒店信息");
                hotelSearchIntent.putExtra("webUrl", "http://dev.travel-app.example/templates/h5/new_roominfo.html");
                startActivity(hotelSearchIntent);
                finish();
            });

            return convertView;
        }

        /**
         * Holds one row's four labels, which are bound by the matching injector when the holder is
         * built.
         */
        class MyHolder{
            TextView tvItemHotelSearchName;
            TextView tvItemHotelSearchScore;
            TextView tvItemHotelSearchDistance;
            TextView tvItemHotelSearchPrice;

            MyHolder(View view){
                ButterKnife.inject(this, view);
            }
        }
    }
}
