/*
 * Shows the details of one wallet transaction, identified by the "orderId" intent extra. onCreate
 * binds the views, sets the header text and shows a wait dialog. initData then posts the stored
 * token and the id to the bill-detail endpoint. Its string callback dismisses the dialog, parses
 * the reply with Gson and fills the labels only when the code is 1000. The back icon's listener,
 * wired by the injector, calls onViewClicked to close the screen.
 */
package dorrorix.xoosh.cn.xoosh.activity.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.entity.WalletInfoEntity;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

public class WalletInfoActivity extends BaseActivity {

    TextView tvTopName;
    TextView tvWalletInfoMoney;
    TextView tvWalletInfo;
    TextView tvWalletInfoType;
    TextView tvWalletInfoPaystyle;
    TextView tvWalletInfoCategory;
    TextView tvWalletInfoAccount;
    TextView tvWalletInfoTime;
    TextView tvWalletInfoYue;
    TextView tvWalletInfoBei;
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_info);
        // Must follow setContentView, because the injector looks up every bound view in the
        // inflated layout.
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(WalletInfoActivity.this, getResources().getColor(R.color.bg_login_text));
        tvTopName.setText("收支详情");
        showWaitDialog();
        orderId = getIntent().getStringExtra("orderId");
        // With a null or empty id no request is sent, and the labels keep their layout text.
        if (!StringUtils.isEmpty(orderId)){
            initData();
        }

    }

    /**
     * Called by the back-icon listener that injection attaches.
     */
    public void onViewClicked() {
        finish();
    }

    private void initData(){
        OkHttpUtils.post().url("https://api.service.example/phone.php?m=mybill&a=newview")
            .addParams("token", SPManager.getInstance().getSaveStringData("token",""))
            .addParams("id",orderId)
            .build()
            .execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // On a network failure the dialog is closed and a toast is shown; the labels
                    // are left untouched.
                    dismissDialog();
                    JUtils.Toast("加载失败");
                }

                @Override
                public void onResponse(String response, int id) {
                    dismissDialog();
                    Gson gson = new Gson();
                    WalletInfoEntity walletInfoEntity = gson.fromJson(response,WalletInfoEntity.class);
                    // Any other code, or a null parse result, leaves the labels unchanged; only
                    // the dialog is dismissed.
                    if (walletInfoEntity != null && walletInfoEntity.code == 1000){
                        // An outin of 0 is shown as an expense with a minus sign. Any other value
                        // is shown as income with a plus sign.
                        if (walletInfoEntity.getData().getOutin() == 0){
                            tvWalletInfo.setText("支付金额");
                            tvWalletInfoType.setText("支出");
                            // Double.valueOf parses the cash string, for example "12.5" into 12.5,
                            // before formatting. It throws if the string is null or not a number.
                            tvWalletInfoMoney.setText("-¥ "+ JUtils.formatDouble(Double.valueOf(walletInfoEntity.getData().getCash())));

                        }else {
                            tvWalletInfo.setText("收入金额");
                            tvWalletInfoType.setText("收入");
                            tvWalletInfoMoney.setText("+¥ "+JUtils.formatDouble(Double.valueOf(walletInfoEntity.getData().getCash())));

                        }
                        tvWalletInfoPaystyle.setText(walletInfoEntity.getData().getPayflag());
                        // Types 1 to 4 each map to a fixed category label. Any other type leaves
                        // the category text as the layout set it.
                        if (walletInfoEntity.getData().getType() == 1){
                            tvWalletInfoCategory.setText("活动");
                        }else if (walletInfoEntity.getData().getType() == 2){
                            tvWalletInfoCategory.setText("路书");
                        }else if (walletInfoEntity.getData().getType() == 3){
                            tvWalletInfoCategory.setText("提现");
                        }else if (walletInfoEntity.getData().getType() == 4){
                            tvWalletInfoCategory.setText("退款");
                        }
                        tvWalletInfoAccount.setText(walletInfoEntity.getData().getOtheraccount());
                        tvWalletInfoTime.setText(walletInfoEntity.getData().getAddtime());
                        // The balance is parsed and formatted the same way as the amount, so the
                        // same rule holds for a non-numeric value.
                        tvWalletInfoYue.setText(JUtils.formatDouble(Double.valueOf(walletInfoEntity.getData().getBalance())));
                        // The remark row is shown, with a label line first, only for a non-empty
                        // caption. Otherwise it is set to GONE so it takes no space.
                        if (!StringUtils.isEmpty(walletInfoEntity.getData().getCaption())){
                            tvWalletInfoBei.setVisibility(View.VISIBLE);
                            tvWalletInfoBei.setText("备注\n"+walletInfoEntity.getData().getCaption());
                        }else {
                            tvWalletInfoBei.setVisibility(View.GONE);
                        }
                    }
                }
            });
    }
}
