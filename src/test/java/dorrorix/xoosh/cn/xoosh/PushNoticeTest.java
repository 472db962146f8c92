/*
 * Sends opened-notification broadcasts the way the push library delivers them, with the notice's
 * JSON as the extra. Each check then reads the next activity the app started. open() broadcasts,
 * runs the main looper so the receiver handles the notice, and returns that started intent.
 * assertOpens compares the started class and one string extra.
 */
package dorrorix.xoosh.cn.xoosh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;
import dorrorix.xoosh.cn.xoosh.activity.MsgCenterActivity;
import dorrorix.xoosh.cn.xoosh.activity.myactivity.ActPayActivity;
import dorrorix.xoosh.cn.xoosh.activity.myactivity.LeaderCommentActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;
import dorrorix.xoosh.cn.xoosh.activity.wallet.WalletInfoActivity;

/** Opened push notices, sent as the push service sends them to the app's receiver. */
public class PushNoticeTest extends MessagingTestBase {

    /** The user opened a notice with these extras: the screen it started. */
    private static Intent open(String extras) {
        // The intent is addressed to this app through its package name as category, and the JSON
        // goes under the library's extra key.
        Intent notice = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .addCategory(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, extras);
        // Only receivers that hold the push message permission receive this broadcast.
        RuntimeEnvironment.getApplication().sendBroadcast(notice, Manifest.permission.JPUSH_MESSAGE);
        // Idling the main looper delivers the broadcast, so the screen has been started before
        // nextStarted reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return nextStarted();
    }

    private static void assertOpens(Class<?> screen, String key, String value, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertEquals(value, started.getStringExtra(key));
    }

    @Test
    public void aNoticeOpensTheScreenItsCodeNames() {
        // Each message code picks a screen. The notice's accountlog_id is passed under that
        // screen's own key, for example "orderid" for the pay screen and "orderId" for the wallet
        // screen.
        assertOpens(ActPayActivity.class, "orderid", "41", open("{\"msgCode\":\"2001\",\"accountlog_id\":\"41\"}"));
        assertOpens(WalletInfoActivity.class, "orderId", "42", open("{\"msgCode\":\"1002\",\"accountlog_id\":\"42\"}"));
        assertOpens(LeaderCommentActivity.class, "orderid", "43", open("{\"msgCode\":\"4004\",\"accountlog_id\":\"43\"}"));
        // Code 6002 builds an enrolment-list web address from the id. Code 900000 opens the
        // notice's own url unchanged.
        assertOpens(OnekeyGoWebview.class, "webUrl", "https://wx.travelapp.example/wechat.php?m=leadertool&a=enrollList&actId=46",
                open("{\"msgCode\":\"6002\",\"accountlog_id\":\"46\"}"));
        assertOpens(OnekeyGoWebview.class, "webUrl", "https://wx.travel.example/wechat.php?m=topic&a=view&id=3",
                open("{\"msgCode\":\"900000\",\"url\":\"https://wx.travel.example/wechat.php?m=topic&a=view&id=3\"}"));
        assertOpens(MsgCenterActivity.class, "activityId", "44", open("{\"msgCode\":\"7001\",\"accountlog_id\":\"44\"}"));
    }

    @Test
    public void aNoticeWithoutCodeOpensItsPageElseTheMessageCentre() {
        // Without a code, page.className, given relative to the app package, picks the screen and
        // page.params become its extras. An empty page falls back to the message centre.
        assertOpens(ActPayActivity.class, "orderid", "45",
                open("{\"page\":{\"className\":\"activity.myactivity.ActPayActivity\",\"params\":{\"orderid\":\"45\"}}}"));
        assertEquals(MsgCenterActivity.class.getName(), open("{\"page\":{}}").getComponent().getClassName());
    }
}
