/*
 * Shows the ticket home screen: a list of scenic-spot tickets for the chosen city, topped by a
 * header with an auto-scrolling banner, paged grids of theme categories and two promo images.
 * onCreate binds the views, builds the header and starts four separate POST requests whose
 * callbacks fill the banner, the themes, the promo images and the list. The list is paged through
 * curPage and maxPage, which pull-down, pull-up, city selection and the request callbacks all read
 * and change. A Timer thread advances the banner through mHandler on the main thread, and
 * onDestroy stops both.
 */
package dorrorix.xoosh.cn.xoosh.activity.onekeygo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.CitySelectActivity;
import dorrorix.xoosh.cn.xoosh.adapter.HotelHeaderAdapter;
import dorrorix.xoosh.cn.xoosh.adapter.MyGridViewAdpter;
import dorrorix.xoosh.cn.xoosh.entity.HotelReserveEntity;
import dorrorix.xoosh.cn.xoosh.entity.PopTagEntity;
import dorrorix.xoosh.cn.xoosh.entity.TicketSearchEntity;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshBase;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;
import dorrorix.xoosh.cn.xoosh.mycustom.ScrollViewPager;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;

import okhttp3.Call;

public class TicketMainActivity extends BaseActivity {

    /**
     * Message code that the banner timer sends to mHandler; arg1 carries the page to show.
     */
    private static final int UPTATE_VIEWPAGER=0;

    private Handler mHandler;
    private ViewPager vpTicketMain;
    private LinearLayout llTicketIndicator;
    /**
     * Indicator dots under the banner, one per banner item, in banner order.
     */
    private ImageView[] mBottomImages;
    /**
     * Response of the second banner request; the two promo image click handlers read its first and
     * second items.
     */
    private HotelReserveEntity entity;
    /**
     * Index of the banner page on screen. onPageSelected writes it on the main thread and the
     * Timer thread reads it, hence volatile.
     */
    private volatile int autoCurrIndex;
    private View headerView;
    private ScrollViewPager vpTicketTheme;
    private LinearLayout llThemeIndicator;
    private Timer timer = new Timer();
    private ImageView[] ivPoints;
    /**
     * Count of theme grid pages; ivPoints holds this many dots.
     */
    private int totalPage;
    private List<View> viewPagerList = new ArrayList<>();
    private List<PopTagEntity.DataBean> themelists = new ArrayList<>();
    private SwipeMenuListView swiplv;
    private ImageView ivTicket01,ivTicket02;
    private ArrayList<TicketSearchEntity.DataBean.ListBean> searchList = new ArrayList<>();
    private TicketAdapter myAdapter;

    TextView tvTicketMainCity;
    EditText etTicketMainSearch;
    ImageView ivTicketMainSearchDel;
    PullToRefreshSwipeListView myrvTicketMain;

