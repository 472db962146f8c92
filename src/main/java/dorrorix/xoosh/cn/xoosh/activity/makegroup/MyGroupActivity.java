/*
 * Shows the user's groups in two tabs, those created (type "self") and those joined (type
 * "enroll"), as a paged pull-to-refresh list. Every load goes through initData, which posts the
 * tab type, curPage and the token, then either replaces the list with page 1 or appends a later
 * page. Tab changes, pull-down, the edit broadcast and a successful quit all reset curPage to 1
 * and reload, while pull-up increments it first. Each row offers edit or quit depending on whether
 * the stored userId matches the creator, plus share and a member strip capped at five slots.
 * groupLists is shared by reference with the adapter, so the list changes followed by
 * notifyDataSetChanged are what update the screen.
 */
package dorrorix.xoosh.cn.xoosh.activity.makegroup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.adapter.MyRVHolder;
import dorrorix.xoosh.cn.xoosh.adapter.UniversalRvAdapter;
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.entity.MyGroupListBean;
import dorrorix.xoosh.cn.xoosh.interfaces.ImageOptions;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshBase;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;
import dorrorix.xoosh.cn.xoosh.utils.AlertDialogUtil;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;

import okhttp3.Call;

/**
 * 我的组队
 */
public class MyGroupActivity extends BaseActivity {

    /**
     * These three views stay null until ButterKnife.inject runs in onCreate.
     */
    PullToRefreshSwipeListView swiplvMyGroupList;
    TextView tvTopName;
    TabLayout tabMyGroupInfo;

