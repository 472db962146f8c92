package dorrorix.xoosh.cn.xoosh.activity.leader;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.VerifiCodeCountTimer;

import okhttp3.Call;

/**
 * 申请领队: the form a user who is not a leader yet fills in to become one (opened where such a
 * user tries to publish). The real name, the phone with its SMS code (user&a=checkmobile) and the
 * leading experience, chosen in LeaderExpActivity (its "apply" mode hands the choice back under
 * result code 112), go to leader&a=apply; once the backend has them, ApplyLeaderCompleteActivity
 * says the application is under review.
 */
public class ApplyLeaderActivity extends BaseActivity {
    /** Result code with which LeaderExpActivity hands the chosen experience back. */
    private static final int RESULT_EXPERENCE = 112;

    private EditText etApplyLeaderName;
    private EditText etApplyLeaderPhone;
    private EditText etApplyLeaderCode;
    private Button btnApplyLeaderGetcode;
    private TextView tvApplyLeaderExp;
    private VerifiCodeCountTimer countTimer;
    private String phone;
    private String experence = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_leader);
        NoticeManageUtils.setStatusBarColor(activity, getResources().getColor(R.color.bg_login_text));
        ((TextView) findViewById(R.id.tv_top_name)).setText("申请领队");
        etApplyLeaderName = (EditText) findViewById(R.id.et_apply_leader_name);
        etApplyLeaderPhone = (EditText) findViewById(R.id.et_apply_leader_phone);
        etApplyLeaderCode = (EditText) findViewById(R.id.et_apply_leader_code);
        btnApplyLeaderGetcode = (Button) findViewById(R.id.btn_apply_leader_getcode);
        tvApplyLeaderExp = (TextView) findViewById(R.id.tv_apply_leader_exp);
        // The phone the Mine tab saved for the signed-in user.
        etApplyLeaderPhone.setText(SPManager.getInstance().getSaveStringData("phone", ""));
        countTimer = new VerifiCodeCountTimer(btnApplyLeaderGetcode);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        };
        findViewById(R.id.iv_icon_left_back).setOnClickListener(listener);
        btnApplyLeaderGetcode.setOnClickListener(listener);
        tvApplyLeaderExp.setOnClickListener(listener);
        findViewById(R.id.btn_apply_leader_submit).setOnClickListener(listener);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_left_back:
                countTimer.stop();
                JUtils.closeInputMethod(this);
                finish();
                break;
            case R.id.btn_apply_leader_getcode:
                if (initGetCode())
                    getCode();
                break;
            case R.id.tv_apply_leader_exp:
                Intent intent = new Intent(this, LeaderExpActivity.class);
                intent.putExtra("experence", experence);
                intent.putExtra("apply", "1");
                startActivityForResult(intent, RESULT_EXPERENCE);
                break;
            case R.id.btn_apply_leader_submit:
                if (isNull())
                    checkCode();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_EXPERENCE && data != null) {
            experence = data.getStringExtra("experence");
            tvApplyLeaderExp.setText(experence);
        }
    }

    @Override
    protected void onDestroy() {
        countTimer.stop();
        super.onDestroy();
    }

    /**
     * Checks the phone (and keeps it in phone for getCode); an empty or malformed number gets its
     * own toast.
     */
    private boolean initGetCode() {
        phone = etApplyLeaderPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            JUtils.Toast("手机号不能为空");
            return false;
        }
        if (!JUtils.isMobileNumber(phone)) {
            JUtils.Toast("手机号格式不对");
            return false;
        }
        return true;
    }

    /**
     * True when every answer is there: name, phone, code and experience, in that order, each
     * missing one with its own toast.
     */
    private boolean isNull() {
        if (TextUtils.isEmpty(etApplyLeaderName.getText().toString().trim())) {
            JUtils.Toast("请填写真实姓名");
            return false;
        }
        if (!initGetCode()) {
            return false;
        }
        if (TextUtils.isEmpty(etApplyLeaderCode.getText().toString().trim())) {
            JUtils.Toast("验证码不能为空");
            return false;
        }
        if (TextUtils.isEmpty(experence)) {
            JUtils.Toast("请选择领队经验");
            return false;
        }
        return true;
    }

    /**
     * Asks for a code to the phone; the countdown starts once the backend has sent it.
     */
    private void getCode() {
        btnApplyLeaderGetcode.setEnabled(false);
        OkHttpUtils.post()
                .url("https://api.travel.example/phone.php?m=user&a=checkmobile")
                .addParams("mobile", phone)
                .addParams("type", "getcode")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        btnApplyLeaderGetcode.setEnabled(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        btnApplyLeaderGetcode.setEnabled(true);
                        BaseEntity baseEntity = new Gson().fromJson(response, BaseEntity.class);
                        if (baseEntity != null && baseEntity.code == 1000) {
                            countTimer.start();
                        } else if (baseEntity != null) {
                            JUtils.Toast(baseEntity.msg);
                        }
                    }
                });
    }

    /**
     * The code is checked first; only a code the backend accepts sends the application.
     */
    private void checkCode() {
        OkHttpUtils.post()
                .url("https://api.travel.example/phone.php?m=user&a=checkmobile")
                .addParams("mobile", phone)
                .addParams("type", "checkcode")
                .addParams("mobilecode", etApplyLeaderCode.getText().toString().trim())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        JUtils.Toast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseEntity baseEntity = new Gson().fromJson(response, BaseEntity.class);
                        if (baseEntity != null && baseEntity.code == 1000) {
                            apply();
                        } else if (baseEntity != null) {
                            JUtils.Toast(baseEntity.msg);
                        }
                    }
                });
    }

    /**
     * Sends the answers; once they are in, the Mine tab is told to reload (its apply row then shows
     * the review) and the complete screen replaces this one.
     */
    private void apply() {
        showWaitDialog();
        OkHttpUtils.post()
                .url("https://api.travel.example/phone.php?m=leader&a=apply")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("linkman", etApplyLeaderName.getText().toString().trim())
                .addParams("mobile", phone)
                .addParams("experience", experence)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                        JUtils.Toast("提交失败，请检查网络后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissDialog();
                        BaseEntity baseEntity = new Gson().fromJson(response, BaseEntity.class);
                        if (baseEntity != null && baseEntity.code == 1000) {
                            countTimer.stop();
                            Intent intent = new Intent();
                            intent.setAction("broadcast_login_success");
                            sendLocalBroadcast(intent);
                            startActivity(new Intent(ApplyLeaderActivity.this, ApplyLeaderCompleteActivity.class));
                            finish();
                        } else if (baseEntity != null) {
                            JUtils.Toast(baseEntity.msg);
                        }
                    }
                });
    }
}
