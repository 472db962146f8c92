package dorrorix.xoosh.cn.xoosh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import backend.Backend;
import dorrorix.xoosh.cn.xoosh.activity.MainActivity;
import dorrorix.xoosh.cn.xoosh.activity.wallet.BindAccountActivity;
import dorrorix.xoosh.cn.xoosh.activity.wallet.MyWalletActivity;
import dorrorix.xoosh.cn.xoosh.activity.wallet.WalletListActivity;
import dorrorix.xoosh.cn.xoosh.activity.wallet.WithdrawActivity;
import dorrorix.xoosh.cn.xoosh.fragment.MineFragment;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;
import dorrorix.xoosh.cn.xoosh.utils.MD5;

/** Withdrawing from the wallet, and binding the Alipay and WeChat accounts that take it. */
public class WithdrawTest extends MessagingTestBase {
    /**
     * The live user map: a balance the backend changes and bindings it adds or removes can be read
     * straight from it.
     */
    private Map<String, Object> user;
    /**
     * A controller rather than the activity, so that a test can pause and resume the wallet to
     * make it load the balance again.
     */
    private ActivityController<MyWalletActivity> wallet;

    /** A signed-in user with a pay password and that balance, whose wallet is open. */
    private void walletOf(double balance) {
        user = signIn("13800000141", "旅行者小提");
        // Stored as the MD5 of "123456", the form in which the app sends a typed password, so the
        // "123456" typed by withdraw matches it.
        user.put("paypwd", MD5.md5("123456"));
        user.put("balance", balance);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = fragment(main, MineFragment.class).getView();
        waitFor("the user's page", () -> showsText(mine, "旅行者小提"));
        mine.findViewById(R.id.rl_mine_wallet).performClick();
        // nextStarted gives the intent that the wallet row's click started, and the wallet is
        // built from it.
        wallet = Robolectric.buildActivity(MyWalletActivity.class, nextStarted()).setup();
    }

    private WithdrawActivity withdrawPage() {
        // The balance reads "¥ …" only once the wallet has loaded, and the withdraw button is
        // clicked only after that.
        waitFor("the wallet", () -> text(wallet.get(), R.id.tv_wallet_yue).startsWith("¥"));
        wallet.get().findViewById(R.id.btn_wallet_withdraw).performClick();
        WithdrawActivity page = openNext(WithdrawActivity.class);
        // The settings count as loaded when the amount is still empty and its hint shows the
        // amount available to withdraw.
        waitFor("the withdrawal settings", () -> text(page, R.id.et_withdraw_money).isEmpty()
                && String.valueOf(((EditText) page.findViewById(R.id.et_withdraw_money)).getHint()).startsWith("可提现金额"));
        return page;
    }

    /** Asks to withdraw that amount and types the pay password into the box that opens. */
    private static void withdraw(WithdrawActivity page, String amount) {
        ((EditText) page.findViewById(R.id.et_withdraw_money)).setText(amount);
        // The click opens the pay password popup, and its password view is the group with id
        // gpv_normal.
        page.findViewById(R.id.btn_withdraw).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup boxes = popup.getContentView().findViewById(R.id.gpv_normal);
        ((EditText) boxes.getChildAt(1)).setText("123456");
    }

    @Test
    public void aWithdrawalWithinTheBalanceLowersItAndShowsAsABill() {
        walletOf(300);
        user.put("alipay", "李雷");
        WithdrawActivity page = withdrawPage();
        assertEquals("支付宝(李雷)", text(page, R.id.tv_withdraw_account));
        // The rule text comes from the server, so the test waits for it as well.
        waitFor("the rules", () -> text(page, R.id.tv_withdraw).contains("每次至少提现10元"));

        withdraw(page, "100");
        waitFor("the withdrawal", () -> page.findViewById(R.id.ll_success).getVisibility() == View.VISIBLE);
        assertEquals("¥ 100", text(page, R.id.tv_success_money));
        // 300 − 100 leaves 200 in the backend's copy of the user.
        assertEquals(200, Backend.number(user, "balance"), 0);

        page.findViewById(R.id.btn_success_confirm).performClick();
        // Confirming the success panel closes the withdrawal screen.
        assertTrue(page.isFinishing());
        wallet.pause().resume();
        waitFor("the lower balance", () -> "¥ 200".equals(text(wallet.get(), R.id.tv_wallet_yue)));
        wallet.get().findViewById(R.id.tv_top_right).performClick();
        WalletListActivity list = openNext(WalletListActivity.class);
        ListView bills = ((PullToRefreshSwipeListView) list.findViewById(R.id.rv_wallet_list)).getRefreshableView();
        waitFor("the withdrawal's bill", () -> showsText(bills, "提现") && showsText(bills, "- ¥100"));
        // The withdrawal also stores a message for the user, with this caption.
        assertEquals("提现申请已受理", backend.store.table("messages").get(0).get("caption"));
    }

