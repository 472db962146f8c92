/*
 * Shows the user's route books under three tabs (mine, favourites, drafts) as a paged,
 * pull-to-refresh swipe list whose rows can be deleted. Every list load goes through initData,
 * which posts sortId and curPage to the list endpoint. The tab listener, the pull callbacks,
 * onResume and both delete callbacks set those fields first and then call it. The three route
 * flags and sortId together record the current tab and decide which of three adapters wraps the
 * shared myLineList. Replies arrive on callbacks that update the tab counts, the rows and the
 * empty-state text.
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
import com.google.gson.JsonParseException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.adapter.MyRouteAdapter;
import dorrorix.xoosh.cn.xoosh.adapter.MyRouteAdapterFour;
import dorrorix.xoosh.cn.xoosh.adapter.MyRouteAdapterThree;
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.entity.RouteListEntity;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshBase;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.widget.CustomAlertDialog;

import okhttp3.Call;

@SuppressWarnings("ConstantConditions")
public class MyRouteActivity extends BaseActivity {

    @InjectView(R.id.tv_top_name)
    TextView tvTopName;
    @InjectView(R.id.route_info_tab)
    TabLayout routeInfoTab;
    @InjectView(R.id.swiplv_route_list)
    PullToRefreshSwipeListView swiplvRouteList;
    @InjectView(R.id.tv_route_empty)
    TextView tvRouteEmpty;

    /**
     * Rows of the current tab. This one list instance is handed to whichever adapter initData
     * builds, and every later add or remove is followed by notifyDataSetChanged on that adapter.
     */
    private List<RouteListEntity.DataBean.RouteBean> myLineList=new ArrayList<>();
    private MyRouteAdapter myAdapter;
    private MyRouteAdapterFour myAdapterFour;
    /**
     * route01, route03 and route04 mark tabs 0, 1 and 2. The tab listener sets exactly one of them
     * to true, and route01 starts true to match the initial sortId of 1.
     */
    private boolean route01=true;
    private boolean route03;
    private boolean route04;
    /**
     * 1-based page sent to the server. It is reset to 1 by pull-down, tab change, resume and
     * successful deletes, raised by pull-up, and lowered again when a load fails.
     */
    private int curPage = 1;
    private SwipeMenuListView mSwipeList;
    /**
     * List type sent to the server: 1 mine, 2 favourites, 3 drafts, which is always the tab
     * position plus one.
     */
    private int sortId=1;
    /**
     * Intent extra that is 0 when absent. The value 10 makes the first successful load jump to the
     * drafts tab, after which it is set to 1 so the jump happens only once.
     */
    private int savelushu;
    private MyRouteAdapterThree myAdapterThree;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // The wait dialog is shown before any content and is dismissed in both initData callbacks,
        // whether the load succeeds or fails.
        showWaitDialog();
        setContentView(R.layout.activity_myroute);
        ButterKnife.inject(this);
        tvTopName.setText("路书");
        savelushu=getIntent().getIntExtra("savelushu",0);
        // 加载数据
        initData();
        // Lets scrolling to the bottom trigger onPullUpToRefresh, which loads the next page.
        swiplvRouteList.setScrollLoadEnabled(true);
        swiplvRouteList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeMenuListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // Restarting at page 1 makes the reply replace the rows instead of appending to
                // them.
                curPage = 1;
                initData();
                // initData only queues an asynchronous request, so the refresh indicator closes
                // right away rather than when the reply lands.
                swiplvRouteList.onPullDownRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // Asks for the next page. If that load fails, onError steps curPage back so the
                // same page is requested again, e.g. page 2 becomes 3, fails, and returns to 2.
                curPage++;
                initData();
                swiplvRouteList.onPullUpRefreshComplete();
            }
        });

        mSwipeList = swiplvRouteList.getRefreshableView();

        // step 1. create a MenuCreator
        SwipeMenuCreator creater = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // Builds a single red delete item 100dp wide, which arrives as index 0 in
                // onMenuItemClick.
                SwipeMenuItem deleteItem = new SwipeMenuItem(activity);
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                deleteItem.setWidth(JUtils.dip2px(100));
                deleteItem.setIcon(R.drawable.ic_delete);
                menu.addMenuItem(deleteItem);
            }
        };

        mSwipeList.setMenuCreator(creater);
        mSwipeList
                .setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                        switch (index) {
                            case 0:
                                showAlertDialog(false, "", "确定要删除此路书吗？", new String[]{"取消", "确定"}, new CustomAlertDialog.DialogButtonClickListener() {
                                    @Override
                                    public void positiveButtonClick() {

                                    }

                                    @Override
                                    public void neutralButtonClick() {
                                                // The delete runs only from neutralButtonClick. On
                                                // the favourites tab it calls the unfavourite
                                                // endpoint with source "collection"; on the other
                                                // tabs it calls the delete-route endpoint.
                                                if (route03){//收藏
                                                    deleteInfoById02(position,myLineList.get(position).getId(),"collection");
                                                }else{//我的
                                                    deleteInfoById01(position,myLineList.get(position).getId());
                                                }

                                    }
                                    @Override
                                    public void negativeButtonClick() {

                                    }
                                });
                                break;
                        }
                        // false : close the menu; true : not close the menu
                        return false;
                    }
                });

        routeInfoTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab change always restarts at page 1 so the reply replaces the previous tab's
                // rows.
                curPage = 1;
                // Each branch sets one flag and the matching sortId before loading, e.g. position
                // 1 sets route03 and sortId 2.
                if (tab.getPosition()==0){//我的
                    route01=true;
                    route03=false;
                    route04=false;
                    sortId=1;
                    initData();
                }else if (tab.getPosition()==1){//收藏
                    route03=true;
                    route01=false;
                    route04=false;
                    sortId=2;
                    initData();
                }else if (tab.getPosition()==2){//草稿
                    route04=true;
                    route01=false;
                    route03=false;
                    sortId=3;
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
        // Reloads page 1 each time the screen returns to the front. onResume also runs right after
        // onCreate, so the first start sends a request from here as well.
        curPage = 1;
        initData();
    }

    @OnClick(R.id.iv_icon_left_back)
    public void onViewClicked() {
        finish();
    }

    //删除我收藏的路书接口
    private void deleteInfoById02(final int mposition, String id, String source) {

        OkHttpUtils.getInstance();
        // The token is read from SPManager and falls back to an empty string when none is saved.
        OkHttpUtils
                .post()
                .url("https://api.routebook.example/phone.php?m=myline&a=delFavLine")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("id", id)
                .addParams("source", source)
                        .build()
                        .execute(new StringCallback() {
                                     @Override
                                     public void onError(Call call, Exception e, int id) {
                                         JUtils.Toast("删除失败，请检查网络");
                                     }

                                     @Override
                                     public void onResponse(String response, int id) {
                                         BaseEntity entity = new Gson().fromJson(response, BaseEntity.class);
                                         // A null parse result stops here. Otherwise the server
                                         // message is shown for any reply, whether it succeeded or
                                         // not.
                                         if (entity == null) return;
                                         JUtils.Toast(entity.msg);
                                         // Code 1000 means success. The row at the captured
                                         // position is removed and the adapter is notified at
                                         // once, then a page-1 reload refreshes both the list and
                                         // the tab totals.
                                         if (entity != null & entity.code == 1000) {
                                             myLineList.remove(mposition);
                                             myAdapterThree.notifyDataSetChanged();
                                             curPage = 1;
                                             initData();
                                         }

                                     }
                                 }

                        );
                }

    //删除我的路书接口
    private void deleteInfoById01(final int mposition, String id) {

        OkHttpUtils.getInstance();
        OkHttpUtils
                .post()
                .url("https://api.routebook.example/phone.php?m=myline&a=delLine")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("id", id)
                        .build()
                        .execute(new StringCallback() {
                                     @Override
                                     public void onError(Call call, Exception e, int id) {
                                         JUtils.Toast("删除失败，请检查网络");
                                     }

                                     @Override
                                     public void onResponse(String response, int id) {
                                         BaseEntity entity = new Gson().fromJson(response, BaseEntity.class);
                                         if (entity == null) return;
                                         JUtils.Toast(entity.msg);
                                         if (entity != null & entity.code == 1000) {
                                             myLineList.remove(mposition);
                                             // Only the mine and drafts adapters are notified
                                             // here, matching the tabs that route their deletes to
                                             // this method.
                                             if (route01){
                                                 myAdapter.notifyDataSetChanged();
                                             }else if (route04){
                                                 myAdapterFour.notifyDataSetChanged();
                                             }
                                             curPage = 1;
                                             initData();
                                         }

                                     }
                                 }

                        );
                }

    private void initData() {
          // Snapshot of the type requested. The success callback may select another tab, which
          // through the tab listener changes sortId and starts a new request; comparing against
          // this snapshot drops the reply for the old tab.
          final int reqSortId = sortId;
          OkHttpUtils.getInstance();
          OkHttpUtils
                .post()
                .url("https://api.routebook.example/phone.php?m=myline&a=getlist")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("sortId", sortId+"")//1：我的；2：收藏；3：草稿箱；
                .addParams("page",curPage+"")//页数
                .addParams("page_count","")//页面大小
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                        // Undoes a pull-up increment so the failed page is retried, while keeping
                        // the page at 1 or more.
                        if (curPage > 1) curPage--;
                        JUtils.Toast("加载失败，请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissDialog();
                        RouteListEntity entity;
                        // A malformed reply ends silently; the dialog has already been dismissed
                        // above.
                        try {
                            entity = new Gson().fromJson(response, RouteListEntity.class);
                        } catch (JsonParseException e) {
                            return;
                        }
                        if (entity == null) return;
                        if (entity != null & entity.code == 1000) {
                            // Every successful reply rewrites all three tab titles with the
                            // per-type totals, whatever tab is showing.
                            routeInfoTab.getTabAt(0).setText("我的("+entity.getData().getTotal1()+")");
                            routeInfoTab.getTabAt(1).setText("收藏("+entity.getData().getTotal2()+")");
                            routeInfoTab.getTabAt(2).setText("草稿("+entity.getData().getTotal3()+")");
                            // Example: savelushu is 10 and sortId is 1. Selecting tab 2 fires the
                            // listener, which sets sortId to 3, sets route04 and calls initData.
                            // reqSortId 1 then differs from 3, so this reply is dropped below.
                            if (savelushu==10){
                                routeInfoTab.getTabAt(2).select();
                                savelushu=1;
                            }else {
                                // Otherwise the tab matching sortId is selected, which keeps the
                                // tab strip in step with the type that was requested.
                                routeInfoTab.getTabAt(sortId-1).select();
                            }
                            if (reqSortId != sortId) {
                                return;
                            }
                            // Page 1 replaces the rows: it clears the list and builds a fresh
                            // adapter for the current flag, or shows the empty text when the
                            // server list is null or empty.
                            if (curPage == 1) {
                                myLineList.clear();
                                if (entity.getData().getList()!=null && entity.getData().getList().size()>0){
                                        tvRouteEmpty.setVisibility(View.GONE);
                                        swiplvRouteList.setVisibility(View.VISIBLE);
                                        myLineList.addAll(entity.getData().getList());
                                        if (route01){
                                            myAdapter= new MyRouteAdapter(MyRouteActivity.this, myLineList);
                                            mSwipeList.setAdapter(myAdapter);
                                        }else if (route03){
                                            myAdapterThree= new MyRouteAdapterThree(MyRouteActivity.this,myLineList);
                                            mSwipeList.setAdapter(myAdapterThree);
                                        }else if (route04){
                                            myAdapterFour=new MyRouteAdapterFour(MyRouteActivity.this, myLineList);
                                            mSwipeList.setAdapter(myAdapterFour);
                                        }
                                }else{
                                        tvRouteEmpty.setVisibility(View.VISIBLE);
                                        swiplvRouteList.setVisibility(View.GONE);
                                }

                            } else {
                                // Later pages append to the existing adapter. A null server list
                                // shows the "到底了" toast, while an empty one leaves the rows
                                // unchanged.
                                if (route01){
                                    if (myLineList != null) {
                                        tvRouteEmpty.setVisibility(View.GONE);
                                        swiplvRouteList.setVisibility(View.VISIBLE);
                                        if (entity.getData().getList() != null) {
                                            if (entity.getData().getList().size() > 0) {
                                                myLineList.addAll(entity.getData().getList());
                                                myAdapter.notifyDataSetChanged();
                                            }
                                        } else {
                                            JUtils.Toast("到底了");
                                        }

                                    }
                                }else if (route03){
                                    if (myLineList != null) {
                                        tvRouteEmpty.setVisibility(View.GONE);
                                        swiplvRouteList.setVisibility(View.VISIBLE);
                                        if (entity.getData().getList() != null) {
                                            if (entity.getData().getList().size() > 0) {
                                                myLineList.addAll(entity.getData().getList());
                                                myAdapterThree.notifyDataSetChanged();
                                            }
                                        } else {
                                            JUtils.Toast("到底了");
                                        }

                                    }else{
                                        tvRouteEmpty.setVisibility(View.VISIBLE);
                                        swiplvRouteList.setVisibility(View.GONE);
                                    }
                                }else if (route04){
                                    if (myLineList != null) {
                                        tvRouteEmpty.setVisibility(View.GONE);
                                        swiplvRouteList.setVisibility(View.VISIBLE);
                                        if (entity.getData().getList() != null) {
                                            if (entity.getData().getList().size() > 0) {
                                                myLineList.addAll(entity.getData().getList());
                                                myAdapterFour.notifyDataSetChanged();
                                            }
                                        } else {
                                            JUtils.Toast("到底了");
                                        }

                                    }else{
                                        tvRouteEmpty.setVisibility(View.VISIBLE);
                                        swiplvRouteList.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }else  if (entity.code== 1010){
                            JUtils.Toast(entity.msg);
                            SPManager.getInstance().saveData("islogin",false);
                            SPManager.getInstance().saveData("token","");
                        }else {
                            JUtils.Toast(entity.msg);
                        }
                    }
                });
    }
}
