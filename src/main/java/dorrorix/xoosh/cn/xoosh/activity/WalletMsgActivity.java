/*
 * Shows a paged list of wallet messages for one sort id, and lets the user delete a single message
 * through a swipe menu or clear them all. onCreate binds the views, reads "sortid" from the
 * launching intent and loads page 1 through initData. The pull-to-refresh listener resets or
 * advances curPage and calls initData again. initData, deleteMsgById and delAll each post the
 * stored token to the server, and only a response with code 1000 changes msglists. The inner
 * WalletMsgAdapter holds that same list by reference, so notifyDataSetChanged redraws from it.
 * Tapping some rows opens WalletInfoActivity.
 */
package dorrorix.xoosh.cn.xoosh.activity;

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
import dorrorix.xoosh.cn.xoosh.entity.WalletMsgEntity;
import dorrorix.xoosh.cn.xoosh.interfaces.ImageOptions;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshBase;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.widget.CustomAlertDialog;

import okhttp3.Call;

public class WalletMsgActivity extends BaseActivity {

    @InjectView(R.id.tv_top_name)
    TextView tvTopName;
    @InjectView(R.id.tv_top_right)
    TextView tvTopRight;
    @InjectView(R.id.tv_walletmsg_empty)
    TextView tvWalletMsgEmpty;
    @InjectView(R.id.swip_walletmsg_list)
    PullToRefreshSwipeListView swipWalletmsgList;
    /**
     * One-based page number sent as "page". Pull-down resets it to 1, pull-up adds 1, and failed
     * loads of pages above 1 step it back.
     */
    private int curPage = 1;
    private String sortid;
    /**
     * The only backing list. The adapter is given this same reference, so every add, remove or
     * clear here shows up only after notifyDataSetChanged or after a new adapter is set.
     */
    private List<WalletMsgEntity.WalletBean> msglists = new ArrayList<>();
    /**
     * Stays null until a load returns a non-null data list.
     */
    private WalletMsgAdapter msgAdapter;
    /**
     * The inner list taken from swipWalletmsgList. It carries both the adapter and the swipe menu.
     */
    private SwipeMenuListView swipLv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_msg);
        ButterKnife.inject(this);
        tvTopName.setText("钱包消息");
        tvTopRight.setVisibility(View.VISIBLE);
        tvTopRight.setText("清空");
        // Either callback of the initData request below dismisses this dialog.
        showWaitDialog();
        // Sent unchanged as the "sortid" parameter with every page request.
        sortid = getIntent().getStringExtra("sortid");
        // The request is asynchronous and its callback runs later on the main thread, so swipLv,
        // assigned further down, is already set when the response uses it.
        initData();
        swipWalletmsgList.setScrollLoadEnabled(true);
        swipWalletmsgList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeMenuListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // Going back to page 1 makes the response branch clear msglists and build a fresh
                // adapter, instead of appending.
                curPage = 1;
                initData();
                // The refresh indicator is ended as soon as the request starts, not when its
                // response arrives.
                swipWalletmsgList.onPullDownRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // For example, with pages 1 and 2 loaded, curPage becomes 3; if that request
                // fails, onError sets it back to 2, so the next pull asks for page 3 again.
                curPage = curPage + 1;
                initData();
                swipWalletmsgList.onPullUpRefreshComplete();
            }
        });
        swipLv = swipWalletmsgList.getRefreshableView();
        // Every row's menu gets exactly one item: a red delete button 100 dp wide. Because of
        // that, index 0 in the click listener below is always this item.
        SwipeMenuCreator creater = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(activity);
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F,
                        0x25)));
                deleteItem.setWidth(JUtils.dip2px(100));
                deleteItem.setIcon(R.drawable.ic_delete);
                menu.addMenuItem(deleteItem);
            }
        };
