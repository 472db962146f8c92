/*
 * Drives the account screens under Robolectric against the in-process backend store. Each test
 * seeds users in backend.store, walks the real activities by typing into fields and clicking
 * buttons, then waits for a toast or a view text and checks both the screens and the store.
 * openLogin and logIn are the shared way into the login screen. The register, bind-phone and
 * password-reset flows chain screens with next, so each step needs the previous click to have
 * started the following activity. Signed-in state is checked through the token saved in SPManager,
 * which must map back to the same user record in the store.
 */
package dorrorix.xoosh.cn.xoosh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import backend.Backend;
import dorrorix.xoosh.cn.xoosh.activity.MainActivity;
import dorrorix.xoosh.cn.xoosh.activity.ProtocolActivity;
import dorrorix.xoosh.cn.xoosh.activity.myinfo.BindPhoneActivity;
import dorrorix.xoosh.cn.xoosh.activity.myinfo.ForgetPwdActivity;
import dorrorix.xoosh.cn.xoosh.activity.myinfo.ForgetPwdNextActivity;
import dorrorix.xoosh.cn.xoosh.activity.myinfo.LoginActivity;
import dorrorix.xoosh.cn.xoosh.activity.myinfo.RegisterActivity;
import dorrorix.xoosh.cn.xoosh.utils.MD5;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;

/** Logging in, registering, binding a phone and resetting a forgotten password. */
public class AccountTest extends AccountSteps {

    /** The Mine tab's signed-out panel opens the login screen. */
    private LoginActivity openLogin(MainActivity main) {
        // The login screen is reached through the signed-out panel of the Mine tab, and next then
        // picks up the LoginActivity this click made MainActivity start.
        mineTab(main).findViewById(R.id.ll_mine_unlogin).performClick();
        return next(main, LoginActivity.class);
    }

