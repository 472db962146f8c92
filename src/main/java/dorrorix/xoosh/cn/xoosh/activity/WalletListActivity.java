/*
 * Shows the user's paged list of wallet transactions, with a drop-down filter for all, expense or
 * income records. initData posts the token, curPage and status to the bill-list endpoint.
 * Pull-down, pull-up and filter picks change curPage or status before calling it, and its callback
 * replaces or appends to lists, which WalletAdapter shares by reference. Each request snapshots
 * its page and filter so that late replies can be dropped and failed pages rolled back. Tapping a
 * row opens WalletInfoActivity with that record's id.
 */
package dorrorix.xoosh.cn.xoosh.activity;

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
import butterknife.InjectView;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.entity.WalletListEntity;
import dorrorix.xoosh.cn.xoosh.entity.WalletListEntity.DataBean.ListBean;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshBase;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;
import dorrorix.xoosh.cn.xoosh.mycustom.SpinerPopWindow;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;

import okhttp3.Call;

public class WalletListActivity extends BaseActivity
{
    @InjectView(R.id.rv_wallet_list)
    PullToRefreshSwipeListView swipWalletList;
    @InjectView(R.id.tv_wallet_empty)
    TextView            tvWalletEmpty;
    @InjectView(R.id.tv_wallet_name)
    TextView            tvWalletName;
    private int maxPage;
    /**
     * Page to request next. It starts at 1, is reset to 1 by pull-down and filter changes and is
     * raised by pull-up; a failed later page steps it back.
     */
    private int curPage = 1;
    private SwipeMenuListView swipLv;
    /**
     * Backing list for the adapter. The adapter keeps this same reference, so page 1 clears it and
     * later pages append to it in place.
     */
    private List<ListBean> lists = new ArrayList<>();
    private WalletAdapter walletAdapter;
    private ArrayList<String> walletTitle = new ArrayList<>();
    /**
     * Filter value sent to the server: one of all, defray or income, chosen by the spinner
     * position.
     */
    private String status = "all";
    private SpinerPopWindow<String> mSpinerPopWindow;
    /**
     * Handles a filter pick. It closes the pop-up, marks the row checked, copies the row's title
     * into tvWalletName with the unfolded arrow and reloads from page 1 under the new status.
     */
    private AdapterView.OnItemClickListener itemClickListener=new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Drawable drawable = getResources().getDrawable(R.drawable.btn_unfolded);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mSpinerPopWindow.dismiss();
            mSpinerPopWindow.setChecked(position);
            tvWalletName.setText(walletTitle.get(position));
            tvWalletName.setCompoundDrawables(null, null, drawable,
                    null);
            // Positions follow the order the titles are added in onCreate, so 0 is all, 1 is
            // defray and 2 is income. Any other position keeps the previous status.
            if(position == 0)
            {
                status = "all";
            }
            else if(position == 1)
            {
                status = "defray";
            }
            else if(position == 2)
            {
                status = "income";
            }
            // Resetting the page before initData makes the reply replace the list. An older reply
            // still in flight is then dropped by the checks in onResponse.
            curPage = 1;
            showWaitDialog();
            initData();
        }
    };

    /**
     * Restores the unfolded arrow on the title whenever the pop-up closes, so the icon matches the
     * pop-up state.
     */
    private PopupWindow.OnDismissListener dismissListener=new PopupWindow.OnDismissListener()
    {
        @Override
        public void onDismiss() {
            Drawable drawable = getResources().getDrawable(R.drawable.btn_unfolded);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvWalletName.setCompoundDrawables(null, null, drawable,
                    null);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_list);
        ButterKnife.inject(this);
        showWaitDialog();
        tvWalletName.setText("收支明细");
        // The three titles must stay in this order, since the item listener maps positions 0 to 2
        // onto status values.
        walletTitle.add("全部");
        walletTitle.add("支出");
        walletTitle.add("收入");
        initData();
        swipWalletList.setScrollLoadEnabled(true);
        swipWalletList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeMenuListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // Pull-down reloads from page 1. The refresh indicator is closed at once rather
                // than when the reply arrives.
                curPage = 1;
                initData();
                swipWalletList.onPullDownRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // Pull-up asks for the next page. If that request fails, onError steps curPage
                // back so the same page is retried on the next pull.
                curPage++;
                initData();
                swipWalletList.onPullUpRefreshComplete();
            }
        });
        // The inner SwipeMenuListView is the view that receives the adapter in initData's
        // callback.
        swipLv = swipWalletList.getRefreshableView();
        mSpinerPopWindow = new SpinerPopWindow<String>(this, walletTitle, itemClickListener);
        mSpinerPopWindow.setOnDismissListener(dismissListener);
        mSpinerPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mSpinerPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    /**
     * Both ids arrive here. The title opens the filter pop-up below itself and swaps its arrow to
     * the folded icon until the dismiss listener restores it.
     */
    @OnClick({R.id.iv_wallet_left_back, R.id.tv_wallet_name})
    public void onViewClicked(View view) {
        switch (view.getId())
        {
            case R.id.iv_wallet_left_back:
                finish();
                break;
            case R.id.tv_wallet_name:
                // setBounds with the drawable's minimum size is needed because
                // setCompoundDrawables draws with whatever bounds are already set, unlike the
                // intrinsic-bounds variant.
                Drawable drawable = getResources().getDrawable(R.drawable.btn_shrink);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mSpinerPopWindow.showAsDropDown(tvWalletName);
                tvWalletName.setCompoundDrawables(null, null, drawable,
                        null);
                break;
        }
    }

    private void initData()
    {
        // Snapshot of the page and filter this request was built with. The callbacks compare them
        // with the current fields to recognise a stale reply.
        final int reqPage = curPage;
        final String reqStatus = status;
        OkHttpUtils.getInstance();
        OkHttpUtils.post()
                .url("https://api.travel-app.example/phone.php?m=mybill&a=getlist")
                .addParams("token", SPManager.getInstance().getSaveStringData("token",""))
                .addParams("page",curPage+"")
                .addParams("status",status)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                        // Rolls back a failed later page only while it is still the current page
                        // under the same filter. For example, pulling up from page 2 to 3 and then
                        // failing leaves curPage at 2. A failed page 1 needs no rollback.
                        if(reqPage > 1 && curPage == reqPage && reqStatus.equals(status))
                        {
                            curPage--;
                        }
                        JUtils.Toast("网络异常");
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        // Drops a reply made under an older filter, or a later-page reply that
                        // arrives after a pull-down or filter pick has reset curPage to 1. For
                        // example, if page 3 is in flight, the user pulls down and page 3 then
                        // returns, that reply is ignored so it does not append to the fresh list.
                        if(!reqStatus.equals(status) || (curPage == 1 && reqPage != 1))
                        {
                            return;
                        }
                        dismissDialog();
                        WalletListEntity walletListEntity = new Gson().fromJson(response,WalletListEntity.class);
                        if(walletListEntity!=null && walletListEntity.code == 1000)
                        {
                            if(walletListEntity.getData()!=null)
                            {
                                maxPage = walletListEntity.getData().getMaxpage();
                                // Page 1 replaces the list and sets a new adapter; a null list on
                                // page 1 shows the empty text instead.
                                if(reqPage == 1)
                                {
                                    lists.clear();
                                    if(walletListEntity.getData().getList()!=null)
                                    {
                                        lists.addAll(walletListEntity.getData().getList());
                                        walletAdapter = new WalletAdapter(WalletListActivity.this,lists);
                                        swipLv.setAdapter(walletAdapter);
                                        swipWalletList.setVisibility(View.VISIBLE);
                                        tvWalletEmpty.setVisibility(View.GONE);
                                    }
                                    else {
                                        swipWalletList.setVisibility(View.GONE);
                                        tvWalletEmpty.setVisibility(View.VISIBLE);
                                    }
                                }
                                else
                                {
                                    // Later pages append in place; a null list means there is
                                    // nothing more and only shows a toast.
                                    if(walletListEntity.getData().getList()!=null)
                                    {
                                        lists.addAll(walletListEntity.getData().getList());
                                        // An adapter may not exist yet if page 1 came back with no
                                        // list, so one is created on demand.
                                        if(walletAdapter == null)
                                        {
                                            walletAdapter = new WalletAdapter(WalletListActivity.this,lists);
                                            swipLv.setAdapter(walletAdapter);
                                        }
                                        else {
                                            walletAdapter.notifyDataSetChanged();
                                        }
                                    }
                                    else {
                                        JUtils.Toast("到底了");
                                    }
                                }
                            }
                            else {
                                swipWalletList.setVisibility(View.GONE);
                                tvWalletEmpty.setVisibility(View.VISIBLE);
                            }
                        }
                        else if(walletListEntity!=null && walletListEntity.code == 1010)
                        {
                            JUtils.Toast(walletListEntity.msg);
                            SPManager.getInstance().saveData("islogin",false);
                            SPManager.getInstance().saveData("token","");
                        }
                        else
                        {
                            // Any other reply, including a null parse of an empty body, hides the
                            // list and shows the empty text.
                            swipWalletList.setVisibility(View.GONE);
                            tvWalletEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Adapter over the activity's list; getView builds rows with a tagged holder and sets the
     * amount sign from outin.
     */
    public class WalletAdapter extends BaseAdapter
    {
        private Context mcontext;
        private List<ListBean> mlists = new ArrayList<>();
        public WalletAdapter(Context context,List<ListBean> lists)
        {
            this.mcontext = context;
            // Keeps the caller's list rather than a copy, so appends to lists followed by
            // notifyDataSetChanged show up here.
            this.mlists = lists;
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
            // Ids are positions, so they change when the list is reloaded.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            final ListBean bean = mlists.get(position);
            MyHolder myHolder;
            // Rows are recycled. A new row inflates the layout and stores its holder as the tag; a
            // reused row reads the holder back.
            if(convertView == null)
            {
                convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_my_wallet,null);
                myHolder = new MyHolder(convertView);
                convertView.setTag(myHolder);
            }
            else {
                myHolder = (MyHolder) convertView.getTag();
            }

            myHolder.tvItemWalletTitle.setText(bean.getCaption());
            myHolder.tvItemWalletDate.setText(bean.getAddtime());
            // Outin 1 shows a plus sign and any other value a minus. For example, cash "8" with
            // outin 1 shows "+ ¥" followed by formatDouble's text for 8.0.
            if(bean.getOutin() == 1)
            {
                myHolder.tvItemWalletNumber.setText("+ ¥"+ JUtils.formatDouble(Double.valueOf(bean.getCash())));
            }
            else {
                myHolder.tvItemWalletNumber.setText("- ¥"+ JUtils.formatDouble(Double.valueOf(bean.getCash())));
            }
            // The listener is replaced on every bind, so a recycled row opens the record it now
            // shows rather than the one it held before.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mcontext,WalletInfoActivity.class);
                    // The extra key must match the orderId key that WalletInfoActivity reads.
                    intent.putExtra("orderId",bean.getId());
                    startActivity(intent);
                }
            });

            return convertView;
        }


        /**
         * Holds one row's three text views, filled by ButterKnife in the constructor from the
         * inflated row.
         */
        class MyHolder
        {
            @InjectView(R.id.tv_item_wallet_title)
            TextView tvItemWalletTitle;
            @InjectView(R.id.tv_item_wallet_date)
            TextView tvItemWalletDate;
            @InjectView(R.id.tv_item_wallet_number)
            TextView tvItemWalletNumber;
            MyHolder(View view)
            {
                ButterKnife.inject(this,view);
            }
        }
    }
}