// set creator
        swipLv.setMenuCreator(creater);
        // step 2. listener item click event
        swipLv.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:// 删除
                        showAlertDialog(false, "", "确定要删除这条消息吗？", new String[]{"取消", "确定"}, new CustomAlertDialog.DialogButtonClickListener() {
                            @Override
                            public void positiveButtonClick() {

                            }

                            @Override
                            public void neutralButtonClick() {
                                // position is the row that was swiped when the dialog was opened.
                                // Only its id decides what the response removes.
                                deleteMsgById(msglists.get(position).getId(), position);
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
    }

    /**
     * Posts a delete for one message id. On code 1000 it removes the first msglists entry whose id
     * matches msgid, using TextUtils.equals, which also counts two nulls as equal. An error only
     * shows a toast, and any other response changes nothing.
     */
    private void deleteMsgById(String msgid, final int mpisiton) {
        OkHttpUtils.getInstance();
        OkHttpUtils
                .post()
                .url("https://api.sample-host.example/phone.php?m=messagesystem&a=delete")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("id", msgid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        JUtils.Toast("删除失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseEntity entity = new Gson().fromJson(response, BaseEntity.class);
                        // Gson returns null for an empty body, so both that case and any code
                        // other than 1000 leave the list as it was, with no message.
                        if (entity != null && entity.code == 1000) {
                            JUtils.Toast("删除成功");
                            for (int k = 0; k < msglists.size(); k++) {
                                if (TextUtils.equals(msgid, msglists.get(k).getId())) {
                                    msglists.remove(k);
                                    // Stopping at the first match keeps the index loop valid after
                                    // the removal, and leaves any later entries with the same id
                                    // in place.
                                    break;
                                }
                            }
                            msgAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @OnClick({R.id.iv_icon_left_back, R.id.tv_top_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_left_back:
                finish();
                break;
            case R.id.tv_top_right:
                showAlertDialog(false, "", "确认清空所有消息吗？", new String[]{"取消", "删除"}, new CustomAlertDialog.DialogButtonClickListener() {
                    @Override
                    public void positiveButtonClick() {

                    }

                    @Override
                    public void neutralButtonClick() {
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
     * Posts a clear-all with just the token. On code 1000 it empties msglists and redraws if an
     * adapter exists. It does not reset curPage or show the empty text, so the list stays visible
     * with no rows.
     */
    private void delAll() {
        OkHttpUtils.getInstance();
        OkHttpUtils
                .post()
                .url("https://api.sample-host.example/phone.php?m=messagesystem&a=deleteAll")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        JUtils.Toast("删除失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseEntity entity = new Gson().fromJson(response, BaseEntity.class);
                        if (entity != null && entity.code == 1000) {
                            JUtils.Toast("删除成功");
                            msglists.clear();
                            // the adapter only exists once a page of messages has been shown
                            if (msgAdapter != null) {
                                msgAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    /**
     * Requests page curPage for sortid, with page_count sent as an empty string. The response
     * either replaces the list (page 1), appends to it (later pages), shows the empty state, or
     * rolls curPage back.
     */
    private void initData() {
        OkHttpUtils.getInstance();
        OkHttpUtils
                .post()
                .url("https://api.sample-host.example/phone.php?m=messagesystem&a=getList")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("sortid", sortid)
                .addParams("page", curPage + "")
                .addParams("page_count", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                        // Undoes the advance made in onPullUpToRefresh. Page 1 is never lowered.
                        if (curPage > 1) {
                            curPage = curPage - 1;
                        }
                        JUtils.Toast("加载失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissDialog();
                        WalletMsgEntity entity = new Gson().fromJson(response, WalletMsgEntity.class);
                        if (entity != null && entity.code == 1000) {
                            // Page 1 always starts from an empty list, so a pull-down never
                            // duplicates rows.
                            if (curPage == 1) {
                                msglists.clear();
                                if (entity.getData() != null) {
                                    tvWalletMsgEmpty.setVisibility(View.GONE);
                                    swipWalletmsgList.setVisibility(View.VISIBLE);
                                    msglists.addAll(entity.getData());
                                    // Each page-1 load sets a new adapter on the same msglists,
                                    // which also puts the list back at its first row.
                                    msgAdapter = new WalletMsgAdapter(WalletMsgActivity.this, msglists);
                                    swipLv.setAdapter(msgAdapter);
                                } else {
                                    // A successful page 1 with null data hides the list and shows
                                    // the empty text.
                                    tvWalletMsgEmpty.setVisibility(View.VISIBLE);
                                    swipWalletmsgList.setVisibility(View.GONE);
                                }
                            } else {
                                if (entity.getData() != null) {
                                    msglists.addAll(entity.getData());
                                    // The adapter can still be null here if page 1 brought no data
                                    // or code 1005. In that case the first later page that carries
                                    // data creates it.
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
                            curPage = curPage - 1;
                        }
                    }
                });
    }

    /**
     * Reads the activity's list by reference, so it shows whatever msglists holds at each redraw.
     * getItemId simply returns the position.
     */
    public class WalletMsgAdapter extends BaseAdapter implements ImageOptions {
        private Context context;
        private List<WalletMsgEntity.WalletBean> list;
        /**
         * Reused across getView calls and reassigned on each one, so it is only meaningful within
         * a single call.
         */
        private ViewHolder holder;

        public WalletMsgAdapter(Context context, List<WalletMsgEntity.WalletBean> lists) {
            list = lists;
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
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            final WalletMsgEntity.WalletBean bean = list.get(position);
            // A row layout is inflated only when no recycled view is offered. The holder is kept
            // in the view's tag so reuse skips the lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_walletmsg, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvItemWalletTitle.setText(bean.getCaption());
            holder.tvItemWalletInfo.setText("-" + bean.getData().getTypename());
            holder.tvItemWalletDate.setText(bean.getAddtime());
            // typeid 0 shows the cash with a minus sign and any other typeid with a plus. For
            // example, cash "12.5" with typeid 0 gives "-¥" followed by JUtils.formatDouble(12.5).
            if (bean.getData().getTypeid() == 0) {
                holder.tvItemWalletMoney.setText("-¥" + JUtils.formatDouble(Double.valueOf(bean.getData().getCash())));
            } else {
                holder.tvItemWalletMoney.setText("+¥" + JUtils.formatDouble(Double.valueOf(bean.getData().getCash())));
            }
            // A new listener is set on every bind, so a recycled row opens the bean it currently
            // shows, not the one it first showed.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only msgcodes 5001 to 5004 and 5008 open the details screen, which gets
                    // accountlog_id as the string extra "orderId". Taps on rows with other codes
                    // do nothing.
                    if (bean.getMsgcode().equals("5001") | bean.getMsgcode().equals("5002") |
                            bean.getMsgcode().equals("5003") | bean.getMsgcode().equals("5004")
                            | bean.getMsgcode().equals("5008")) {
                        Intent intent = new Intent(WalletMsgActivity.this, WalletInfoActivity.class);
                        intent.putExtra("orderId", bean.getData().getAccountlog_id() + "");
                        startActivity(intent);
                    }
                }
            });
            return convertView;
        }

        /**
         * Holds the four TextViews of one row. ButterKnife.inject(this, view) fills the annotated
         * fields through the matching ViewInjector.
         */
        class ViewHolder {
            @InjectView(R.id.tv_item_wallet_title)
            TextView tvItemWalletTitle;
            @InjectView(R.id.tv_item_wallet_info)
            TextView tvItemWalletInfo;
            @InjectView(R.id.tv_item_wallet_date)
            TextView tvItemWalletDate;
            @InjectView(R.id.tv_item_wallet_money)
            TextView tvItemWalletMoney;

            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }
}
