/*
 * Shows one wallet transaction record. onCreate binds the views, shows a wait dialog and reads the
 * orderId extra; a non-empty id triggers initData. initData posts the saved token and the id to
 * the bill-detail endpoint. The callback closes the dialog and parses the JSON with Gson. When the
 * code is 1000, it fills in the direction, amount, payment style, category, counterpart account,
 * time, balance and an optional note.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.entity.WalletInfoEntity;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

public class WalletInfoActivity extends BaseActivity
{
    @InjectView(R.id.tv_top_name)
    TextView tvTopName;
    @InjectView(R.id.tv_wallet_info_money)
    TextView    tvWalletInfoMoney;
    @InjectView(R.id.tv_wallet_info)
    TextView    tvWalletInfo;
    @InjectView(R.id.tv_wallet_info_type)
    TextView    tvWalletInfoType;
    @InjectView(R.id.tv_wallet_info_paystyle)
    TextView    tvWalletInfoPaystyle;
    @InjectView(R.id.tv_wallet_info_category)
    TextView    tvWalletInfoCategory;
    @InjectView(R.id.rl_wallet_info_category)
    RelativeLayout rlWalletInfoCategory;
    @InjectView(R.id.tv_wallet_info_account)
    TextView        tvWalletInfoAccount;
    @InjectView(R.id.rl_wallet_info_account)
    RelativeLayout  rlWalletInfoAccount;
    @InjectView(R.id.tv_wallet_info_time)
    TextView        tvWalletInfoTime;
    @InjectView(R.id.tv_wallet_info_yue)
    TextView        tvWalletInfoYue;
    @InjectView(R.id.tv_wallet_info_bei)
    TextView        tvWalletInfoBei;
    /**
     * Record id taken from the launching intent's orderId extra; it is the id sent to the server.
     */
    private String  orderId;
    private String  type;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_info);
        ButterKnife.inject(this);
        tvTopName.setText("收支详情");
        showWaitDialog();
        orderId = getIntent().getStringExtra("orderId");
        // initData runs only for a non-empty id; otherwise no request is made and the fields keep
        // their layout text.
        if(!StringUtils.isEmpty(orderId))
        {
            initData();
        }

    }

    /**
     * Bound to the back icon by the injector; finishing returns to the screen that launched this
     * one.
     */
    @OnClick(R.id.iv_icon_left_back)
    public void onViewClicked() {
        finish();
    }

    private void initData()
    {
        OkHttpUtils.getInstance();
        OkHttpUtils.post()
                .url("https://api.travel-app.example/phone.php?m=mybill&a=newview")
                .addParams("token", SPManager.getInstance().getSaveStringData("token",""))
                .addParams("id",orderId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both callbacks close the wait dialog first, so it is dismissed whether
                        // the request fails or succeeds.
                        dismissDialog();
                        Toast.makeText(WalletInfoActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        dismissDialog();
                        // A response code other than 1000, or a null result from parsing an empty
                        // body, leaves every field untouched and shows no message.
                        WalletInfoEntity entity = new Gson().fromJson(response, WalletInfoEntity.class);
                        if(entity!=null && entity.code == 1000)
                        {
                            // Outin 0 marks an expense and any other value an income; the sign and
                            // both labels follow from it. For example, cash "12.5" with outin 0
                            // shows "-¥ " followed by formatDouble's text for 12.5.
                            if(entity.getData().getOutin() == 0)
                            {
                                tvWalletInfo.setText("支付金额");
                                tvWalletInfoType.setText("支出");
                                // Double.valueOf throws NumberFormatException on a cash string
                                // that is not numeric, so the server must send a numeric string
                                // here.
                                tvWalletInfoMoney.setText("-¥ "+ JUtils.formatDouble(Double.valueOf(entity.getData().getCash())));
                            }
                            else {
                                tvWalletInfo.setText("收入金额");
                                tvWalletInfoType.setText("收入");
                                tvWalletInfoMoney.setText("+¥ "+JUtils.formatDouble(Double.valueOf(entity.getData().getCash())));
                            }
                            tvWalletInfoPaystyle.setText(entity.getData().getPayflag());
                            // Category codes 1 to 4 map to fixed labels; any other code leaves the
                            // category text as the layout set it.
                            if(entity.getData().getType() == 1)
                            {
                                tvWalletInfoCategory.setText("活动");
                            }
                            else if(entity.getData().getType() == 2)
                            {
                                tvWalletInfoCategory.setText("路书");
                            }
                            else if(entity.getData().getType() == 3)
                            {
                                tvWalletInfoCategory.setText("提现");
                            }
                            else if(entity.getData().getType() == 4)
                            {
                                tvWalletInfoCategory.setText("退款");
                            }
                            tvWalletInfoAccount.setText(entity.getData().getOtheraccount());
                            tvWalletInfoTime.setText(entity.getData().getAddtime());
                            // Balance goes through the same Double.valueOf and formatDouble path
                            // as the amount, but without a sign.
                            tvWalletInfoYue.setText(JUtils.formatDouble(Double.valueOf(entity.getData().getBalance())));
                            // The note row is shown only for a non-empty caption, with a fixed
                            // label on its first line. Otherwise it is removed from the layout
                            // with GONE.
                            if(!StringUtils.isEmpty(entity.getData().getCaption()))
                            {
                                tvWalletInfoBei.setVisibility(View.VISIBLE);
                                tvWalletInfoBei.setText("备注\n"+entity.getData().getCaption());
                            }
                            else {
                                tvWalletInfoBei.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }
}
