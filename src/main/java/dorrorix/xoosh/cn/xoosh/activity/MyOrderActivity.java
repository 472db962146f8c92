package dorrorix.xoosh.cn.xoosh.activity;

import android.os.Bundle;

/**
 * My orders: the order list page, the one the Mine tab opens, shown in the app's web view.
 */
public class MyOrderActivity extends BaseActivity {
    public static final String ORDER_LIST_URL = "https://wx.tripapp.example/wechat.php?m=myorder&a=getlist";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toWebview(this, ORDER_LIST_URL);
        finish();
    }
}
