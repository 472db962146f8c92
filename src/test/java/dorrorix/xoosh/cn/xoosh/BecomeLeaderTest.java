/*
 * Drives the leader screens against the backend as a signed-in user would: fields are typed,
 * buttons clicked, and the test then waits until the backend's tables or the user's row show the
 * result. Each SMS code is first requested through the screen and then read back from the
 * backend's smscodes table with codeSentTo, so the request must come before the read. The
 * experience chooser is built by hand from the intent the form started for a result, and its
 * answer is handed back to the form with receiveResult, because the two screens are built
 * separately.
 */
package dorrorix.xoosh.cn.xoosh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import dorrorix.xoosh.cn.xoosh.activity.MainActivity;
import dorrorix.xoosh.cn.xoosh.activity.leader.ApplyLeaderActivity;
import dorrorix.xoosh.cn.xoosh.activity.leader.ApplyLeaderCompleteActivity;
import dorrorix.xoosh.cn.xoosh.activity.leader.LeaderExpActivity;
import dorrorix.xoosh.cn.xoosh.activity.leader.LeaderPhoneActivity;
import dorrorix.xoosh.cn.xoosh.fragment.MineFragment;

/**
 * Becoming a leader: the application (ApplyLeaderActivity, as ActivitysFragment opens it, with
 * its SMS code and the experience from LeaderExpActivity), its state on the Mine tab, and the
 * leader's phone and experience changed on their own screens.
 */
public class BecomeLeaderTest extends BackendTestBase {

    /** The last code the backend sent to a phone. */
    private String codeSentTo(String phone) {
        // Takes the newest row of the smscodes table, so any code sent earlier in the same test is
        // passed over; an empty table fails with an IndexOutOfBoundsException at get(-1) before
        // the phone is checked.
        List<Map<String, Object>> sent = backend.store.table("smscodes");
        Map<String, Object> last = sent.get(sent.size() - 1);
        // Fails when the newest code went to another phone, for example when this phone's code
        // request never reached the backend.
        assertEquals(phone, last.get("mobile"));
        return String.valueOf(last.get("code"));
    }

