/*
 * Follows the review button at the end of a paid booking: the pay screen finishes and starts
 * MyOrderActivity, which also finishes once it has started OnekeyGoWebview. The order list is then
 * a web page whose loaded URL must carry the myorder getlist query.
 */
package dorrorix.xoosh.cn.xoosh;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;

import dorrorix.xoosh.cn.xoosh.activity.MyOrderActivity;
import dorrorix.xoosh.cn.xoosh.activity.hotelReserve.PaySuccessActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;

/** My orders: the order list page, opened from the end of a paid booking. */
public class MyOrderTest extends HotelTestBase {

    @Test
    public void paidBookingOpensTheOrderListPage() {
        signIn("13800000020", "旅行者小赵");
        PaySuccessActivity done = Robolectric.buildActivity(PaySuccessActivity.class).setup().get();
        done.findViewById(R.id.btn_paysuccess_review).performClick();
        assertTrue(done.isFinishing());
        // MyOrderActivity must already be finishing, so it only hands the user on to the web
        // screen.
        MyOrderActivity orders = next(done, MyOrderActivity.class);
        assertTrue(orders.isFinishing());
        WebView page = next(orders, OnekeyGoWebview.class).findViewById(R.id.activity_onekeygo_web);
        waitFor("the order list page", () -> shadowOf(page).getLastLoadedUrl() != null);
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("m=myorder&a=getlist"));
    }
}
