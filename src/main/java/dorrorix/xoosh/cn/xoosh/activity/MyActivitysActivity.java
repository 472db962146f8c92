/*
 * Shows the signed-in user's activities in three tabs, fetched page by page from a server and
 * listed in a swipe-to-delete list. onCreate binds the views, asks for the first page, and hooks
 * up pull-to-refresh, the swipe delete menu and tab switching. Each of these sets curPage, and tab
 * switching also sets typeid and source, before calling initData. initData posts the token, typeid
 * and page, and its callback either rebuilds the list with a new adapter for page 1 or appends to
 * publishList for later pages. deleteInfoById removes a row on the server, drops it from
 * publishList and reloads page 1.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.adapter.MyActivityAdapter;
import dorrorix.xoosh.cn.xoosh.adapter.MyActivityAdapterThree;
import dorrorix.xoosh.cn.xoosh.adapter.MyActivityAdapterTwo;
import dorrorix.xoosh.cn.xoosh.entity.ActivityListEntity;
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshBase;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.widget.CustomAlertDialog;

import okhttp3.Call;

/**
 * showWaitDialog, dismissDialog, showAlertDialog and the activity field are inherited, not
 * declared here.
 */
public class MyActivitysActivity extends BaseActivity {

    @InjectView(R.id.myactivity_info_tab)
    TabLayout activityInfoTab;
    @InjectView(R.id.swiplv_activity_list)
    PullToRefreshSwipeListView swiplvActivityList;
    @InjectView(R.id.tv_myactivity_empty)
    TextView tvActivityEmpty;
    @InjectView(R.id.tv_top_name)
    TextView tvTopName;
    private MyActivityAdapter myAdapter;
    /**
     * A single backing list is handed to whichever of the three adapters is current; swipe-menu
     * positions index into it, so it must match what the list shows.
     */
    private List<ActivityListEntity.DataBean.ListBean> publishList = new ArrayList<>();
    /**
     * Sent with delete requests; onTabSelected sets it together with typeid, so after any tab
     * switch both name the same tab.
     */
    private String source = "myactivity";
    /**
     * 1-based page of the current tab, reset to 1 when the tab changes, on pull-down, and after a
     * successful delete.
     */
    private int curPage = 1;
    /**
     * Tab kind 1, 2 or 3, one more than the tab position; it also picks which adapter is in use.
     */
    private int typeid = 1;
    private SwipeMenuListView mSwipeList;
    private MyActivityAdapterTwo myAdapterTwo;
    private MyActivityAdapterThree myAdapterthree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myactivity);
        ButterKnife.inject(this);
        // The wait dialog is closed in both initData callbacks.
        showWaitDialog();
        tvTopName.setText("活动");
        initData();
        swiplvActivityList.setScrollLoadEnabled(true);
        swiplvActivityList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeMenuListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // Page 1 makes initData clear publishList and set a fresh adapter instead of
                // appending.
                curPage = 1;
                initData();
                swiplvActivityList.onPullDownRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // The page advances before the request, so from page 2 this asks for page 3, and
                // onError steps back to 2 if that request fails.
                curPage++;
                initData();
                swiplvActivityList.onPullUpRefreshComplete();
            }
        });

        //滑动操作
        mSwipeList = swiplvActivityList.getRefreshableView();
        SwipeMenuCreator creater = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(activity);
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                deleteItem.setWidth(JUtils.dip2px(100));
                deleteItem.setIcon(R.drawable.ic_delete);
                menu.addMenuItem(deleteItem);
            }
        };
        // The same single delete item is added to every row by this creator.
        mSwipeList.setMenuCreator(creater);
        mSwipeList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // Index 0 is the only menu item the creator adds, the delete button.
                switch (index) {
                    case 0:
                        // The delete runs only from neutralButtonClick; the positive and negative
                        // handlers do nothing.
                        showAlertDialog(false, "", "确定要删除此活动吗？", new String[]{"取消", "确定"}, new CustomAlertDialog.DialogButtonClickListener() {
                            @Override
                            public void positiveButtonClick() {

                            }

                            @Override
                            public void neutralButtonClick() {
                                // Joined activities (typeid 2) also send the row's order id; the
                                // other tabs send an empty orderId.
                                if (typeid == 2) {
                                    deleteInfoById(position, publishList.get(position).getId(), publishList.get(position).getOrderInfo().getOrderId());
                                } else {
                                    deleteInfoById(position, publishList.get(position).getId(), "");
                                }
                            }

                            @Override
                            public void negativeButtonClick() {

                            }

                        });

                        break;
                }
                return false;
            }
        });


        activityInfoTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position maps to typeid = position + 1 with a matching source, e.g. position
                // 1 gives typeid 2 and source partakeact; every switch restarts at page 1.
                if (tab.getPosition() == 0) {
                    source = "myactivity";
                    typeid = 1;
                    curPage = 1;
                    initData();
                } else if (tab.getPosition() == 1) {
                    source = "partakeact";
                    typeid = 2;
                    curPage = 1;
                    initData();
                } else if (tab.getPosition() == 2) {
                    source = "draft";
                    typeid = 3;
                    curPage = 1;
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

    @OnClick(R.id.iv_icon_left_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * mposition is the publishList index captured when the menu was opened; that row is removed
     * only after the server answers with code 1000.
     */
    private void deleteInfoById(final int mposition, String mactId, String orderId) {
        OkHttpUtils.getInstance();
        OkHttpUtils.post()//
                .url("https://api.host.example/phone.php?m=myactivity&a=actdel")//
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("actId", mactId)
                .addParams("orderId", orderId)
                .addParams("source", source)
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        JUtils.Toast("删除失败，请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A message is shown for any parsed reply, whether it reports success or
                        // not.
                        BaseEntity entity = new Gson().fromJson(response, BaseEntity.class);
                        if (entity != null) {
                            JUtils.Toast(entity.msg);
                        }
                        if (entity != null && entity.code == 1000) {
                            // The row is removed locally first so the list updates at once, then
                            // page 1 is reloaded, which also refreshes the tab counts.
                            publishList.remove(mposition);
                            if (typeid == 1) {
                                myAdapter.notifyDataSetChanged();
                            } else if (typeid == 2) {
                                myAdapterTwo.notifyDataSetChanged();
                            } else if (typeid == 3) {
                                myAdapterthree.notifyDataSetChanged();
                            }
                            curPage = 1;
                            initData();
                        }
                    }
                });
    }

    private void initData() {
        // Tab and page are captured at call time so the callbacks can tell whether the user
        // switched tab or paged on while the request was in flight.
        final int reqTypeid = typeid;
        final int reqPage = curPage;
        OkHttpUtils.getInstance();
        OkHttpUtils.post()//
                .url("https://api.host.example/phone.php?m=myactivity&a=getlist")//
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("typeid", "" + typeid)
                .addParams("page", "" + curPage)
                .addParams("page_count", "")
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                        // A failed later page is asked for again on the next pull-up.
                        if (reqTypeid == typeid && reqPage > 1 && curPage == reqPage) {
                            // Steps back only when the same tab still sits on the failed page;
                            // e.g. a failed page 3 returns curPage to 2, while a failed page 1 is
                            // left alone.
                            curPage--;
                        }
                        JUtils.Toast("加载失败，请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissDialog();
                        // Replies for a tab that is no longer selected are dropped, so they never
                        // fill the list with the wrong kind of rows.
                        if (reqTypeid != typeid) {
                            return;
                        }
                        ActivityListEntity entity = new Gson().fromJson(response, ActivityListEntity.class);
                        if (entity != null && entity.code == 1000) {
                            // A successful reply carries all three totals, so every tab label is
                            // rewritten with its count.
                            activityInfoTab.getTabAt(0).setText("发布(" + entity.getData().getTotal1() + ")");
                            activityInfoTab.getTabAt(1).setText("参加(" + entity.getData().getTotal2() + ")");
                            activityInfoTab.getTabAt(2).setText("草稿(" + entity.getData().getTotal3() + ")");
                            // typeid minus one is the tab position, e.g. typeid 3 selects tab 2;
                            // that tab is normally already selected, so this lands in the empty
                            // onTabReselected and starts no new load.
                            activityInfoTab.getTabAt(typeid - 1).select();
                            // Page 1 replaces the list contents and builds a new adapter of the
                            // kind for typeid over the same publishList; an empty result shows the
                            // empty text instead of the list.
                            if (curPage == 1) {
                                publishList.clear();
                                if (entity.getData().getList() != null) {
                                    if (entity.getData().getList().size() > 0) {
                                        tvActivityEmpty.setVisibility(View.GONE);
                                        swiplvActivityList.setVisibility(View.VISIBLE);
                                        if (typeid == 1) {

                                            publishList.addAll(entity.getData().getList());
                                            myAdapter = new MyActivityAdapter(MyActivitysActivity.this, publishList);
                                            mSwipeList.setAdapter(myAdapter);
                                        } else if (typeid == 2) {
                                            publishList.addAll(entity.getData().getList());
                                            myAdapterTwo = new MyActivityAdapterTwo(MyActivitysActivity.this, publishList);
                                            mSwipeList.setAdapter(myAdapterTwo);
                                        } else if (typeid == 3) {
                                            publishList.addAll(entity.getData().getList());
                                            myAdapterthree = new MyActivityAdapterThree(MyActivitysActivity.this, publishList);
                                            mSwipeList.setAdapter(myAdapterthree);
                                        }
                                    } else {
                                        tvActivityEmpty.setVisibility(View.VISIBLE);
                                        swiplvActivityList.setVisibility(View.GONE);
                                    }
                                }
                            } else {

                                // Later pages append to publishList and notify the adapter built
                                // on page 1 for this typeid; an empty page only shows a toast and
                                // leaves the list as it is.
                                if (typeid == 1) {

                                    if (entity.getData().getList() != null) {
                                        if (entity.getData().getList().size() > 0) {
                                            tvActivityEmpty.setVisibility(View.GONE);
                                            swiplvActivityList.setVisibility(View.VISIBLE);
                                            publishList.addAll(entity.getData().getList());
                                            myAdapter.notifyDataSetChanged();
                                        } else {
                                            JUtils.Toast("到底了");
                                        }
                                    }
                                } else if (typeid == 2) {
                                    if (entity.getData().getList() != null) {
                                        if (entity.getData().getList().size() > 0) {
                                            tvActivityEmpty.setVisibility(View.GONE);
                                            swiplvActivityList.setVisibility(View.VISIBLE);
                                            publishList.addAll(entity.getData().getList());
                                            myAdapterTwo.notifyDataSetChanged();
                                        } else {
                                            JUtils.Toast("到底了");
                                        }
                                    }
                                } else if (typeid == 3) {
                                    if (entity.getData().getList() != null) {
                                        if (entity.getData().getList().size() > 0) {
                                            tvActivityEmpty.setVisibility(View.GONE);
                                            swiplvActivityList.setVisibility(View.VISIBLE);
                                            publishList.addAll(entity.getData().getList());
                                            myAdapterthree.notifyDataSetChanged();
                                        } else {
                                            JUtils.Toast("到底了");
                                        }
                                    }
                                }
                            }
                        } else if (entity != null) {
                            // Code 1010 clears the saved login flag and token in SPManager, so
                            // later requests go out with an empty token.
                            if (entity.code == 1010) {
                                JUtils.Toast(entity.msg);
                                SPManager.getInstance().saveData("islogin", false);
                                SPManager.getInstance().saveData("token", "");
                            } else {
                                JUtils.Toast(entity.msg);
                            }
                        }
                    }
                });
    }

}