    /**
     * Both fields are filled before the click so the app's own checks, such as the empty-phone
     * one, see the typed values; nothing here waits for the reply, so callers follow it with
     * waitFor or an assertion.
     */
    private static void logIn(LoginActivity login, String phone, String password) {
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_pwd, password);
        click(login, R.id.bt_login);
    }

    @Test
    public void logInShowsTheUserOnTheMineTab() {
        // The password is stored as the digest the app's MD5 helper gives for it, next to the
        // phone and nickname the Mine tab should show.
        backend.store.addUser("13800000011", MD5.md5("secret1"), "旅行者小张");
        MainActivity main = startApp();
        LoginActivity login = openLogin(main);
        logIn(login, "13800000011", "secret1");
        waitFor("the user on the Mine tab", () -> showsText(mineTab(main), "旅行者小张"));
        // The login screen closes itself after a successful sign-in, and this is checked only once
        // the reply has been shown.
        assertTrue(login.isFinishing());
        // assertSame rather than assertEquals: the token saved in shared preferences must resolve
        // in the store to the very record added above, not to some other user.
        assertSame(user("13800000011"), backend.store.user(SPManager.getInstance().getSaveStringData("token", "")));
    }

    @Test
    public void wrongPasswordShowsTheBackendsMessage() {
        backend.store.addUser("13800000012", MD5.md5("secret1"), "旅行者小赵");
        LoginActivity login = openLogin(startApp());
        logIn(login, "13800000012", "secret2");
        // The expected toast text is the backend's refusal, so this passes only if the app shows
        // the server's message as it comes.
        waitFor("the backend's message", () -> "账号或密码错误".equals(toast()));
        assertFalse(signedIn());
        // On a refused login the screen stays open for another try.
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyPhoneShowsTheAppsMessage() {
        LoginActivity login = openLogin(startApp());
        logIn(login, "", "secret1");
        // There is no waitFor here because the empty phone is refused by the app itself, so the
        // toast is already there right after the click.
        assertEquals("手机号不能为空", toast());
    }

    @Test
    public void weChatSignInSignsNobodyIn() {
        LoginActivity login = openLogin(startApp());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Installing a package under the WeChat client's name in Robolectric's package manager
        // lets the click get past the app's check for the client; the expected outcome is the
        // failure toast, with nobody signed in.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        click(login, R.id.iv_other_load_weixin);
        waitFor("the sign-in's answer", () -> "授权失败,请重试".equals(toast()));
        assertFalse(signedIn());
    }

    @Test
    public void bindPhoneBindsThePhoneToTheSignInsAccount() {
        // An account with a nickname but no phone; the returned map is the live store record, so
        // account.get("phone") later sees what the backend wrote.
        Map<String, Object> account = backend.store.add("users", Backend.obj("nickname", "微信用户"));
        // The bind screen gets the token of that sign-in through the authToken extra instead of a
        // saved session.
        Intent intent = new Intent().putExtra("authToken", backend.store.signIn(account));
        BindPhoneActivity bind = open(BindPhoneActivity.class, intent);
        type(bind, R.id.et_bindphone_phone, "13800000031");
        click(bind, R.id.btn_bindphone_get_code);
        // smsCode reads the code sent to this number, so it has to come after the get-code click.
        type(bind, R.id.et_bindphone_code, smsCode("13800000031"));
        click(bind, R.id.et_bindphone_submit);
        waitFor("the sign-in", AccountSteps::signedIn);
        assertEquals("13800000031", account.get("phone"));
        // After binding, the saved token must point at that same account record rather than at a
        // new user created for the phone.
        assertSame(account, backend.store.user(SPManager.getInstance().getSaveStringData("token", "")));
    }

    @Test
    public void registerWithACodeSignsTheNewUserIn() {
        MainActivity main = startApp();
        LoginActivity login = openLogin(main);
        type(login, R.id.et_login_phone, "13800000021");
        click(login, R.id.bt_register);
        // The phone typed on the login screen carries over to the register screen; it is never
        // typed again, yet it ends up saved.
        RegisterActivity register = next(login, RegisterActivity.class);
        click(register, R.id.bt_get_register_code);
        String code = smsCode("13800000021");
        Button getCode = register.findViewById(R.id.bt_get_register_code);
        // The get-code button switches to a countdown ending in 秒后重新获取, and waiting for it keeps
        // the code request and the registration in order.
        waitFor("the countdown", () -> getCode.getText().toString().endsWith("秒后重新获取"));
        type(register, R.id.et_register_code, code);
        click(register, R.id.btn_register);
        // The new user's default nickname comes from the last four digits of the phone:
        // 13800000021 gives 用户0021.
        waitFor("the new user on the Mine tab", () -> showsText(mineTab(main), "用户0021"));
        assertTrue(register.isFinishing());
        assertEquals("13800000021", SPManager.getInstance().getSaveStringData("phone", ""));
    }

    @Test
    public void registerWithAWrongCodeShowsTheBackendsMessage() {
        // The phone arrives in the etPhone extra instead of being typed.
        RegisterActivity register = open(RegisterActivity.class, new Intent().putExtra("etPhone", "13800000022"));
        click(register, R.id.bt_get_register_code);
        // The sent code is read but a different value is typed below.
        smsCode("13800000022");
        type(register, R.id.et_register_code, "000000x");
        click(register, R.id.btn_register);
        waitFor("the backend's message", () -> "验证码错误".equals(toast()));
        assertFalse(signedIn());
        // A refused code must leave no user record for the number.
        assertEquals(null, backend.store.userByPhone("13800000022"));
    }

    @Test
    public void registerTermsShowTheAgreement() {
        RegisterActivity register = open(RegisterActivity.class, new Intent());
        click(register, R.id.tv_register_xieyi);
        ProtocolActivity terms = next(register, ProtocolActivity.class);
        View page = terms.getWindow().getDecorView();
        // Both the heading and a line of the body are checked, so the test waits for the
        // agreement's text and not only its title.
        waitFor("the agreement", () -> showsText(page, "用户注册协议") && showsText(page, "妥善保管账号和密码"));
    }

    @Test
    public void forgottenPasswordIsReplacedAndTheNewOneLogsIn() {
        backend.store.addUser("13800000041", MD5.md5("secret1"), "旅行者小钱");
        LoginActivity login = openLogin(startApp());
        click(login, R.id.bt_forget_pwd);
        ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
        type(forget, R.id.et_forgetpwd_phone, "13800000041");
        click(forget, R.id.bt_get_forgetpwd_code);
        type(forget, R.id.et_forgetpwd_code, smsCode("13800000041"));
        click(forget, R.id.btn_next);
        ForgetPwdNextActivity reset = next(forget, ForgetPwdNextActivity.class);
        type(reset, R.id.et_forgetpwd_newPwd, "secret9");
        type(reset, R.id.et_forgetpwd_newPwd_again, "secret9");
        click(reset, R.id.btn_submit);
        // After a successful reset the app starts a fresh login screen from the reset screen.
        LoginActivity again = next(reset, LoginActivity.class);
        // Trying the old password first proves it was replaced, not only that the new one is also
        // accepted.
        logIn(again, "13800000041", "secret1");
        waitFor("the old password refused", () -> "账号或密码错误".equals(toast()));
        // The same login screen is reused after the refusal, since a refused login leaves it open.
        logIn(again, "13800000041", "secret9");
        waitFor("the sign-in", AccountSteps::signedIn);
    }

    @Test
    public void forgottenPasswordWithAWrongCodeShowsTheBackendsMessage() {
        backend.store.addUser("13800000042", MD5.md5("secret1"), "旅行者小孙");
        ForgetPwdActivity forget = open(ForgetPwdActivity.class, new Intent());
        type(forget, R.id.et_forgetpwd_phone, "13800000042");
        click(forget, R.id.bt_get_forgetpwd_code);
        smsCode("13800000042");
        type(forget, R.id.et_forgetpwd_code, "x");
        click(forget, R.id.btn_next);
        waitFor("the backend's message", () -> "验证码错误".equals(toast()));
        // When the backend refuses the code, no next screen is started.
        assertEquals(null, shadowOf(forget).getNextStartedActivity());
    }

    @Test
    public void aRejectedPasswordResetStaysOnTheResetScreen() {
        backend.store.addUser("13800000043", MD5.md5("secret1"), "旅行者小李");
        // Opened straight on the reset step with a code that was never requested, so the backend
        // refuses the submit.
        ForgetPwdNextActivity reset = open(ForgetPwdNextActivity.class,
                new Intent().putExtra("phone", "13800000043").putExtra("code", "000000"));
        type(reset, R.id.et_forgetpwd_newPwd, "secret9");
        type(reset, R.id.et_forgetpwd_newPwd_again, "secret9");
        click(reset, R.id.btn_submit);
        waitFor("the backend's message", () -> "验证码错误".equals(toast()));
        // settle lets pending work finish, so a late close or screen start would still be caught
        // by the checks below.
        settle();
        assertFalse(reset.isFinishing());
        assertEquals(null, shadowOf(reset).getNextStartedActivity());
    }
}
