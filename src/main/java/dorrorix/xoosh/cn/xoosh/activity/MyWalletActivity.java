/*
 * Shows the wallet balance and links to the transaction list and the withdraw screen. onResume
 * calls initData on every return to the screen, so the balance refreshes after a withdrawal. The
 * same response stores the minimum and maximum cash amounts that the withdraw button then passes
 * on as intent extras.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.entity.WithdrawAccountEntity;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;

import okhttp3.Call;

public class MyWalletActivity extends BaseActivity {
    @InjectView(R.id.tv_top_name)
    TextView tvTopName;
    @InjectView(R.id.tv_wallet_yue)
    TextView tvWalletYue;
    @InjectView(R.id.tv_top_right)
    TextView tvTopRight;
    /**
     * Withdrawal limits from the last successful response; both are null until then and are
     * forwarded to WithdrawActivity as they stand.
     */
    private String minCash;
    private String maxCash;


    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_my_wallet);
        ButterKnife.inject(this);
        // The dialog shown here is dismissed by the first initData callback, since onResume always
        // follows onCreate; later refreshes run without a dialog.
        showWaitDialog();
        tvTopName.setText("我的钱包");
        tvTopRight.setVisibility(View.VISIBLE);
        tvTopRight.setText("明细");
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @OnClick({R.id.iv_icon_left_back, R.id.tv_top_right, R.id.btn_wallet_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_left_back:
                finish();
                break;
            case R.id.tv_top_right:
                startActivity(new Intent(MyWalletActivity.this, WalletListActivity.class));
                break;
            case R.id.btn_wallet_withdraw:
                Intent intent=new Intent(MyWalletActivity.this, WithdrawActivity.class);
                intent.putExtra("minCash",minCash);
                intent.putExtra("maxCash",maxCash);
                startActivity(intent);
                break;
        }
    }

    /**
     * Posts the stored token to the account endpoint. Network errors and non-1000 codes both leave
     * the balance at ¥ 0; for non-1000 codes the server message is also shown when the response
     * was parsed.
     */
    private void initData() {
        OkHttpUtils.getInstance();
        OkHttpUtils.post().url("https://api.travelapp.example/phone.php?m=mybill&a=getAccount")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissDialog();
                tvWalletYue.setText("¥ 0");
                JUtils.Toast("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                dismissDialog();
                WithdrawAccountEntity accountentity = new Gson().fromJson(response, WithdrawAccountEntity.class);
                if (accountentity != null && accountentity.code == 1000) {
                    // Balance and limits change only when data is present. An empty total shows ¥
                    // 0; otherwise the text is parsed as a double and formatted by
                    // JUtils.formatDouble, so "12.5" becomes "¥ " followed by that formatted
                    // value.
                    if (accountentity.getData() != null) {
                        String totalAccount = accountentity.getData().getAccount().getTotalaccount();
                        tvWalletYue.setText(TextUtils.isEmpty(totalAccount) ? "¥ 0"
                                : "¥ " + JUtils.formatDouble(Double.valueOf(totalAccount)));
                        minCash=accountentity.getData().getMinCash();
                        maxCash=accountentity.getData().getMaxCash();
                    }

                } else {
                    if (accountentity != null) {
                        JUtils.Toast(accountentity.msg);
                    }
                    tvWalletYue.setText("¥ 0");
                }

            }
        });
    }
}
