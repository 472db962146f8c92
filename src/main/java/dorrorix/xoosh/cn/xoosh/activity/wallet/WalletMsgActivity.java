/*
 * Shows a paged list of wallet messages for the sort id passed in the intent, fetched from a
 * message API with the stored token as a header. onCreate binds views, starts the first load and
 * wires refresh: pull-down reloads page 1 and pull-up asks for the next page. A swipe menu on each
 * row offers delete, and a confirmation dialog then calls deleteMsgById. Each response replaces or
 * extends msglists, the list the adapter also reads, then redraws it or toggles the empty text;
 * delAll empties it after the server clears everything.
 */
package dorrorix.xoosh.cn.xoosh.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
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

/**
 * 钱包消息界面
 */
public class WalletMsgActivity extends BaseActivity {

    /**
     * Set by the view injector when ButterKnife.inject runs in onCreate, and null before that.
     */
    TextView tvTopName;
    TextView tvTopRight;
    TextView tvWalletMsgEmpty;
    PullToRefreshSwipeListView swipWalletmsgList;
    /**
     * Read from the "sortid" intent extra and sent as sortId by both the list and clear requests.
     */
    private String sortid;
    /**
     * Page number, counted from 1, sent with each list request. Pull-up raises it before
     * requesting, and a failed or unrecognized reply steps it back so the next pull retries: page
     * 3 failing returns it to 2, and the next pull asks for 3 again.
     */
    private int curPage = 1;
    /**
     * The same instance is handed to each adapter, so clearing, removing or appending here
     * followed by notifyDataSetChanged is how rows change.
     */
    List<SysMessageEntity.DataBeanX.ListBean> msglists = new ArrayList<>();
    /**
     * Null until a page returns data, or when only empty pages have arrived.
     */
    private WalletMsgAdapter msgAdapter;
    private SwipeMenuListView swipLv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_msg);
        // Must follow setContentView, or the injector cannot find the views it requires.
        ButterKnife.inject(this);
        // 设置状态栏颜色
        NoticeManageUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_login_text));
        tvTopName.setText("钱包消息");
        tvTopRight.setVisibility(View.VISIBLE);
        tvTopRight.setText("清空");
        // Closed by initData's callbacks on both success and error.
        showWaitDialog();
        // Read before initData because the first request sends sortid.
        sortid = getIntent().getStringExtra("sortid");
        initData();
        swipWalletmsgList.setScrollLoadEnabled(true);
        //刷新
        swipWalletmsgList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeMenuListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                curPage = 1;
                initData();
                // The complete call runs right after the asynchronous request is queued, so the
                // indicator stops before the reply arrives.
                swipWalletmsgList.onPullDownRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                curPage++;
                initData();
                swipWalletmsgList.onPullUpRefreshComplete();
            }
        });
        // The inner SwipeMenuListView is what receives the menu creator and every adapter.
        swipLv = swipWalletmsgList.getRefreshableView();
        // Each row gets one red delete item 100dp wide, which reaches the click listener below as
        // index 0.
        SwipeMenuCreator creator =  menu -> {


            // create "delete" item
            SwipeMenuItem deleteItem = new SwipeMenuItem(this);
            // set item background
            deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F,
                    0x25)));
            // set item width
            deleteItem.setWidth(JUtils.dip2px(100));
            // set a icon
            deleteItem.setIcon(R.drawable.ic_delete);
            // add to menu
            menu.addMenuItem(deleteItem);
        };