    @Test
    public void moreThanTheBalanceOrNoAmountShowsTheMessageAndWithdrawsNothing() {
        walletOf(50);
        user.put("alipay", "李雷");
        WithdrawActivity page = withdrawPage();

        page.findViewById(R.id.btn_withdraw).performClick();
        // Without an amount, the toast appears right on the click, before any request is sent.
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());

        withdraw(page, "80");
        // 80 is more than the balance of 50, so the refusal comes back and nothing is withdrawn.
        waitFor("the refusal", () -> "可提现余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, page.findViewById(R.id.ll_success).getVisibility());
        assertEquals(50, Backend.number(user, "balance"), 0);
        // No bill is written for a refused withdrawal.
        assertTrue(backend.store.table("bills").isEmpty());
    }

    @Test
    public void anAmountStartingWithAPointIsPreviewedOnceItHasADigit() {
        walletOf(300);
        WithdrawActivity page = withdrawPage();
        EditText amount = page.findViewById(R.id.et_withdraw_money);

        amount.setText(".");
        // A lone "." is previewed as zeros in every sum.
        assertEquals("提现金额:0.00元，额外扣除0.00元手续费后，实际到账金额:0.00元", text(page, R.id.tv_withdraw_info));
        amount.append("5");
        // Once a digit follows, the preview shows the amount as typed, ".5".
        assertTrue(text(page, R.id.tv_withdraw_info).startsWith("提现金额:.5元"));
    }

    @Test
    public void withdrawAllWithoutTheAccountLoadedFillsInNothing() {
        walletOf(300);
        waitFor("the wallet", () -> text(wallet.get(), R.id.tv_wallet_yue).startsWith("¥"));
        // The backend stops after the wallet has loaded, so the withdrawal screen never receives
        // its settings.
        backend.stop();
        wallet.get().findViewById(R.id.btn_wallet_withdraw).performClick();
        WithdrawActivity page = openNext(WithdrawActivity.class);
        settle();

        page.findViewById(R.id.tv_withdraw_money_all).performClick();
        // Without settings, "withdraw all" leaves the amount empty.
        assertEquals("", text(page, R.id.et_withdraw_money));
    }

