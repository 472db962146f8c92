/*
 * Shows the ticket home screen: a list of ticket search results under a header that holds an
 * auto-rotating banner pager, paged grids of theme tags and two promo images. onCreate inflates
 * the header and starts four independent POST requests, whose callbacks fill the banner, the theme
 * grid, the promo images and the first page of results; it then wires pull-down to reload page 1
 * and pull-up to fetch the next page. Searches share curPage, maxPage and searchList, and each one
 * sends the current city and search text. A Timer posts messages to mHandler to advance the
 * banner, and onDestroy stops both.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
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
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.myactivity.ActivityInfo;
import dorrorix.xoosh.cn.xoosh.activity.myroute.CitylistsActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.RouteInfoActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;
import dorrorix.xoosh.cn.xoosh.adapter.HotelHeaderAdapter;
import dorrorix.xoosh.cn.xoosh.adapter.MyGridViewAdpter;
import dorrorix.xoosh.cn.xoosh.entity.HotelReserveEntity;
import dorrorix.xoosh.cn.xoosh.entity.PopTagEntity;
import dorrorix.xoosh.cn.xoosh.entity.TicketSearchEntity;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshBase;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;
import dorrorix.xoosh.cn.xoosh.mycustom.ScrollViewPager;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;

import okhttp3.Call;

/**
 * 门票的首页
 */
public class TicketMainActivity extends BaseActivity {

    /**
     * Message code that mHandler switches on to move the banner pager; the rotation task puts it
     * in each message it sends.
     */
    private static final int UPTATE_VIEWPAGER = 0;
    /**
     * Request code passed when starting CitylistsActivity and matched in onActivityResult to take
     * the picked city.
     */
    private static final int REQUEST_CODE_PICK_CITY = 265;
    @InjectView(R.id.tv_ticket_main_city)
    TextView tvTicketMainCity;
    @InjectView(R.id.et_ticket_main_search)
    EditText etTicketMainSearch;
    @InjectView(R.id.iv_ticket_main_search_del)
    ImageView ivTicketMainSearchDel;
    @InjectView(R.id.myrv_ticket_main)
    PullToRefreshSwipeListView myrvTicketMain;
    /**
     * Created in onCreate, on the main thread, before any request or timer task can post to it, so
     * it sets the banner page on that thread while the Timer thread only sends messages.
     */
    private Handler mHandler;
    /**
     * Inflated once in onCreate and added above the results; initHeader finds the pager, indicator
     * and promo views inside it.
     */
    private View headerView;
    /**
     * Replaced wholesale by the theme response; grid clicks index into it by page and position.
     */
    private List<PopTagEntity.DataBean> themelists = new ArrayList<>();
    /**
     * Number of theme pages, computed in initTheme and used to build and update the theme dots.
     */
    private int totalPage;//总的页数
    private int mPageSize = 8;//每页显示的最大数量
    /**
     * One GridView per theme page; initTheme appends to it and the pager adapter shows the views
     * in list order.
     */
    private List<View> viewPagerList = new ArrayList<>();//viewpager中的页面
    private ImageView[] ivPoints;
    private TicketAdapter myAdapter;
    /**
     * Backs the result adapter; page 1 responses clear and refill it, later pages append to it.
     */
    private ArrayList<TicketSearchEntity.DataBean.ListBean> searchList = new ArrayList<>();
    /**
     * Page sent with the next search. It is set to 1 for a refresh, raised on pull-up and lowered
     * again if that request fails.
     */
    private int curPage = 1;
    /**
     * Theme page now shown, kept by the theme pager listener and used to turn a grid position into
     * a themelists index.
     */
    private int curviewPage = 0;
    /**
     * Page count from the last successful search; pull-up only requests another page while it is
     * above 1.
     */
    private int maxPage = 1;
    private SwipeMenuListView swiplv;
    ScrollViewPager vpTicketTheme;
    LinearLayout llThemeIndicator;
    ImageView ivTicket01;
    ImageView ivTicket02;
    ViewPager vpTicketMain;
    LinearLayout llTicketIndicator;
    /**
     * Promo response kept for the two promo image click handlers; it stays null until that
     * response arrives.
     */
    private HotelReserveEntity entity;
    /**
     * Runs the banner rotation task on its own thread until onDestroy cancels it.
     */
    private Timer timer = new Timer();
    /**
     * Written on the main thread by onPageSelected and read on the Timer thread by the rotation task.
     */
    private volatile int autoCurrIndex;
    /**
     * Banner indicator dots, one per banner, built in setUpViewPager.
     */
    private ImageView[] mBottomImages;

