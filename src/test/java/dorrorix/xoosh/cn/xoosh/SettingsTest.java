/*
 * Exercises the settings area end to end: password and pay-password changes, pay-password reset by
 * SMS code, cache clearing, logging out, the about and account-cancel screens, the help centre and
 * feedback. Most tests sign a user in and reach a screen through the Mine tab and SettingActivity
 * or by opening it directly. They type into fields, press the save or submit control, then wait
 * for the screen to finish and read the user's record or other tables back from the backend store.
 * Passwords are compared as MD5 hashes, so expected values are built with MD5.md5 on the typed
 * text. Handlers swapped in with backend.on feed refusals, null replies and cut-off JSON to check
 * that the screens stay usable.
 */
package dorrorix.xoosh.cn.xoosh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import backend.Backend;

import dorrorix.xoosh.cn.xoosh.activity.AboutAhaActivity;
import dorrorix.xoosh.cn.xoosh.activity.AboutusActivity;
import dorrorix.xoosh.cn.xoosh.activity.FeedbackActivity;
import dorrorix.xoosh.cn.xoosh.activity.HelpCenterActivity;
import dorrorix.xoosh.cn.xoosh.activity.MainActivity;
import dorrorix.xoosh.cn.xoosh.activity.SettingActivity;
import dorrorix.xoosh.cn.xoosh.activity.WebviewShowActivity;
import dorrorix.xoosh.cn.xoosh.activity.myinfo.ChangePwdActivity;
import dorrorix.xoosh.cn.xoosh.activity.myinfo.ForgetPwdActivity;
import dorrorix.xoosh.cn.xoosh.activity.myinfo.ForgetPwdNextActivity;
import dorrorix.xoosh.cn.xoosh.activity.myinfo.LoginActivity;
import dorrorix.xoosh.cn.xoosh.activity.myinfo.LogoutUserActivity;
import dorrorix.xoosh.cn.xoosh.activity.myinfo.PayPwdActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;
import dorrorix.xoosh.cn.xoosh.utils.MD5;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;

/** Settings: passwords, the cache, logging out, about, cancelling the account; help and feedback. */
public class SettingsTest extends AccountSteps {

    /** Starts the app signed in as the user and opens the settings from the Mine tab. */
    private SettingActivity openSettings(MainActivity main, String nickname) {
        // The nickname appearing on the Mine tab shows that the user request has returned before
        // the settings row is clicked.
        waitFor("the user on the Mine tab", () -> showsText(mineTab(main), nickname));
        mineTab(main).findViewById(R.id.rl_mine_setting).performClick();
        return next(main, SettingActivity.class);
    }

    /**
     * Each form here saves through the text on the right of its top bar, so save stands for that
     * one click.
     */
    private static void save(android.app.Activity screen) {
        click(screen, R.id.tv_top_right_text);
    }

    @Test
    public void changePasswordReplacesTheOldOne() {
        signIn("13800000051", "旅行者小周");
        // The title check tells this screen apart from the set-password mode used when the account
        // has no password.
        ChangePwdActivity change = next(openSettings(startApp(), "旅行者小周"), ChangePwdActivity.class, R.id.rl_setting_change_pwd);
        assertEquals("修改密码", ((TextView) change.findViewById(R.id.tv_top_name_text)).getText().toString());
        type(change, R.id.et_change_oldpwd, "secret1");
        type(change, R.id.et_change_newpwd, "secret7");
        type(change, R.id.et_change_newpwd_again, "secret7");
        save(change);
        waitFor("the screen to close", change::isFinishing);
        // The store keeps only the MD5 hash, so the new text is hashed the same way to compare.
        assertEquals(MD5.md5("secret7"), user("13800000051").get("password"));
    }

    @Test
    public void changePasswordWithAWrongOldOneShowsTheBackendsMessage() {
        signIn("13800000052", "旅行者小吴");
        ChangePwdActivity change = next(openSettings(startApp(), "旅行者小吴"), ChangePwdActivity.class, R.id.rl_setting_change_pwd);
        // This old password differs from the one signIn gives, which the final check shows to be
        // secret1. The backend refuses and its message arrives as a toast.
        type(change, R.id.et_change_oldpwd, "secret2");
        type(change, R.id.et_change_newpwd, "secret7");
        type(change, R.id.et_change_newpwd_again, "secret7");
        save(change);
        waitFor("the backend's message", () -> "原密码错误".equals(toast()));
        // The stored hash is still that of secret1, so a refused change leaves the record as it
        // was.
        assertEquals(MD5.md5("secret1"), user("13800000052").get("password"));
    }