    @Test
    public void anAlipayAccountBoundShowsAsTheWithdrawalAccount() {
        walletOf(300);
        backend.store.add("alipayAuths", Backend.obj("code", "ALI-AUTH-1", "alipayId", "2088000000000001", "nickname", "李雷"));
        WithdrawActivity page = withdrawPage();
        // The user has no account bound yet, so none is shown.
        assertEquals("", text(page, R.id.tv_withdraw_account));

        page.findViewById(R.id.rl_withdraw_account).performClick();
        // The intent the account row started, kept so the result can be handed back against it.
        Intent toBind = nextStarted();
        BindAccountActivity bind = Robolectric.buildActivity(BindAccountActivity.class, toBind).setup().get();
        tap(bind.findViewById(R.id.rl_bind_zfb), "立即绑定");
        alipayAgrees(bind, "ALI-AUTH-1");
        waitFor("the binding", () -> "解除绑定".equals(text(bind, R.id.tv_bind_zfb)));
        // Binding stores the Alipay nickname on the user.
        assertEquals("李雷", user.get("alipay"));

        bind.findViewById(R.id.rl_bind_zfb).performClick();
        // The withdrawal screen receives the binding screen's result code and intent, as it would
        // on returning to it.
        shadowOf(page).receiveResult(toBind, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        assertTrue(text(page, R.id.tv_withdraw_account).contains("支付宝"));
        // A freshly opened withdrawal screen also loads the bound account from the backend.
        assertEquals("支付宝(李雷)", text(withdrawPage(), R.id.tv_withdraw_account));
    }

    /**
     * Alipay's answer to the screen's authorization (AuthTask.authV2 on its own thread, which
     * hands the result to the screen's handler): the user agreed, and Alipay issued that code.
     * Alipay can't be reached here (the SDK answers 4000 without a network) and Robolectric can't
     * instrument the SDK's AuthTask to stand in for it, so the test gives the answer.
     */
    private static void alipayAgrees(BindAccountActivity screen, String code) {
        // The map the screen's handler reads as the SDK's answer.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("result", "success=\"true\"&result_code=\"200\"&auth_code=\"" + code + "\"");
        try {
            // mHandler is a private field, so it is read by reflection. A missing field fails the
            // test through the AssertionError below.
            Field handler = BindAccountActivity.class.getDeclaredField("mHandler");
            handler.setAccessible(true);
            ((Handler) handler.get(screen)).obtainMessage(1, result).sendToTarget();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void anAlipayAccountUnboundIsGoneFromTheWithdrawal() {
        walletOf(300);
        user.put("alipay", "李雷");
        WithdrawActivity page = withdrawPage();
        page.findViewById(R.id.rl_withdraw_account).performClick();
        BindAccountActivity bind = openNext(BindAccountActivity.class);
        // The binding screen shows the bound nickname.
        assertEquals("支付宝账户(李雷)", text(bind, R.id.tv_bind_zfb_name));

        tap(bind.findViewById(R.id.rl_bind_zfb), "解除绑定");
        waitFor("the unbinding", () -> "立即绑定".equals(text(bind, R.id.tv_bind_zfb)));
        // Unbinding removes the Alipay name from the user.
        assertFalse(user.containsKey("alipay"));

        WithdrawActivity again = withdrawPage();
        assertEquals("", text(again, R.id.tv_withdraw_account));
        ((EditText) again.findViewById(R.id.et_withdraw_money)).setText("100");
        again.findViewById(R.id.btn_withdraw).performClick();
        // With no account bound, a withdrawal is refused before any request is sent.
        assertEquals("请选择提现账户", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatUnbindsButBindsNobodyWithoutWeChat() {
        walletOf(300);
        user.put("wechat", "小李");
        user.put("wechatOpenid", "wx-openid-1");
        WithdrawActivity page = withdrawPage();
        assertEquals("微信(小李)", text(page, R.id.tv_withdraw_account));
        page.findViewById(R.id.rl_withdraw_account).performClick();
        BindAccountActivity bind = openNext(BindAccountActivity.class);

        tap(bind.findViewById(R.id.rl_bind_wx), "解除绑定");
        waitFor("the unbinding", () -> "立即绑定".equals(text(bind, R.id.tv_bind_wx)));
        // Unbinding WeChat removes its openid.
        assertFalse(user.containsKey("wechatOpenid"));

        tap(bind.findViewById(R.id.rl_bind_wx), "立即绑定");
        // Without a WeChat client the authorization fails at once.
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        assertEquals("立即绑定", text(bind, R.id.tv_bind_wx));
        // After the unbinding and the failed binding, the user is left with no WeChat name either.
        assertFalse(user.containsKey("wechat"));
    }

    @Test
    public void aDefaultAccountWithoutTheSumsAndAnEmptyWithdrawalReplyCrashNothingAndShowNoSuccess() {
        walletOf(300);
        waitFor("the wallet", () -> text(wallet.get(), R.id.tv_wallet_yue).startsWith("¥"));
        // getAccount now replies with only a default account and none of the sums, and getCash
        // with an empty body.
        backend.on("mybill", "getAccount", req -> Backend.ok(Backend.obj("accoutList", java.util.List.of(
                Backend.obj("isDefault", 1, "payName", "支付宝", "payType", "alipayid", "payNickName", "李雷")))));
        backend.on("mybill", "getCash", req -> "");
        wallet.get().findViewById(R.id.btn_wallet_withdraw).performClick();
        WithdrawActivity page = openNext(WithdrawActivity.class);
        // The account shown comes from the entry flagged isDefault.
        waitFor("the default account", () -> "支付宝(李雷)".equals(text(page, R.id.tv_withdraw_account)));

        withdraw(page, "100");
        // The empty withdrawal reply shows as a failure toast, and the success panel stays hidden.
        waitFor("the answer", () -> "提现失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, page.findViewById(R.id.ll_success).getVisibility());
    }
}