    @SuppressLint("HandlerLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_main);
        // Must follow setContentView, because the injector looks the views up in the content just
        // set.
        ButterKnife.inject(this);
        // Banner and promo responses and the search callbacks each dismiss it, so the first of
        // those to run closes it.
        showWaitDialog();
        //动画handler
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UPTATE_VIEWPAGER://设置当前页
                        if (msg.arg1 != 0) {
                            vpTicketMain.setCurrentItem(msg.arg1);
                        } else {
                            vpTicketMain.setCurrentItem(msg.arg1, false);//false:取消页面的切换效果,若不加的话，页面在滚动到最后一页时会有一个滚动回行的效果
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        // Inflated with no parent because it is attached later as a list header; it must exist
        // before initHeader looks inside it.
        headerView = LayoutInflater.from(activity).inflate(R.layout.header_ticket_main, null);
        // The request callbacks below write into the views found here, so the lookup has to run
        // before any request is started.
        initHeader();//头部初始化
        initData1();//初始化图片
        initData2();//初始化pop标签
        initData3();//初始化门票大图片
        initMainData();//初始化门票搜索
        myrvTicketMain.setScrollLoadEnabled(true);
        myrvTicketMain.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeMenuListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // Resetting to page 1 makes the response clear searchList and set a fresh adapter.
                curPage = 1;
                initMainData();
                // Completion is signalled at once, before the request returns; the list refills
                // later when the response arrives.
                myrvTicketMain.onPullDownRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // With maxPage 1 no request is sent and only the pull-up indicator closes. After a
                // response with maxPage 3, curPage goes from 1 to 2 and page 2 is requested.
                if (maxPage > 1) {
                    curPage++;
                    initMainData();
                }
                myrvTicketMain.onPullUpRefreshComplete();
            }
        });
        // The header goes onto the inner SwipeMenuListView, the same list a page 1 response later
        // gives its adapter, so it is in place before any adapter is set.
        swiplv = myrvTicketMain.getRefreshableView();
        swiplv.addHeaderView(headerView);
        // Opens the ticket list for the current city with no theme chosen: an empty theme name and
        // id and position 0.
        etTicketMainSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TicketMainActivity.this, TicketListActivity.class);
                intent.putExtra("curCity", tvTicketMainCity.getText().toString());
                intent.putExtra("curTheme", "");
                intent.putExtra("curThemeId", "");
                intent.putExtra("curThemePosition", 0);
                startActivity(intent);
            }
        });
    }

    /**
     * selv头部的初始化
     */
    private void initHeader() {
        // Header views are looked up on headerView rather than the activity, because the header is
        // not part of the content layout.
        vpTicketMain = (ViewPager) headerView.findViewById(R.id.vp_ticket_main);
        llTicketIndicator = (LinearLayout) headerView.findViewById(R.id.ll_ticket_indicator);
        vpTicketTheme = (ScrollViewPager) headerView.findViewById(R.id.vp_ticket_theme);
        llThemeIndicator = (LinearLayout) headerView.findViewById(R.id.ll_theme_indicator);
        ivTicket01 = (ImageView) headerView.findViewById(R.id.iv_ticket_01);
        ivTicket02 = (ImageView) headerView.findViewById(R.id.iv_ticket_02);
        ivTicket01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // entity is filled in by initData3, and index 0 backs the first image. Content
                // type "1" opens ActivityInfo, "2" RouteInfoActivity; any other value opens the web
                // view with the entry's caption and link.
                if (entity != null && entity.getData() != null) {
                    if (entity.getData().get(0).getContenttype().equals("1")) {
                        Intent intent01 = new Intent(TicketMainActivity.this, ActivityInfo.class);
                        intent01.putExtra("activityId", entity.getData().get(0).getAboutid());
                        startActivity(intent01);
                    } else if (entity.getData().get(0).getContenttype().equals("2")) {
                        Intent intent02 = new Intent(TicketMainActivity.this, RouteInfoActivity.class);
                        intent02.putExtra("routeId", entity.getData().get(0).getAboutid());
                        startActivity(intent02);
                    } else {
                        Intent intent03 = new Intent(TicketMainActivity.this, OnekeyGoWebview.class);
                        intent03.putExtra("caption", entity.getData().get(0).getCaption());
                        intent03.putExtra("webUrl", entity.getData().get(0).getLinkurl());
                        startActivity(intent03);
                    }

                }
            }
        });
        ivTicket02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same routing as the first image, but for index 1, which exists only when the
                // response held at least two entries.
                if (entity != null && entity.getData() != null && entity.getData().size() > 1) {
                    if (entity.getData().get(1).getContenttype().equals("1")) {
                        Intent intent01 = new Intent(TicketMainActivity.this, ActivityInfo.class);
                        intent01.putExtra("activityId", entity.getData().get(1).getAboutid());
                        startActivity(intent01);
                    } else if (entity.getData().get(1).getContenttype().equals("2")) {
                        Intent intent02 = new Intent(TicketMainActivity.this, RouteInfoActivity.class);
                        intent02.putExtra("routeId", entity.getData().get(1).getAboutid());
                        startActivity(intent02);
                    } else {
                        Intent intent03 = new Intent(TicketMainActivity.this, OnekeyGoWebview.class);
                        intent03.putExtra("caption", entity.getData().get(1).getCaption());
                        intent03.putExtra("webUrl", entity.getData().get(1).getLinkurl());
                        startActivity(intent03);
                    }

                }
            }
        });
    }

    /**
     * One handler for the three injected clicks, chosen by view id: back closes the screen, the
     * city label opens the city picker whose answer arrives in onActivityResult, and the delete
     * icon empties the search text without sending a new search.
     */
    @OnClick({R.id.iv_ticket_main_back, R.id.tv_ticket_main_city,  R.id.iv_ticket_main_search_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_ticket_main_back:
                finish();
                break;
            case R.id.tv_ticket_main_city:
                Intent intent = new Intent(this, CitylistsActivity.class);
                startActivityForResult(intent, REQUEST_CODE_PICK_CITY);
                break;
            case R.id.iv_ticket_main_search_del:
                etTicketMainSearch.setText("");
                break;
        }
    }

    /**
     * 搜索门票
     */
    private void initMainData() {
        // Posts one search for curPage with the current keyword and city text; the response
        // replaces the list for page 1 and appends to it for later pages.
        OkHttpUtils.getInstance();
        // curPage is copied so the response handler checks the page this request asked for, even
        // if curPage changes before the reply.
        final int page = curPage;
        OkHttpUtils.post().url("http://api.sample.example/phone.php?m=scenic&a=getList")
                .addParams("keyword", etTicketMainSearch.getText().toString())
                .addParams("cityName", tvTicketMainCity.getText().toString())
                .addParams("page", "" + page)
                .addParams("pageCount", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                        // A failed request for page 2 or later undoes the pull-up increment, so
                        // the next pull-up asks for the same page again; page 1 stays at 1.
                        if (curPage > 1) {
                            curPage--;
                        }
                        JUtils.Toast("加载失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Only a code of 1000 touches maxPage, searchList or the adapter; any
                        // other code leaves them as they were.
                        TicketSearchEntity entity = new Gson().fromJson(response, TicketSearchEntity.class);
                        if (entity != null && entity.code == 1000) {
                            dismissDialog();
                            // maxPage is taken from every successful response, whether page 1 or
                            // later.
                            maxPage = entity.getData().getMaxPage();
                            // On page 1 every branch ends with a new adapter over searchList. An
                            // empty or absent list becomes one row with the sentinel caption,
                            // which TicketAdapter draws as the empty-state text.
                            if (page == 1) {//刷新
                                searchList.clear();
                                if (entity.getData().getList() != null) {
                                    if (entity.getData().getList().size() > 0) {
                                        searchList.addAll(entity.getData().getList());
                                        myAdapter = new TicketAdapter(TicketMainActivity.this, searchList);
                                        swiplv.setAdapter(myAdapter);
                                    } else {
                                        TicketSearchEntity.DataBean.ListBean bean = new TicketSearchEntity.DataBean.ListBean();
                                        bean.setCaption("我是空数据");
                                        searchList.add(bean);
                                        myAdapter = new TicketAdapter(TicketMainActivity.this, searchList);
                                        swiplv.setAdapter(myAdapter);
                                    }
                                } else {
                                    TicketSearchEntity.DataBean.ListBean bean = new TicketSearchEntity.DataBean.ListBean();
                                    bean.setCaption("我是空数据");
                                    searchList.add(bean);
                                    myAdapter = new TicketAdapter(TicketMainActivity.this, searchList);
                                    swiplv.setAdapter(myAdapter);
                                }
                            } else {//加载更多
                                // Later pages append and notify the adapter built by a page 1
                                // response; an absent list only shows a toast and leaves curPage
                                // where pull-up put it.
                                if (entity.getData().getList() != null) {
                                    searchList.addAll(entity.getData().getList());
                                    myAdapter.notifyDataSetChanged();
                                } else {
                                    JUtils.Toast("到底了");
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 门票列表图片轮播
     */
    private void initData1() {
        // Requests the banner list; on code 1000 with data it builds the auto-rotating banner
        // pager, and a failed request is ignored.
        OkHttpUtils.getInstance();
        OkHttpUtils.post().url("http://api.sample.example/phone.php?m=default&a=banner")
                .addParams("sortid", "9")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Dismisses the wait dialog on any response, before its code is checked.
                        dismissDialog();
                        HotelReserveEntity entity = new Gson().fromJson(response, HotelReserveEntity.class);
                        if (entity != null && entity.code == 1000) {
                            // Skipped once the activity is destroyed, because onDestroy has by
                            // then cancelled the timer that setUpViewPager schedules on.
                            if (entity.getData() != null && !isDestroyed()) {
                                setUpViewPager(entity.getData());
                            }
                        }
                    }
                });
    }

    /**
     * 门票主题标签的初始化
     */
    private void initData2() {
        // Requests the theme tags; on code 1000 with data it replaces themelists and builds the
        // theme pager, and errors leave the pager empty.
        OkHttpUtils.post().url("http://api.sample.example/phone.php?m=cate&a=getList")
                .addParams("cid", "108")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        PopTagEntity infoEntity = new Gson().fromJson(response, PopTagEntity.class);
                        if (infoEntity != null && infoEntity.code == 1000) {
                            if (infoEntity.getData() != null) {
                                themelists = infoEntity.getData();
                                initTheme();
                            }
                        }
                    }
                });
    }

    /**
     * 门票主题标签适配
     */
    private void initTheme() {
        // 17 tags give 17 * 1.0 / 8 = 2.125, rounded up to 3 pages; 0 tags give 0 pages, so no
        // grid or dot is made.
        totalPage = (int) Math.ceil(themelists.size() * 1.0 / mPageSize);//2.进行页数的切分（向上取整）
        for (int i = 0; i < totalPage; i++) {//3.获取页数后进行每页数据的配置
            final GridView gridView = (GridView) View.inflate(this, R.layout.item_gridview, null);
            // Each grid's adapter receives the whole themelists together with its page index i and
            // mPageSize.
            MyGridViewAdpter adapter = new MyGridViewAdpter(this, themelists, i, mPageSize);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(TicketMainActivity.this, TicketListActivity.class);
                    intent.putExtra("curCity", tvTicketMainCity.getText().toString());
                    // The position within a grid maps back to the full list through curviewPage:
                    // on page 1 with 8 per page, position 2 is themelists index 10.
                    intent.putExtra("curTheme", themelists.get(curviewPage * mPageSize + position).getCname());
                    intent.putExtra("curThemeId", themelists.get(curviewPage * mPageSize + position).getCid());
                    intent.putExtra("curThemePosition", curviewPage * mPageSize + position);
                    startActivity(intent);
                }
            });

            viewPagerList.add(gridView);
        }
        MyViewPagerAdapter mvAdapter = new MyViewPagerAdapter(viewPagerList);
        vpTicketTheme.setAdapter(mvAdapter);//4.viewpager添加View, 以页为单位
        // One dot per theme page, 10 by 10 pixels with 5 pixel side margins, and only the first
        // starts with the selected drawable.
        ivPoints = new ImageView[totalPage];
        for (int i = 0; i < totalPage; i++) {
            ivPoints[i] = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
            params.setMargins(5, 0, 5, 0);
            ivPoints[i].setLayoutParams(params);
            if (i == 0) {
                ivPoints[i].setImageResource(R.drawable.icon_mymoney_1);
            } else {
                ivPoints[i].setImageResource(R.drawable.icon_mymoney_4);
            }
            llThemeIndicator.addView(ivPoints[i]);
        }
        // On each page change the matching dot gets the selected drawable, the others the plain
        // one, and curviewPage follows the page.
        vpTicketTheme.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < totalPage; i++) {
                    if (i == position) {
                        curviewPage = i;
                        ivPoints[i].setImageResource(R.drawable.icon_mymoney_1);
                    } else {
                        ivPoints[i].setImageResource(R.drawable.icon_mymoney_4);
                    }
                }
            }
        });
    }

    //主题分页适配器
    public class MyViewPagerAdapter extends PagerAdapter {

        /**
         * Keeps the list passed in, which is viewPagerList itself, not a copy.
         */
        private List<View> viewList;//数据源

        public MyViewPagerAdapter(List<View> viewList) {
            super();
            this.viewList = viewList;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return viewList != null ? viewList.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are the views themselves, since instantiateItem returns the view it adds.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The grid view is added on each instantiation and removed in destroyItem, so it sits
            // in the container only while the pager keeps its page.
            container.addView(viewList.get(position));
            return viewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * 门票大图片的初始化
     */
    private void initData3() {
        // Requests the two promo images and keeps the whole response in the entity field, which
        // the header's click handlers read.
        OkHttpUtils.getInstance();
        OkHttpUtils.post().url("http://api.sample.example/phone.php?m=default&a=banner")
                .addParams("sortid", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissDialog();
                        // Assigned before the code check, so the click handlers see whatever the
                        // latest response parsed to.
                        entity = new Gson().fromJson(response, HotelReserveEntity.class);
                        if (entity != null && entity.code == 1000) {
                            if (entity.getData() != null) {
                                // Two or more entries fill both images, exactly one fills only the
                                // first, and entries past index 1 are not shown.
                                if (entity.getData().size() > 1) {
                                    ImageLoader.getInstance().displayImage(entity.getData().get(0).getPic(), ivTicket01);
                                    ImageLoader.getInstance().displayImage(entity.getData().get(1).getPic(), ivTicket02);
                                } else if (entity.getData().size() > 0) {
                                    ImageLoader.getInstance().displayImage(entity.getData().get(0).getPic(), ivTicket01);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 图片初始化
     */
    private void setUpViewPager(final List<HotelReserveEntity.DataBean> headerArticles) {
        // Sets the banner adapter, builds one indicator dot per banner, tracks the selected page
        // in autoCurrIndex and schedules the rotation.
        HotelHeaderAdapter imageAdapter = new HotelHeaderAdapter(this, headerArticles);
        vpTicketMain.setAdapter(imageAdapter);
        // Sized to headerArticles, so the dot index equals the pager position in onPageSelected.
        mBottomImages = new ImageView[headerArticles.size()];
        for (int i = 0; i < mBottomImages.length; i++) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
            params.setMargins(5, 0, 5, 0);
            imageView.setLayoutParams(params);
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.icon_mymoney_1);
            } else {
                imageView.setBackgroundResource(R.drawable.icon_mymoney_4);
            }
            mBottomImages[i] = imageView;
            llTicketIndicator.addView(mBottomImages[i]);
        }
        vpTicketMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                int length = mBottomImages.length;
                for (int i = 0; i < length; i++) {
                    if (i == arg0) {
                        mBottomImages[i].setBackgroundResource(R.drawable.icon_mymoney_1);
                    } else {
                        mBottomImages[i].setBackgroundResource(R.drawable.icon_mymoney_4);
                    }
                }
                // Recording the page here makes the timer continue from wherever the user swiped
                // to, not from a count of its own.
                autoCurrIndex = arg0;
            }
        });
        //4秒后开始，每隔4秒执行一次run方法，切换到下一页
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread and only builds the message; the page change happens in
                // mHandler. With 3 banners, index 2 wraps so arg1 is 0 and the jump to the
                // first banner is not animated.
                Message message = new Message();
                message.what = UPTATE_VIEWPAGER;
                int next = autoCurrIndex + 1;
                message.arg1 = next < headerArticles.size() ? next : 0;
                mHandler.sendMessage(message);
            }
        }, 4000, 4000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops further posts, and clearing the handler drops any page change
        // already queued, so none reaches the pager after destroy.
        timer.cancel();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the city picker's result is handled, and a null intent leaves the city and the list
        // as they are.
        if (requestCode == REQUEST_CODE_PICK_CITY) {
            if (data != null) {
                tvTicketMainCity.setText(data.getStringExtra("picked_city"));
                // A new city restarts the search from page 1 with the current keyword.
                curPage = 1;
                initMainData();
            }
        }
    }

    /**
     * 搜索门票列表
     */
    public class TicketAdapter extends BaseAdapter {

        /**
         * Holds the list it was given, which is searchList, so appends to searchList show after
         * notifyDataSetChanged without a new adapter.
         */
        private Context mcontext;
        private List<TicketSearchEntity.DataBean.ListBean> mlists;

        public TicketAdapter(Context context, List<TicketSearchEntity.DataBean.ListBean> lists) {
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a new row inflates the layout and stores its holder in the tag,
            // and a reused row takes the holder back from the tag.
            final TicketSearchEntity.DataBean.ListBean bean = mlists.get(position);
            MyHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_ticket_info, null);
                holder = new MyHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (MyHolder) convertView.getTag();
            }
            // The sentinel caption from an empty page 1 shows only the empty-state text. Both
            // branches set both visibilities, because a recycled row may still carry the other
            // state.
            if (bean.getCaption().equals("我是空数据")) {
                holder.llItemMyRouteContent.setVisibility(View.GONE);
                holder.tvTicketEmpty.setVisibility(View.VISIBLE);
            } else {
                holder.llItemMyRouteContent.setVisibility(View.VISIBLE);
                holder.tvTicketEmpty.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage(bean.getPic(), holder.ivTicketInfo);
                holder.tvTicketInfoTitle.setText(bean.getCaption());
                holder.tvTicketInfoScore.setText(bean.getSorce() + "分");
                holder.tvTicketInfoNums.setText("已售" + bean.getSaleTotal() + "份");
                holder.tvTicketInfoAdd.setText(bean.getProvince() + bean.getCity());
                // The price string is parsed with Double.valueOf, formatted by
                // JUtils.formatDouble, then given a currency prefix and a suffix.
                holder.tvTicketInfoPrice.setText("¥" + JUtils.formatDouble(Double.valueOf(bean.getPrice())) + "起");
                // A new listener replaces the old one on each bind, so a recycled row opens the
                // product of the bean now bound to it.
                holder.llItemMyRoute.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(TicketMainActivity.this, OnekeyGoWebview.class);
                        intent.putExtra("webUrl", "http://api.sample.example/wechat.php?m=scenic&a=view&productId=" + bean.getProductId());
                        startActivity(intent);
                    }
                });
            }
            return convertView;
        }

        /**
         * Row view holder, filled by ButterKnife.inject in its constructor from the row's own
         * view.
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
            @InjectView(R.id.ll_item_my_ticket_content)
            LinearLayout llItemMyRouteContent;
            @InjectView(R.id.tv_ticket_empty)
            TextView tvTicketEmpty;

            MyHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }
}
