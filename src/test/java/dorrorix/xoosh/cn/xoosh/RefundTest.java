/*
 * Checks that a refund asked for the one person on a paid order reaches the store and hides the
 * refund button. The flow runs from the order page through the refund terms screen and its confirm
 * popup, then reopens the page. orderPage opens an order by id and waits until it shows as paid.
 */
package dorrorix.xoosh.cn.xoosh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import backend.Backend;
import dorrorix.xoosh.cn.xoosh.activity.DrawBackActivity;
import dorrorix.xoosh.cn.xoosh.activity.myactivity.ActPayActivity;

/** Asking a refund for a person of a paid order. */
public class RefundTest extends ActivityTestBase {

    private ActPayActivity orderPage(Map<String, Object> order) {
        Intent intent = new Intent().putExtra("orderid", String.valueOf(order.get("id")));
        ActPayActivity pay = Robolectric.buildActivity(ActPayActivity.class, intent).setup().get();
        // The refund button is only checked after "已付款" (paid) has rendered, which shows the order
        // has loaded.
        waitFor("the paid order", () -> showsText(pay.getWindow().getDecorView(), "已付款"));
        return pay;
    }

    @Test
    public void refundAskedReachesTheBackendAndTheOrderShowsIt() {
        Map<String, Object> user = signIn("13800000041", "小孙");
        Map<String, Object> order = unpaidOrder(user, activity(leader(), line()), contact(user, "孙一"));
        // Marks the fixture order as paid directly in the store before the page first loads it.
        order.put("payflag", 1);
        ActPayActivity pay = orderPage(order);
        View page = pay.getWindow().getDecorView();
        waitFor("the refund button", () -> showsText(page, "申请退款"));
        pay.findViewById(R.id.tv_actpay_info_tuikuan).performClick();

        DrawBackActivity drawBack = next(pay, DrawBackActivity.class);
        View terms = drawBack.getWindow().getDecorView();
        assertTrue(showsText(terms, "全额退还"));
        drawBack.findViewById(R.id.tv_drawback_info).performClick();
        // The confirm button lives in the most recent popup window the application showed, not in
        // the activity's own views.
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        confirm.getContentView().findViewById(R.id.tv_drawback_confirm).performClick();
        // The terms screen finishing is taken as the sign that the request's reply was handled.
        waitFor("the request", drawBack::isFinishing);
        assertEquals("退款申请已提交", ShadowToast.getTextOfLatestToast());
        // The refund flag of the order's first person is now 1.
        assertEquals(1, Backend.number(((List<Map<String, Object>>) order.get("linkmen")).get(0), "refund"), 0);

        ActPayActivity again = orderPage(order);
        waitFor("the person", () -> showsText(again.getWindow().getDecorView(), "孙一"));
        // Once the person is shown, the refund button no longer appears for an already refunded
        // person.
        assertFalse(showsText(again.getWindow().getDecorView(), "申请退款"));
    }
}
