/*
 * Runs a withdrawal screen. On each resume it posts the saved token to fetch the balance, fee
 * rate, rule text and payout accounts, then fills the amount hint and the default account label.
 * It caches payFee, rule, payType and the account names for later steps. As the user types, a
 * watcher recomputes the fee and the net amount from payFee. Submitting picks the channel from the
 * label text, then either sends the user to set a payment password or opens a six-digit password
 * popup; finishing it posts the amount, payType and hashed password, and a success response swaps
 * the form for a success panel.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.entity.WithdrawAccountEntity;
import dorrorix.xoosh.cn.xoosh.gridpasswordview.GridPasswordView;
import dorrorix.xoosh.cn.xoosh.mycustom.UniversalPopWindow;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.MD5;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

public class WithdrawActivity extends BaseActivity {

    @InjectView(R.id.tv_top_name)
    TextView tvTopName;
    @InjectView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @InjectView(R.id.tv_withdraw_account)
    TextView tvWithdrawAccount;
    @InjectView(R.id.et_withdraw_money)
    EditText etWithdrawMoney;
    @InjectView(R.id.tv_withdraw_money_not)
    TextView tvWithdrawMoneyNot;
    @InjectView(R.id.btn_withdraw)
    Button btnWithdraw;
    @InjectView(R.id.ll_withdraw_info)
    LinearLayout llWithdrawInfo;
    @InjectView(R.id.tv_success_account)
    TextView tvSuccessAccount;
    @InjectView(R.id.tv_success_money)
    TextView tvSuccessMoney;
    @InjectView(R.id.ll_success)
    LinearLayout llSuccess;
    @InjectView(R.id.rl_withdraw)
    RelativeLayout rlWithdraw;
    @InjectView(R.id.iv_withdraw_del)
    ImageView ivWithdrawDel;
    @InjectView(R.id.tv_top_right)
    TextView tvTopRight;
    @InjectView(R.id.tv_withdraw_info)
    TextView tvWithdrawInfo;
    /**
     * Last parsed account response. It stays null until the first response arrives and is read by
     * the withdraw-all button.
     */
    private WithdrawAccountEntity accountentity;
    private Drawable drawableWechat;
    private Drawable drawableAli;
    /**
     * Fee as a fraction of the amount. It stays 0.0 until the account response sets it, so the
     * preview shows no fee before then.
     */
    private double payFee;
    private String rule;
    /**
     * Channel code sent with the cash request. Only the default entry of the account list sets it.
     */
    private String payType;
    private String minCash;
    private String maxCash;
    /**
     * Set at submit time from the label text. It only decides which account name the success panel
     * shows.
     */
    private boolean wxAccount;
    /**
     * Copied from the account data when a default entry is found. Both names go to the
     * bind-account screen and are reused as the nickname in the label after it returns.
     */
    private String aliName;
    private String wechatName;
    private PopupWindow popupwindowedit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_withdraw);
        // Must follow setContentView, because the injector finds the views in the inflated layout.
        ButterKnife.inject(this);

        minCash = getIntent().getStringExtra("minCash");
        maxCash = getIntent().getStringExtra("maxCash");
        tvWithdraw.setText("每日只可提现3次，每次至少提现" + minCash + "元。");
        drawableWechat = getResources().getDrawable(R.drawable.icon_order_weixin);
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set once
        // here to the intrinsic minimum size; without them the icons would not appear beside the
        // account label.
        drawableWechat.setBounds(0, 0, drawableWechat.getMinimumWidth(), drawableWechat.getMinimumHeight());
        drawableAli = getResources().getDrawable(R.drawable.icon_order_zfb);
        drawableAli.setBounds(0, 0, drawableAli.getMinimumWidth(), drawableAli.getMinimumHeight());
        tvTopName.setText("提现");
        tvTopRight.setVisibility(View.VISIBLE);
        tvTopRight.setText("提现说明");
        etWithdrawMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text shows the clear icon and makes the button fully opaque. The alpha
                // change is only visual, since the click handler checks for empty text itself.
                if (!StringUtils.isEmpty(s.toString())) {
                    ivWithdrawDel.setVisibility(View.VISIBLE);
                    btnWithdraw.setAlpha(1);
                    try {
                        // Example with payFee 0.01 and input "100": the fee is formatDouble(1.0)
                        // and the net is 100 × 0.99 = 99.0, printed as a plain double. Text that
                        // cannot be parsed, such as ".", goes to the catch and shows all zeros.
                        tvWithdrawInfo.setText("提现金额:" + s.toString() + "元，额外扣除" + JUtils.formatDouble(Double.valueOf(Double.valueOf(s.toString()) * payFee)) + "元手续费后，实际到账金额:" + (Double.valueOf(s.toString()) * (1 - payFee)) + "元");
                    } catch (NumberFormatException e) {
                        tvWithdrawInfo.setText("提现金额:0.00元，额外扣除0.00元手续费后，实际到账金额:0.00元");
                    }
                } else {
                    // Empty text hides the clear icon, dims the button to half alpha and resets
                    // the preview to zeros.
                    ivWithdrawDel.setVisibility(View.GONE);
                    btnWithdraw.setAlpha((float) 0.5);
                    tvWithdrawInfo.setText("提现金额:0.00元，额外扣除0.00元手续费后，实际到账金额:0.00元");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the account on every resume, including after returning from the bind-account or
        // password-setup screens.
        initAccount();
    }

    /**
     * One handler serves nine ids and dispatches on the clicked view's id.
     */
    @OnClick({R.id.iv_icon_left_back, R.id.iv_withdraw_close, R.id.rl_withdraw_account, R.id.iv_withdraw_del, R.id.tv_withdraw_money_all, R.id.ll_withdraw_money_not, R.id.btn_withdraw, R.id.btn_success_confirm, R.id.tv_top_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_left_back:
                // The soft keyboard is closed before finishing so it does not stay up over the
                // previous screen.
                JUtils.closeInputMethod(this);
                finish();
                break;
            case R.id.iv_withdraw_close:
                rlWithdraw.setVisibility(View.GONE);
                break;
            case R.id.rl_withdraw_account:
                Intent intent = new Intent(this, BindAccountActivity.class);
                intent.putExtra("aliName", aliName);
                intent.putExtra("wechatName", wechatName);
                // Request code 321 is matched in onActivityResult. The names passed may still be
                // null if the account response has not arrived.
                startActivityForResult(intent, 321);
                break;
            case R.id.iv_withdraw_del:
                etWithdrawMoney.setText("");
                break;
            case R.id.tv_withdraw_money_all:
                // Before the account response arrives, or if it lacks account data, the button
                // does nothing.
                if (accountentity == null || accountentity.getData() == null || accountentity.getData().getAccount() == null) {
                    break;
                }
                // Fills in the formatted available balance, which fires the text watcher and
                // updates the preview. The cursor is then moved to the end of that same formatted
                // string.
                etWithdrawMoney.setText(JUtils.formatDouble(accountentity.getData().getAccount().getUse_money()));
                etWithdrawMoney.setSelection(JUtils.formatDouble(accountentity.getData().getAccount().getUse_money()).length());
                break;
            case R.id.ll_withdraw_money_not:
                showReason(2);
                break;
            case R.id.btn_withdraw:
                // The channel is taken from the account label's text, not from payType. A label
                // naming neither channel asks the user to choose an account.
                if (!StringUtils.isEmpty(etWithdrawMoney.getText().toString())) {
                    if (tvWithdrawAccount.getText().toString().contains("支付宝")) {
                        wxAccount = false;
                        withdraw();
                    } else if (tvWithdrawAccount.getText().toString().contains("微信")) {
                        wxAccount = true;
                        withdraw();
                    } else {
                        JUtils.Toast("请选择提现账户");
                    }
                } else {
                    JUtils.Toast("请输入提现金额");
                }
                break;
            case R.id.btn_success_confirm:
                finish();
                break;
            case R.id.tv_top_right:
                showReason(1);
                break;
        }
    }

    //账户信息
    private void initAccount() {
        OkHttpUtils.getInstance();
        // The token comes from saved preferences, with an empty string if none is stored. On a
        // network error nothing changes, so earlier values stay.
        OkHttpUtils.post()
                .url("https://api.travelapp.example/phone.php?m=mybill&a=getAccount")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                accountentity = new Gson().fromJson(response, WithdrawAccountEntity.class);
                // Code 1000 is the success code. For any other parsed response the server's msg is
                // shown as a toast.
                if (accountentity != null && accountentity.code == 1000) {
                    if (accountentity.getData() != null) {
                        rule = accountentity.getData().getRule();
                        payFee = accountentity.getData().getPayFee();
                        btnWithdraw.setText(accountentity.getData().getPayTime() + "到账，确认提现");
                        if (accountentity.getData().getAccount() != null) {
                            etWithdrawMoney.setHint("可提现金额 " + JUtils.formatDouble(accountentity.getData().getAccount().getUse_money()) + " 元");
                            tvWithdrawMoneyNot.setText("不可提现金额 " + JUtils.formatDouble(accountentity.getData().getAccount().getFail_money()) + " 元");
                        }
                        if (accountentity.getData().getAccoutList() != null) {
                            // Every entry with isDefault 1 rewrites the icon, label and payType,
                            // so with several defaults the last one wins. With none, the label and
                            // payType keep their earlier values.
                            for (int i = 0; i < accountentity.getData().getAccoutList().size(); i++) {
                                if (accountentity.getData().getAccoutList().get(i).getIsDefault() == 1) {
                                    if (accountentity.getData().getAccount() != null) {
                                        aliName = accountentity.getData().getAccount().getAlipay();
                                        wechatName = accountentity.getData().getAccount().getWechat();
                                    }
                                    if (accountentity.getData().getAccoutList().get(i).getPayName().contains("微信")) {
                                        tvWithdrawAccount.setCompoundDrawables(drawableWechat, null, null, null);
                                    } else {
                                        tvWithdrawAccount.setCompoundDrawables(drawableAli, null, null, null);
                                    }
                                    payType = accountentity.getData().getAccoutList().get(i).getPayType();
                                    // The label is built as payName(nickName), and the submit
                                    // button later scans this text for the channel name.
                                    tvWithdrawAccount.setText(accountentity.getData().getAccoutList().get(i).getPayName() + "(" + accountentity.getData().getAccoutList().get(i).getPayNickName() + ")");
                                }
                            }
                        }
                    }
                } else if (accountentity != null) {
                    JUtils.Toast(accountentity.msg);
                }
            }
        });
    }

    private void withdraw() {

        // The ispaypwd preference defaults to 0, which means no payment password is set. In that
        // case the user is sent to set one instead of seeing the popup.
        if (SPManager.getInstance().getSaveIntData("ispaypwd", 0) == 0) {//没有设置支付密码
            JUtils.Toast("您还未设置支付密码！");
            startActivity(new Intent(this, PayPwdActivity.class));
        } else {
        /*弹出输入密码的pop*/
            checkPwd();
        }


    }

    private UniversalPopWindow universalPopWindow;
    private String trade;//用户的交易密码

    /**
     * 调出输入交易密码的弹窗
     */
    private void checkPwd() {
        View contentView = LayoutInflater.from(WithdrawActivity.this).inflate(R.layout.item_pop_input_pwd, null);
        // The popup is the screen width minus 80 px wide, dims the background to half, and forces
        // the soft keyboard visible for entry.
        universalPopWindow = new UniversalPopWindow.PopupWindowBuilder(this)
                .size(JUtils.getScreenWidth() - 80, ViewGroup.LayoutParams.WRAP_CONTENT)//指定宽高
                .setView(contentView)//显示的布局，还可以通过设置一个View
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.5f) // 控制亮度
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {//弹窗消失的回调

                    }
                })
                .create().showAtLocation(contentView, Gravity.CENTER, 0, 0);

        ImageView iv_colse2 = (ImageView) contentView.findViewById(R.id.iv_colse);
        TextView tvPrice = (TextView) contentView.findViewById(R.id.tv_price);
        // Shows the amount exactly as typed in the field.
        tvPrice.setText("¥" + etWithdrawMoney.getText().toString());
        GridPasswordView gpv_normal = (GridPasswordView) contentView.findViewById(R.id.gpv_normal);
        //设置关闭的小图标的关闭事件
        iv_colse2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                universalPopWindow.dissmiss();
            }
        });
        //密码输入框观察监听
        gpv_normal.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                // trade keeps the latest input after every change, and onInputFinish validates
                // trade rather than its own argument.
                trade = psw;
            }

            @Override
            public void onInputFinish(String psw) {
                // Only exactly six characters proceed. Otherwise a toast is shown and the popup
                // stays open for another try.
                if (StringUtils.isEmpty(trade) || trade.length() != 6) {
                    JUtils.Toast("密码长度不对");
                    return;
                }
                // The popup is dismissed before the request is sent, so a network failure leaves
                // the user on the form.
                universalPopWindow.dissmiss();
                getIsTrueByTradePassword();
            }
        });

    }

    private void getIsTrueByTradePassword() {
        OkHttpUtils.getInstance();
        // Posts the raw amount text, the cached payType and the MD5 of the entered password.
        OkHttpUtils.post()
                .url("https://api.travelapp.example/phone.php?m=mybill&a=getCash")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("money", etWithdrawMoney.getText().toString())
                .addParams("payType", payType)
                .addParams("payPwd", MD5.md5(trade))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                JUtils.Toast("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                BaseEntity entity;
                try {
                    // JsonParseException also covers Gson's syntax errors, so a malformed body
                    // yields a null entity and no message.
                    entity = new Gson().fromJson(response, BaseEntity.class);
                } catch (JsonParseException e) {
                    entity = null;
                }
                universalPopWindow.dissmiss();
                if (entity != null && entity.code == 1000) {
                    JUtils.Toast("提现成功！");
                    // On success the title changes, the form is hidden and the success panel shows
                    // the channel and the amount.
                    tvTopName.setText("提现成功");
                    llWithdrawInfo.setVisibility(View.GONE);
                    llSuccess.setVisibility(View.VISIBLE);
                    if (wxAccount) {
                        tvSuccessAccount.setText("微信账号");
                    } else {
                        tvSuccessAccount.setText("支付宝账号");
                    }
                    tvSuccessMoney.setText("¥ " + etWithdrawMoney.getText().toString());
                } else if (entity != null) {
                    JUtils.Toast(entity.msg);

                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 321 is handled. Result 322 sets the second icon and aliName, 323 sets the
        // first icon and wechatName, and any other result code leaves the label unchanged.
        if (requestCode == 321) {
            if (resultCode == 322) {
                tvWithdrawAccount.setCompoundDrawables(drawableAli, null, null, null);
                tvWithdrawAccount.setText(data.getStringExtra("account") + "(" + aliName + ")");
            } else if (resultCode == 323) {
                tvWithdrawAccount.setCompoundDrawables(drawableWechat, null, null, null);
                tvWithdrawAccount.setText(data.getStringExtra("account") + "(" + wechatName + ")");
            }
        }
    }

    /**
     * Type 1 shows the rule text from the server; any other type shows the fixed string resource.
     */
    private void showReason(int type) {
        popupwindowedit = new PopupWindow();
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int widthPixel = outMetrics.widthPixels;
        // The popup is five sixths of the screen width; for example, a 1080 px wide display gives
        // 900 px.
        popupwindowedit.setWidth(widthPixel * 5 / 6);
        popupwindowedit.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Dims the activity to half alpha, and the dismiss listener restores it to 1 and clears
        // FLAG_DIM_BEHIND.
        backgroudAlpha(0.5f);
        popupwindowedit.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WithdrawActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                backgroudAlpha(1f);
            }
        });

        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_reason, null);
        TextView tvPopwindowTitle = (TextView) view.findViewById(R.id.tv_popwindow_title);
        TextView tvPopwindowContent = (TextView) view.findViewById(R.id.tv_popwindow_content);
        if (type == 1) {
            tvPopwindowTitle.setText("提现说明");
            tvPopwindowContent.setText(rule);
        } else {
            tvPopwindowTitle.setText("不可提现说明");
            tvPopwindowContent.setText(R.string.withdraw_reason_no);
        }
        // A tap anywhere on the popup's content closes it.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupwindowedit.dismiss();
            }
        });

        popupwindowedit.setContentView(view);

        // With focus, outside touch and a background drawable set, a tap outside or the back key
        // dismisses the popup, and each of those also runs the restore listener.
        popupwindowedit.setFocusable(true);
        popupwindowedit.setOutsideTouchable(true);
        popupwindowedit.setBackgroundDrawable(new BitmapDrawable());
        popupwindowedit.showAtLocation(view, Gravity.CENTER, 0, 0);

    }
}
