/*
 * Drives the purchase of a paid route end to end against the local backend. buyTheRoute seeds a
 * user with a pay password and a balance and a priced route, then walks from the app's start
 * through the route page and the web page's order call to the payment screen. Each test then picks
 * a way to pay and checks both the screen and the backend's store, reading the single order
 * through order() and the payment requests by channel through payments(). The balance tests enter
 * the password with typePayPassword, which must run after the pay button has opened its popup.
 */
package dorrorix.xoosh.cn.xoosh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import backend.Backend;
import dorrorix.xoosh.cn.xoosh.activity.MainActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.PayActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.RouteInfoActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;
import dorrorix.xoosh.cn.xoosh.fragment.HomeFragment;
import dorrorix.xoosh.cn.xoosh.fragment.MineFragment;
import dorrorix.xoosh.cn.xoosh.utils.MD5;

/** Buying a route: the order, paying it from the balance with the pay password, Alipay, WeChat. */
public class RoutePayTest extends RouteTestBase {

    /**
     * A signed-in user with a pay password and a balance buys a paid route: from the app's start
     * to the route, its buy button, the order page and the page's call that opens the order.
     */
    private PayActivity buyTheRoute(Map<String, Object> user) throws Exception {
        // The password is stored as its MD5 hash, so typing 246810 later matches it and other
        // digits do not; the balance of 500 covers the price of 99 set on the route below.
        user.put("paypwd", MD5.md5("246810"));
        user.put("balance", 500);
        Map<String, Object> line = addLine("川西环线七日", "北京", "康定", "priceDown", 99);
        addStop(line, 1, "天府广场", "1", "30.6574", "104.0658");
        MainActivity main = startApp();
        // Each test's nickname begins with this text, so its appearance on the user's page shows
        // the sign-in has reached the app.
        waitFor("the user's page", () -> showsText(fragment(main, MineFragment.class).getView(), "旅行者"));
        View home = fragment(main, HomeFragment.class).getView();
        RecyclerView list = home.findViewById(R.id.home_data_listview);
        // The route may sit below the first rows, so each poll scrolls to position 2 again before
        // looking for its caption.
        waitFor("the route in the routes tab", () -> {
            list.scrollToPosition(2);
            return showsText(home, "川西环线七日");
        });
        clickText(home, "川西环线七日", R.id.item_route_list);
        RouteInfoActivity info = next(main, RouteInfoActivity.class);
        waitFor("the buy button", () -> showsText(window(info), "购买路书"));
        info.findViewById(R.id.tv_route_info_yue).performClick();

        OnekeyGoWebview page = next(info, OnekeyGoWebview.class);
        // The page's script would call the bridge registered under this name, so the test calls
        // its order method by reflection with the same JSON, carrying the route's id.
        Object bridge = shadowOf((WebView) page.findViewById(R.id.activity_onekeygo_web)).getJavascriptInterface("ahatripApp");
        bridge.getClass().getMethod("appGoLineAddOrder", String.class).invoke(bridge, "{\"lineId\":\"" + line.get("id") + "\"}");
        PayActivity pay = next(page, PayActivity.class);
        // The payment screen has loaded the order once it shows the awaiting-payment status.
        waitFor("the order", () -> showsText(window(pay), "等待付款"));
        return pay;
    }

    private Map<String, Object> order() {
        // Fails unless exactly one order exists, so a second order from a repeated request is
        // caught here.
        assertEquals(1, backend.store.table("orders").size());
        return backend.store.table("orders").get(0);
    }