    /**
     * Themes per grid page, also used to turn a page and a cell position into an index into
     * themelists.
     */
    private int mPageSize = 8;
    /**
     * Page of the ticket list to request next; it starts at 1 and goes back to 1 on pull-down or a
     * city change.
     */
    private int curPage = 1;
    /**
     * Theme grid page last selected, read by the grid click handler.
     */
    private int curviewPage = 0;
    /**
     * Page count from the last successful list response; pull-up only loads more when it is above
     * 1.
     */
    private int maxPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_main);
        // Fields are bound here, before the handler, the header and the requests use them; a
        // missing required view fails at this call.
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_login_text));

        showWaitDialog();

        // Runs on the main thread, so the Timer task can change the banner page through it. A move
        // to page 0 skips the smooth scroll, so wrapping from the last banner jumps straight back
        // instead of sliding across every page.
        mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                if(msg.what==UPTATE_VIEWPAGER){
                    if(msg.arg1!=0){
                        vpTicketMain.setCurrentItem(msg.arg1);
                    }else{
                        vpTicketMain.setCurrentItem(msg.arg1, false);
                    }
                }
            }
        };
        // The header is inflated with no parent and added to the list further down; initHeader
        // must run before any request callback touches its views.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_ticket_main, null);
        initHeader();
        // The four requests run independently and may finish in any order; several of them call
        // dismissDialog.
        initData1();
        initData2();
        initData3();
        initMainData();

        // Enables loading more when the list is scrolled to its end, which calls
        // onPullUpToRefresh.
        myrvTicketMain.setScrollLoadEnabled(true);
        myrvTicketMain.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeMenuListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                //数据刷新
                curPage = 1;
                initMainData();
                //结束刷新
                myrvTicketMain.onPullDownRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                //加载更多
                if(maxPage>1){
                    // curPage is raised before the request; onError lowers it again, so a failed
                    // page is asked for once more on the next pull-up.
                    curPage ++;
                    initMainData();
                }
                //结束刷新
                myrvTicketMain.onPullUpRefreshComplete();
            }
        });
        // The header goes into the inner SwipeMenuListView, so it scrolls together with the ticket
        // rows.
        swiplv = myrvTicketMain.getRefreshableView();
        swiplv.addHeaderView(headerView);
        // A tap on the search box opens the ticket list for the current city, with an empty theme
        // and position 0.
        etTicketMainSearch.setOnClickListener(v -> {
            Intent intent = new Intent(this,TicketListActivity.class);
            intent.putExtra("curCity",tvTicketMainCity.getText().toString());
            intent.putExtra("curTheme","");
            intent.putExtra("curThemeId","");
            intent.putExtra("curThemePosition",0);
            startActivity(intent);
        });
    }

    private void initHeader() {
        vpTicketMain = (ViewPager) headerView.findViewById(R.id.vp_ticket_main);
        llTicketIndicator = (LinearLayout) headerView.findViewById(R.id.ll_ticket_indicator);

        vpTicketTheme = (ScrollViewPager) headerView.findViewById(R.id.vp_ticket_theme);
        llThemeIndicator = (LinearLayout) headerView.findViewById(R.id.ll_theme_indicator);

        ivTicket01 = (ImageView) headerView.findViewById(R.id.iv_ticket_01);
        ivTicket02 = (ImageView) headerView.findViewById(R.id.iv_ticket_02);

        // Opens the first promo link. entity stays null until the second banner request succeeds,
        // so taps before that do nothing.
        ivTicket01.setOnClickListener(v -> {
            if(entity != null && entity.getData()!=null){
                Intent intent = new Intent(TicketMainActivity.this,OnekeyGoWebview.class);
                intent.putExtra("caption",entity.getData().get(0).getCaption());
                intent.putExtra("webUrl",entity.getData().get(0).getLinkurl());
                startActivity(intent);
            }
        });

        // Needs a second banner item, hence the size check.
        ivTicket02.setOnClickListener(v -> {
            if(entity != null && entity.getData() != null && entity.getData().size()>1){
                Intent intent = new Intent(TicketMainActivity.this,OnekeyGoWebview.class);
                intent.putExtra("caption",entity.getData().get(1).getCaption());
                intent.putExtra("webUrl",entity.getData().get(1).getLinkurl());
                startActivity(intent);
            }
        });
    }


    /**
     * Receives the clicks wired by the view injector and tells the three views apart by id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_ticket_main_back:
                finish();
                break;
            case R.id.iv_ticket_main_search_del:
                //清除搜索框中的内容
                etTicketMainSearch.setText("");
                break;
            case R.id.tv_ticket_main_city:
                //城市选择
                Intent intent = new Intent(this, CitySelectActivity.class);
                intent.putExtra("curSelectCity",tvTicketMainCity.getText().toString());
                // 0XFF is the request code that onActivityResult matches to apply the chosen city.
                startActivityForResult(intent, 0XFF);
                break;
        }
    }

    /**
     * Requests one page of tickets filtered by the search text and the city. Depending on the page
     * it asked for, it then replaces searchList or adds to it.
     */
    private void initMainData() {
        // The page is copied at call time, so the response is judged by the page it asked for even
        // if curPage changes while the request is in flight.
        final int page = curPage;
        OkHttpUtils.post().url("https://api.tripguide.example/phone.php?m=scenic&a=getList")
                .addParams("keyword",etTicketMainSearch.getText().toString())
                .addParams("cityName",tvTicketMainCity.getText().toString())
                .addParams("page",""+page)
                .addParams("pageCount","")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                        // Undoes a pull-up increment so that the same page is requested again;
                        // page 1 is never lowered.
                        if(curPage > 1){
                            curPage--;
                        }
                        JUtils.Toast("加载失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A response whose code is not 1000 is ignored and leaves the list as it
                        // was.
                        TicketSearchEntity entity = new Gson().fromJson(response,TicketSearchEntity.class);
                        if(entity !=null && entity.code==1000){
                            dismissDialog();
                            //刷新数据
                            maxPage = entity.getData().getMaxPage();
                            // Page 1 clears the list and builds a new adapter. A null or empty
                            // result list becomes one row with the placeholder caption, which the
                            // adapter draws as the empty message. A city with no tickets, for
                            // example, shows a single empty row.
                            if(page == 1){
                                searchList.clear();
                                if(entity.getData().getList() !=null){
                                    if(entity.getData().getList().size() >0){
                                        searchList.addAll(entity.getData().getList());
                                        myAdapter = new TicketAdapter(TicketMainActivity.this,searchList);
                                        swiplv.setAdapter(myAdapter);
                                    }else{
                                        TicketSearchEntity.DataBean.ListBean listBean = new TicketSearchEntity.DataBean.ListBean();
                                        listBean.setCaption("我是空数据");
                                        searchList.add(listBean);
                                        myAdapter = new TicketAdapter(TicketMainActivity.this,searchList);
                                        swiplv.setAdapter(myAdapter);
                                    }
                                }else{
                                    TicketSearchEntity.DataBean.ListBean listBean = new TicketSearchEntity.DataBean.ListBean();
                                    listBean.setCaption("我是空数据");
                                    searchList.add(listBean);
                                    myAdapter = new TicketAdapter(TicketMainActivity.this,searchList);
                                    swiplv.setAdapter(myAdapter);
                                }
                            }else{
                                // Later pages add to the adapter built for page 1 and only notify
                                // it; a null list means nothing is left to load.
                                if(entity.getData().getList() !=null){
                                    searchList.addAll(entity.getData().getList());
                                    myAdapter.notifyDataSetChanged();
                                }else{
                                    JUtils.Toast("到底了");
                                }
                            }

                        }
                    }
                });

    }

    /**
     * Loads the top banner items; a failed request is dropped and leaves the banner empty.
     */
    private void initData1(){
        OkHttpUtils.post().url("https://api.tripguide.example/phone.php?m=default&a=banner")
                .addParams("sortid","9")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissDialog();
                        HotelReserveEntity entity = new Gson().fromJson(response,HotelReserveEntity.class);
                        // mHandler is null after onDestroy, so a response that arrives later
                        // starts neither the banner nor its timer.
                        if(entity != null && entity.code==1000 && entity.getData()!=null && mHandler != null){
                            setUpViewPager(entity.getData());
                        }
                    }
                });
    }

    /**
     * Loads the theme categories shown in the header grids.
     */
    private void initData2(){
        OkHttpUtils.post().url("https://api.tripguide.example/phone.php?m=cate&a=getList")
                .addParams("cid","108")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        PopTagEntity entity = new Gson().fromJson(response,PopTagEntity.class);
                        if(entity!=null && entity.code==1000 && entity.getData() != null){
                            // The list is replaced, not merged; initTheme then builds the grid
                            // pages from it.
                            themelists = entity.getData();
                            initTheme();
                        }
                    }
                });
    }

    private void initTheme() {
        // Pages are rounded up. For example, 18 themes at 8 per page give ceil(2.25) = 3 pages,
        // and the last one holds 2.
        totalPage = (int) Math.ceil(themelists.size() * 1.0 / mPageSize);
        for (int i = 0; i < totalPage; i++) {
            GridView gridView = (GridView) View.inflate(TicketMainActivity.this, R.layout.item_gridview, null);
            // Each grid gets the whole theme list plus its page index and the page size, and its
            // adapter shows that page's slice.
            gridView.setAdapter(new MyGridViewAdpter(this, themelists, i,mPageSize));
            gridView.setOnItemClickListener((parent, view, position, id) -> {
                Intent intent = new Intent(this, TicketListActivity.class);
                intent.putExtra("curCity",tvTicketMainCity.getText().toString());
                // The theme index is the selected page times the page size plus the cell. Cell 3
                // on page 1 gives 1 * 8 + 3 = 11.
                intent.putExtra("curTheme",themelists.get(curviewPage * mPageSize + position).getCname());
                intent.putExtra("curThemeId",themelists.get(curviewPage * mPageSize + position).getCid());
                intent.putExtra("curThemePosition",curviewPage * mPageSize + position);
                startActivity(intent);
            });
            viewPagerList.add(gridView);
        }
        vpTicketTheme.setAdapter(new MyViewPagerAdapter(viewPagerList));

        ivPoints = new ImageView[totalPage];
        for (int i = 0; i < totalPage; i++) {
            ivPoints[i] = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
            params.setMargins(5, 0, 5, 0);
            ivPoints[i].setLayoutParams(params);
            // The first dot starts highlighted because the pager opens on page 0.
            if (i == 0) {
                ivPoints[i].setImageResource(R.drawable.icon_mymoney_1);
            } else {
                ivPoints[i].setImageResource(R.drawable.icon_mymoney_4);
            }
            llThemeIndicator.addView(ivPoints[i]);
        }
        //设置viewpager切换事件，实现底部点点
        vpTicketTheme.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < totalPage; i++) {
                    if(i == position){
                        // Records the page so the grid click handler can compute the theme index.
                        curviewPage = i;
                        ivPoints[i].setImageResource(R.drawable.icon_mymoney_1);
                    }else{
                        ivPoints[i].setImageResource(R.drawable.icon_mymoney_4);
                    }
                }
            }
        });
    }

    /**
     * Loads the two promo images under the banner and keeps the response in entity for their click
     * handlers.
     */
    private void initData3(){
        OkHttpUtils.post().url("https://api.tripguide.example/phone.php?m=default&a=banner")
                .addParams("sortid","10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissDialog();
                        // Assigns the field, while the other requests keep their responses in
                        // locals.
                        entity = new Gson().fromJson(response,HotelReserveEntity.class);
                        if(entity != null && entity.code==1000 && entity.getData()!=null){
                            // With two or more items both images load. With exactly one, only the
                            // first loads, and the second keeps what the layout gave it.
                            if(entity.getData().size()>1){
                                Glide.with(TicketMainActivity.this).load(entity.getData().get(0).getPic()).placeholder(R.drawable.img_aha_logo).into(ivTicket01);
                                Glide.with(TicketMainActivity.this).load(entity.getData().get(1).getPic()).placeholder(R.drawable.img_aha_logo).into(ivTicket02);
                            }else if(entity.getData().size()>0){
                                Glide.with(TicketMainActivity.this).load(entity.getData().get(0).getPic()).into(ivTicket01);
                            }
                        }
                    }
                });
    }

    /**
     * Binds the banner items to the pager and draws one dot per item. It then starts a Timer that
     * asks for the next page every 4 seconds, after a first delay of 4 seconds.
     */
    private void setUpViewPager(List<HotelReserveEntity.DataBean> headerArticles) {
        HotelHeaderAdapter mAdapter = new HotelHeaderAdapter(this,headerArticles);
        vpTicketMain.setAdapter(mAdapter);
        mBottomImages = new ImageView[headerArticles.size()];
        for (int i = 0; i < mBottomImages.length; i++) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
            params.setMargins(5,0,5,0);
            imageView.setLayoutParams(params);
            if (i == 0){
                // These dots are drawn through the background, while the theme dots use the image
                // source; onPageSelected must update the same property that was set here.
                imageView.setBackgroundResource(R.drawable.icon_mymoney_1);
            }else{
                imageView.setBackgroundResource(R.drawable.icon_mymoney_4);
            }
            mBottomImages[i] = imageView;
            llTicketIndicator.addView(mBottomImages[i]);
        }

        //设置viewpager切换事件，实现底部点点
        vpTicketMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //改变点点颜色
                int length = mBottomImages.length;
                for (int i = 0; i < length; i++) {
                    if (i == position) {
                        mBottomImages[i]
                                .setBackgroundResource(R.drawable.icon_mymoney_1);
                    } else {
                        mBottomImages[i]
                                .setBackgroundResource(R.drawable.icon_mymoney_4);
                    }
                }
                // Keeps the auto-advance in step with manual swipes, so the timer carries on from
                // the page the user left.
                autoCurrIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        //自动播放
        timer.schedule(new TimerTask() {
            // Runs on the Timer's own thread, so it touches no views and only sends a message.
            @Override
            public void run() {
                Message msg = new Message();
                msg.what=UPTATE_VIEWPAGER;
                // Wraps after the last banner. With 3 banners the sequence runs 0, 1, 2, 0,
                // because the page after index 2 is past the end and gives 0.
                int next=autoCurrIndex+1;
                msg.arg1=next<headerArticles.size()?next:0;
                // The field is read once into a local, so onDestroy nulling it between the check
                // and the send cannot lead to a null dereference.
                Handler handler = mHandler;
                if(handler != null){
                    handler.sendMessage(msg);
                }
            }
        }, 4000, 4000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clearing queued messages and nulling the handler stops pending banner moves, and the
        // timer task and the banner callback then skip their work. Cancelling the timer ends the
        // scheduled task.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        timer.cancel();
    }

    /**
     * Pages of the theme pager. Each page is a prebuilt grid view from the list that is added to
     * the container when shown and removed when destroyed, and each view serves as its own key
     * object.
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        private List<View> viewList;

        public MyViewPagerAdapter(List<View> viewList) {
            this.viewList = viewList;
        }

        @Override
        public int getCount() {
            return viewList != null ? viewList.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(viewList.get(position));
            return viewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Ticket rows backed by searchList, which the activity edits in place before it notifies or
     * replaces this adapter.
     */
    public class TicketAdapter extends BaseAdapter {
        private Context mcontext;
        private List<TicketSearchEntity.DataBean.ListBean> mlists;

        public TicketAdapter(Context mcontext, List<TicketSearchEntity.DataBean.ListBean> mlists) {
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

        /**
         * Reuses the row view and its holder when one is passed back. It binds the holder every
         * time, because a reused row may have shown another ticket or the empty message.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyHolder holder;
            TicketSearchEntity.DataBean.ListBean bean = mlists.get(position);
            if(convertView == null){
                convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_ticket_info,null);
                holder = new MyHolder(convertView);
                convertView.setTag(holder);
            }else{
                holder = (MyHolder) convertView.getTag();
            }
            // The placeholder caption added by initMainData marks the empty row, for which only
            // the empty message shows.
            if("我是空数据".equals(bean.getCaption())){
                holder.llItemMyRouteContent.setVisibility(View.GONE);
                holder.tvTicketEmpty.setVisibility(View.VISIBLE);
            }else{
                // Both visibilities are set on every bind, since a recycled row may come from the
                // empty state.
                holder.llItemMyRouteContent.setVisibility(View.VISIBLE);
                holder.tvTicketEmpty.setVisibility(View.GONE);
                Glide.with(mcontext).load(bean.getPic()).into(holder.ivTicketInfo);
                holder.tvTicketInfoTitle.setText(bean.getCaption());
                holder.tvTicketInfoScore.setText(bean.getSorce()+"分");
                holder.tvTicketInfoNums.setText("已售"+bean.getSaleTotal()+"份");
                holder.tvTicketInfoAdd.setText(bean.getProvince()+bean.getCity());
                holder.tvTicketInfoPrice.setText("¥"+ JUtils.formatDouble(Double.valueOf(bean.getPrice()))+"起");
                // The listener is set again on each bind so that a reused row opens the ticket it
                // now shows.
                holder.llItemMyRoute.setOnClickListener(v -> {
                    Intent intent = new Intent(TicketMainActivity.this,OnekeyGoWebview.class);
                    intent.putExtra("webUrl","https://wx.tripguide.example/wechat.php?m=scenic&a=view&productId="+bean.getProductId());
                    startActivity(intent);
                });
            }

            return convertView;
        }

        /**
         * Holds one row's views, bound once when the row is inflated.
         */
        class MyHolder {
            ImageView ivTicketInfo;
            TextView tvTicketInfoTitle;
            TextView tvTicketInfoScore;
            TextView tvTicketInfoNums;
            TextView tvTicketInfoAdd;
            TextView tvTicketInfoPrice;
            LinearLayout llItemMyRoute;
            LinearLayout llItemMyRouteContent;
            TextView tvTicketEmpty;

            MyHolder(View itemView) {
                ButterKnife.inject(this, itemView);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 0XFF:
                if(data !=null){
                    tvTicketMainCity.setText(data.getStringExtra("selected_city"));
                    curPage = 1;
                    initMainData();
                }
                break;
        }
    }
}