// set creator
      swipLv.setMenuCreator(creator);
        // Here position indexes msglists as it stands when the menu item is tapped.
        swipLv.setOnMenuItemClickListener((position, menu, index) -> {
            switch (index) {
                case 0:
                    showAlertDialog(false,"", "确定要删除这条消息吗？", new String[]{"取消", "确定"}, new CustomAlertDialog.DialogButtonClickListener() {
                        @Override
                        public void positiveButtonClick() {

                        }

                        @Override
                        public void neutralButtonClick() {
                            // The id is read at button time; if the list shrank since the swipe,
                            // this position may point at a different row or past the end.
                            deleteMsgById(msglists.get(position).getId(),position);
                        }

                        @Override
                        public void negativeButtonClick() {

                        }
                    });
                    break;
            }

            return false;
        });
    }

    /**
     * Sends the message id with the token header; only reply code 1000 changes the list, and any
     * other code does nothing.
     */
    final void deleteMsgById(String msgid,int mpisiton) {
        OkHttpUtils.get().url("https://dservice.example/v2/api/m/message/delete_my_message").addHeader("token", SPManager.getInstance().getSaveStringData("token", "")).addParams("id", msgid).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // Network failure leaves the list untouched.
                JUtils.Toast("删除失败");
            }

            @Override
            public void onResponse(String s, int i) {
                BaseEntity entity = new Gson().fromJson(s, BaseEntity.class);
                if (entity.code == 1000) {
                    JUtils.Toast("删除成功");
                    // The row is looked up by id, since the list may have been reloaded
                    // meanwhile.
                    for (int k = 0; k < msglists.size(); k++) {
                        // Matches by id rather than by the position the menu reported.
                        if (TextUtils.equals(msgid, msglists.get(k).getId())) {
                            msglists.remove(k);
                            break;
                        }
                    }
                    msgAdapter.notifyDataSetChanged();
                }

            }
        });
    }


    /**
     * Dispatches by view id: the back icon closes the screen, and the top-right text asks before
     * clearing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_left_back:
                finish();
                break;
            case R.id.tv_top_right:
                showAlertDialog(false,"", "确认清空所有消息吗？", new String[]{"取消", "删除"}, new CustomAlertDialog.DialogButtonClickListener() {
                    @Override
                    public void positiveButtonClick() {

                    }

                    @Override
                    public void neutralButtonClick() {
                        // Clearing runs only from the neutral callback; the other two buttons do
                        // nothing.
                        delAll();
                    }

                    @Override
                    public void negativeButtonClick() {

                    }
                });
                break;
        }
    }

    /**
     * 删除所有的消息
     */
    private void delAll() {
        // Clears every message of this sortid on the server, then empties the local list on code
        // 1000.
        OkHttpUtils.get().url("https://dservice.example/v2/api/m/message/clear_my_message").addHeader("token", SPManager.getInstance().getSaveStringData("token", "")).addParams("sortId", sortid).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                JUtils.Toast("删除失败");
            }

            @Override
            public void onResponse(String s, int i) {
                BaseEntity entity = new Gson().fromJson(s, BaseEntity.class);
                if (entity.code == 1000) {
                    JUtils.Toast("删除成功");
                    msglists.clear();
                    // 列表为空时适配器尚未创建
                    if (msgAdapter != null) {
                        msgAdapter.notifyDataSetChanged();
                    }
                }
            }
        });


    }

    /**
     * Requests page curPage and merges the reply into msglists, handling page 1 and later pages
     * differently.
     */
    private void initData() {

        OkHttpUtils.get().url("https://dservice.example/v2/api/m/message/message_list").addHeader("token", SPManager.getInstance().getSaveStringData("token", "")).addParams("sortId", sortid).addParams("page", curPage + "").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                dismissDialog();
                // Undo the pull-up increment so the same page is asked for again; page 1 never
                // goes below 1.
                if (curPage > 1) {
                    curPage--;
                }
                JUtils.Toast("加载失败");
            }

            @Override
            public void onResponse(String s, int i) {
                dismissDialog();

                // Gson returns null for an empty body, which falls through to the last branch.
                SysMessageEntity entity = new Gson().fromJson(s, SysMessageEntity.class);
                if (entity != null && entity.code == 1000) {

                    // Page 1 replaces the list: it clears first, then builds a fresh adapter over
                    // the same msglists each time.
                    if (curPage == 1) {
                        msglists.clear();
                        if (entity.getData() != null) {
                            tvWalletMsgEmpty.setVisibility(View.GONE);
                            swipWalletmsgList.setVisibility(View.VISIBLE);
                            msglists.addAll(entity.getData().getList());
                            msgAdapter = new WalletMsgAdapter(WalletMsgActivity.this, msglists);
                            swipLv.setAdapter(msgAdapter);
                        } else {
                            tvWalletMsgEmpty.setVisibility(View.VISIBLE);
                            swipWalletmsgList.setVisibility(View.GONE);
                        }
                    } else {
                        // Later pages append, and an adapter is created here only if page 1 never
                        // produced one.
                        if (entity.getData() != null) {
                            msglists.addAll(entity.getData().getList());
                            if (msgAdapter == null) {
                                msgAdapter = new WalletMsgAdapter(WalletMsgActivity.this, msglists);
                                swipLv.setAdapter(msgAdapter);
                            } else {
                                msgAdapter.notifyDataSetChanged();
                            }
                        } else {
                            JUtils.Toast("到底了");
                        }
                    }
                } else if (entity != null && entity.code == 1005) {
                    if (curPage == 1) {
                        tvWalletMsgEmpty.setVisibility(View.VISIBLE);
                        swipWalletmsgList.setVisibility(View.GONE);
                    } else {
                        JUtils.Toast("到底了");
                    }
                } else if (curPage > 1) {
                    curPage--;
                }

            }
        });
    }

    /**
     * Renders rows straight from the list it was given, so its count follows every change the
     * activity makes to msglists.
     */
    public class WalletMsgAdapter extends BaseAdapter implements ImageOptions {
        private Context context;
        private List<SysMessageEntity.DataBeanX.ListBean> list;
        /**
         * One holder field is shared and reassigned on each getView call, so it only refers to the
         * row being bound.
         */
        private ViewHolder holder;

        public WalletMsgAdapter(Context context, List<SysMessageEntity.DataBeanX.ListBean> list) {
            this.list = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row id is just its position.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            final SysMessageEntity.DataBeanX.ListBean bean = list.get(i);
            // A new row view is inflated and gets its holder tag only once; recycled views reuse
            // the tagged holder.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_walletmsg, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            holder.tvItemWalletTitle.setText(bean.getCaption());
            // The info line repeats the caption with a leading "-".
            holder.tvItemWalletInfo.setText("-" + bean.getCaption());
            holder.tvItemWalletDate.setText(bean.getAddTime());

            // The sign follows the type: "decrement" gets "-¥" and any other value "+¥". Cash is a
            // string parsed to a double, so type "decrement" with cash "12.5" shows "-¥" followed
            // by formatDouble(12.5).
            if (bean.getExtraData().getType().equals("decrement")) {
                holder.tvItemWalletMoney.setText("-¥" + JUtils.formatDouble(Double.valueOf(bean.getExtraData().getCash())));
            } else {
                holder.tvItemWalletMoney.setText("+¥" + JUtils.formatDouble(Double.valueOf(bean.getExtraData().getCash())));
            }
            // The listener is replaced on every bind so a recycled view opens the current bean,
            // passing its accountlog_id as "orderId".
            view.setOnClickListener(v -> {
                Intent intent = new Intent(WalletMsgActivity.this, WalletInfoActivity.class);
                intent.putExtra("orderId", bean.getExtraData().getAccountlog_id());
                startActivity(intent);
            });
            return view;
        }

        /**
         * Its constructor has ButterKnife fill the four text fields from the row view.
         */
        class ViewHolder {
            TextView tvItemWalletTitle;
            TextView tvItemWalletInfo;
            TextView tvItemWalletDate;
            TextView tvItemWalletMoney;

            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }
}
