/*
 * Drives enrolment end to end: from an activity's page to the enrolment screen, into the contact
 * form, and on to the order that submitting creates. The tests check the backend store's "orders"
 * and "linkmen" rows as well as the screens. The contact's ID number and plate are entered once as
 * plain text and once through the form's own on-screen keyboards, which press drives through the
 * keyboard's action listener. The last two tests check what the contact form refuses.
 */
package dorrorix.xoosh.cn.xoosh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import backend.Backend;
import dorrorix.xoosh.cn.xoosh.activity.myactivity.ActPayActivity;
import dorrorix.xoosh.cn.xoosh.activity.myactivity.ActivityEnroll;
import dorrorix.xoosh.cn.xoosh.activity.myactivity.ActivityInfo;
import dorrorix.xoosh.cn.xoosh.activity.myactivity.AddEnrollActivity;

/** Enrolling in an activity from its page, with a contact added on the way. */
public class EnrollTest extends ActivityTestBase {

    /**
     * Opens ActivityInfo for the given activity's id and taps its go button. It waits for the
     * title "川西自驾两日游" on both screens, so the fixture activity passed in must carry that name.
     */
    private ActivityEnroll enrollFromPage(Map<String, Object> activity) {
        // The id is sent as a String through String.valueOf, whatever type the store holds it as.
        Intent intent = new Intent().putExtra("activityId", String.valueOf(activity.get("id")));
        ActivityInfo info = Robolectric.buildActivity(ActivityInfo.class, intent).setup().get();
        waitFor("the page", () -> showsText(info.getWindow().getDecorView(), "川西自驾两日游"));
        info.findViewById(R.id.tv_activity_info_go).performClick();
        ActivityEnroll enroll = next(info, ActivityEnroll.class);
        waitFor("the enrolment page", () -> showsText(enroll.getWindow().getDecorView(), "川西自驾两日游"));
        return enroll;
    }

