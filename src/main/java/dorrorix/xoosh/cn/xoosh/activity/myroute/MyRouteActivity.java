/*
 * Shows the signed-in user's routes in three tabs, each backed by a paged POST request that
 * carries the stored token, a sortId of 1, 2 or 3, and a page number. Tab selection, pull
 * gestures, resume and successful deletes all change curPage or sortId and then call initData. On
 * page 1 its reply rebuilds the list; on later pages it appends. A single list, myLineList, is
 * shared with whichever of the three row adapters the route flags pick, so changes there show only
 * after that adapter is notified or replaced. Rows offer a swipe menu to edit or delete, and a tap
 * opens a detail screen or, when the screen is started with type "zd", returns the route as this
 * activity's result.
 */
package dorrorix.xoosh.cn.xoosh.activity.myroute;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.entity.RouteListEntity;
import dorrorix.xoosh.cn.xoosh.interfaces.ImageOptions;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshBase;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;
import dorrorix.xoosh.cn.xoosh.utils.JActivityManager;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;
import dorrorix.xoosh.cn.xoosh.widget.CustomAlertDialog;

import okhttp3.Call;

public class MyRouteActivity extends BaseActivity {

    @InjectView(R.id.tv_top_name)
    TextView tvTopName;
    @InjectView(R.id.route_info_tab)
    TabLayout routeInfoTab;
    @InjectView(R.id.swiplv_route_list)
    PullToRefreshSwipeListView swiplvRouteList;
    /**
     * Only the adapter matching the current route flag is installed. Each one is created anew when
     * page 1 returns rows, and later pages call notifyDataSetChanged on that same instance.
     */
    private MyRouteAdapter myAdapter;
    private MyRouteAdapterThree myAdapterThree;
    private MyRouteAdapterFour myAdapterFour;
    /**
     * One-based page sent to the server. Pull-up increments it. Tab changes, pull-down, resume and
     * a successful delete set it back to 1, and a failed request steps it back down.
     */
    private int curPage = 1;
    /**
     * Server list selector: tab 0 uses 1, tab 1 uses 2, tab 2 uses 3. initData relies on tab index
     * being sortId - 1 when it reselects the tab, and the edit action is refused while it is 2.
     */
    private int sortId = 1;
    /**
     * After any tab selection exactly one of route01, route03 and route04 is true. They pick the
     * adapter to build or notify and the delete call to use; route01 starts true to match the
     * initial sortId of 1.
     */
    private boolean route01 = true;
    private boolean route04;
    boolean route03;//1 我的；3我收藏的；4草稿
    /**
     * Owned by the activity and passed by reference to every adapter. Swipe-menu positions index
     * straight into it, so its order must match what the list shows.
     */
    List<RouteListEntity.DataBean.RouteBean> myLineList = new ArrayList<>();
    /**
     * The inner list taken from the pull-to-refresh wrapper; the adapters, swipe menu and menu
     * click handler are all attached to it.
     */
    private SwipeMenuListView mSwipeList;
    @InjectView(R.id.tv_route_empty)
    TextView tvRouteEmpty;
    /**
     * Read from the intent with a default of 0. Only the value 10 has an effect: the first
     * successful load then selects the drafts tab.
     */
    private int savelushu;
    /**
     * Intent extra that may be absent, giving null. Each comparison is written as
     * "zd".equals(type), so null simply takes the non-"zd" path.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The wait dialog is closed by dismissDialog in both the error and the response callback
        // of initData.
        showWaitDialog();
        setContentView(R.layout.activity_myroute);
        // Must follow setContentView, because the injector looks up the ids in the layout just
        // set; the fields used on the next lines are null before this call.
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_login_text));
        tvTopName.setText("路书");
        savelushu = getIntent().getIntExtra("savelushu", 0);
        type = getIntent().getStringExtra("type");
        // onResume also runs after onCreate and calls initData again with curPage 1, so the first
        // display sends two page-1 requests for the same sortId.
        initData();
        swiplvRouteList.setScrollLoadEnabled(true);
        swiplvRouteList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeMenuListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // Pull-down always restarts from page 1, so its reply replaces myLineList rather
                // than appending to it.
                curPage = 1;
                initData();
                // initData only starts an asynchronous request, so the refresh indicator is
                // completed before the reply arrives.
                swiplvRouteList.onPullDownRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // Example: on page 2, a pull-up asks for page 3; if that request fails, onError
                // sets curPage back to 2, so the next pull asks for page 3 again.
                curPage++;
                initData();
                swiplvRouteList.onPullUpRefreshComplete();
            }
        });
        // The wrapped SwipeMenuListView, typed by PullToRefreshSwipeListView; menus and adapters
        // go on this inner list, not on the wrapper.
        mSwipeList = swiplvRouteList.getRefreshableView();
        // Called by the swipe list to build each row's menu. Every row gets the same two items,
        // each 70 dp wide.
        SwipeMenuCreator creator = menu -> {
            // create "delete" item
            SwipeMenuItem deleteItem = new SwipeMenuItem(MyRouteActivity.this);
            // set item background
            deleteItem.setBackground(new ColorDrawable(
                    getResources().getColor(R.color.aha_main_color)));
            // set item width
            deleteItem.setWidth(JUtils.dip2px(70));
            deleteItem.setTitle("删除");
            deleteItem.setTitleColor(getResources().getColor(R.color.white));
            deleteItem.setTitleSize(15);
            SwipeMenuItem editItem = new SwipeMenuItem(MyRouteActivity.this);
            editItem.setBackground(new ColorDrawable(
                    getResources().getColor(R.color.bg_login_text)));
            editItem.setWidth(JUtils.dip2px(70));
            editItem.setTitle("编辑");
            editItem.setTitleColor(getResources().getColor(R.color.white));
            editItem.setTitleSize(15);
            // Adding edit before delete makes edit index 0 and delete index 1, which is the
            // mapping the click switch below depends on.
            menu.addMenuItem(editItem);
            menu.addMenuItem(deleteItem);

        };
        mSwipeList.setMenuCreator(creator);
        // position is the row's index in myLineList and index is the menu item's index. Indexes
        // other than 0 and 1 fall through the switch and do nothing.
        mSwipeList.setOnMenuItemClickListener((position, menu, index) -> {
            switch (index) {
                case 0:
                    // While the favourites tab (sortId 2) is shown, editing is refused with a
                    // toast. On the other tabs the row's id is passed as "lineId" to
                    // RouteReviewActivity.
                    if (sortId != 2) {
                        Intent intentEdit = new Intent(MyRouteActivity.this, RouteReviewActivity.class);
                        intentEdit.putExtra("lineId", myLineList.get(position).getId());
                        startActivity(intentEdit);
                    } else {
                        JUtils.Toast("当前状态不支持编辑");
                    }
                    break;
                case 1:
                    // Deletion waits for confirmation. Only neutralButtonClick acts, and position
                    // is the one captured when the menu item was clicked.
                    showAlertDialog(false, "", "确定要删除此路书吗？",
                            new String[]{"取消", "确定"}, new CustomAlertDialog.DialogButtonClickListener() {
                                @Override
                                public void positiveButtonClick() {

                                }

                                @Override
                                public void neutralButtonClick() {
                                    // Favourites are removed through the delFavLine request with
                                    // source "collection"; rows on the other two tabs go through
                                    // delLine.
                                    if (route03) {
                                        deleteInfoById02(position, myLineList.get(position).getId(), "collection");
                                    } else {
                                        deleteInfoById01(position, myLineList.get(position).getId());
                                    }
                                }

                                @Override
                                public void negativeButtonClick() {

                                }
                            }
                    );
                    break;
            }
            // Returning false lets the swipe list close the open menu after the click.
            return false;
        });
        // Only onTabSelected reloads, so tapping the tab already shown triggers no request. The
        // other two callbacks are empty.
        routeInfoTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Page and flags are set before initData because initData reads curPage, sortId
                // and the route flags when it builds the request and handles the reply.
                curPage = 1;
                if (tab.getPosition() == 0) {
                    route01 = true;
                    route03 = false;
                    route04 = false;
                    sortId = 1;
                    initData();
                } else if (tab.getPosition() == 1) {
                    route03 = true;
                    route01 = false;
                    route04 = false;
                    sortId = 2;
                    initData();
                } else if (tab.getPosition() == 2) {
                    route04 = true;
                    route01 = false;
                    route03 = false;
                    sortId = 3;
                    initData();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This reloads page 1 of the current sortId whenever the screen comes back to the
        // foreground, for example after returning from the edit screen.
        curPage = 1;
        initData();
    }

    /**
     * Fetches one page of 15 routes for the current sortId; page 3, for example, covers items 31
     * to 45. Code 1000 is success, and code 1010 clears the saved login. Any other code only
     * shows the message, and an unparseable reply is ignored. A failed request says so and keeps
     * the list.
     */
    private void initData() {
        // Captures the sortId this request was built with, so the reply can be matched against
        // whatever tab is current when it arrives.
        final int reqSortId = sortId;
        // The token comes from SPManager with an empty-string default. sortId and page are sent as
        // decimal strings, with a fixed page size.
        OkHttpUtils.post()
                .url("https://api.routebook.example/phone.php?m=myline&a=getlist")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("sortId", sortId + "")
                .addParams("page", curPage + "")
                .addParams("page_count", "15")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                        // Only decrements above 1, so the page never drops below 1; a failed
                        // page-1 reload leaves curPage at 1.
                        if (curPage > 1) curPage--;
                        JUtils.Toast("加载失败，请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Runs before parsing so the wait dialog closes even when the reply cannot
                        // be used.
                        dismissDialog();
                        RouteListEntity entity;
                        try {
                            // Gson returns null for an empty reply, which the entity != null
                            // checks below handle. Malformed JSON raises JsonSyntaxException, a
                            // JsonParseException, and is caught here.
                            entity = new Gson().fromJson(response, RouteListEntity.class);
                        } catch (JsonParseException e) {
                            return;
                        }
                        if (entity != null && entity.code == 1000) {
                            // All three tab titles are refreshed from the reply's totals on every
                            // successful reply, whichever tab asked.
                            routeInfoTab.getTabAt(0).setText("我的(" + entity.getData().getTotal1() + ")");
                            routeInfoTab.getTabAt(1).setText("收藏(" + entity.getData().getTotal2() + ")");
                            routeInfoTab.getTabAt(2).setText("草稿(" + entity.getData().getTotal3() + ")");
                            // open on the drafts tab once when requested by the caller
                            if (savelushu == 10) {
                                // Selecting tab 2 fires onTabSelected, which sets sortId to 3 and
                                // starts a new request. This reply's reqSortId of 1 then differs,
                                // so it returns at the check below. Setting savelushu to 1 stops
                                // later replies from selecting drafts again.
                                routeInfoTab.getTabAt(2).select();
                                savelushu = 1;
                            } else {
                                // Example: with sortId 2, tab 1 is selected. When it is already
                                // selected, TabLayout calls onTabReselected, which is empty, so no
                                // extra request starts.
                                routeInfoTab.getTabAt(sortId - 1).select();
                            }
                            // A reply for a tab no longer shown only updates the titles.
                            if (reqSortId != sortId) {
                                return;
                            }
                            // Page 1 replaces the list and installs a fresh adapter; later pages
                            // append to the existing list and notify the adapter already
                            // installed.
                            if (curPage == 1) {
                                // Cleared before the result is checked, so an empty first page
                                // leaves no rows from the previous tab or load.
                                myLineList.clear();
                                if (entity.getData().getList() != null && entity.getData().getList().size() > 0) {
                                    tvRouteEmpty.setVisibility(View.GONE);
                                    swiplvRouteList.setVisibility(View.VISIBLE);
                                    myLineList.addAll(entity.getData().getList());
                                    if (route01) {
                                        // The adapter gets myLineList itself, so later addAll
                                        // calls followed by notifyDataSetChanged show the new
                                        // rows.
                                        myAdapter = new MyRouteAdapter(MyRouteActivity.this, myLineList);
                                        mSwipeList.setAdapter(myAdapter);
                                    } else if (route03) {
                                        myAdapterThree = new MyRouteAdapterThree(MyRouteActivity.this, myLineList);
                                        mSwipeList.setAdapter(myAdapterThree);
                                    } else if (route04) {
                                        myAdapterFour = new MyRouteAdapterFour(MyRouteActivity.this, myLineList);
                                        mSwipeList.setAdapter(myAdapterFour);
                                    }
                                } else {
                                    // An empty or missing first page hides the list and shows the
                                    // empty text. No adapter is rebuilt, so the previous one stays
                                    // set on the list while it is hidden.
                                    tvRouteEmpty.setVisibility(View.VISIBLE);
                                    swiplvRouteList.setVisibility(View.GONE);
                                }

                            } else {
                                // Appending uses the adapter built by an earlier page-1 load under
                                // the same flag, so that load must have returned rows.
                                if (route01) {
                                    if (myLineList != null) {
                                        tvRouteEmpty.setVisibility(View.GONE);
                                        swiplvRouteList.setVisibility(View.VISIBLE);
                                        // On the first tab, a null or empty page both show the
                                        // end-of-list toast and add nothing.
                                        if (entity.getData().getList() == null || entity.getData().getList().size() <= 0) {
                                            JUtils.Toast("到底了");
                                        } else {
                                            myLineList.addAll(entity.getData().getList());
                                            myAdapter.notifyDataSetChanged();
                                        }
                                    }
                                } else if (route03) {
                                    if (myLineList != null) {
                                        tvRouteEmpty.setVisibility(View.GONE);
                                        swiplvRouteList.setVisibility(View.VISIBLE);
                                        // On the favourites and drafts tabs, only a null list
                                        // shows the end-of-list toast; an empty list adds nothing
                                        // and shows no message.
                                        if (entity.getData().getList() == null) {
                                            JUtils.Toast("到底了");
                                        } else if (entity.getData().getList().size() > 0) {
                                            myLineList.addAll(entity.getData().getList());
                                            myAdapterThree.notifyDataSetChanged();
                                        }
                                    } else {
                                        tvRouteEmpty.setVisibility(View.VISIBLE);
                                        swiplvRouteList.setVisibility(View.GONE);
                                    }
                                } else if (route04) {
                                    if (myLineList != null) {
                                        tvRouteEmpty.setVisibility(View.GONE);
                                        swiplvRouteList.setVisibility(View.VISIBLE);
                                        if (entity.getData().getList() == null) {
                                            JUtils.Toast("到底了");
                                        } else if (entity.getData().getList().size() > 0) {
                                            myLineList.addAll(entity.getData().getList());
                                            myAdapterFour.notifyDataSetChanged();
                                        }
                                    } else {
                                        tvRouteEmpty.setVisibility(View.VISIBLE);
                                        swiplvRouteList.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else if (entity != null && entity.code == 1010) {
                            // Code 1010 shows the server's message and clears the saved login flag
                            // and token, so later requests send an empty token.
                            JUtils.Toast(entity.msg);
                            SPManager.getInstance().saveData("islogin", false);
                            SPManager.getInstance().saveData("token", "");
                        } else {
                            JUtils.Toast(entity != null ? entity.msg : null);
                        }
                    }
                });
    }

    /**
     * Removes a favourite on the server. On code 1000 the row at mposition is taken out of
     * myLineList and page 1 is reloaded. Every parsed reply's message is shown, whatever its code.
     */
    final void deleteInfoById02(final int mposition, String id, String source) {
        OkHttpUtils.post()
                .url("https://api.routebook.example/phone.php?m=myline&a=delFavLine")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("id", id)
                .addParams("source", source)
                .build()
                .execute(
                        new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                JUtils.Toast("删除失败，请检查网络");
                            }

                            @Override
                            public void onResponse(String response, int i) {
                                // Unlike initData, parsing here has no catch, so a
                                // JsonParseException from a malformed reply propagates out of
                                // onResponse; an empty reply yields null and returns.
                                BaseEntity entity = new Gson().fromJson(response, BaseEntity.class);
                                if (entity == null) return;
                                JUtils.Toast(entity.msg);
                                if (entity.code == 1000) {
                                    // Example: removing position 2 from five rows shifts rows 3
                                    // and 4 down to 2 and 3 until the page-1 reload replaces the
                                    // list.
                                    myLineList.remove(mposition);
                                    myAdapterThree.notifyDataSetChanged();
                                    // Resetting to page 1 makes the reload replace myLineList and
                                    // refresh the tab totals, discarding any later pages that were
                                    // loaded.
                                    curPage = 1;
                                    initData();
                                }
                            }

                        }
                );
    }

