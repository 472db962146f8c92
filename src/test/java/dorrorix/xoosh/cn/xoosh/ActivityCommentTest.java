package dorrorix.xoosh.cn.xoosh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import backend.Backend;
import cn.jpush.android.api.JPushInterface;
import dorrorix.xoosh.cn.xoosh.activity.myactivity.AddCommentActivity;
import dorrorix.xoosh.cn.xoosh.activity.myactivity.LeaderCommentActivity;
import dorrorix.xoosh.cn.xoosh.mycustom.MyRatingBar;

/** Comments with stars on an activity the user joined, from its order. */
public class ActivityCommentTest extends MessagingTestBase {

    /** An activity that has ended and the user's order of it. */
    private Map<String, Object> joinedActivity(Map<String, Object> user) {
        Map<String, Object> leader = backend.store.addUser("13800000091", "x", "领队老韩");
        Map<String, Object> activity = backend.store.add("activities", Backend.obj("caption", "青海湖环湖骑行",
                "starttime", "2024-07-01", "endtime", "2024-07-03", "totalday", 3, "userId", leader.get("id")));
        return backend.store.add("orders", Backend.obj("kind", "activity", "userId", user.get("id"),
                "aboutid", activity.get("id"), "order_id", "HD20240620000001", "flag", 1, "payflag", 1));
    }

    /** Picks the label at that place of the grid and gives that many stars. */
    private static void rate(View screen, int label, int stars) {
        GridView labels = screen.findViewById(R.id.gv_comments);
        labels.performItemClick(labels.getChildAt(label), label, label);
        MyRatingBar bar = screen.findViewById(R.id.rb_comment_ratingbar);
        for (int i = 0; i < stars; i++) {
            bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        }
    }

    @Test
    public void theLeaderCommentOfTheNoticeIsStoredWithItsStars() {
        Map<String, Object> user = signIn("13800000092", "驴友小杨");
        Map<String, Object> order = joinedActivity(user);
        // the notice after the activity, opened as the push service delivers it
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .addCategory(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"msgCode\":\"4004\",\"accountlog_id\":\"" + order.get("id") + "\"}"),
                Manifest.permission.JPUSH_MESSAGE);
        shadowOf(Looper.getMainLooper()).idle();
        LeaderCommentActivity comment = openNext(LeaderCommentActivity.class);
        View screen = comment.getWindow().getDecorView();
        waitFor("the activity and its labels", () -> showsText(screen, "青海湖环湖骑行") && showsText(screen, "共3天")
                && showsText(screen, "领队专业"));

        rate(screen, 0, 4);
        tap(screen, "确定");
        assertEquals("评论内容不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) comment.findViewById(R.id.et_activity_comment_content)).setText("领队很专业，路线安排得好");
        tap(screen, "确定");
        waitFor("the comment to be kept", comment::isFinishing);
        Map<String, Object> stored = backend.store.table("comments").get(0);
        assertEquals(4.0, stored.get("score"));
        assertEquals(Arrays.asList("1"), stored.get("marks"));
        assertEquals("领队很专业，路线安排得好", stored.get("content"));
        assertEquals(order.get("aboutid"), stored.get("captionId"));
    }

    @Test
    public void theMembersStarsAreStored() {
        Map<String, Object> user = signIn("13800000093", "驴友小朱");
        Map<String, Object> order = joinedActivity(user);
        AddCommentActivity comment = Robolectric.buildActivity(AddCommentActivity.class, new Intent()
                .putExtra("orderid", String.valueOf(order.get("id")))).setup().get();
        View screen = comment.getWindow().getDecorView();
        waitFor("the activity and its labels", () -> showsText(screen, "青海湖环湖骑行") && showsText(screen, "服务周到"));

        tap(screen, "确定");
        assertEquals("请至少评论一条！", ShadowToast.getTextOfLatestToast());
        rate(screen, 3, 5);
        tap(screen, "确定");
        waitFor("the stars to be kept", comment::isFinishing);
        Map<String, Object> stored = backend.store.table("comments").get(0);
        assertEquals(5.0, stored.get("score"));
        assertEquals(Arrays.asList("4"), stored.get("marks"));
        assertTrue(String.valueOf(stored.get("userId")).equals(String.valueOf(user.get("id"))));
    }
}
