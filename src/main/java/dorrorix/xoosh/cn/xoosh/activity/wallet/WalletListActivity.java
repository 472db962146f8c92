/*
 * Lists wallet transactions page by page, filtered by a status chosen from a drop-down popup under
 * the title. Pulling down reloads page 1, and pulling up asks for the next page. initData posts
 * token, page and status, then either replaces or extends the shared lists, which the adapter
 * renders. curPage and status are read and changed both by the UI handlers and by the request
 * callbacks. Each request therefore remembers its own page and status, so late replies for an old
 * filter or page are dropped. Tapping a row opens WalletInfoActivity with that row's id.
 */
package dorrorix.xoosh.cn.xoosh.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.entity.WalletListEntity;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshBase;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;
import dorrorix.xoosh.cn.xoosh.mycustom.SpinerPopWindow;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;

import okhttp3.Call;

public class WalletListActivity extends BaseActivity {

    PullToRefreshSwipeListView swipWalletList;
    TextView tvWalletEmpty;
    TextView tvWalletName;

    private SpinerPopWindow<String> mSpinerPopWindow;

    /**
     * 1-based page of the most recent request. It is reset to 1 on refresh or filter change and
     * raised on pull-up.
     */
    private int curPage = 1;
    private WalletAdapter walletAdapter;
    /**
     * One of "all", "defray" or "income"; it is sent as the status parameter and set from the
     * popup position.
     */
    private String status = "all";
    /**
     * The adapter keeps this same list object, so addAll here followed by notifyDataSetChanged
     * shows the new rows without a new adapter.
     */
    private List<WalletListEntity.DataBean.ListBean> lists = new ArrayList<>();
    private SwipeMenuListView swipLv;
    /**
     * The order of these titles matters: popup position 0, 1 and 2 maps to status "all", "defray"
     * and "income" in itemClickListener.
     */
    private ArrayList<String> walletTitle = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_list);
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(WalletListActivity.this, getResources().getColor(R.color.bg_login_text));
        showWaitDialog();
        tvWalletName.setText("收支明细");
        walletTitle.add("全部");
        walletTitle.add("支出");
        walletTitle.add("收入");
        // The request goes out before swipLv is assigned below, and the response handler calls
        // setAdapter on swipLv. It relies on the callback arriving after onCreate has finished.
        initData();

        swipWalletList.setScrollLoadEnabled(true);
        swipWalletList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeMenuListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // Going back to page 1 makes the next response clear and rebuild the list rather
                // than append to it.
                curPage = 1;
                initData();
                // The pull indicator is closed as soon as the request is sent, not when the reply
                // comes back.
                swipWalletList.onPullDownRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // The page is raised before the request. onError lowers it again if nothing newer
                // has changed it, so the next pull-up asks for the same page again.
                curPage++;
                initData();
                swipWalletList.onPullUpRefreshComplete();
            }
        });

        // 得到可刷新的listview
        swipLv = swipWalletList.getRefreshableView();

        mSpinerPopWindow = new SpinerPopWindow<>(this, walletTitle, itemClickListener);
        mSpinerPopWindow.setOnDismissListener(dismissListener);
        mSpinerPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mSpinerPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Dispatches on view id, because the title and the back icon share this handler.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_wallet_left_back:
                finish();
                break;
            case R.id.tv_wallet_name:
                Drawable drawable = getResources().getDrawable(
                        R.drawable.btn_shrink);
                // setCompoundDrawables draws using the drawable's bounds, so bounds must be set
                // first or the arrow will not appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                // Opening the popup shows the shrink arrow; dismissListener puts the unfolded
                // arrow back when the popup closes.
                mSpinerPopWindow.showAsDropDown(tvWalletName);
                tvWalletName.setCompoundDrawables(null, null, drawable, null);
                break;

        }
    }

    private void initData() {
        // Page and status are captured at send time so the callbacks can tell whether a newer
        // request has replaced this one.
        final int reqPage = curPage;
        final String reqStatus = status;
        OkHttpUtils.post().url("https://api.service.example/phone.php?m=mybill&a=getlist")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("page", curPage + "")
                .addParams("status", status)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                        // Undo the page increase only if this was a later page and nothing has
                        // moved on since. Example: reqPage 3 and curPage 3 gives curPage 2. If the
                        // user has meanwhile refreshed (curPage 1) or switched filter, nothing
                        // changes.
                        if (reqPage > 1 && curPage == reqPage && reqStatus.equals(status)) {
                            curPage--;
                        }
                        JUtils.Toast("网络异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Drop replies for a filter that is no longer selected, and replies for a
                        // later page that arrive after a reload to page 1. Example: page 3 of
                        // "all" arriving after "income" was picked is ignored. An ignored reply
                        // does not dismiss the dialog; the newer request's reply does.
                        if (!reqStatus.equals(status) || (curPage == 1 && reqPage != 1)) {
                            return;
                        }
                        dismissDialog();
                        Gson gson = new Gson();
                        // Gson returns null for an empty body, which falls through to the
                        // empty-state branch below.
                        WalletListEntity walletListEntity = gson.fromJson(response, WalletListEntity.class);
                        if (walletListEntity != null && walletListEntity.code == 1000) {
                            if (walletListEntity.getData() != null) {
                                // Page 1 replaces the contents and builds a fresh adapter. A null
                                // list shows the empty-state text instead of the list.
                                if (reqPage == 1) {
                                    lists.clear();
                                    if (walletListEntity.getData().getList() != null) {
                                        lists.addAll(walletListEntity.getData().getList());
                                        walletAdapter = new WalletAdapter(WalletListActivity.this, lists);
                                        swipLv.setAdapter(walletAdapter);
                                        swipWalletList.setVisibility(View.VISIBLE);
                                        tvWalletEmpty.setVisibility(View.GONE);
                                    } else {
                                        swipWalletList.setVisibility(View.GONE);
                                        tvWalletEmpty.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // A null list on a later page is taken as the end of the data:
                                    // a toast is shown and the rows stay as they are.
                                    if (walletListEntity.getData().getList() != null) {
                                        lists.addAll(walletListEntity.getData().getList());
                                        // Creates walletAdapter here if no page-1 response has
                                        // built it yet.
                                        if (walletAdapter == null) {
                                            walletAdapter = new WalletAdapter(WalletListActivity.this, lists);
                                            swipLv.setAdapter(walletAdapter);
                                        } else {
                                            // The adapter shares lists, so notifying it is enough
                                            // to show the appended rows.
                                            walletAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        JUtils.Toast("到底了");
                                    }
                                }
                            } else {
                                swipWalletList.setVisibility(View.GONE);
                                tvWalletEmpty.setVisibility(View.VISIBLE);
                            }
                        } else if (walletListEntity != null && walletListEntity.code == 1010) {
                            JUtils.Toast(walletListEntity.msg);
                            SPManager.getInstance().saveData("islogin", false);
                            SPManager.getInstance().saveData("token", "");
                        } else {
                            // Any other code hides the list and shows the empty-state text.
                            swipWalletList.setVisibility(View.GONE);
                            tvWalletEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Closes the popup, marks the chosen entry, puts the title and arrow back, maps the position
     * to a status, and reloads from page 1 under a wait dialog.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long rowId) {
            Drawable drawable = getResources().getDrawable(
                    R.drawable.btn_unfolded);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mSpinerPopWindow.dismiss();
            mSpinerPopWindow.setChecked(pos);
            String name = walletTitle.get(pos);
            tvWalletName.setText(name);
            tvWalletName.setCompoundDrawables(null, null, drawable,
                    null);
            // Only positions 0 to 2 exist in walletTitle, so each possible position sets a status.
            if (pos == 0) {
                status = "all";
            } else if (pos == 1) {
                status = "defray";
            } else if (pos == 2) {
                status = "income";
            }
            curPage = 1;
            showWaitDialog();
            initData();
        }
    };

    /**
     * Puts the unfolded arrow back whenever the popup closes, including by a tap outside it.
     */
    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            Drawable drawable = getResources().getDrawable(
                    R.drawable.btn_unfolded);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvWalletName.setCompoundDrawables(null, null, drawable, null);
        }

    };

    /**
     * Renders the activity's shared transaction list. The activity changes mlists directly and
     * then calls notifyDataSetChanged or replaces the adapter.
     */
    public class WalletAdapter extends BaseAdapter {

        private Context mcontext;
        private List<WalletListEntity.DataBean.ListBean> mlists;

        public WalletAdapter(Context context, List<WalletListEntity.DataBean.ListBean> lists) {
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
            // The row position serves as the id; the server's transaction id is read in getView
            // instead.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyHolder myHolder;
            final WalletListEntity.DataBean.ListBean itemData = mlists.get(position);
            // A new row is inflated and bound only when there is no recycled view. A recycled view
            // brings its holder back from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_my_wallet, null);
                myHolder = new MyHolder(convertView);
                convertView.setTag(myHolder);
            } else {
                myHolder = (MyHolder) convertView.getTag();
            }
            myHolder.tvItemWalletTitle.setText(itemData.getCaption());
            myHolder.tvItemWalletDate.setText(itemData.getAddtime());
            // Only an outin of 1 gets a plus sign; every other value is shown with a minus sign.
            if (itemData.getOutin() == 1) {
                myHolder.tvItemWalletNumber.setText("+ ¥" + JUtils.formatDouble(Double.valueOf(itemData.getCash())));
            } else {
                myHolder.tvItemWalletNumber.setText("- ¥" + JUtils.formatDouble(Double.valueOf(itemData.getCash())));
            }
            // The listener is set again on every bind, so a recycled row opens the id of the item
            // it now shows, not the one it was first built for.
            convertView.setOnClickListener(v -> {
                Intent intent = new Intent(mcontext, WalletInfoActivity.class);
                intent.putExtra("orderId", itemData.getId());
                startActivity(intent);
            });

            return convertView;
        }

        /**
         * Holds the three row TextViews so that recycled rows skip the view lookups.
         */
        class MyHolder {
            TextView tvItemWalletTitle;
            TextView tvItemWalletDate;
            TextView tvItemWalletNumber;

            MyHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }

    }


}
