/*
 * Shows one message category, chosen by the sortid intent extra, as a paged pull-to-refresh list
 * with swipe-to-delete rows and a clear-all action. onCreate starts loading page 1 through
 * initData. It wires pull-down to reload from page 1 and pull-up to load the next page. Replies
 * fill mlists, which the adapter reads by reference, so every list change is followed by
 * notifyDataSetChanged. Single and clear-all deletes go to the server first and change mlists only
 * on reply code 1000. Tapping a row that carries data opens a page through JUtils.goViewPage.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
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
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.entity.SysMessageEntity;
import dorrorix.xoosh.cn.xoosh.interfaces.ImageOptions;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshBase;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.widget.CustomAlertDialog;

import okhttp3.Call;

public class SysMsgActivity extends BaseActivity {

    @InjectView(R.id.tv_top_name)
    TextView tvTopName;
    @InjectView(R.id.tv_top_right)
    TextView tvTopRight;
    @InjectView(R.id.tv_sysmsg_empty)
    TextView tvSysmsgEmpty;
    @InjectView(R.id.swip_sysmsg_list)
    PullToRefreshSwipeListView swipSysmsgList;
    /**
     * Inner list of swipSysmsgList, taken in onCreate; it gets the swipe menu and the adapter.
     */
    private  SwipeMenuListView swipLv = null;
    private  SysmsgAdapter msgAdapter;
    /**
     * Category id from the intent: "1" and "3" pick the title, and the value is sent as sortId
     * when listing and clearing.
     */
    private String sortid;
    /**
     * One-based page number for the next list request; pull-down resets it to 1 and pull-up adds
     * one before loading.
     */
    private int curPage = 1;
    /**
     * Shared by reference with the adapter, so adds, removes and clears here appear after
     * notifyDataSetChanged.
     */
    List<SysMessageEntity.DataBeanX.ListBean> mlists = new ArrayList<>();

        @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sysmsg);
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(this,getResources().getColor(R.color.bg_login_text));
        showWaitDialog();
        tvTopRight.setVisibility(View.VISIBLE);
        tvTopRight.setText("清空");
        // If the extra is missing, sortid is null, no title is set, and requests carry a null
        // sortId.
        sortid = getIntent().getStringExtra("sortid");
        if ("1".equals(sortid)){
            tvTopName.setText("系统消息");
        }else if("3".equals(sortid)){
            tvTopName.setText("活动通知");
        }

        // Loads page 1. The wait dialog shown above is dismissed on a 1000 or 1005 reply or a network error.
        initData();

        swipSysmsgList.setScrollLoadEnabled(true);
        swipSysmsgList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeMenuListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // 下拉刷新业务
                curPage = 1;
                // Because curPage is 1, the reply clears mlists and builds a fresh adapter instead
                // of appending.
                initData();
                // Called right after the request is queued: it ends the pull indicator, and the
                // list changes later when the reply arrives.
                swipSysmsgList.onPullDownRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // 上拉加载更多业务
                curPage ++;
                // For example, with curPage at 2 this requests page 3, and its reply is appended
                // to mlists.
                initData();
                swipSysmsgList.onPullUpRefreshComplete();
            }
        });
        swipLv = swipSysmsgList.getRefreshableView();
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create delete item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        SysMsgActivity.this);
                // set item background
                deleteItem.setBackground(new ColorDrawable(getResources().getColor(R.color.publish_bord)));
                // set item width
                deleteItem.setWidth(JUtils.dip2px(100.0F));
                deleteItem.setIcon(R.drawable.btn_deleteinews);
                // add to menu
                menu.addMenuItem(deleteItem);

            }
        };
        // set creator
        swipLv.setMenuCreator(creator);
        // index is the menu item's slot; the creator adds a single item, so only case 0 ever runs.
        // position is the swiped row.
        swipLv.setOnMenuItemClickListener((position, menu, index) -> {
            switch (index) {
                case 0:
                    // Deletion runs only from neutralButtonClick; the positive and negative
                    // callbacks do nothing.
                    showAlertDialog(false,"", "确定要删除这条消息吗？", new String[]{"取消", "确定"},
                            new CustomAlertDialog.DialogButtonClickListener() {
                                @Override
                                public void positiveButtonClick() {
                                }
                                @Override
                                public void negativeButtonClick() {

                                }

                                @Override
                                public void neutralButtonClick() {
                                    // The row's id is read from mlists at the swiped position, and
                                    // the position is passed on so the bean can be captured.
                                    deleteMsgById(mlists.get(position).getId(),position);
                                }
                            });
                    break;
            }
            // Returning false lets the list close the swipe menu after the click.
            return false;
        });

    }

    /**
     * Fetches page curPage of this category. Code 1000 carries data. 1005 means nothing (more) to
     * show: empty view on page 1, a toast later. Network errors dismiss the wait dialog; an
     * unparsed reply and other codes change nothing.
     */
    private void initData() {
        // Captures the page this request is for, so the reply is handled for that page even if
        // curPage changes meanwhile. For example, if pull-down sets curPage to 1 while a page-3
        // request is out, that reply still takes the append branch.
        final int page = curPage;
        OkHttpUtils.get().url("https://api.travel-service.example/v2/api/m/message/message_list")
                .addHeader("token", SPManager.getInstance().getSaveStringData("token",""))
                .addParams("sortId", sortid)
                .addParams("page", curPage + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        // Gson returns null for an empty body, which the msg != null checks cover.
                        SysMessageEntity msg = new Gson().fromJson(response, SysMessageEntity.class);
                        if (msg != null && msg.code == 1000) {
                            dismissDialog();
                            // A page-1 reply replaces the list and always installs a new adapter
                            // over the same mlists.
                            if (page == 1) {
                                mlists.clear();
                                if (msg.getData() != null) {
                                    tvSysmsgEmpty.setVisibility(View.GONE);
                                    swipSysmsgList.setVisibility(View.VISIBLE);
                                    // On page 1, a data object is enough to hide the empty view,
                                    // even if its list holds no items.
                                    mlists.addAll(msg.getData().getList());
                                    msgAdapter = new SysmsgAdapter(SysMsgActivity.this, mlists);
                                    swipLv.setAdapter(msgAdapter);
                                } else {
                                    tvSysmsgEmpty.setVisibility(View.VISIBLE);
                                    swipSysmsgList.setVisibility(View.GONE);
                                }
                            } else {
                                // Later pages append; a reply without data means there is nothing
                                // further, shown as a toast.
                                if (msg.getData() != null) {
                                    mlists.addAll(msg.getData().getList());
                                    // Appending reuses the adapter of an earlier page-1 load,
                                    // or creates one if none has been set yet.
                                    if (msgAdapter == null) {
                                        msgAdapter = new SysmsgAdapter(SysMsgActivity.this, mlists);
                                        swipLv.setAdapter(msgAdapter);
                                    } else {
                                        msgAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    JUtils.Toast("到底了");
                                }
                            }
                        }else if (msg != null && msg.code == 1005){
                            dismissDialog();
                            if (page == 1){
                                tvSysmsgEmpty.setVisibility(View.VISIBLE);
                                swipSysmsgList.setVisibility(View.GONE);
                            }else {
                                JUtils.Toast("到底了");
                            }
                        }
                    }
                });
    }
    /**
     * Deletes one message on the server and, on code 1000, removes locally the row that was at
     * index mposition when the request was sent.
     */
    final void deleteMsgById(String id,final int mposition) {
        // The bean is taken now, not re-read by index in the reply, because a refresh or another
        // delete can shift the rows while the request is out.
        final SysMessageEntity.DataBeanX.ListBean item = mlists.get(mposition);
        OkHttpUtils.get().url("https://api.travel-service.example/v2/api/m/message/delete_my_message").addHeader("token",SPManager.getInstance().getSaveStringData("token",""))
                .addParams("id",id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }
            @Override
            public void onResponse(String response, int id) {
                BaseEntity base = new Gson().fromJson(response,BaseEntity.class);
                // Only code 1000 changes local state, and the toast shows the server's own message
                // text.
                if (base != null && base.code == 1000){
                    JUtils.Toast(base.msg);
                    // Removes the row captured when the request was sent, by object.
                    mlists.remove(item);
                    msgAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * Reached both from the annotation binding and from the listeners set in
     * SysMsgActivity$$ViewInjector. Back finishes the screen, and the top-right text asks for
     * confirmation before clearing.
     */
    @OnClick({R.id.iv_icon_left_back, R.id.tv_top_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_left_back:
                finish();
                break;
            case R.id.tv_top_right:
                showAlertDialog(false,"", "确认清空所有消息吗？",
                        new String[]{"取消", "删除"},
                        new CustomAlertDialog.DialogButtonClickListener() {
                            @Override
                            public void positiveButtonClick() {
                            }

                            @Override
                            public void negativeButtonClick() {
                            }

                            @Override
                            public void neutralButtonClick() {
                                // As with single deletes, only the neutral button acts.
                                deleAll();
                            }
                        });

                break;
        }
    }

    /**
     * Asks the server to clear every message of this sortId. On code 1000 it empties the local
     * list but leaves curPage unchanged.
     */
    private void deleAll() {
        OkHttpUtils.get().url("https://api.travel-service.example/v2/api/m/message/clear_my_message")
                .addHeader("token", SPManager.getInstance().getSaveStringData("token",""))
                .addParams("sortId",sortid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseEntity baseEntity = new Gson().fromJson(response, BaseEntity.class);
                        // Other codes leave the list as it was.
                        if (baseEntity.code == 1000){
                            JUtils.Toast("删除成功");
                            mlists.clear();
                            // the adapter is only created once a first page with data has loaded
                            if (msgAdapter != null) {
                                msgAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });

    }

    /**
     * Row adapter over the list passed in, which is the activity's mlists, so it reflects that
     * list's current contents.
     */
    public class SysmsgAdapter extends BaseAdapter implements ImageOptions {
        private List<SysMessageEntity.DataBeanX.ListBean> list;
        /**
         * Holds the holder of the row bound most recently; it is only read within the same getView
         * call.
         */
        private ViewHolder holder;
        private Context context;

        public SysmsgAdapter(Context context, List<SysMessageEntity.DataBeanX.ListBean> list) {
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
            // Row ids are positions, so the same id can refer to different messages once rows are
            // removed.
            return position ;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final SysMessageEntity.DataBeanX.ListBean bean = list.get(position);
            // Recycled rows reuse the holder stored in their tag, and only new rows are inflated,
            // without a parent.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_sysmsg, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tvSysmsgTime.setText(bean.getAddTime());
            holder.tvSysmsgTitle.setText(bean.getCaption());
            holder.tvSysmsgContent.setText(bean.getContent());
            // Shows the status row only when the message has a URL title.
            if (JUtils.isEmpty(bean.getUrltitle())){
                holder.rlSysmsgStatus.setVisibility(View.GONE);
            } else {
                holder.rlSysmsgStatus.setVisibility(View.VISIBLE);
            }
            holder.tvSysmsgStatus.setText(bean.getUrltitle());
            // A new listener is set on every bind, so a recycled view acts on the bean of its
            // current row.
            convertView.setOnClickListener(v -> {
                try {

                    if(bean.getData() != null){
                        // Wraps the serialized data under a "page" key: data {"a":1} becomes
                        // {"page":{"a":1}}.
                        String s = "{\"page\":" + new Gson().toJson(bean.getData()) + "}";
                        JUtils.goViewPage(SysMsgActivity.this,s);
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }

            });

            return convertView;
        }

        /**
         * Field names match SysMsgActivity$SysmsgAdapter$ViewHolder$$ViewInjector, which assigns
         * them by id.
         */
        class ViewHolder {
            @InjectView(R.id.tv_sysmsg_time)
            TextView tvSysmsgTime;
            @InjectView(R.id.tv_sysmsg_title)
            TextView tvSysmsgTitle;
            @InjectView(R.id.tv_sysmsg_content)
            TextView tvSysmsgContent;
            @InjectView(R.id.tv_sysmsg_status)
            TextView tvSysmsgStatus;
            @InjectView(R.id.rl_sysmsg_status)
            RelativeLayout rlSysmsgStatus;

            ViewHolder(View view) {
                // Fills the five fields from this row view; the view must contain all five ids.
                ButterKnife.inject(this, view);
            }
        }

    }
}
