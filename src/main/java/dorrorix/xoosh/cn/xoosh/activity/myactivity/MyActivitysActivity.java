/*
 * Shows the user's activities in three tabs (published, joined and drafts) in one pull-to-refresh
 * swipe list. The tab listener sets typeid, source and curPage and then calls initData. initData
 * posts for that page: on page 1 it refills publishList and installs a fresh adapter, and on later
 * pages it appends rows and notifies the current adapter. publishList is shared by every adapter
 * and by the swipe menu. The menu's edit and delete items check the tab and the row's flag name
 * before opening the web editor or asking to confirm a delete. On success deleteInfoById removes
 * the row and reloads page 1.
 */
package dorrorix.xoosh.cn.xoosh.activity.myactivity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;
import dorrorix.xoosh.cn.xoosh.adapter.MyActivityAdapter;
import dorrorix.xoosh.cn.xoosh.adapter.MyActivityAdapterThree;
import dorrorix.xoosh.cn.xoosh.adapter.MyActivityAdapterTwo;
import dorrorix.xoosh.cn.xoosh.entity.ActivityListEntity;
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshBase;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;
import dorrorix.xoosh.cn.xoosh.widget.CustomAlertDialog;

import okhttp3.Call;

public class MyActivitysActivity extends BaseActivity {

    /**
     * Only the adapter for the current typeid is built, and only when a first page returns rows.
     * Later pages and deletes notify that same instance.
     */
    private MyActivityAdapter myAdapter;
    private MyActivityAdapterTwo myAdapterTwo;
    private MyActivityAdapterThree myAdapterthree;
    /**
     * These view fields are package-visible because MyActivitysActivity$$ViewInjector assigns them
     * directly.
     */
    TabLayout activityInfoTab;
    PullToRefreshSwipeListView swiplvActivityList;
    // 页码
    private int curPage = 1;
    // myactivity draft partakeact
    private String source = "myactivity";
    /**
     * This is the inner list of swiplvActivityList, taken once in onCreate. It holds both the
     * adapter and the swipe menu.
     */
    private SwipeMenuListView mSwipeList;
    //空白页
    TextView tvActivityEmpty;
    TextView tvTopName;

    // 1 发布 2 参加 3 草稿
    int typeid = 1;

