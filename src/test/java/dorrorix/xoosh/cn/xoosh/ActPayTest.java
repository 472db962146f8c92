/*
 * Exercises paying and cancelling an activity order. payPage builds a signed-in user with a pay
 * password and balance, a leader's activity and an unpaid order in the backend store. It then
 * opens the activity page, waits for its button to show the unpaid state and taps it to reach
 * ActPayActivity. The user, activity and order fields hold the live store records, so assertions
 * read what the backend changed. infoScreen keeps the activity page's controller so the cancel
 * test can pause and resume it and see the button refresh.
 */
package dorrorix.xoosh.cn.xoosh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Backend;
import dorrorix.xoosh.cn.xoosh.activity.myactivity.ActPayActivity;
import dorrorix.xoosh.cn.xoosh.activity.myactivity.ActivityInfo;
import dorrorix.xoosh.cn.xoosh.utils.MD5;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;

/** Paying an activity order from the activity's page, and cancelling it. */
public class ActPayTest extends ActivityTestBase {
    /**
     * Set by payPage and read by the assertions; JUnit builds a new test instance per test, so
     * nothing carries over between tests.
     */
    private Map<String, Object> user;
    private Map<String, Object> activity;
    private Map<String, Object> order;
    /**
     * Kept so the test can drive the activity page's lifecycle after the pay screen closes.
     */
    private ActivityController<ActivityInfo> infoScreen;

    /** A signed-in user with a pay password and 1000 yuan, and an unpaid order of 800. */
    private ActPayActivity payPage() {
        user = signIn("13800000031", "小陈");
        // The pay password is stored as the MD5 digest of 123456, the digits the passing balance
        // test types.
        user.put("paypwd", MD5.md5("123456"));
        user.put("balance", 1000.0);
        // The app's saved flag for having a pay password is set too, alongside the backend's
        // record.
        SPManager.getInstance().saveData("ispaypwd", 1);
        activity = activity(leader(), line());
        // unpaidOrder takes one place off the activity: surplusPersonNum goes from 10 to 9.
        order = unpaidOrder(user, activity, contact(user, "陈一"));
        Intent intent = new Intent().putExtra("activityId", String.valueOf(activity.get("id")));
        infoScreen = Robolectric.buildActivity(ActivityInfo.class, intent).setup();
        ActivityInfo info = infoScreen.get();
        TextView go = info.findViewById(R.id.tv_activity_info_go);
        // The button must show 待支付 before the click, so the tap acts on the unpaid order and not
        // on the button's earlier state.
        waitFor("the unpaid state", () -> "待支付".contentEquals(go.getText()));
        go.performClick();
        ActPayActivity pay = next(info, ActPayActivity.class);
        waitFor("the order", () -> showsText(pay.getWindow().getDecorView(), "等待付款"));
        return pay;
    }

    private static void payFromBalance(ActPayActivity pay, String password) {
        // The balance method is chosen first; the pay button then opens the password popup, found
        // as the latest popup window.
        pay.findViewById(R.id.rl_actpay_style_y).performClick();
        pay.findViewById(R.id.btn_actpay_pay).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup boxes = popup.getContentView().findViewById(R.id.gpv_normal);
        // Every EditText child of the password view is given the whole password, and other
        // children are skipped.
        for (int i = 0; i < boxes.getChildCount(); i++) {
            if (boxes.getChildAt(i) instanceof EditText) {
                ((EditText) boxes.getChildAt(i)).setText(password);
            }
        }
    }

    @Test
    public void balancePaymentWithThePayPasswordIsRecorded() {
        ActPayActivity pay = payPage();
        payFromBalance(pay, "123456");
        waitFor("the paid state", () -> "已付款".contentEquals(((TextView) pay.findViewById(R.id.tv_actpay_status)).getText()));
        assertEquals(1, Backend.number(order, "payflag"), 0);
        // 1000 minus the 800 order leaves a balance of 200.
        assertEquals(200, Backend.number(user, "balance"), 0);
        Map<String, Object> bill = backend.store.table("bills").get(0);
        assertEquals(800, Backend.number(bill, "cash"), 0);
        // The single bill holds the 800 paid, with outin 0.
        assertEquals(0, Backend.number(bill, "outin"), 0);
    }

    @Test
    public void wrongPayPasswordShowsTheMessageAndPaysNothing() {
        ActPayActivity pay = payPage();
        payFromBalance(pay, "654321");
        waitFor("the message", () -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("等待付款", ((TextView) pay.findViewById(R.id.tv_actpay_status)).getText().toString());
        assertEquals(0, Backend.number(order, "payflag"), 0);
        assertEquals(1000, Backend.number(user, "balance"), 0);
        // A wrong pay password must create no bill at all.
        assertTrue(backend.store.table("bills").isEmpty());
    }

    @Test
    public void alipayAndWechatPayGoThroughTheirBillingAndStayUnpaid() {
        ActPayActivity pay = payPage();
        View button = pay.findViewById(R.id.btn_actpay_pay);
        button.performClick();
        // No method is picked before this tap, and the first payment's channel is checked as
        // alipay below; the wait also needs the button clickable again so the next tap is not
        // lost.
        waitFor("Alipay's answer", () -> backend.store.table("payments").size() == 1 && button.isClickable());

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Besides its name, the installed package carries a signature array, so a lookup of its
        // signatures finds one.
        wechat.signatures = new Signature[]{new Signature(new byte[]{1, 2, 3})};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        pay.findViewById(R.id.rl_actpay_style_w).performClick();
        button.performClick();
        waitFor("WeChat Pay's request", () -> backend.store.table("payments").size() == 2 && button.isClickable());

        assertEquals("alipay", backend.store.table("payments").get(0).get("channel"));
        assertEquals("wxpay", backend.store.table("payments").get(1).get("channel"));
        // Neither channel completes the order here: the status text and payflag stay unpaid.
        assertEquals("等待付款", ((TextView) pay.findViewById(R.id.tv_actpay_status)).getText().toString());
        assertEquals(0, Backend.number(order, "payflag"), 0);
    }

    @Test
    public void anOrderTheBackendNoLongerTakesLeavesThePayButtonUsable() {
        ActPayActivity pay = payPage();
        order.put("status", "-1"); // cancelled meanwhile, e.g. from another phone
        View button = pay.findViewById(R.id.btn_actpay_pay);
        // The backend no longer takes this order, so no payment record is made and the button has
        // to become clickable again.
        button.performClick();
        waitFor("the refusal", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(button.isClickable());
        assertTrue(backend.store.table("payments").isEmpty());
    }

    @Test
    public void cancelledOrderFreesItsPlace() {
        ActPayActivity pay = payPage();
        pay.findViewById(R.id.btn_actpay_cancel).performClick();
        waitFor("the screen to close", pay::isFinishing);
        assertEquals("-1", order.get("status"));
        // The cancelled order gives its place back: 9 after unpaidOrder, 10 again now.
        assertEquals(10, Backend.number(activity, "surplusPersonNum"), 0);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        // back on the activity, the button offers enrolment again instead of paying the cancelled order
        TextView go = infoScreen.pause().resume().get().findViewById(R.id.tv_activity_info_go);
        waitFor("the enrol state", () -> "立即报名".contentEquals(go.getText()));
    }
}
