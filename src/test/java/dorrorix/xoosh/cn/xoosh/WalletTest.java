package dorrorix.xoosh.cn.xoosh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import backend.Backend;
import dorrorix.xoosh.cn.xoosh.activity.MainActivity;
import dorrorix.xoosh.cn.xoosh.activity.MsgCenterActivity;
import dorrorix.xoosh.cn.xoosh.activity.wallet.MyWalletActivity;
import dorrorix.xoosh.cn.xoosh.activity.wallet.WalletInfoActivity;
import dorrorix.xoosh.cn.xoosh.activity.wallet.WalletListActivity;
import dorrorix.xoosh.cn.xoosh.activity.wallet.WalletMsgActivity;
import dorrorix.xoosh.cn.xoosh.fragment.MineFragment;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;

/** The wallet (Mine tab): the balance, the bills, one bill, and the wallet messages. */
public class WalletTest extends MessagingTestBase {
    /**
     * Bill times are in seconds since the epoch (now is currentTimeMillis divided by 1000), so an
     * hour is 3600 of them.
     */
    private static final long HOUR = 3600;

    /**
     * The user's map as signIn returns it. The balance put on it is the one the wallet later shows
     * ("¥ 200" from 200.0), so the tests edit it in place rather than adding a second user.
     */
    private Map<String, Object> user;

    /** A signed-in user with 200 yuan left after a refund came in and an activity was paid. */
    private void userWithBills() {
        user = signIn("13800000131", "旅行者小钱");
        user.put("balance", 200.0);
        // The refund is two hours old and the payment one hour old. The list shows the payment in
        // its first row, so the test expects the newest bill first.
        long now = System.currentTimeMillis() / 1000;
        // outin 1 is income and shows as "+ ¥100"; outin 0 is an expense and shows as "- ¥800".
        // The filter's income choice keeps only this refund.
        backend.store.add("bills", Backend.obj("userId", user.get("id"), "caption", "退款：川西环线",
                "addtime", now - 2 * HOUR, "outin", 1, "cash", "100", "type", 4));
        // as the balance payment of an activity order writes it
        backend.store.add("bills", Backend.obj("userId", user.get("id"), "caption", "活动报名：青海湖骑行",
                "addtime", now - HOUR, "outin", 0, "cash", "800", "orderId", "5"));
        // This bill belongs to another user and is the newest of all. The list must still leave it
        // out, which proves that bills are picked by user.
        Map<String, Object> other = backend.store.addUser("13800000132", "x", "别人");
        backend.store.add("bills", Backend.obj("userId", other.get("id"), "caption", "别人的账单",
                "addtime", now, "outin", 1, "cash", "9"));
    }