    /** Types the password into the pay password popup, as its number keyboard would. */
    private static void typePayPassword(String password) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The whole password is set at once on the second child of the box group, as the
        // keyboard's typing would leave it.
        ViewGroup boxes = popup.getContentView().findViewById(R.id.gpv_normal);
        ((EditText) boxes.getChildAt(1)).setText(password);
    }

    @Test
    public void aBalancePaymentWithThePayPasswordIsRecordedAndTheBalanceDrops() throws Exception {
        Map<String, Object> user = signIn("13800000041", "旅行者小周");
        PayActivity pay = buyTheRoute(user);
        assertTrue(showsText(window(pay), "川西环线七日"));
        assertTrue(showsText(window(pay), "¥ 99"));
        assertTrue(showsText(window(pay), "可用余额500"));

        pay.findViewById(R.id.rl_pay_style_y).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        typePayPassword("246810");
        TextView status = pay.findViewById(R.id.tv_pay_status);
        waitFor("the payment", () -> "支付成功".equals(status.getText().toString()));
        // payflag 1 marks the order paid; 500 minus the price of 99 leaves 401, and the pay
        // buttons are hidden afterwards.
        assertEquals(1.0, Backend.number(order(), "payflag"), 0);
        assertEquals(401.0, Backend.number(user, "balance"), 0.001);
        assertEquals(View.GONE, pay.findViewById(R.id.ll_btnpay).getVisibility());
    }

    @Test
    public void aWrongPayPasswordShowsTheMessageAndPaysNothing() throws Exception {
        Map<String, Object> user = signIn("13800000042", "旅行者小吴");
        PayActivity pay = buyTheRoute(user);
        pay.findViewById(R.id.rl_pay_style_y).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        // These digits differ from the 246810 whose hash was stored, so the check fails and the
        // order, balance and status must stay as they were.
        typePayPassword("135790");
        waitFor("the message", () -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0.0, Backend.number(order(), "payflag"), 0);
        assertEquals(500.0, Backend.number(user, "balance"), 0);
        assertEquals("等待付款", ((TextView) pay.findViewById(R.id.tv_pay_status)).getText().toString());
    }

    @Test
    public void alipayAndWechatTakeTheOrderAndLeaveItUnpaid() throws Exception {
        Map<String, Object> user = signIn("13800000043", "旅行者小郑");
        PayActivity pay = buyTheRoute(user);
        // No pay style was clicked here, so the button uses the screen's default choice, which
        // this wait expects to be Alipay.
        pay.findViewById(R.id.btn_pay).performClick();
        waitFor("the Alipay order", () -> payments("alipay") == 1);

        // WeChat, as if it were installed: the app then hands the prepay reply to its SDK.

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature("0102030405060708")};
        // The package is registered before the WeChat style is chosen, so the screen's lookup for
        // it succeeds and the prepay request goes out.
        shadowOf(pay.getPackageManager()).installPackage(wechat);
        pay.findViewById(R.id.rl_pay_style_w).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        waitFor("the WeChat prepay", () -> payments("wxpay") == 1);
        // A second of idle time lets later callbacks run, so any switch of the order to paid would
        // show in the checks below.
        idleFor(Duration.ofSeconds(1));
        assertEquals(0.0, Backend.number(order(), "payflag"), 0);
        assertEquals("等待付款", ((TextView) pay.findViewById(R.id.tv_pay_status)).getText().toString());
        assertEquals(500.0, Backend.number(user, "balance"), 0);
    }

    @Test
    public void aFailedAlipayOrderLeavesThePayButtonToPressAgain() throws Exception {
        Map<String, Object> user = signIn("13800000044", "旅行者小王");
        PayActivity pay = buyTheRoute(user);
        // The button must stay clickable after this failure so the user can try again.
        backend.on("line", "alipay", req -> null); // the order request fails
        View button = pay.findViewById(R.id.btn_pay);
        button.performClick();
        waitFor("the message", () -> "网络连接出错".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(button.isClickable());
    }

    private int payments(String channel) {
        int count = 0;
        for (Map<String, Object> payment : backend.store.table("payments")) {
            // Only requests of the given channel still marked unpaid are counted, so a channel
            // with none gives 0.
            if (channel.equals(payment.get("channel")) && "unpaid".equals(payment.get("status"))) {
                count++;
            }
        }
        return count;
    }
}
