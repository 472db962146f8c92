/*
 * Opens chat screens the way the circles tab's web page does, by calling its JavaScript bridge,
 * and checks what the screens show and what they store on the backend. pageAsksForChat builds the
 * main screen and calls appGoChat with the page's JSON; openChat then takes the intent that was
 * started, checks what it resolves to and builds the chat screen from it. Tests set up users,
 * groups and enrolments in the backend's store first, and afterwards read the same rows or tables
 * to see the changes.
 */
package dorrorix.xoosh.cn.xoosh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import backend.Backend;
import dorrorix.xoosh.cn.xoosh.activity.ConversationActivity;
import dorrorix.xoosh.cn.xoosh.activity.GroupInfoActivity;
import dorrorix.xoosh.cn.xoosh.activity.MainActivity;
import dorrorix.xoosh.cn.xoosh.activity.SendLocationActivity;
import dorrorix.xoosh.cn.xoosh.activity.myactivity.InvitationInfoActivity;
import dorrorix.xoosh.cn.xoosh.fragment.CirclesFragment;

/**
 * Chats opened from the circles tab's page (its bridge called as the page would): the IM is a
 * stand-in without a connection, the screens do their own work against the backend.
 */
public class ChatTest extends MessagingTestBase {

    /** Calls the circles page's bridge as its JavaScript would. */
    private void pageAsksForChat(String conversationInfo) {
        // A new MainActivity is built for each call, and the bridge is taken from its circles
        // fragment's WebView under the name ahatripApp.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView page = fragment(main, CirclesFragment.class).getView().findViewById(R.id.web_route_h5_circle);
        ((CirclesFragment.myJavaScriptInterface) shadowOf(page).getJavascriptInterface("ahatripApp"))
                .appGoChat(conversationInfo);
    }

    /** The chat screen the IM's rong:// address resolves to. */
    private static ConversationActivity openChat() {
        // The started intent carries an IM address rather than a class, so the package manager is
        // asked which activity it reaches.
        Intent intent = nextStarted();
        ActivityInfo target = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo;
        // targetActivity is set only when the matched entry is an activity-alias, so this asserts
        // the address goes through an alias that points at ConversationActivity.
        assertEquals(ConversationActivity.class.getName(), target.targetActivity);
        // Robolectric does not launch the started intent, so the screen is built from it directly.
        return Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
    }

    @Test
    public void aChatAboutAnActivityShowsItsCardAndTellsTheBackend() {
        Map<String, Object> user = signIn("13800000021", "旅行者小钱");
        Map<String, Object> leader = backend.store.addUser("13800000022", "x", "领队老张");
        // The leader's id goes in as uid, and data describes activity 51 with its title and price,
        // which the card then shows.
        pageAsksForChat("{\"uid\":\"" + leader.get("id") + "\",\"nickName\":\"领队老张\",\"data\":{\"type\":\"activity\","
                + "\"aboutId\":\"51\",\"title\":\"青海湖骑行\",\"pic\":\"\",\"price\":\"800.00\","
                + "\"url\":\"https://wx.travel.example/wechat.php?m=activity&a=view&id=51\"}}");

        ConversationActivity chat = openChat();
        View screen = chat.getWindow().getDecorView();
        assertTrue(showsText(screen, "领队老张"));
        assertTrue(showsText(screen, "青海湖骑行"));
        // The price sent as 800.00 is shown as ¥ 800.
        assertTrue(showsText(screen, "¥ 800"));
        // The activity's message is stored by a request that runs on its own, so the table is
        // polled.
        waitFor("the activity's message", () -> !backend.store.table("chatMessages").isEmpty());
        Map<String, Object> published = backend.store.table("chatMessages").get(0);
        assertEquals("51", published.get("actId"));
        // The message is recorded as coming from the leader and going to the signed-in user.
        assertEquals(String.valueOf(leader.get("id")), published.get("fromUserId"));
        assertEquals(String.valueOf(user.get("id")), published.get("toUserId"));

        // the IM stand-in keeps no connection: sending the card fails
        chat.findViewById(R.id.tv_conversation_send).performClick();
        assertEquals("发送失败！！！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGroupChatShowsTheGroupFromTheBackendAndQuittingReachesIt() {
        Map<String, Object> user = signIn("13800000023", "旅行者小孙");
        Map<String, Object> friend = backend.store.addUser("13800000024", "x", "驴友阿李");
        // The group holds both users, and its captionid 31 is the appointment that the enrolment
        // below points to.
        Map<String, Object> group = backend.store.add("chatGroups", Backend.obj("groupname", "青海湖约伴群",
                "sortid", "5", "captionid", "31", "members", Arrays.asList(user.get("id"), friend.get("id"))));
        // Leaving the group is expected to remove this enrolment as well.
        backend.store.add("appointmentEnrolls", Backend.obj("appointmentId", "31", "userId", user.get("id")));
        pageAsksForChat("{\"groupId\":\"" + group.get("id") + "\",\"groupName\":\"青海湖约伴群\"}");

        ConversationActivity chat = openChat();
        View groupIcon = chat.findViewById(R.id.iv_conversion_group);
        assertEquals(View.VISIBLE, groupIcon.getVisibility());
        groupIcon.performClick();
        // Tapping the group icon starts the group info screen, which loads its members from the
        // backend.
        GroupInfoActivity info = openNext(GroupInfoActivity.class);
        View screen = info.getWindow().getDecorView();
        // 群成员( 2 ) counts both members from the group row.
        waitFor("the group's members", () -> showsText(screen, "群成员( 2 )") && showsText(screen, "驴友阿李"));

        tap(screen, "退出该群");
        tapInDialog("确定");
        waitFor("leaving the group", () -> info.isFinishing());
        // After leaving, only the friend's id remains, stored as a string.
        assertEquals(Arrays.asList(String.valueOf(friend.get("id"))), group.get("members"));
        assertTrue(backend.store.table("appointmentEnrolls").isEmpty());
        assertEquals("退群成功！", ShadowToast.getTextOfLatestToast());
        Intent invitation = nextStarted();
        assertEquals(InvitationInfoActivity.class.getName(), invitation.getComponent().getClassName());
        // After leaving, the user is sent to the invitation for appointment 31, the group's
        // captionid.
        assertEquals("31", invitation.getStringExtra("invitationId"));
    }

    @Test
    public void theLocationScreenSendsItsPlaceBack() {
        SendLocationActivity location = Robolectric.buildActivity(SendLocationActivity.class).setup().get();
        tap(location.getWindow().getDecorView(), "发送");
        assertTrue(location.isFinishing());
        // The place is handed back with result code 101, and its locuri extra is expected to
        // contain markers=.
        assertEquals(101, shadowOf(location).getResultCode());
        assertTrue(shadowOf(location).getResultIntent().getStringExtra("locuri").contains("markers="));
    }
}