    /**
     * Sets the text directly: text watchers run, but no key or click handlers do.
     */
    private static void type(View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void contactAddedOnTheWayIsKeptAndEnrolled() {
        // The user is kept so the order's userId can be compared with it.
        Map<String, Object> user = signIn("13800000011", "小李");
        ActivityEnroll enroll = enrollFromPage(activity(leader(), line()));
        // The add row opens AddEnrollActivity, and saving there brings the new contact back to
        // this screen.
        enroll.findViewById(R.id.rl_enroll_add).performClick();
        AddEnrollActivity form = next(enroll, AddEnrollActivity.class);
        View page = form.getWindow().getDecorView();
        type(page, R.id.et_addenroll_name, "张小明");
        type(page, R.id.et_addenroll_phone, "13800138000");
        type(page, R.id.et_addenroll_iden_number, "110101199003074514");
        form.findViewById(R.id.tv_top_right_text).performClick();
        waitFor("the form to close", form::isFinishing);
        waitFor("the new contact", () -> showsText(enroll.getWindow().getDecorView(), "张小明"));

        enroll.findViewById(R.id.btn_enroll_submit).performClick();
        // Submitting waits on the backend, so the test polls for a started screen before next
        // reads it.
        waitFor("the order page", () -> shadowOf(enroll).peekNextStartedActivity() != null);
        ActPayActivity pay = next(enroll, ActPayActivity.class);
        // "等待付款" marks the order as created and still unpaid.
        waitFor("the unpaid order", () -> showsText(pay.getWindow().getDecorView(), "等待付款"));
        assertTrue(showsText(pay.getWindow().getDecorView(), "张小明"));
        Map<String, Object> order = backend.store.table("orders").get(0);
        assertEquals(user.get("id"), order.get("userId"));
        // With these fixtures the total is 800; the car-owner test gets 700 for the same activity.
        assertEquals(800, Backend.number(order, "total_price"), 0);
        // The contact was also stored in the user's contacts, not only attached to the order.
        assertEquals("张小明", backend.store.table("linkmen").get(0).get("linkman"));
    }

    /** Taps the keys of the text on the keyboard shown, then its done key. */
    private static void press(KeyboardView keyboard, String text) throws Exception {
        // KeyboardView's getter for its action listener is not public, so reflection reaches it,
        // and the keys are then fed to that listener as a tap would feed them.
        Method listener = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        listener.setAccessible(true);
        KeyboardView.OnKeyboardActionListener keys = (KeyboardView.OnKeyboardActionListener) listener.invoke(keyboard);
        // Walks code points, so each character, 川 included, is one key code. Each must be the
        // first code of some key on the keyboard, or the test fails and names the missing
        // character.
        for (int code : (text).codePoints().toArray()) {
            assertTrue("no key " + new String(Character.toChars(code)), keyboard.getKeyboard().getKeys().stream()
                    .anyMatch(key -> key.codes[0] == code));
            // The pressed code is also passed as its own single-entry codes array.
            keys.onKey(code, new int[]{code});
        }
        // The done key closes the input, as a user's last tap would.
        keys.onKey(Keyboard.KEYCODE_DONE, new int[]{Keyboard.KEYCODE_DONE});
    }

    @Test
    public void carOwnerTypedOnTheIdAndPlateKeyboardsGetsTheCarDiscount() throws Exception {
        signIn("13800000013", "小王");
        ActivityEnroll enroll = enrollFromPage(activity(leader(), line()));
        enroll.findViewById(R.id.rl_enroll_add).performClick();
        AddEnrollActivity form = next(enroll, AddEnrollActivity.class);
        View page = form.getWindow().getDecorView();
        type(page, R.id.et_addenroll_name, "王大力");
        type(page, R.id.et_addenroll_phone, "13800138001");
        // Clicking the ID field is what brings up the keyboard that press then drives.
        form.findViewById(R.id.et_addenroll_iden_number).performClick();
        press(form.findViewById(R.id.customKeyboard), "510107198506121237");
        form.findViewById(R.id.tv_addenroll_iden1).performClick();
        form.findViewById(R.id.tv_addenroll_carnumber).performClick();
        // The plate uses a separate keyboard view, keyboard_view, which has the 川 key.
        press(form.findViewById(R.id.keyboard_view), "川A12345");
        EditText plate = form.findViewById(R.id.tv_addenroll_carnumber);
        // The plate text is compared only once the keys have been applied to the field.
        waitFor("the plate", () -> "川A12345".equals(plate.getText().toString()));
        form.findViewById(R.id.tv_top_right_text).performClick();
        waitFor("the new contact", () -> showsText(enroll.getWindow().getDecorView(), "王大力"));

        enroll.findViewById(R.id.btn_enroll_submit).performClick();
        waitFor("the order", () -> !backend.store.table("orders").isEmpty());
        Map<String, Object> order = backend.store.table("orders").get(0);
        // The 700 total, against 800 in the plain enrolment, is the car discount.
        assertEquals(700, Backend.number(order, "total_price"), 0);
        // The order keeps its own list of contacts, and the first entry carries the plate and ID
        // number exactly as they were typed.
        Map<?, ?> owner = (Map<?, ?>) ((List<?>) order.get("linkmen")).get(0);
        assertEquals("川A12345", owner.get("carcode"));
        assertEquals("510107198506121237", owner.get("sfcode"));
    }

    @Test
    public void contactWithoutNameOrIdNumberIsRefused() {
        signIn("13800000012", "小赵");
        Intent intent = new Intent().putExtra("show", "1");
        // The form is opened on its own, with the "show" extra, and not from an enrolment.
        AddEnrollActivity form = Robolectric.buildActivity(AddEnrollActivity.class, intent).setup().get();
        View page = form.getWindow().getDecorView();
        type(page, R.id.et_addenroll_phone, "13800138000");
        type(page, R.id.et_addenroll_iden_number, "110101199003074514");
        form.findViewById(R.id.tv_top_right_text).performClick();
        // The name is checked first: the ID number is filled in, yet the missing name is what gets
        // reported.
        assertEquals("姓名不能为空！", ShadowToast.getTextOfLatestToast());
        type(page, R.id.et_addenroll_name, "张小明");
        // Clearing the ID number after the name is filled makes the ID number the failing field.
        type(page, R.id.et_addenroll_iden_number, "");
        form.findViewById(R.id.tv_top_right_text).performClick();
        assertEquals("身份证不能为空！", ShadowToast.getTextOfLatestToast());
        // Idles a second, so that any late save would have reached the store before the check
        // below.
        idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(backend.store.table("linkmen").isEmpty());
    }

    @Test
    public void aCarpoolCountTooLongForTheSeatsIsRefused() {
        signIn("13800000014", "小孙");
        AddEnrollActivity form = Robolectric.buildActivity(AddEnrollActivity.class, new Intent().putExtra("show", "1")).setup().get();
        form.findViewById(R.id.ll_add_seat_num).performClick();
        // The seat choices show in the application's latest PopupWindow.
        ListView seats = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_pop_seat);
        // A fresh row from the adapter is clicked, which reaches a listener on the row itself, not
        // an item-click listener on the list.
        seats.getAdapter().getView(0, null, seats).performClick(); // 2座
        EditText count = form.findViewById(R.id.et_add_ceng_num);
        // Eleven digits are more than any int holds.
        count.setText("12345678901");
        assertEquals("蹭车数不合理！", ShadowToast.getTextOfLatestToast());
        // After the refusal the count field is reset to "0".
        assertEquals("0", count.getText().toString());
    }
}