    @Test
    public void anAccountWithoutPasswordSetsOneAndLogsInWithIt() {
        // Blanking the stored password on the returned record puts the screen in its set-password
        // mode, with a different title and no old-password row.
        signIn("13800000053", "用户0053").put("password", "");
        MainActivity main = startApp();
        ChangePwdActivity set = next(openSettings(main, "用户0053"), ChangePwdActivity.class, R.id.rl_setting_change_pwd);
        assertEquals("设置密码", ((TextView) set.findViewById(R.id.tv_top_name_text)).getText().toString());
        assertEquals(View.GONE, set.findViewById(R.id.ll_old_pwd).getVisibility());
        type(set, R.id.et_change_newpwd, "secret3");
        type(set, R.id.et_change_newpwd_again, "secret3");
        save(set);
        waitFor("the screen to close", set::isFinishing);
        // Clearing the saved sign-in flag makes the later signedIn check depend on this login with
        // the newly set password.
        SPManager.getInstance().saveData("islogin", false);
        LoginActivity login = open(LoginActivity.class, new Intent());
        type(login, R.id.et_login_phone, "13800000053");
        type(login, R.id.et_login_pwd, "secret3");
        click(login, R.id.bt_login);
        waitFor("the sign-in", AccountSteps::signedIn);
    }

    @Test
    public void payPasswordIsSet() {
        signIn("13800000054", "旅行者小郑");
        PayPwdActivity pay = next(openSettings(startApp(), "旅行者小郑"), PayPwdActivity.class, R.id.rl_setting_pay_pwd);
        type(pay, R.id.et_paypwd_newpwd, "246810");
        type(pay, R.id.et_paypwd_newpwd_again, "246810");
        save(pay);
        waitFor("the screen to close", pay::isFinishing);
        assertEquals(MD5.md5("246810"), user("13800000054").get("paypwd"));
        // Besides the hashed pay password in the store, the app saves ispaypwd as 1 locally, with
        // 0 as the default when nothing was saved.
        assertEquals(1, SPManager.getInstance().getSaveIntData("ispaypwd", 0));
    }

    @Test
    public void payPasswordsThatDifferOrAreNotSixDigitsShowTheAppsMessages() {
        signIn("13800000055", "旅行者小冯");
        // The screen is opened directly because these mismatches are caught in the app: the toasts
        // are checked at once, with no wait.
        PayPwdActivity pay = open(PayPwdActivity.class, new Intent());
        type(pay, R.id.et_paypwd_newpwd, "246810");
        type(pay, R.id.et_paypwd_newpwd_again, "246811");
        save(pay);
        // The two entries differ only in their last digit.
        assertEquals("密码不一致", toast());
        // Four matching digits fail the six-digit rule instead, so length is checked apart from
        // equality.
        type(pay, R.id.et_paypwd_newpwd, "2468");
        type(pay, R.id.et_paypwd_newpwd_again, "2468");
        save(pay);
        assertEquals("密码必须为6位数字", toast());
        // Neither attempt reached the store, so the user still has no paypwd.
        assertNull(user("13800000055").get("paypwd"));
    }

    @Test
    public void forgottenPayPasswordIsReset() {
        signIn("13800000056", "旅行者小陈").put("paypwd", MD5.md5("111111"));
        // mType 1 selects the pay-password reset, which the next screen shows through its
        // pay-password fields. The user starts with a known pay-password hash, so a change is
        // visible.
        ForgetPwdActivity forget = open(ForgetPwdActivity.class, new Intent().putExtra("mType", 1));
        type(forget, R.id.et_forgetpwd_phone, "13800000056");
        click(forget, R.id.bt_get_forgetpwd_code);
        // The code is fetched only after the request button has asked the backend to send one.
        type(forget, R.id.et_forgetpwd_code, smsCode("13800000056"));
        click(forget, R.id.btn_next);
        ForgetPwdNextActivity reset = next(forget, ForgetPwdNextActivity.class);
        assertEquals(View.VISIBLE, reset.findViewById(R.id.et_forgetpwd_newPwd_pay).getVisibility());
        type(reset, R.id.et_forgetpwd_newPwd_pay, "135790");
        type(reset, R.id.et_forgetpwd_newPwd_again_pay, "135790");
        click(reset, R.id.btn_submit);
        waitFor("the screen to close", reset::isFinishing);
        assertEquals(MD5.md5("135790"), user("13800000056").get("paypwd"));
    }