    /**
     * Goes through the Mine tab's wallet row, the way a user gets there, instead of starting
     * MyWalletActivity directly.
     */
    private MyWalletActivity openWallet() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        fragment(main, MineFragment.class).getView().findViewById(R.id.rl_mine_wallet).performClick();
        return openNext(MyWalletActivity.class);
    }

    /**
     * The bill and message lists sit inside a pull-to-refresh wrapper, and their rows are the
     * children of its inner ListView.
     */
    private static ListView rows(android.app.Activity activity, int id) {
        return ((PullToRefreshSwipeListView) activity.findViewById(id)).getRefreshableView();
    }

    @Test
    public void theWalletShowsTheBalanceAndTheBillsOfTheBackend() {
        userWithBills();
        MyWalletActivity wallet = openWallet();
        TextView balance = wallet.findViewById(R.id.tv_wallet_yue);
        waitFor("the balance", () -> "¥ 200".contentEquals(balance.getText()));

        tap(wallet.getWindow().getDecorView(), "明细");
        WalletListActivity list = openNext(WalletListActivity.class);
        ListView bills = rows(list, R.id.rv_wallet_list);
        // Two rows, not three: the other user's bill is not listed.
        waitFor("the bills", () -> bills.getChildCount() == 2);
        assertTrue(showsText(bills.getChildAt(0), "活动报名：青海湖骑行"));
        assertTrue(showsText(bills.getChildAt(0), "- ¥800"));
        assertTrue(showsText(bills.getChildAt(1), "+ ¥100"));
        assertFalse(showsText(bills, "别人的账单"));

        tap(bills, "活动报名：青海湖骑行");
        WalletInfoActivity info = openNext(WalletInfoActivity.class);
        View page = info.getWindow().getDecorView();
        waitFor("the bill", () -> showsText(page, "-¥ 800"));
        assertTrue(showsText(page, "支出"));
        assertTrue(showsText(page, "活动"));
        // "200" is the balance left after this payment, which is the newest bill.
        assertTrue(showsText(page, "200"));
        assertTrue(showsText(page, "备注\n活动报名：青海湖骑行"));
    }

    @Test
    public void theFilterListsOnlyTheBillsOfItsKindWithTheBalanceEachLeft() {
        userWithBills();
        // Started directly because only the list and its filter are under test here.
        WalletListActivity list = Robolectric.buildActivity(WalletListActivity.class).setup().get();
        ListView bills = rows(list, R.id.rv_wallet_list);
        waitFor("the bills", () -> bills.getChildCount() == 2);

        list.findViewById(R.id.tv_wallet_name).performClick();
        // The filter opens as a popup, and the shadow application gives the most recently shown
        // one.
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView choices = (ListView) filter.getContentView();
        waitFor("the filter's choices", () -> choices.getChildCount() == 3);
        assertEquals("收入", ((TextView) choices.getChildAt(2)).getText().toString());
        // Picks position 2, the third choice, which the line above checked is "收入" (income).
        choices.performItemClick(choices.getChildAt(2), 2, 2);
        waitFor("the income", () -> bills.getChildCount() == 1 && showsText(bills, "退款：川西环线"));
        // The filter's title takes the name of the chosen kind.
        assertEquals("收入", ((TextView) list.findViewById(R.id.tv_wallet_name)).getText().toString());

        tap(bills, "退款：川西环线");
        View page = openNext(WalletInfoActivity.class).getWindow().getDecorView();
        // For the refund, the balance left is worked back from today's 200 by undoing the later
        // payment: 200 + 800 = 1000.
        waitFor("the refund", () -> showsText(page, "+¥ 100"));
        assertTrue(showsText(page, "退款"));
        assertTrue(showsText(page, "1000")); // before the activity was paid
    }

    @Test
    public void walletMessagesAreListedOpenedDeletedAndCleared() {
        user = signIn("13800000133", "旅行者小孙");
        user.put("balance", 50.0);
        // A withdrawal bill with the paying channel and the receiving account's name. The second
        // message links to it through accountlog_id, so opening that message shows this bill.
        Map<String, Object> bill = backend.store.add("bills", Backend.obj("userId", user.get("id"),
                "caption", "提现", "addtime", System.currentTimeMillis() / 1000, "outin", 0, "cash", "50",
                "type", 3, "payflag", "支付宝", "otheraccount", "李雷"));
        // The first message has an empty accountlog_id, so it is linked to no bill.
        walletMessage("收到退款", "increment", "30", "");
        walletMessage("提现申请已受理", "decrement", "50", String.valueOf(bill.get("id")));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        fragment(main, MineFragment.class).getView().findViewById(R.id.iv_conversionlist).performClick();
        MsgCenterActivity centre = openNext(MsgCenterActivity.class);
        ListView kinds = centre.findViewById(R.id.lv_msg_center);
        // sortId "2" in the messages puts them under the centre's wallet row.
        waitFor("the wallet's row", () -> showsText(kinds, "钱包消息"));
        tap(kinds, "钱包消息");
        WalletMsgActivity messages = openNext(WalletMsgActivity.class);
        ListView rows = rows(messages, R.id.swip_walletmsg_list);
        waitFor("the wallet messages", () -> rows.getChildCount() == 2);
        // Both messages have the same addTime, and the one added last is in the first row.
        assertTrue(showsText(rows.getChildAt(0), "-¥50"));
        assertTrue(showsText(rows.getChildAt(1), "+¥30"));

        tap(rows, "提现申请已受理");
        View page = openNext(WalletInfoActivity.class).getWindow().getDecorView();
        waitFor("the withdrawal's bill", () -> showsText(page, "提现"));
        assertTrue(showsText(page, "李雷"));

        ((ViewGroup) ((ViewGroup) rows.getChildAt(0)).getChildAt(1)).getChildAt(0).performClick();
        // Deleting a message asks for confirmation first.
        tapInDialog("确定");
        // The check covers both the store and the list, so the row must go on the screen and on
        // the server.
        waitFor("the deletion", () -> backend.store.table("messages").size() == 1 && rows.getChildCount() == 1);
        assertEquals("收到退款", backend.store.table("messages").get(0).get("caption"));

        tap(messages.getWindow().getDecorView(), "清空");
        tapInDialog("删除");
        // Clearing goes through its own dialog, whose button reads "删除".
        waitFor("the clearing", () -> backend.store.table("messages").isEmpty() && rows.getChildCount() == 0);
    }

    /**
     * Adds a wallet message for the user in the field. extraData carries the kind ("increment"
     * shows as "+¥", "decrement" as "-¥"), the amount, and the id of a bill, or "" for none.
     */
    private void walletMessage(String caption, String type, String cash, String billId) {
        backend.store.add("messages", Backend.obj("userId", user.get("id"), "sortId", "2", "caption", caption,
                "content", caption, "addTime", "2024-05-01 10:00", "isRead", 0,
                "extraData", Backend.obj("type", type, "cash", cash, "accountlog_id", billId)));
    }

    @Test
    public void anEmptyBalanceFromTheServerShowsAsZero() {
        user = signIn("13800000135", "旅行者小孙");
        // Replaces the getAccount reply with one whose totalaccount is an empty string. The wallet
        // must show it as ¥ 0.
        backend.on("mybill", "getAccount", req -> Backend.ok(Backend.obj("account", Backend.obj("totalaccount", ""))));
        TextView balance = openWallet().findViewById(R.id.tv_wallet_yue);
        waitFor("the balance", () -> "¥ 0".contentEquals(balance.getText()));
    }

    /**
     * The deletion's reply arrives only after the list has reloaded with a new row. The row
     * removed must still be the one that was tapped, not whichever row now sits at its old
     * position.
     */
    @Test
    public void aMessageDeletedWhileTheListReloadsTakesOnlyItsOwnRow() {
        user = signIn("13800000134", "旅行者小周");
        walletMessage("收到退款", "increment", "30", "");
        walletMessage("提现申请已受理", "decrement", "50", "");
        java.util.concurrent.CountDownLatch open = new java.util.concurrent.CountDownLatch(1);
        // the deletion's reply comes after the list was reloaded
        com.zhy.http.okhttp.OkHttpUtils.initClient(com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            try {
                if (chain.request().url().toString().contains("delete_my_message")) {
                    // Holds back only the delete request until the latch opens. await gives up
                    // after 10 seconds, so the request still goes through if the latch is never
                    // counted down.
                    open.await(10, java.util.concurrent.TimeUnit.SECONDS);
                }
            } catch (InterruptedException e) {
                // An interrupted wait fails the test rather than sending the request early.
                throw new AssertionError(e);
            }
            return chain.proceed(chain.request());
        }).build());
        // The extra sortid "2" is the wallet kind that the message centre would pass.
        WalletMsgActivity messages = Robolectric.buildActivity(WalletMsgActivity.class,
                new android.content.Intent().putExtra("sortid", "2")).setup().get();
        PullToRefreshSwipeListView pull = messages.findViewById(R.id.swip_walletmsg_list);
        ListView rows = pull.getRefreshableView();
        waitFor("the wallet messages", () -> rows.getChildCount() == 2);
        ((ViewGroup) ((ViewGroup) rows.getChildAt(1)).getChildAt(1)).getChildAt(0).performClick();
        tapInDialog("确定");

        // A third message is stored, so the reload that follows has one more row than the screen
        // showed before.
        walletMessage("又一笔退款", "increment", "20", "");
        pullDown(pull);
        waitFor("the reloaded list", () -> rows.getChildCount() == 3);
        // Only now does the held deletion reach the backend and its reply come back.
        open.countDown();
        // Back to two rows: 又一笔退款 and 提现申请已受理, with the tapped 收到退款 gone.
        waitFor("the deletion", () -> rows.getChildCount() == 2);
        assertTrue(showsText(rows, "提现申请已受理"));
        assertFalse(showsText(rows, "收到退款"));
    }

    /** Drags the list down from its top and lets go, as a user pulls it to reload. */
    private static void pullDown(PullToRefreshSwipeListView pull) {
        // All four events share one timestamp. The finger goes down at the top (y 0) and moves to
        // y 500 while the wrapper may still intercept. The last move to y 1500 and the release go
        // straight to onTouchEvent, as they would once the wrapper holds the gesture.
        long now = android.os.SystemClock.uptimeMillis();
        pull.onInterceptTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 10, 0, 0));
        pull.onInterceptTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_MOVE, 10, 500, 0));
        pull.onTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_MOVE, 10, 1500, 0));
        pull.onTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, 10, 1500, 0));
    }
}
