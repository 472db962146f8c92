/*
 * Shows a payment-success screen with a fixed title and with purchase name and amount taken from
 * the saved payTitle and payFee preferences. It offers back, view-orders and return-home actions.
 * The view fields are filled during ButterKnife.inject, so they are usable only after that call in
 * onCreate.
 */
package dorrorix.xoosh.cn.xoosh.activity.hotelReserve;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.activity.MainActivity;
import dorrorix.xoosh.cn.xoosh.activity.MyOrderActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;
import dorrorix.xoosh.cn.xoosh.utils.JActivityManager;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

public class PaySuccessActivity extends BaseActivity {

    TextView tvTopName;
    TextView tvPaySuccessContent;
    TextView tvPaySuccessMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_login_text));
        tvTopName.setText("支付成功");
        // Each preference is read again inside its branch; an empty value leaves the layout's own
        // text. A payFee of 12.5 shows as 支付金额：¥ 12.5元.
        if (!StringUtils.isEmpty(SPManager.getInstance().getSaveStringData("payTitle", ""))) {
            tvPaySuccessContent.setText("您已成功购买 " + SPManager.getInstance().getSaveStringData("payTitle", ""));
        }
        if (!StringUtils.isEmpty(SPManager.getInstance().getSaveStringData("payFee", ""))) {
            tvPaySuccessMoney.setText("支付金额：¥ " + SPManager.getInstance().getSaveStringData("payFee", "") + "元");
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_left_back:
                finish();
                break;
            case R.id.btn_paysuccess_review:
                // Both buttons first ask the activity manager to finish OnekeyGoWebview, then open
                // the target screen and finish this one.
                JActivityManager.getInstance().finishActivity(OnekeyGoWebview.class);
                startActivity(new Intent(this, MyOrderActivity.class));
                finish();
                break;
            case R.id.btn_paysuccess_return:
                JActivityManager.getInstance().finishActivity(OnekeyGoWebview.class);
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
        }
    }
}