    @Test
    public void clearCacheEmptiesTheCacheAndShowsItsSize() throws IOException {
        // Writes 3 × 1024 = 3072 bytes into the app's cache directory, which the settings screen
        // formats as 3.00KB.
        File cached = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "pictures.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3 * 1024]);
        }
        SettingActivity settings = open(SettingActivity.class, new Intent());
        TextView size = settings.findViewById(R.id.tv_cache);
        assertEquals("3.00KB", size.getText().toString());
        click(settings, R.id.rl_setting_clearcatch);
        // Clearing happens without a wait, so the label and the file are checked right after the
        // click.
        assertEquals("0K", size.getText().toString());
        assertFalse(cached.exists());
    }

    @Test
    public void logOutShowsTheSignedOutMineTab() {
        signIn("13800000057", "旅行者小褚");
        // The session token is read before logging out so the store can be asked afterwards
        // whether any user still holds it.
        String token = SPManager.getInstance().getSaveStringData("token", "");
        MainActivity main = startApp();
        SettingActivity settings = openSettings(main, "旅行者小褚");
        click(settings, R.id.btn_setting_exit);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Logging out needs the confirm dialog's positive button. After it, the settings screen
        // finishes and the Mine tab switches to its signed-out block.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        View signedOut = mineTab(main).findViewById(R.id.ll_mine_unlogin);
        waitFor("the signed-out Mine tab", () -> signedOut.getVisibility() == View.VISIBLE);
        assertTrue(settings.isFinishing());
        // No user for the old token shows the backend session ended too, not just the local state.
        assertNull(backend.store.user(token));
    }

    @Test
    public void aboutShowsTheVersionAndOpensItsNotes() {
        signIn("13800000058", "旅行者小卫");
        AboutAhaActivity about = next(openSettings(startApp(), "旅行者小卫"), AboutAhaActivity.class, R.id.rl_setting_about_us);
        assertTrue(((TextView) about.findViewById(R.id.tv_version_name)).getText().toString().startsWith("V."));
        assertEquals(View.VISIBLE, about.findViewById(R.id.rl_logout_user).getVisibility());
        click(about, R.id.rl_aboutaha_version);
        Intent notes = shadowOf(about).getNextStartedActivity();
        assertEquals(OnekeyGoWebview.class.getName(), notes.getComponent().getClassName());
        // The version row opens the web screen at a page whose address carries the version-notes
        // query.
        assertTrue(notes.getStringExtra("webUrl").contains("m=fieldsdata&a=viewVersion"));
        AboutusActivity aboutUs = open(AboutusActivity.class, new Intent());
        assertTrue(showsText(aboutUs.getWindow().getDecorView(), "关于我们"));
    }

    @Test
    public void cancelledAccountCanNoLongerLogIn() {
        signIn("13800000059", "旅行者小蒋");
        MainActivity main = startApp();
        AboutAhaActivity about = next(openSettings(main, "旅行者小蒋"), AboutAhaActivity.class, R.id.rl_setting_about_us);
        // Cancelling is reached from settings, through about, and then its own row.
        LogoutUserActivity cancel = next(about, LogoutUserActivity.class, R.id.rl_logout_user);
        type(cancel, R.id.logout_code, smsCode("13800000059"));
        // The first button only brings up the warning; the second sends the request with the typed
        // code.
        click(cancel, R.id.sure_loout);
        assertEquals(View.VISIBLE, cancel.findViewById(R.id.warning_view).getVisibility());
        click(cancel, R.id.sure_loout_sure);
        waitFor("the screen to close", cancel::isFinishing);
        assertFalse(signedIn());
        LoginActivity login = open(LoginActivity.class, new Intent());
        type(login, R.id.et_login_phone, "13800000059");
        type(login, R.id.et_login_pwd, "secret1");
        click(login, R.id.bt_login);
        // With the account gone, logging in with the old password gets the backend's
        // not-registered message and no session.
        waitFor("the backend's refusal", () -> "该手机号未注册".equals(toast()));
        assertFalse(signedIn());
    }

    @Test
    public void cancellingWithAWrongCodeKeepsTheAccount() {
        signIn("13800000060", "旅行者小沈");
        SPManager.getInstance().saveData("phone", "13800000060");
        LogoutUserActivity cancel = open(LogoutUserActivity.class, new Intent());
        // A code is issued for the phone first, so the refusal comes from typing x rather than
        // from having no code at all.
        smsCode("13800000060");
        type(cancel, R.id.logout_code, "x");
        click(cancel, R.id.sure_loout);
        click(cancel, R.id.sure_loout_sure);
        // The backend's wrong-code message arrives and the session stays signed in.
        waitFor("the backend's message", () -> "验证码错误".equals(toast()));
        assertTrue(signedIn());
        user("13800000060");
    }

    @Test
    public void helpCentreListsTheQuestionsAndOpensOne() {
        HelpCenterActivity help = open(HelpCenterActivity.class, new Intent());
        ExpandableListView list = help.findViewById(R.id.expand_help_center);
        // The list fills from a backend request, so a group title and one of its questions must
        // both appear before the rows are searched.
        waitFor("the questions", () -> showsText(list, "账号与密码") && showsText(list, "忘记密码怎么办？"));
        View question = null;
        // Walks the rows shown and keeps the one whose views hold the question text.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (showsText(list.getChildAt(i), "忘记密码怎么办？")) {
                question = list.getChildAt(i);
            }
        }
        question.performClick();
        Intent page = shadowOf(help).getNextStartedActivity();
        assertEquals(WebviewShowActivity.class.getName(), page.getComponent().getClassName());
        // The question opens the plain web screen at the news page with id 101 at the end of its
        // address.
        assertTrue(page.getStringExtra("webUrl").endsWith("m=news&a=view&id=101"));
    }

    @Test
    public void helpCentreWithATruncatedReplyStaysOpen() {
        // The help reply is cut off inside its data array, so it cannot be parsed.
        backend.on("news", "help", req -> "{\"code\":1000,\"data\":[");
        HelpCenterActivity help = open(HelpCenterActivity.class, new Intent());
        settle();
        // Once the reply is handled, the screen must still be open, with no rows in its list.
        assertFalse(help.isFinishing());
        assertEquals(0, ((ExpandableListView) help.findViewById(R.id.expand_help_center)).getChildCount());
    }

    @Test
    public void feedbackNeedsAnIdeaAndSendsItWithThePhone() {
        Map<String, Object> user = signIn("13800000061", "旅行者小秦");
        FeedbackActivity feedback = open(FeedbackActivity.class, new Intent());
        click(feedback, R.id.tv_top_right);
        // An empty idea is refused in the app with a toast before anything is sent.
        assertEquals("意见不能为空！", toast());
        type(feedback, R.id.et_feedback_idea, "希望能按天数筛选线路");
        type(feedback, R.id.et_feedback_tel, "13800000061");
        click(feedback, R.id.tv_top_right);
        waitFor("the screen to close", feedback::isFinishing);
        assertEquals("感谢您的反馈", toast());
        Map<String, Object> sent = backend.store.table("feedbacks").get(0);
        // The stored row ties the idea to the signed-in user's id and to the phone typed into the
        // form.
        assertEquals(user.get("id"), sent.get("userId"));
        assertEquals("希望能按天数筛选线路", sent.get("content"));
        assertEquals("13800000061", sent.get("mobile"));
    }

    /** Clicks the row of the screen and follows it to the screen it opens. */
    private static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type, int row) {
        // Clicks the given row, then hands over to the two-argument next, which follows the screen
        // that row started.
        click(from, row);
        return next(from, type);
    }

    @Test
    public void aRefusedOrFailedCodeRequestLetsTheUserAskAgain() {
        signIn("13800000062", "旅行者小韩");
        SPManager.getInstance().saveData("phone", "13800000062");
        // The first handler refuses the code request with 1001 and a message. Opening the screen
        // sends a request on its own, since the toast appears with no click.
        backend.on("user", "checkmobile", req -> Backend.fail(1001, "发送过于频繁"));
        LogoutUserActivity cancel = open(LogoutUserActivity.class, new Intent());
        waitFor("the backend's message", () -> "发送过于频繁".equals(toast()));
        assertTrue(cancel.findViewById(R.id.logout_send_code).isEnabled());
        // A null reply brings the app's network-error message instead. In both cases the send
        // button stays enabled for another try.
        backend.on("user", "checkmobile", req -> null);
        click(cancel, R.id.logout_send_code);
        waitFor("the app's message", () -> "网络错误，请稍后重试".equals(toast()));
        assertTrue(cancel.findViewById(R.id.logout_send_code).isEnabled());
    }
}