    /**
     * One list serves all tabs. It is cleared on each first-page reply and handed to the new
     * adapter, so a swipe-menu position indexes straight into it.
     */
    List<ActivityListEntity.DataBean.ListBean> publishList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myactivity);
        // Injection must come after setContentView so the ids resolve in the inflated layout.
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_login_text));
        // Either initData callback dismisses this dialog.
        showWaitDialog();
        tvTopName.setText("活动");
        // The first load uses the field defaults, typeid 1 and page 1, which is the published tab.
        initData();
        swiplvActivityList.setScrollLoadEnabled(true);
        swiplvActivityList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeMenuListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // Pull-down restarts at page 1, so the reply clears publishList and replaces the
                // adapter.
                curPage = 1;
                initData();
                // Completion is signalled as soon as the request is sent, not when the reply
                // arrives.
                swiplvActivityList.onPullDownRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // Pull-up asks for the next page, for example 2 becomes 3. If that load fails,
                // onError in initData steps curPage back to 2.
                curPage = curPage + 1;
                initData();
                swiplvActivityList.onPullUpRefreshComplete();
            }
        });

        // The menu and adapters go on the inner list, not on the pull-to-refresh wrapper.
        mSwipeList = swiplvActivityList.getRefreshableView();

        // Every row gets the same two items. Edit is added first, so it is index 0 and delete is
        // index 1, which the click switch below relies on.
        SwipeMenuCreator creator = menu -> {

            SwipeMenuItem deleteItem = new SwipeMenuItem(MyActivitysActivity.this);
            // set item background
            deleteItem.setBackground(new ColorDrawable(getResources().getColor(R.color.aha_main_color)));
            // set item width
            deleteItem.setWidth(JUtils.dip2px(70.0F));
            // set item title
            deleteItem.setTitle("删除");
            // set item title text color
            deleteItem.setTitleColor(getResources().getColor(R.color.white));
            deleteItem.setTitleSize(15);
            SwipeMenuItem editItem = new SwipeMenuItem(MyActivitysActivity.this);
            // set item background
            editItem.setBackground(new ColorDrawable(getResources().getColor(R.color.bg_login_text)));
            // set item width
            editItem.setWidth(JUtils.dip2px(70.0F));
            // set item title
            editItem.setTitle("编辑");
            // set item title text color
            editItem.setTitleColor(getResources().getColor(R.color.white));
            editItem.setTitleSize(15);
            menu.addMenuItem(editItem);
            menu.addMenuItem(deleteItem);

        };
        mSwipeList.setMenuCreator(creator);
        // position is the row's index in publishList, because that list backs whichever adapter is
        // set.
        mSwipeList.setOnMenuItemClickListener((position, menu, index) -> {
            // index item clicked position  0 ：edit  1：delete
            switch (index) {
                case 0://点击了编辑
                    // Drafts can always be edited. The web edit page receives the row's id and
                    // line id.
                    if (typeid == 3) {
                        //编辑草稿
                        Intent intent = new Intent(MyActivitysActivity.this, OnekeyGoWebview.class);
                        intent.putExtra("webUrl", "https://wx.travelapp.example/wechat.php?m=myactivity&a=edit&actId=" + publishList.get(position).getId() + "&lineId=" + publishList.get(position).getLineid());
                        startActivity(intent);
                    } else if (typeid == 2) {
                        JUtils.Toast("当前状态不支持编辑");
                    } else if (typeid == 1) {
                        // Published rows open the editor only while enrolling or closed with at
                        // most one enrollment. An ended or ongoing row shows a toast, and an empty
                        // or any other flag does nothing.
                        if (!StringUtils.isEmpty(publishList.get(position).getFlagName())) {
                            if ("报名中".equals(publishList.get(position).getFlagName()) | "已封队".equals(publishList.get(position).getFlagName())) {
                                // For example, totalEnroll 1 opens the editor and 2 refuses with a
                                // toast.
                                if (publishList.get(position).getTotalEnroll() > 1) {
                                    JUtils.Toast("当前状态不支持编辑");
                                } else {
                                    // 跳转到编辑界面
                                    Intent intent = new Intent(MyActivitysActivity.this, OnekeyGoWebview.class);
                                    intent.putExtra("webUrl", "https://wx.travelapp.example/wechat.php?m=myactivity&a=edit&actId=" + publishList.get(position).getId() + "&lineId=" + publishList.get(position).getLineid());
                                    startActivity(intent);
                                }
                            } else if ("已结束".equals(publishList.get(position).getFlagName()) | "进行中".equals(publishList.get(position).getFlagName())) {
                                JUtils.Toast("当前状态不支持编辑");
                            }
                        }

                    }
                    break;
                case 1:// 点击了删除
                    // Drafts can always be deleted once the dialog is confirmed, whatever their
                    // flag.
                    if (typeid == 3) {
                        // Only neutralButtonClick sends the delete. The other two callbacks do
                        // nothing, so the dialog just closes.
                        showAlertDialog(false, "", "是否确认删除？", new String[]{"取消", "确认"}, new CustomAlertDialog.DialogButtonClickListener() {
                            @Override
                            public void positiveButtonClick() {

                            }

                            @Override
                            public void neutralButtonClick() {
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
                    }else {
                        // For published and joined rows the flag decides. Ended rows can be
                        // deleted, enrolling or closed rows only with at most one enrollment, and
                        // every other non-empty flag is refused. An empty flag does nothing.
                        if (!StringUtils.isEmpty(publishList.get(position).getFlagName())) {
                            if ("已结束".equals(publishList.get(position).getFlagName())) {
                                // 已结束 删除
                                showAlertDialog(false, "", "是否确认删除？", new String[]{"取消", "确认"}, new CustomAlertDialog.DialogButtonClickListener() {
                                    @Override
                                    public void positiveButtonClick() {

                                    }

                                    @Override
                                    public void neutralButtonClick() {
                                        // Joined rows also send their order id, and published rows
                                        // send an empty one.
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
                            } else if ("报名中".equals(publishList.get(position).getFlagName()) | "已封队".equals(publishList.get(position).getFlagName())) {
                                // For example, totalEnroll 2 on an enrolling row is refused and 0
                                // or 1 reaches the dialog.
                                if (publishList.get(position).getTotalEnroll() > 1) {
                                    JUtils.Toast("当前状态不支持删除");
                                } else {
                                    //删除
                                    showAlertDialog(false, "", "是否确认删除？", new String[]{"取消", "确认"}, new CustomAlertDialog.DialogButtonClickListener() {
                                        @Override
                                        public void positiveButtonClick() {

                                        }

                                        @Override
                                        public void neutralButtonClick() {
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
                                }
                            } else {
                                JUtils.Toast("当前状态不支持删除");
                            }
                        }
                    }
                    break;
            }
            // false : close the menu; true : not close the menu
            return false;
        });


        // Each tab pairs a typeid with the source sent on delete: position 0 is 1 and myactivity,
        // 1 is 2 and partakeact, 2 is 3 and draft. curPage resets to 1 so the reply rebuilds the
        // list for that tab.
        activityInfoTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    // publish
                    source = "myactivity";
                    typeid = 1;
                    curPage = 1;
                    initData();
                } else if (tab.getPosition() == 1) {
                    //parke
                    source = "partakeact";
                    typeid = 2;
                    curPage = 1;
                    initData();
                } else if (tab.getPosition() == 2) {
                    //草稿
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


    /**
     * Fetches page curPage of the list for the current typeid. page_count is sent empty. On failure
     * the list stays as it was. A reply for a tab left meanwhile is dropped.
     */
    private void initData() {
        // The tab and page at request time are captured so the callbacks can compare them with the
        // live fields when the reply comes back.
        final int reqTypeid = typeid;
        final int reqPage = curPage;
        OkHttpUtils
                .post()
                .url("https://api.travelapp.example/phone.php?m=myactivity&a=getlist")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("typeid", typeid + "")
                .addParams("page", curPage + "")
                .addParams("page_count", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // The dialog is dismissed before the stale-tab check, so it closes even
                        // when the reply is dropped.
                        dismissDialog();
                        if (reqTypeid != typeid) {
                            return;
                        }
                        ActivityListEntity baseEntity = new Gson().fromJson(response, ActivityListEntity.class);
                        // Code 1000 is success. Every successful reply carries the counts for all
                        // three tabs, so total1 of 4, for example, labels the first tab 发布(4).
                        if (baseEntity != null && baseEntity.code == 1000) {
                            activityInfoTab.getTabAt(0).setText("发布(" + baseEntity.getData().getTotal1() + ")");
                            activityInfoTab.getTabAt(1).setText("参加(" + baseEntity.getData().getTotal2() + ")");
                            activityInfoTab.getTabAt(2).setText("草稿(" + baseEntity.getData().getTotal3() + ")");

                            // This keeps the tab strip in step with typeid. If that tab is already
                            // selected, TabLayout reports a reselect, which is ignored, so no
                            // second load starts.
                            activityInfoTab.getTabAt(typeid - 1).select();

                            //下拉刷新
                            if (curPage == 1) {
                                // Page 1 always clears publishList. If the reply's list is null,
                                // the list stays empty and neither view's visibility changes.
                                publishList.clear();
                                if (baseEntity.getData().getList() != null) {
                                    if (baseEntity.getData().getList().size() > 0) {
                                        tvActivityEmpty.setVisibility(View.GONE);
                                        swiplvActivityList.setVisibility(View.VISIBLE);
                                        if (typeid == 1) {
                                            //发布
                                            publishList.addAll(baseEntity.getData().getList());
                                            // Each first page sets a new adapter over the shared
                                            // publishList rather than reusing the old one.
                                            myAdapter = new MyActivityAdapter(MyActivitysActivity.this, publishList);
                                            mSwipeList.setAdapter(myAdapter);
                                        } else if (typeid == 2) {
                                            //参加
                                            publishList.addAll(baseEntity.getData().getList());
                                            myAdapterTwo = new MyActivityAdapterTwo(MyActivitysActivity.this, publishList);
                                            mSwipeList.setAdapter(myAdapterTwo);
                                        } else if (typeid == 3) {
                                            //草稿
                                            publishList.addAll(baseEntity.getData().getList());
                                            myAdapterthree = new MyActivityAdapterThree(MyActivitysActivity.this, publishList);
                                            mSwipeList.setAdapter(myAdapterthree);
                                        }
                                    } else {
                                        // An empty first page swaps the list for the blank-page
                                        // text.
                                        tvActivityEmpty.setVisibility(View.VISIBLE);
                                        swiplvActivityList.setVisibility(View.GONE);
                                    }
                                }
                            } else {//加载更多
                                // Later pages append to publishList and notify the adapter built
                                // by that tab's first page.
                                if (typeid == 1) {
                                    //发布
                                    if (baseEntity.getData().getList() != null) {
                                        if (baseEntity.getData().getList().size() > 0) {
                                            tvActivityEmpty.setVisibility(View.GONE);
                                            swiplvActivityList.setVisibility(View.VISIBLE);
                                            publishList.addAll(baseEntity.getData().getList());
                                            myAdapter.notifyDataSetChanged();
                                        } else {
                                            // An empty later page only shows a toast, and curPage
                                            // stays at the page that came back empty.
                                            JUtils.Toast("到底了");
                                        }

                                    }
                                } else if (typeid == 2) {
                                    //参加
                                    if (baseEntity.getData().getList() != null) {
                                        if (baseEntity.getData().getList().size() > 0) {
                                            tvActivityEmpty.setVisibility(View.GONE);
                                            swiplvActivityList.setVisibility(View.VISIBLE);
                                            publishList.addAll(baseEntity.getData().getList());
                                            myAdapterTwo.notifyDataSetChanged();
                                        } else {
                                            JUtils.Toast("到底了");
                                        }

                                    }
                                } else if (typeid == 3) {
                                    if (baseEntity.getData().getList() != null) {
                                        if (baseEntity.getData().getList().size() > 0) {
                                            tvActivityEmpty.setVisibility(View.GONE);
                                            swiplvActivityList.setVisibility(View.VISIBLE);
                                            publishList.addAll(baseEntity.getData().getList());
                                            myAdapterthree.notifyDataSetChanged();
                                        } else {
                                            JUtils.Toast("到底了");
                                        }
                                    }
                                }
                            }

                        } else if (baseEntity != null && baseEntity.code == 1010) {
                            // Code 1010 shows the server message and clears the saved login flag
                            // and token, but this screen stays open.
                            JUtils.Toast(baseEntity.msg);
                            SPManager.getInstance().saveData("islogin", false);
                            SPManager.getInstance().saveData("token", "");
                        } else {
                            // Any other code, or a body that parses to null, shows the server
                            // message, which is null in the second case.
                            JUtils.Toast(baseEntity != null ? baseEntity.msg : null);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                        // A failed later page is asked for again on the next pull-up.
                        if (reqTypeid == typeid && reqPage > 1 && curPage == reqPage) {
                            // For example, if page 3 fails while the same tab is still shown,
                            // curPage goes back to 2. A failed page 1, or a failure after the tab
                            // or page changed, leaves curPage as it is.
                            curPage--;
                        }
                        JUtils.Toast("加载失败，请检查网络");
                    }
                });
    }

    /**
     * The view injector binds this to the back icon, and it closes the screen.
     */
    public void onViewClicked() {
        finish();
    }

    //  删除  position 列表 index ，actId 活动id orderId 订单id
    final void deleteInfoById(int position, String actId, String orderId) {
        // source tells the server which tab the id comes from. orderId is empty except for joined
        // rows.
        OkHttpUtils
                .post()
                .url("https://api.travelapp.example/phone.php?m=myactivity&a=actdel")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("actId", actId)
                .addParams("orderId", orderId)
                .addParams("source", source)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        BaseEntity baseEntity = new Gson().fromJson(response, BaseEntity.class);
                        // A body that parses to null is ignored, with no toast and no reload.
                        if (baseEntity == null) {
                            return;
                        }
                        // The server message is shown whether or not the delete succeeded.
                        JUtils.Toast(baseEntity.msg);
                        if (baseEntity.code == 1000) {
                            // 删除成功
                            publishList.remove(position);
                            if (typeid == 1) {
                                //publish
                                myAdapter.notifyDataSetChanged();
                            } else if (typeid == 2) {
                                // parke
                                myAdapterTwo.notifyDataSetChanged();
                            } else if (typeid == 3) {
                                // draft
                                myAdapterthree.notifyDataSetChanged();
                            }
                            // Reloading page 1 rebuilds the list and refreshes the counts in all
                            // three tab titles.
                            curPage = 1;
                            initData();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure the row stays in the list and nothing reloads.
                        JUtils.Toast("删除失败，请检查网络");
                    }
                });
    }
}