    /**
     * Deletes one of the user's own routes or drafts by id. The reply is handled the same way as
     * in deleteInfoById02, except for which adapter is notified.
     */
    final void deleteInfoById01(final int mposition, String id) {
        OkHttpUtils.post()
                .url("https://api.routebook.example/phone.php?m=myline&a=delLine")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("id", id)
                .build()
                .execute(
                        new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                JUtils.Toast("删除失败，请检查网络");
                            }

                            @Override
                            public void onResponse(String response, int i) {
                                BaseEntity entity = new Gson().fromJson(response, BaseEntity.class);
                                if (entity == null) return;
                                JUtils.Toast(entity.msg);
                                if (entity.code == 1000) {
                                    myLineList.remove(mposition);
                                    // Only the adapter for the tab now shown is notified; route03
                                    // is not handled here because favourites use deleteInfoById02.
                                    if (route01) {
                                        myAdapter.notifyDataSetChanged();
                                    } else if (route04) {
                                        myAdapterFour.notifyDataSetChanged();
                                    }
                                    curPage = 1;
                                    initData();
                                }
                            }

                        }
                );
    }

    /**
     * Row adapter for the first tab; it reads from the list it was given, which is myLineList.
     * getItemId returns the position, so ids are not stable across changes to the list.
     */
    public class MyRouteAdapter extends BaseAdapter implements ImageOptions {
        private List<RouteListEntity.DataBean.RouteBean> list;
        private Context context;

        MyRouteAdapter(Context context, List<RouteListEntity.DataBean.RouteBean> list) {
            this.list = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            final RouteListEntity.DataBean.RouteBean bean = list.get(position);
            // A recycled row reuses the holder stored in its tag. Every view below is set on each
            // call, so a reused row keeps nothing from its previous route.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_myroute_list, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            Glide.with(context).load(bean.getPic()).into(viewHolder.ivItemMyrouteList);
            viewHolder.tvItemMyrouteListTitle.setText(bean.getCaption());
            // A price_down of 0 shows the free label; any other value is shown as "¥" followed by
            // JUtils.formatDouble of it.
            if (bean.getPrice_down() == 0) {
                viewHolder.tvItemMyrouteListPrice.setText("免费");
            } else {
                viewHolder.tvItemMyrouteListPrice.setText("¥" + JUtils.formatDouble(bean.getPrice_down()));
            }
            // isAct of 1 shows the zhaomu label. Any other value uses INVISIBLE, so the row keeps
            // its layout space.
            viewHolder.tvItemMyrouteListZhaomu.setVisibility(bean.getIsAct() == 1 ? View.VISIBLE : View.INVISIBLE);
            // Only a flagset starting with one of the two prefixes shows the tag, with that prefix
            // as text and its own color. Empty or other values hide the tag with GONE.
            if (StringUtils.isEmpty(bean.getFlagset())) {
                viewHolder.tvItemMyrouteListTag.setVisibility(View.GONE);
            } else if (bean.getFlagset().startsWith("优质")) {
                viewHolder.tvItemMyrouteListTag.setVisibility(View.VISIBLE);
                viewHolder.tvItemMyrouteListTag.setText("优质");
                viewHolder.tvItemMyrouteListTag.setBackgroundColor(context.getResources().getColor(R.color.bg_text_tag));
            } else if (bean.getFlagset().startsWith("热门")) {
                viewHolder.tvItemMyrouteListTag.setVisibility(View.VISIBLE);
                viewHolder.tvItemMyrouteListTag.setText("热门");
                viewHolder.tvItemMyrouteListTag.setBackgroundColor(context.getResources().getColor(R.color.aha_main_color));
            } else {
                viewHolder.tvItemMyrouteListTag.setVisibility(View.GONE);
            }
            // The browse, comment and activity counts show only when flag is 1; otherwise they are
            // made INVISIBLE rather than GONE.
            if (bean.getFlag() == 1) {
                viewHolder.tvItemMyrouteListBrowse.setVisibility(View.VISIBLE);
                viewHolder.tvItemMyrouteListComment.setVisibility(View.VISIBLE);
                viewHolder.tvItemMyrouteListNum.setVisibility(View.VISIBLE);
                viewHolder.tvItemMyrouteListBrowse.setText(bean.getClick_num() + "");
                viewHolder.tvItemMyrouteListComment.setText(bean.getCommentnum() + "");
                viewHolder.tvItemMyrouteListNum.setText("活动" + bean.getActivityCount());
            } else {
                viewHolder.tvItemMyrouteListBrowse.setVisibility(View.INVISIBLE);
                viewHolder.tvItemMyrouteListComment.setVisibility(View.INVISIBLE);
                viewHolder.tvItemMyrouteListNum.setVisibility(View.INVISIBLE);
            }
            // bean is captured per bind, so a recycled row's listener is replaced with one for the
            // route now shown.
            viewHolder.llItemMyrouteList.setOnClickListener(view -> {
                if ("zd".equals(type)) {
                    Intent intent = new Intent();
                    // Example: caption "Coast" and id "7" give "Coast;7". It is returned with
                    // RESULT_OK, and the activity finishes.
                    intent.putExtra("zd_route_about",  bean.getCaption() + ";"+bean.getId());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    Intent intentGo = new Intent(context, OnekeyGoWebview.class);
                    intentGo.putExtra("webUrl", "https://wx.routebook.example/wechat.php?m=line&a=view&id=" + bean.getId());
                    context.startActivity(intentGo);
                }
            });
            return convertView;
        }

        class ViewHolder {
            @InjectView(R.id.iv_item_myroute_list)
            ImageView ivItemMyrouteList;
            @InjectView(R.id.tv_item_myroute_list_tag)
            TextView tvItemMyrouteListTag;
            @InjectView(R.id.tv_item_myroute_list_zhaomu)
            TextView tvItemMyrouteListZhaomu;
            @InjectView(R.id.tv_item_myroute_list_title)
            TextView tvItemMyrouteListTitle;
            @InjectView(R.id.tv_item_myroute_list_price)
            TextView tvItemMyrouteListPrice;
            @InjectView(R.id.tv_item_myroute_list_browse)
            TextView tvItemMyrouteListBrowse;
            @InjectView(R.id.tv_item_myroute_list_comment)
            TextView tvItemMyrouteListComment;
            @InjectView(R.id.tv_item_myroute_list_num)
            TextView tvItemMyrouteListNum;
            @InjectView(R.id.tv_shenhe_status)
            TextView tvShenheStatus;
            @InjectView(R.id.ll_item_myroute_list)
            LinearLayout llItemMyrouteList;

            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }

    /**
     * Row adapter for the favourites tab. Binding follows MyRouteAdapter, with distance and budget
     * in place of the counts.
     */
    public class MyRouteAdapterThree extends BaseAdapter implements ImageOptions {
        private List<RouteListEntity.DataBean.RouteBean> list;
        private Context context;

        MyRouteAdapterThree(Context context, List<RouteListEntity.DataBean.RouteBean> list) {
            this.list = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            final RouteListEntity.DataBean.RouteBean bean = list.get(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_myroute_list_collect, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            Glide.with(context).load(bean.getPic()).into(viewHolder.ivItemMyrouteCollect);
            viewHolder.tvItemMyrouteCollectTitle.setText(bean.getCaption());
            if (bean.getPrice_down() == 0) {
                viewHolder.tvItemMyrouteCollectPrice.setText("免费");
            } else {
                viewHolder.tvItemMyrouteCollectPrice.setText("¥" + JUtils.formatDouble(bean.getPrice_down()));
            }
            // The distance text is taken from getTotaldistanceView as given; the budget comes from
            // price, not price_down.
            viewHolder.tvItemMyrouteCollectDistance.setText("全程" + bean.getTotaldistanceView());
            viewHolder.tvItemMyrouteCollectYu.setText("活动预算 ¥" + JUtils.formatDouble(bean.getPrice()));
            viewHolder.tvItemMyrouteCollectZhaomu.setVisibility(bean.getIsAct() == 1 ? View.VISIBLE : View.INVISIBLE);
            if (StringUtils.isEmpty(bean.getFlagset())) {
                viewHolder.tvItemMyrouteCollectTag.setVisibility(View.GONE);
            } else if (bean.getFlagset().startsWith("优质")) {
                viewHolder.tvItemMyrouteCollectTag.setVisibility(View.VISIBLE);
                viewHolder.tvItemMyrouteCollectTag.setText("优质");
                viewHolder.tvItemMyrouteCollectTag.setBackgroundColor(context.getResources().getColor(R.color.bg_text_tag));
            } else if (bean.getFlagset().startsWith("热门")) {
                viewHolder.tvItemMyrouteCollectTag.setVisibility(View.VISIBLE);
                viewHolder.tvItemMyrouteCollectTag.setText("热门");
                viewHolder.tvItemMyrouteCollectTag.setBackgroundColor(context.getResources().getColor(R.color.aha_main_color));
            } else {
                viewHolder.tvItemMyrouteCollectTag.setVisibility(View.GONE);
            }
            viewHolder.llItemMyrouteCollect.setOnClickListener(view -> {
                // A route with flag -2 or 3 only shows a toast, for both the "zd" and the normal
                // case; any other flag proceeds.
                if ((bean.getFlag() == -2) | bean.getFlag() == 3) {
                    JUtils.Toast("该路书已下架！");
                } else {
                    if ("zd".equals(type)) {
                        Intent intent = new Intent();
                        intent.putExtra("zd_route_about",  bean.getCaption() + ";"+bean.getId());
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        // Outside the "zd" case, a favourite opens RouteInfoActivity with the id
                        // as "routeId".
                        Intent intent = new Intent(context, RouteInfoActivity.class);
                        intent.putExtra("routeId", bean.getId());
                        context.startActivity(intent);
                    }
                }
            });
            return convertView;
        }

        class ViewHolder {
            @InjectView(R.id.iv_item_myroute_collect)
            ImageView ivItemMyrouteCollect;
            @InjectView(R.id.tv_item_myroute_collect_tag)
            TextView tvItemMyrouteCollectTag;
            @InjectView(R.id.tv_item_myroute_collect_zhaomu)
            TextView tvItemMyrouteCollectZhaomu;
            @InjectView(R.id.tv_item_myroute_collect_title)
            TextView tvItemMyrouteCollectTitle;
            @InjectView(R.id.tv_item_myroute_collect_price)
            TextView tvItemMyrouteCollectPrice;
            @InjectView(R.id.tv_item_myroute_collect_distance)
            TextView tvItemMyrouteCollectDistance;
            @InjectView(R.id.tv_item_myroute_collect_yu)
            TextView tvItemMyrouteCollectYu;
            @InjectView(R.id.ll_item_myroute_collect)
            LinearLayout llItemMyrouteCollect;

            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }

    /**
     * Row adapter for the drafts tab. Each row shows the add time and up to the first two entries
     * of line_data.
     */
    public class MyRouteAdapterFour extends BaseAdapter {
        private List<RouteListEntity.DataBean.RouteBean> list;
        private Context context;

        MyRouteAdapterFour(Context context, List<RouteListEntity.DataBean.RouteBean> list) {
            this.list = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            final RouteListEntity.DataBean.RouteBean bean = list.get(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_myroute_list_draft, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.tvItemMyrouteDraftDate.setText(bean.getAddtime());
            // With two or more entries, D1 and D2 come from the first two and later entries are
            // not shown. With one entry, D2 is hidden. With none or null, D1 is cleared and D2
            // hidden.
            if (bean.getLine_data() != null && bean.getLine_data().size() > 0) {
                viewHolder.tvItemMyrouteDraftDay1.setText("D1: " + bean.getLine_data().get(0));
                if (bean.getLine_data().size() > 1) {
                    viewHolder.tvItemMyrouteDraftDay2.setVisibility(View.VISIBLE);
                    viewHolder.tvItemMyrouteDraftDay2.setText("D2: " + bean.getLine_data().get(1));
                } else {
                    viewHolder.tvItemMyrouteDraftDay2.setVisibility(View.GONE);
                }
            } else {
                viewHolder.tvItemMyrouteDraftDay1.setText("");
                viewHolder.tvItemMyrouteDraftDay2.setVisibility(View.GONE);
            }
            viewHolder.llItemMyrouteDraft.setOnClickListener(view -> {
                if (!StringUtils.isEmpty(type) && "zd".equals(type)) {
                    Intent intent = new Intent();
                    intent.putExtra("zd_route_about",  bean.getCaption() + ";"+bean.getId());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    // JActivityManager.finishActivity is called for RouteReviewActivity before a
                    // new one is started with this draft's id as "lineId".
                    JActivityManager.getInstance().finishActivity(RouteReviewActivity.class);
                    Intent intentGo = new Intent(context, RouteReviewActivity.class);
                    intentGo.putExtra("lineId", bean.getId());
                    context.startActivity(intentGo);
                }
            });
            return convertView;
        }

        class ViewHolder {
            @InjectView(R.id.tv_item_myroute_draft_date)
            TextView tvItemMyrouteDraftDate;
            @InjectView(R.id.tv_item_myroute_draft_day1)
            TextView tvItemMyrouteDraftDay1;
            @InjectView(R.id.tv_item_myroute_draft_day2)
            TextView tvItemMyrouteDraftDay2;
            @InjectView(R.id.ll_item_myroute_draft)
            LinearLayout llItemMyrouteDraft;

            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }

    /**
     * Attached to the back icon by MyRouteActivity$$ViewInjector. It finishes without setResult,
     * so a caller waiting for a "zd" result receives RESULT_CANCELED.
     */
    @OnClick(R.id.iv_icon_left_back)
    public void onViewClicked() {
        finish();
    }
}
