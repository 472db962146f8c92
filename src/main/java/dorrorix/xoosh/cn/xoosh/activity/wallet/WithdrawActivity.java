/*
 * Runs a withdrawal screen that loads the user's withdrawable balance, fee ratio and default
 * payout account, previews the fee as an amount is typed, and submits a withdrawal after a
 * six-digit payment password. onCreate sets up the views and the text watcher, then initAccount
 * fetches account data that fills payFee, rule, payType and the account label. onViewClicked
 * handles all taps. A submit tap goes through withdraw, then checkPwd, then
 * getIsTrueByTradePassword, and a successful response swaps the form panel for the success panel.
 * Returning from the account-binding screen through onActivityResult can replace payType and the
 * shown account.
 */
package dorrorix.xoosh.cn.xoosh.activity.wallet;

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

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.activity.myinfo.PayPwdActivity;
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.entity.WithdrawAccountEntity;
import dorrorix.xoosh.cn.xoosh.gridpasswordview.GridPasswordView;
import dorrorix.xoosh.cn.xoosh.mycustom.UniversalPopWindow;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.MD5;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

public class WithdrawActivity extends BaseActivity {

    /**
     * These fields are package-private so WithdrawActivity$$ViewInjector in the same package can
     * assign them directly. They stay null until ButterKnife.inject runs.
     */
    TextView tvTopName;
    TextView tvWithdraw;
    TextView tvWithdrawAccount;
    EditText etWithdrawMoney;
    TextView tvWithdrawMoneyNot;
    Button btnWithdraw;
    LinearLayout llWithdrawInfo;
    TextView tvSuccessAccount;
    TextView tvSuccessMoney;
    LinearLayout llSuccess;
    RelativeLayout rlWithdraw;
    ImageView ivWithdrawDel;
    TextView tvTopRight;
    TextView tvWithdrawInfo;
    private Drawable drawableWechat, drawableAli;
    /**
     * payType is the account kind sent with a withdrawal and stays null until initAccount finds a
     * default entry or onActivityResult sets it. trade holds the latest password digits typed in
     * the dialog. rule is the server text shown by showReason(1).
     */
    private String payType, aliName, wechatName, trade, rule;
    /**
     * Holds the last parsed account response. The fill-all tap reads its balance, so the tap
     * checks each level of it for null first.
     */
    private WithdrawAccountEntity accountentity;
    private PopupWindow popupwindowedit;
    /**
     * Stays 0 until initAccount succeeds, so a preview typed before then shows no fee and the full
     * amount as credited.
     */
    private double payFee; //提现手续费比例
    private UniversalPopWindow universalPopWindow;
    /**
     * Set from the account label text when submit is tapped, and read only to choose the wording
     * on the success screen.
     */
    private boolean wxAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        // Must follow setContentView, because every binding looks up its view in the inflated
        // layout.
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_login_text));
        // If the launching intent has no minCash extra, getStringExtra returns null and the
        // concatenated sentence shows "null".
        String minCash = getIntent().getStringExtra("minCash");
        tvWithdraw.setText("每日只可提现3次，每次至少提现" + minCash + "元。");
        drawableWechat = getResources().getDrawable(R.drawable.icon_order_weixin);
        // setCompoundDrawables draws a drawable only within bounds already set, so both icons get
        // their natural size once here and are reused for every later label change.
        drawableWechat.setBounds(0, 0, drawableWechat.getMinimumWidth(), drawableWechat.getMinimumHeight());
        drawableAli = getResources().getDrawable(R.drawable.icon_order_zfb);
        drawableAli.setBounds(0, 0, drawableAli.getMinimumWidth(), drawableAli.getMinimumHeight());
        tvTopName.setText("提现");
        tvTopRight.setVisibility(View.VISIBLE);
        tvTopRight.setText("提现说明");
        etWithdrawMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Recomputes the preview on every edit. With payFee 0.25 and input "200", the fee
                // passed to JUtils.formatDouble is 50.0, and the credited amount is appended
                // unformatted as 150.0. Text that is not a number, such as "." alone, makes
                // Double.valueOf throw, and the preview falls back to zero amounts.
                if (!StringUtils.isEmpty(charSequence.toString())) {
                    ivWithdrawDel.setVisibility(View.VISIBLE);
                    // Alpha only dims the button and leaves it clickable, which is why the
                    // btn_withdraw case checks for empty input again.
                    btnWithdraw.setAlpha(1);
                    try {
                        tvWithdrawInfo.setText("提现金额:" + charSequence.toString() + "元，额外扣除" + JUtils.formatDouble(Double.valueOf(charSequence.toString()) * payFee) + "元手续费后，实际到账金额:" + (Double.valueOf(charSequence.toString()) * (1 - payFee)) + "元");
                    } catch (NumberFormatException e) {
                        tvWithdrawInfo.setText("提现金额:0.00元，额外扣除0.00元手续费后，实际到账金额:0.00元");
                    }
                } else {
                    ivWithdrawDel.setVisibility(View.GONE);
                    btnWithdraw.setAlpha(0.5f);
                    tvWithdrawInfo.setText("提现金额:0.00元，额外扣除0.00元手续费后，实际到账金额:0.00元");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Runs after the watcher is attached. payFee, rule and the account label stay at their
        // defaults until the response arrives.
        initAccount();
    }

    /**
     * Cases are chosen by view id, and an id with no case does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_left_back:
                JUtils.closeInputMethod(WithdrawActivity.this);
                finish();
                break;
            case R.id.rl_withdraw_account:
                Intent intent = new Intent(this, BindAccountActivity.class);
                intent.putExtra("aliName", aliName);
                intent.putExtra("wechatName", wechatName);
                // Request code 321 is matched in onActivityResult, which reads result codes 322
                // and 323 to switch the payout type.
                startActivityForResult(intent, 321);
                break;
            case R.id.tv_withdraw_money_all:
                // Nothing is filled if account data has not loaded or lacks an account block.
                if (accountentity == null || accountentity.getData() == null || accountentity.getData().getAccount() == null) {
                    break;
                }
                etWithdrawMoney.setText(JUtils.formatDouble(accountentity.getData().getAccount().getUse_money()));
                // Moves the cursor to the end of the filled text. The same value is formatted
                // twice, so the length matches the text just set.
                etWithdrawMoney.setSelection(JUtils.formatDouble(accountentity.getData().getAccount().getUse_money()).length());
                break;
            case R.id.btn_withdraw:
                if (!StringUtils.isEmpty(etWithdrawMoney.getText().toString())) {
                    // The account kind is read from the label text, not from payType. A label
                    // containing neither payment name blocks the request with a prompt to pick an
                    // account.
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
            case R.id.ll_withdraw_money_not:
                showReason(2);
                break;
            case R.id.btn_success_confirm:
                finish();
                break;
            case R.id.iv_withdraw_close:
                // Hides the rlWithdraw view. Nothing in this class shows it again.
                rlWithdraw.setVisibility(View.GONE);
                break;
            case R.id.iv_withdraw_del:
                etWithdrawMoney.setText("");
                break;
            case R.id.tv_top_right:
                showReason(1);
                break;
        }
    }

    private void initAccount() {
        showWaitDialog();
        // Posts the saved token, defaulting to an empty string. The wait dialog opened just before
        // is closed in both the response and the error callback.
        OkHttpUtils.post()
                .url("https://api.walletapp.example/phone.php?m=mybill&a=getAccount")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        dismissDialog();
                        accountentity = new Gson().fromJson(response, WithdrawAccountEntity.class);
                        // Only code 1000 counts as success. Fee, rule, button text, balance hint
                        // and account label are filled only from a non-null data block.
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
                                    // Scans every account entry. If more than one has isDefault 1,
                                    // the last such entry sets payType and the label. aliName and
                                    // wechatName are copied from the account block only when some
                                    // entry is the default.
                                    for (int i = 0; i < accountentity.getData().getAccoutList().size(); i++) {
                                        if (accountentity.getData().getAccoutList().get(i).getIsDefault() == 1) {
                                            if (accountentity.getData().getAccount() != null) {
                                                aliName = accountentity.getData().getAccount().getAlipay();
                                                wechatName = accountentity.getData().getAccount().getWechat();
                                            }
                                            // A default entry whose name contains the WeChat label
                                            // gets the WeChat icon, and any other gets the Alipay
                                            // icon.
                                            if (accountentity.getData().getAccoutList().get(i).getPayName().contains("微信")) {
                                                tvWithdrawAccount.setCompoundDrawables(drawableWechat, null, null, null);
                                            } else {
                                                tvWithdrawAccount.setCompoundDrawables(drawableAli, null, null, null);
                                            }
                                            payType = accountentity.getData().getAccoutList().get(i).getPayType();
                                            tvWithdrawAccount.setText(accountentity.getData().getAccoutList().get(i).getPayName() + "(" + accountentity.getData().getAccoutList().get(i).getPayNickName() + ")");
                                        }
                                    }
                                }
                            }
                        } else {
                            // When parsing yields null, null is passed to JUtils.Toast. Otherwise
                            // the server's msg is shown.
                            JUtils.Toast(accountentity == null ? null : accountentity.msg);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                        JUtils.Toast("网络异常，请稍后重试");
                    }
                });
    }

    private void withdraw() {
        // The saved ispaypwd flag defaults to 0, and 0 sends the user to PayPwdActivity instead of
        // opening the password dialog.
        if (SPManager.getInstance().getSaveIntData("ispaypwd", 0) == 0) {
            JUtils.Toast("您还未设置支付密码！");
            startActivity(new Intent(this, PayPwdActivity.class));
        } else {
            //先设置支付密码，才能提现
            checkPwd();
        }
    }

    private void checkPwd() {
        View view = LayoutInflater.from(WithdrawActivity.this).inflate(R.layout.item_pop_input_pwd, null);
        // The centered dialog is the screen width minus 80 wide, for example 1000 when
        // JUtils.getScreenWidth gives 1080, and keeps the soft keyboard visible. The field holding
        // universalPopWindow is read by the close button and the password callbacks.
        universalPopWindow = new UniversalPopWindow.PopupWindowBuilder(WithdrawActivity.this)
                .size(JUtils.getScreenWidth() - 80, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setView(view)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.5f) // 控制亮度
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                .setOnDissmissListener(() -> {
                })
                .create()
                .showAtLocation(view, Gravity.CENTER, 0, 0);
        ImageView close = (ImageView) view.findViewById(R.id.iv_colse);
        TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);
        // Shows the amount exactly as typed, with no formatting.
        tvPrice.setText("¥" + etWithdrawMoney.getText().toString());
        GridPasswordView gridPasswordView = (GridPasswordView) view.findViewById(R.id.gpv_normal);
        close.setOnClickListener(v -> {
            universalPopWindow.dissmiss();
        });
        gridPasswordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                // Every keystroke overwrites trade, so trade always mirrors the current grid
                // content.
                trade = psw;
            }

            @Override
            public void onInputFinish(String psw) {
                // The request is sent only when input finishes with exactly six characters.
                // Otherwise the dialog stays open with a length prompt.
                if (!StringUtils.isEmpty(trade) && trade.length() == 6) {
                    universalPopWindow.dissmiss();
                    getIsTrueByTradePassword();
                } else {
                    JUtils.Toast("密码长度不对");
                }
            }
        });
    }

    /**
     * 通过支付密码提现
     */
    private void getIsTrueByTradePassword() {
        // Sends the token, the amount field's current text, payType, and the value MD5.md5 returns
        // for trade. The amount is read again here, so it is whatever the field holds when the
        // request is built.
        OkHttpUtils.post()
                .url("https://api.walletapp.example/phone.php?m=mybill&a=getCash")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("money", etWithdrawMoney.getText().toString())
                .addParams("payType", payType)
                .addParams("payPwd", MD5.md5(trade))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        BaseEntity baseEntity;
                        // A malformed body is caught and handled like a failure, shown as a
                        // generic failure toast.
                        try {
                            baseEntity = new Gson().fromJson(response, BaseEntity.class);
                        } catch (JsonParseException e) {
                            baseEntity = null;
                        }
                        universalPopWindow.dissmiss();
                        if (baseEntity != null && baseEntity.code == 1000) {
                            JUtils.Toast("提现成功！");
                            tvTopName.setText("提现成功");
                            // On success the form panel is hidden and the success panel shown.
                            // There, btn_success_confirm only finishes the activity.
                            llWithdrawInfo.setVisibility(View.GONE);
                            llSuccess.setVisibility(View.VISIBLE);
                            JUtils.closeInputMethod(WithdrawActivity.this);
                            if (wxAccount) {
                                tvSuccessAccount.setText("微信账号");
                            } else {
                                tvSuccessAccount.setText("支付宝账号");
                            }
                            tvSuccessMoney.setText("¥ " + etWithdrawMoney.getText().toString());
                        } else {
                            JUtils.Toast(baseEntity == null ? "提现失败" : baseEntity.msg);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure leaves the form and the entered amount in place, so
                        // the user can submit again.
                        JUtils.Toast("网络异常，请稍后重试");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 322 selects the Alipay icon and payType alipayid, and 323 selects the WeChat
        // icon and wxapp. Any other code, such as a cancelled return, keeps the previous type.
        if (requestCode == 321) {
            //回跳回来的 支付宝或者微信的账号
            if (resultCode == 322) {
                tvWithdrawAccount.setCompoundDrawables(drawableAli, null, null, null);
                payType = "alipayid";
            } else if (resultCode == 323) {
                tvWithdrawAccount.setCompoundDrawables(drawableWechat, null, null, null);
                payType = "wxapp";
            }
            if (data != null) {
                // The label changes only when the result carries a non-empty account extra, so a
                // known result code without one updates the icon and payType but not the text.
                if (!StringUtils.isEmpty(data.getStringExtra("account"))) {
                    tvWithdrawAccount.setText(data.getStringExtra("account"));
                }
            }
        }
    }

    /**
     * A flag of 1 shows the server rule text, and any other value shows the fixed string resource.
     * The width is five sixths of the display width using integer division after the multiply, for
     * example 1080 × 5 / 6 = 900 px.
     */
    private void showReason(int flag) {
        popupwindowedit = new PopupWindow();
        //得到屏幕宽度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        popupwindowedit.setWidth(width * 5 / 6);
        popupwindowedit.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Dims the window now. The dismiss listener calls backgroudAlpha(1f), so every close path,
        // including an outside touch, undoes the dimming.
        backgroudAlpha(0.5f);//设置屏幕透明度
        popupwindowedit.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);// 设置无模糊效果
                backgroudAlpha(1f);
            }
        });
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_reason, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_popwindow_title);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_popwindow_content);
        if (flag == 1) {
            tvTitle.setText("提现说明");
            tvContent.setText(rule);
        } else {
            tvTitle.setText("不可提现说明");
            tvContent.setText(R.string.withdraw_reason_no);
        }
        // A tap anywhere on the content closes the popup and triggers the same restore.
        view.setOnClickListener(v -> popupwindowedit.dismiss());//点击弹窗消失

        popupwindowedit.setContentView(view);
        // 设置好参数之后再show
        popupwindowedit.setFocusable(true);
        popupwindowedit.setOutsideTouchable(true);
        // A non-null background lets the focusable, outside-touchable popup close on outside taps
        // and back presses.
        popupwindowedit.setBackgroundDrawable(new BitmapDrawable());
        popupwindowedit.showAtLocation(view, Gravity.CENTER, 0, 0);
    }
}
