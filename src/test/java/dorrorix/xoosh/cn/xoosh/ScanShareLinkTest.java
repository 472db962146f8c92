/*
 * Drives the scan, share and deep-link entry screens under Robolectric and checks what each leaves
 * in the backend's store, in started intents, toasts, dialogs and logs. Each test builds its
 * screen directly or reaches it from the main activity, then calls the callback a library would
 * call: scan success, share result or link properties. It then waits until the store or the
 * activity reaches the expected state. Signed-in state comes from signIn, whose returned user map
 * supplies the id compared against stored rows.
 */
package dorrorix.xoosh.cn.xoosh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.microquation.linkedme.android.util.LinkProperties;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import dorrorix.xoosh.cn.xoosh.activity.LinkedMeActivity;
import dorrorix.xoosh.cn.xoosh.activity.MainActivity;
import dorrorix.xoosh.cn.xoosh.activity.ScanActivity;
import dorrorix.xoosh.cn.xoosh.activity.TextScrollActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;
import dorrorix.xoosh.cn.xoosh.fragment.RecommendFragment;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;

/** Scanning a code (its scanner is a stand-in), sharing a page, and the deep-link entry. */
public class ScanShareLinkTest extends MessagingTestBase {

    @Test
    public void aScannedLinkReachesTheBackendAndItsPageOpens() {
        // The returned user map is kept so its id, turned into text, can be matched against the
        // userId of the stored scan.
        Map<String, Object> user = signIn("13800000031", "旅行者小冯");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The scan icon on the recommend tab is the entry the app gives to the scanner.
        fragment(main, RecommendFragment.class).getView().findViewById(R.id.iv_recomment_sys).performClick();
        ScanActivity scan = openNext(ScanActivity.class);

        String code = "https://wx.travel.example/wechat.php?m=camera&a=bind&sn=AC1024";
        scan.onScanQRCodeSuccess(code); // what the scanner tells its delegate
        // The scanner finishes only once the backend has accepted the scan, so the page intent is
        // read after that wait.
        waitFor("the scanned page", scan::isFinishing);
        Intent page = nextStarted();
        assertEquals(OnekeyGoWebview.class.getName(), page.getComponent().getClassName());
        assertEquals(code, page.getStringExtra("webUrl"));
        // The first row of the scans table holds the scanned text as content, tied to the
        // signed-in user.
        Map<String, Object> scanned = backend.store.table("scans").get(0);
        assertEquals(code, scanned.get("content"));
        assertEquals(String.valueOf(user.get("id")), scanned.get("userId"));
    }

    @Test
    public void aTextTheServerDoesNotKnowKeepsTheScannerOpen() {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // A plain text, not a web address, is handed to the same callback.
        scan.onScanQRCodeSuccess("ABC-123");
        waitFor("the scan to reach the backend", () -> !backend.store.table("scans").isEmpty());
        // The extra idle time after the scan is stored lets any late close or activity start
        // happen before the checks.
        idleFor(java.time.Duration.ofMillis(500));
        assertFalse(scan.isFinishing());
        // Nothing was started anywhere in the application, not just from the scanner.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theShareBoardListsThePlatformsAndAReportedShareReachesTheBackend() {
        Map<String, Object> user = signIn("13800000032", "旅行者小陈");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // gotoShare takes a title, a description, an image address and a page address, and shows
        // its board as the latest dialog.
        main.gotoShare(main, "青海湖骑行", "三天两夜环湖", "https://images.example/act-51.jpg",
                "https://wx.travel.example/wechat.php?m=activity&a=view&id=51");
        View board = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // All seven entries, including copying the link and feedback, must appear as text on the
        // board.
        for (String platform : new String[]{"微信", "朋友圈", "QQ", "QQ空间", "新浪微博", "复制链接", "反馈"}) {
            assertTrue(platform, showsText(board, platform));
        }
        tap(board, "微信");
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast()); // the stand-in has no client

        // what a web page's share button keeps, then a share the platform reports as done
        SPManager.getInstance().saveData("webCallback", "shareDone");
        SPManager.getInstance().saveData("webType", "activity");
        SPManager.getInstance().saveData("webId", "51");
        // The listener is called directly, as the share library would call it on success, and the
        // stored share carries the three saved values.
        main.umShareListener.onResult(SHARE_MEDIA.WEIXIN);
        waitFor("the share callback", () -> !backend.store.table("shares").isEmpty());
        Map<String, Object> share = backend.store.table("shares").get(0);
        assertEquals("activity", share.get("type"));
        assertEquals("51", share.get("aboutId"));
        assertEquals(String.valueOf(user.get("id")), share.get("userId"));
    }

    @Test
    public void aDeepLinkIsReadAndTheEntryCloses() {
        HashMap<String, String> params = new HashMap<>();
        params.put("lineId", "12");
        // The properties carry a channel, the control parameters, the link and a flag, and go in
        // under the lmLinkProperties extra.
        LinkProperties link = new LinkProperties("wechat", params, "https://lkme.example/h/Ab12", true);
        LinkedMeActivity entry = Robolectric.buildActivity(LinkedMeActivity.class,
                new Intent().putExtra("lmLinkProperties", link)).setup().get();
        // The entry screen finishes during setup, after reading the link.
        assertTrue(entry.isFinishing());
        // The entry logs under its tag, once for the link and once for the parameter map, printed
        // in HashMap form as {lineId=12}.
        assertTrue(ShadowLog.getLogsForTag("LinkedME-Demo").stream()
                .anyMatch(log -> log.msg.equals("link(深度链接) https://lkme.example/h/Ab12")));
        assertTrue(ShadowLog.getLogsForTag("LinkedME-Demo").stream()
                .anyMatch(log -> log.msg.equals("control params {lineId=12}")));
    }

    @Test
    public void theTextScreenShowsItsLayout() {
        TextScrollActivity screen = Robolectric.buildActivity(TextScrollActivity.class).setup().get();
        ViewGroup content = screen.findViewById(android.R.id.content);
        // The content frame holds exactly one child, the layout the screen sets.
        assertEquals(1, content.getChildCount());
    }
}