    private MyGroupListAdapter groupAdapter;
    /**
     * Both drawables are loaded once in onCreate and set as the left icon of each row's edit/quit
     * button.
     */
    private Drawable drawableEdit, drawableQuit;
    /**
     * The request parameters are reused by every initData call; all four keys are overwritten on
     * each call.
     */
    private Map<String, String> map = new HashMap<>();
    private int curPage = 1;//页面 ，从1开始
    private SwipeMenuListView mSwipeList;
    /**
     * Picks the type sent on reloads and lets onResponse drop replies meant for the other tab.
     */
    private boolean selfTab = true;//true 创建的 false参与的
    /**
     * The adapter holds this same list object, so adding, clearing or removing here changes what
     * the ListView shows once notifyDataSetChanged runs.
     */
    private List<MyGroupListBean.DataBean> groupLists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_group);
        NoticeManageUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_login_text));
        // Injection has to come before tvTopName and the other bound views are used below.
        ButterKnife.inject(this);
        tvTopName.setText("我的组队");
        drawableEdit = getResources().getDrawable(R.drawable.zd_btn_edit);
        drawableQuit = getResources().getDrawable(R.drawable.zd_btn_quit);
        // The first load is for tab position 0, matching selfTab's initial value of true.
        initData("self");
        tabMyGroupInfo.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching tabs always starts the new tab from page 1, so its first reply
                // replaces the list.
                curPage = 1;
                if (tab.getPosition() == 0) {
                    selfTab = true;
                    initData("self");
                } else if (tab.getPosition() == 1) {
                    selfTab = false;
                    initData("enroll");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        swiplvMyGroupList.setScrollLoadEnabled(true);//允许加载更多
        swiplvMyGroupList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeMenuListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                curPage = 1;
                if (selfTab)
                    initData("self");
                else
                    initData("enroll");
                // The refresh indicator is closed as soon as the request is sent, not when the
                // reply arrives.
                swiplvMyGroupList.onPullDownRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // The page is raised before the request. If the request fails, onError lowers it
                // again, so the next pull-up asks for the same page.
                curPage++;
                if (selfTab)
                    initData("self");
                else
                    initData("enroll");
                swiplvMyGroupList.onPullUpRefreshComplete();
            }
        });
        // mSwipeList must be set before any reply comes in, because onResponse installs the
        // adapter on it.
        mSwipeList = swiplvMyGroupList.getRefreshableView();
        mSwipeList.setDividerHeight(JUtils.dip2px(10f));//设置间隔
        MyReceiver myReceiver = new MyReceiver();
        // Pages such as the group editor can make this list reload by sending this action.
        registerLocalReceiver(myReceiver, new IntentFilter("broadcast_make_group_edit"));
    }

    /**
     * 接收广播
     **/
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // An intent with no action is ignored.
            if (action != null) {
                if (action.equals("broadcast_make_group_edit")) {
                    // Reloads the current tab from page 1.
                    curPage = 1;
                    if (selfTab)
                        initData("self");
                    else
                        initData("enroll");
                }
            }
        }
    }

    /**获取组队列表
     * @param type: self自己的，enroll参加的*/
    private void initData(String type) {
        // With type "self" and curPage 2, the post carries type=self, page=2, pageCount=8 and the
        // stored token.
        map.put("type", type);//self自己的，enroll参与的
        map.put("page", curPage + "");//分页
        map.put("pageCount", "8");//每页数量
        // If no token is stored, an empty string is sent.
        map.put("token", SPManager.getInstance().getSaveStringData("token", ""));//token
        // The page is captured now so the callbacks can tell whether curPage moved while the
        // request was in flight.
        final int page = curPage;
        OkHttpUtils.post()
                .url("https://api.travel.example/phone.php?m=appointment&a=getList")
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // This rolls back only a failed load-more that is still the latest one.
                        // Example: curPage 3 fails and becomes 2 again. A failed page 1 leaves
                        // curPage at 1.
                        if (page > 1 && page == curPage)
                            curPage--;
                        JUtils.Toast(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Stale replies are dropped. Example: page 3 is in flight, then a
                        // pull-down sets curPage to 1, so the page 3 reply is discarded because 3
                        // > 1. A reply for the tab the user has left is also discarded.
                        if (page > curPage || selfTab != "self".equals(type))
                            return;
                        MyGroupListBean bean = new Gson().fromJson(response, MyGroupListBean.class);
                        // Only code 1000 counts as success; any other code shows the server's msg
                        // as a toast, or null when parsing gave no object.
                        if (bean != null && bean.code == 1000) {
                            if (bean.getData() != null) {
                                // The branch follows the page the request was sent for. Page 1
                                // replaces the list and installs a
                                // new adapter. Later pages append to the list and reuse that
                                // adapter.
                                if (page == 1) {
                                    groupLists.clear();
                                    groupLists.addAll(bean.getData());
                                    groupAdapter = new MyGroupListAdapter(MyGroupActivity.this, groupLists);
                                    mSwipeList.setAdapter(groupAdapter);
                                } else {
                                    if (groupLists != null) {
                                        groupLists.addAll(bean.getData());
                                        groupAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        } else
                            JUtils.Toast(bean != null ? bean.msg : null);
                    }
                });
    }

    /**ListView的适配器**/
    public class MyGroupListAdapter extends BaseAdapter implements ImageOptions {

        private Context context;
        private List<MyGroupListBean.DataBean> mList;

        /**
         * The list is stored by reference, not copied, so it stays the activity's groupLists.
         */
        MyGroupListAdapter(Context context, List<MyGroupListBean.DataBean> mList) {
            this.mList = mList;
            this.context = context;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row's position doubles as its id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final MyGroupListBean.DataBean bean = mList.get(position);
            final ViewHolder viewHolder;
            // A new row is inflated and its holder is kept in the view's tag. A recycled row reads
            // that holder back, so its click listeners and strip adapter are all replaced below.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_rv_mygroup, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
//        --------------------------内部的成员列表适配器----------------------------------------------
            LinearLayoutManager layoutManager = new LinearLayoutManager(MyGroupActivity.this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置为水平，默认竖直
            viewHolder.rvItemMygroup.setLayoutManager(layoutManager);
            // Without this else branch, a recycled row whose group has no member list would keep
            // showing the previous group's members.
            if (bean.getEnrollList() != null) {
                UniversalRvAdapter adapter = new UniversalRvAdapter<MyGroupListBean.DataBean.EnrollListBean>(
                        MyGroupActivity.this, bean.getEnrollList(), R.layout.item_mygroup_member) {
                    @Override
                    public void convert(MyRVHolder holder, final int position, MyGroupListBean.DataBean.EnrollListBean member) {
                        // With more than 4 members, the fifth slot shows the total count on a
                        // circle background instead of an avatar. Example: 7 members gives avatars
                        // in slots 0–3 and "7" in slot 4. The match is by position.
                        if (bean.getEnrollList().size() > 4) {
                            if (position == 4) {
                                holder.setText(R.id.tv_grid_mymemeber, bean.getEnrollList().size() + "");
                                holder.getView(R.id.iv_grid_mymemeber).setBackgroundResource(R.drawable.act_publish_cicle_s);
                            } else {
                                holder.setText(R.id.tv_grid_mymemeber, "");
                                Glide.with(MyGroupActivity.this).load(member.getPic())
                                        .apply(ImageOptions.RoundOptions).into((ImageView) holder.getView(R.id.iv_grid_mymemeber));
                            }
                        } else {
                            holder.setText(R.id.tv_grid_mymemeber, "");
                            Glide.with(MyGroupActivity.this).load(member.getPic())
                                    .apply(ImageOptions.RoundOptions).into((ImageView) holder.getView(R.id.iv_grid_mymemeber));
                        }
                        // Tapping any slot, including the count slot, opens member management with
                        // the group's id and its creator's id.
                        holder.setOnClickListener(R.id.iv_grid_mymemeber, view -> {
                            Intent intent = new Intent(MyGroupActivity.this, GroupMemberManageActivity.class);
                            intent.putExtra("groupId", bean.getId());//该条目的id
                            intent.putExtra("userId", bean.getUid());//创建者的id
                            startActivity(intent);
                        });
                    }

                    @Override
                    public int getItemCount() {
                        // The strip has at most five slots: four avatars plus the count slot that
                        // convert fills.
                        if (bean.getEnrollList().size() > 4)//大于4个只显示前五个
                            return 5;
                        else
                            return bean.getEnrollList().size();
                    }
                };
                viewHolder.rvItemMygroup.setAdapter(adapter);
            } else {
                viewHolder.rvItemMygroup.setAdapter(null);
            }
            // An isfull of 0 hides the full badge; any other value shows it.
            viewHolder.tvItemMygroupFull.setVisibility(bean.getIsfull() == 0 ? View.GONE : View.VISIBLE);
            // The out-of-date label is always hidden but keeps its space in the layout.
            viewHolder.tvItemMygroupOutOfTime.setVisibility(View.INVISIBLE);
            viewHolder.tvItemMygroupTitle.setText(bean.getDestination());
            viewHolder.tvItemMygroupTime.setText("出游时间:" + bean.getStarttime() + "-" + bean.getEndtime());
            // The creator sees an edit button, and any other member sees a quit button. The stored
            // userId defaults to an empty string when unset.
            if (bean.getUid().equals(SPManager.getInstance().getSaveStringData("userId", ""))) {
                viewHolder.tvItemMygroupEdit.setText("编辑");
                viewHolder.tvItemMygroupEdit.setCompoundDrawablesWithIntrinsicBounds(drawableEdit, null, null, null);
            } else {
                viewHolder.tvItemMygroupEdit.setText("退出");
                viewHolder.tvItemMygroupEdit.setCompoundDrawablesWithIntrinsicBounds(drawableQuit, null, null, null);
            }
//            点击事件====================================================================
            viewHolder.tvItemMygroupEdit.setOnClickListener(view -> {
                // The click branch is chosen by the label set just above, so it matches the owner
                // check made at bind time.
                if ("编辑".equals(viewHolder.tvItemMygroupEdit.getText().toString())) {
                    Intent intent = new Intent(MyGroupActivity.this, CreateGroupActivity.class);
                    intent.putExtra("isMine", true);
                    intent.putExtra("groupId", bean.getId());
                    MyGroupActivity.this.startActivity(intent);
                } else {
                    // Quitting needs confirmation; quitGroup gets the position this row had when
                    // it was bound.
                    AlertDialogUtil.showDoubleAlert(MyGroupActivity.this, JUtils.dip2px(280f), null, "确定退出组队吗?",
                            getResources().getString(R.string.cancle), null, getResources().getString(R.string.sure),
                            () -> quitGroup(position, bean.getId()));
                }
            });
            // The share payload is the one carried by this row's group.
            viewHolder.tvItemMygroupShare.setOnClickListener(view -> gotoShare(bean.getShare()));
            // Tapping anywhere else on the row opens the group's detail page.
            viewHolder.llItemMyGroup.setOnClickListener(view -> {
                Intent mIntent = new Intent(MyGroupActivity.this, MakeGroupInfoActivity.class);
                mIntent.putExtra("groupId", bean.getId());
                MyGroupActivity.this.startActivity(mIntent);
            });
            return convertView;
        }

        class ViewHolder {
            LinearLayout llItemMyGroup;
            TextView tvItemMygroupEdit;
            TextView tvItemMygroupShare;
            TextView tvItemMygroupFull;
            TextView tvItemMygroupOutOfTime;
            TextView tvItemMygroupTitle;
            TextView tvItemMygroupTime;
            RecyclerView rvItemMygroup;

            ViewHolder(View view) {
                // This fills the eight fields through the row injector; it must run before getView
                // reads them.
                ButterKnife.inject(this, view);
            }
        }
    }

    /**分享*/
    private void gotoShare(MyGroupListBean.DataBean.ShareBean shareBean) {
        final ShareAction action = new ShareAction(MyGroupActivity.this);
        // The board shows five platforms plus one custom button; the custom button's keyword and
        // id come from resources and a fixed string.
        action.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA).
                addButton(getResources().getString(R.string.umeng_sharebutton_custom_circle),
                        getResources().getString(R.string.umeng_sharebutton_custom_circle),
                        "btn_share_circle", "btn_share_circle");
        action.setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA platform) {
                // A null platform means the custom button was tapped; its keyword switch does
                // nothing, so that button sends nothing.
                if (platform == null) {
                    switch (snsPlatform.mKeyword) {
                        case "阿哈圈子":
                            break;
                    }
                } else
                    new ShareAction(MyGroupActivity.this).withText(shareBean.getTitle()).setPlatform(platform).setCallback(umShareListener).share();
            }
        });
        // The board is titled with the invite prompt and its cancel button is hidden.
        action.open(new ShareBoardConfig().setTitleText("将邀请码发送给好友").setTitleVisibility(true).setCancelButtonText("取消").setCancelButtonVisibility(false));
    }

    /**
     * Leaves the group with this id. On code 1000 it removes the row at position and then reloads
     * the current tab from page 1. Other codes and errors show nothing.
     */
    private void quitGroup(int position, String id) {
        OkHttpUtils.post()
                .url("https://api.travel.example/phone.php?m=appointmentenroll&a=cancel")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("appointmentId", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseEntity entity = new Gson().fromJson(response, BaseEntity.class);
                        if (entity != null) {
                            if (entity.code == 1000) {
                                JUtils.Toast(entity.msg);
                                // The row disappears at once. The page-1 reload that follows then
                                // replaces the whole list and installs a new adapter.
                                groupLists.remove(position);
                                groupAdapter.notifyDataSetChanged();
                                curPage = 1;
                                if (selfTab)
                                    initData("self");
                                else
                                    initData("enroll");
                            }
                        }
                    }
                });
    }

    /**
     * The injector wires the back icon to this method, which closes the screen.
     */
    public void onViewClicked() {
        finish();
    }
}
