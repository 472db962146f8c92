package dorrorix.xoosh.cn.xoosh;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.Backend;

/**
 * Helpers of the activity tests: a leader with a route and an activity on it in the backend,
 * and the screen the app starts next.
 */
public abstract class ActivityTestBase extends BackendTestBase {

    /** A date this many days from today, as the forms send it. */
    protected static String day(int fromToday) {
        return LocalDate.now().plusDays(fromToday).toString();
    }

    protected Map<String, Object> leader() {
        Map<String, Object> leader = backend.store.addUser("13911112222", "x", "老王");
        leader.put("linkman", "王领队");
        leader.put("phone", "13911112222");
        leader.put("experience", "十年川西自驾经验");
        return leader;
    }

    /** A two-day route with a stop a day. */
    protected Map<String, Object> line() {
        Map<String, Object> line = backend.store.add("lines", Backend.obj("caption", "川西环线", "startCity", "成都",
                "endCity", "康定", "totalDay", 2));
        String id = String.valueOf(line.get("id"));
        backend.store.add("lineData", Backend.obj("lineId", id, "dayId", 1, "caption", "成都出发", "locationSortId", "1",
                "startTime", "08:00", "amapLat", 30.66, "amapLng", 104.07));
        backend.store.add("lineData", Backend.obj("lineId", id, "dayId", 2, "caption", "康定情歌广场", "locationSortId", "4",
                "startTime", "10:00", "amapLat", 30.05, "amapLng", 101.96, "price", "50"));
        return line;
    }

    /** An activity of the leader on the route, enrolling, ten places and four cars. */
    protected Map<String, Object> activity(Map<String, Object> leader, Map<String, Object> line) {
        return backend.store.add("activities", Backend.obj(
                "userId", leader.get("id"), "lineid", line.get("id"), "caption", "川西自驾两日游",
                "pics", Arrays.asList("https://images.example/act/1.jpg"), "pic", "https://images.example/act/1.jpg",
                "starttime", day(10), "endtime", day(11), "enrollendtime", day(8) + " 18:00", "settime", "07:30",
                "setaddress", "成都天府广场", "price", "800", "discount", 100, "childdiscountone", 300,
                "carnum", 4, "carnum_min", 1, "membernum", 10, "membernum_min", 2, "surplusCarNum", 4,
                "surplusPersonNum", 10, "attention", "请带好身份证", "prompt", "准时集合", "statement", "自愿参加"));
    }

    /** A contact of the user. */
    protected Map<String, Object> contact(Map<String, Object> user, String name) {
        return backend.store.add("linkmen", Backend.obj("userId", user.get("id"), "linkman", name,
                "mobile", "13800138000", "sfcode", "110101199003074514", "identity", "1"));
    }

    /** An unpaid order of the user enrolling the contact in the activity, as enrolling places it. */
    protected Map<String, Object> unpaidOrder(Map<String, Object> user, Map<String, Object> activity,
                                              Map<String, Object> contact) {
        Map<String, Object> person = Backend.obj("sid", backend.store.newId(), "linkmanId", contact.get("id"), "identity", "gr");
        for (String key : new String[]{"linkman", "mobile", "sfcode"}) {
            person.put(key, contact.get(key));
        }
        Map<String, Object> order = backend.store.add("orders", Backend.obj(
                "userId", user.get("id"), "actId", activity.get("id"), "caption", activity.get("caption"),
                "price", 800.0, "total_price", 800.0, "discount", 0.0, "personTotalAmount", 800.0,
                "createtime", System.currentTimeMillis() / 1000, "payflag", 0,
                "linkmen", new ArrayList<>(Arrays.asList(person))));
        order.put("order_id", "HD20260101120000" + order.get("id"));
        activity.put("surplusPersonNum", Backend.number(activity, "surplusPersonNum") - 1);
        return order;
    }

    /**
     * Turns the wheels of the date and time picker shown last (year, month, day, hour, minute:
     * those it has, in that order) and taps 确定.
     */
    protected static void pick(int... values) {
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        collectWheels(picker, wheels);
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        withText(picker, "确定").performClick();
    }

    private static void collectWheels(View view, List<NumberPicker> into) {
        if (view instanceof NumberPicker) {
            into.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWheels(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** Picks that date on the date picker shown last. */
    protected static void pick(LocalDate date) {
        pick(date.getYear(), date.getMonthValue(), date.getDayOfMonth());
    }

    /** Taps the button of that text in the dialog shown last. */
    protected static void clickInDialog(String text) {
        View button = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertNotNull("no button " + text, button);
        button.performClick();
    }

}