    @Test
    public void anApplicationReachesTheBackendAndTheMineTabShowsItUnderReview() {
        // signIn stores the login the app reads, and its returned map is read again below to see
        // what the backend changed for this user.
        Map<String, Object> user = signIn("13800000021", "小王");
        // The Intent of ActivitysFragment's publish button for a user who is not a leader.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyLeaderActivity.class).putExtra("type", 1);
        ApplyLeaderActivity apply = Robolectric.buildActivity(ApplyLeaderActivity.class, intent).setup().get();
        ((EditText) apply.findViewById(R.id.et_apply_leader_name)).setText("王小明");
        ((EditText) apply.findViewById(R.id.et_apply_leader_phone)).setText("13800000021");
        Button getCode = apply.findViewById(R.id.btn_apply_leader_getcode);
        getCode.performClick();
        // Waiting for the countdown label gives the code request time to reach the backend before
        // codeSentTo reads the table.
        waitFor("the countdown", () -> getCode.getText().toString().endsWith("秒后重新获取"));
        ((EditText) apply.findViewById(R.id.et_apply_leader_code)).setText(codeSentTo("13800000021"));

        apply.findViewById(R.id.tv_apply_leader_exp).performClick();
        // The form opens the chooser for a result; the chooser is built from that same intent so
        // that its result can be matched to the request below.
        Intent chooser = shadowOf(apply).getNextStartedActivityForResult().intent;
        LeaderExpActivity exp = Robolectric.buildActivity(LeaderExpActivity.class, chooser).setup().get();
        ListView choices = exp.findViewById(R.id.lv_pop_leader);
        // The choices fill in asynchronously, and getChildAt would return null for a row that is
        // not there yet.
        waitFor("the choices", () -> choices.getChildCount() == 5);
        // Index 2 is the third choice, which is asserted on the form below as 3-4年.
        choices.getChildAt(2).performClick();
        exp.findViewById(R.id.tv_top_right_text).performClick();
        // The chooser's result code and intent are passed to the form by hand, since nothing links
        // the two separately built activities.
        shadowOf(apply).receiveResult(chooser, shadowOf(exp).getResultCode(), shadowOf(exp).getResultIntent());
        assertEquals("3-4年", ((TextView) apply.findViewById(R.id.tv_apply_leader_exp)).getText().toString());

        apply.findViewById(R.id.btn_apply_leader_submit).performClick();
        // The submit reply comes back on another thread, so the table is polled rather than read
        // at once.
        waitFor("the application", () -> !backend.store.table("leaderapplications").isEmpty());
        Map<String, Object> answers = backend.store.table("leaderapplications").get(0);
        assertEquals("王小明", answers.get("linkman"));
        assertEquals("3-4年", answers.get("experience"));
        // Applying leaves the user's tourFlag at 0; the row is not turned into a leader by the
        // application alone.
        assertEquals("0", user.get("tourFlag"));
        // The completion screen is only checked once the form has finished, so that it is the
        // form's next started activity.
        waitFor("the complete screen", apply::isFinishing);
        assertEquals(ApplyLeaderCompleteActivity.class.getName(),
                shadowOf(apply).getNextStartedActivity().getComponent().getClassName());

        // A new MainActivity is built so that its Mine tab loads the user's state after the
        // application has been stored.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView state = fragment(main, MineFragment.class).getView().findViewById(R.id.tv_mine_apply);
        waitFor("the state on the Mine tab", () -> state.getText().toString().equals("领队申请审核中"));
        // While the application is under review, tapping the state label opens the completion
        // screen again.
        state.performClick();
        assertEquals(ApplyLeaderCompleteActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongCodeShowsTheBackendsMessageAndNothingIsSaved() {
        Map<String, Object> user = signIn("13800000022", "小赵");
        LeaderPhoneActivity phone = Robolectric.buildActivity(LeaderPhoneActivity.class).setup().get();
        ((EditText) phone.findViewById(R.id.et_apply_leader_phone)).setText("13800000099");
        ((EditText) phone.findViewById(R.id.et_apply_leader_code)).setText("123456");
        // No code was ever requested for 13800000099, so the backend refuses 123456 and the screen
        // shows its message.
        phone.findViewById(R.id.tv_top_right_text).performClick();
        waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The user's row keeps the phone that signIn gave it.
        assertEquals("13800000022", user.get("phone"));
    }

    @Test
    public void aNewPhoneWithTheCodeSentIsSaved() {
        Map<String, Object> user = signIn("13800000023", "小钱");
        LeaderPhoneActivity phone = Robolectric.buildActivity(LeaderPhoneActivity.class).setup().get();
        ((EditText) phone.findViewById(R.id.et_apply_leader_phone)).setText("13800000098");
        Button getCode = phone.findViewById(R.id.btn_apply_leader_getcode);
        getCode.performClick();
        waitFor("the countdown", () -> getCode.getText().toString().endsWith("秒后重新获取"));
        ((EditText) phone.findViewById(R.id.et_apply_leader_code)).setText(codeSentTo("13800000098"));
        phone.findViewById(R.id.tv_top_right_text).performClick();
        // Polls the row that signIn returned until the backend has saved the new phone in it.
        waitFor("the phone saved", () -> "13800000098".equals(user.get("phone")));
        waitFor("the screen closed", phone::isFinishing);
    }

    @Test
    public void theExperienceChosenIsSaved() {
        Map<String, Object> user = signIn("13800000024", "小孙");
        // The current choice is passed under the extra name experence.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeaderExpActivity.class)
                .putExtra("experence", "1-2年");
        LeaderExpActivity exp = Robolectric.buildActivity(LeaderExpActivity.class, intent).setup().get();
        ListView choices = exp.findViewById(R.id.lv_pop_leader);
        waitFor("the choices", () -> choices.getChildCount() == 5);
        // Index 4 is the fifth and last choice, which the backend is expected to save as 5年以上.
        choices.getChildAt(4).performClick();
        exp.findViewById(R.id.tv_top_right_text).performClick();
        waitFor("the experience saved", () -> "5年以上".equals(user.get("experience")));
    }
}
