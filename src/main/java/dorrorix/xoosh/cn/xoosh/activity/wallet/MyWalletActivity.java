/*
 * Shows the wallet balance and opens the withdraw and detail screens. onResume reloads the account
 * from getAccount each time the screen comes into view, so the balance is fresh after returning
 * from another screen. The same response sets minCash and maxCash, which onViewClicked passes to
 * WithdrawActivity. The wait dialog shown in onCreate is dismissed in both request callbacks.
 */
package dorrorix.xoosh.cn.xoosh.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.entity.WithdrawAccountEntity;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;

import okhttp3.Call;

public class MyWalletActivity extends BaseActivity {

    TextView tvTopName;
    TextView tvTopRight;
    TextView tvWalletYue;

    /**
     * Withdrawal limits as strings from the last load that carried data; they stay null until
     * then, so a withdraw tap before that passes null extras.
     */
    private String minCash;
    private String maxCash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_login_text));
        showWaitDialog();
        tvTopName.setText("我的钱包");
        tvTopRight.setVisibility(View.VISIBLE);
        tvTopRight.setText("明细");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate on first showing, so the dialog shown there is dismissed
        // by this request's callbacks.
        initData();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_left_back:
                finish();
                break;
            case R.id.btn_wallet_withdraw:
                Intent intent = new Intent(MyWalletActivity.this, WithdrawActivity.class);
                intent.putExtra("minCash", minCash);
                intent.putExtra("maxCash", maxCash);
                startActivity(intent);
                break;
            case R.id.tv_top_right:
                startActivity(new Intent(MyWalletActivity.this, WalletListActivity.class));
                break;
        }
    }

    private void initData() {
        OkHttpUtils.post()
                .url("https://api.walletapp.example/phone.php?m=mybill&a=getAccount")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        dismissDialog();
                        // A network error sets the balance to zero rather than leaving the
                        // previous amount.
                        tvWalletYue.setText("\u00a5 0");
                        JUtils.Toast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        dismissDialog();
                        Gson gson = new Gson();
                        WithdrawAccountEntity accountEntity = gson.fromJson(response, WithdrawAccountEntity.class);
                        // A null entity or any code other than 1000 shows the server message, or
                        // null when there is no entity, plus a zero balance; minCash and maxCash
                        // keep their earlier values.
                        if (accountEntity == null || accountEntity.code != 1000) {
                            JUtils.Toast(null == accountEntity ? null : accountEntity.msg);
                            tvWalletYue.setText("\u00a5 0");
                            return;
                        }
                        if (null != accountEntity.getData()) {
                            // totalaccount comes as a string, e.g. "12.5". An empty or missing
                            // value is shown as a zero balance.
                            String totalAccount = accountEntity.getData().getAccount().getTotalaccount();
                            tvWalletYue.setText(TextUtils.isEmpty(totalAccount) ? "\u00a5 0"
                                    : "\u00a5 " + JUtils.formatDouble(Double.valueOf(totalAccount)));
                            // The limits change only when data is present, so a response without
                            // data leaves the previous values in place.
                            minCash = accountEntity.getData().getMinCash();
                            maxCash = accountEntity.getData().getMaxCash();
                        }
                    }
                });
    }
}
