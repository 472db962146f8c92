/*
 * Lets the user set a 6-character payment password. A tap on the right-hand title text runs
 * isNull, which checks the two inputs in order. If they pass, submit posts both values, each
 * passed through MD5.md5, together with the saved token. The server reply is shown as a toast, and
 * a success code records the flag ispaypwd and closes the screen. The back icon closes the input
 * method and then finishes the activity.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.MD5;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

public class PayPwdActivity extends BaseActivity {

    @InjectView(R.id.et_paypwd_newpwd)
    EditText etPaypwdNewpwd;
    @InjectView(R.id.et_paypwd_newpwd_again)
    EditText etPaypwdNewpwdAgain;
    @InjectView(R.id.tv_top_name_text)
    TextView tvTopNameText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paypwd);
        ButterKnife.inject(this);
        tvTopNameText.setText("支付密码");
    }


    @OnClick({R.id.iv_icon_left_back, R.id.tv_top_right_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_left_back:
                JUtils.closeInputMethod(this);
                finish();
                break;
            case R.id.tv_top_right_text:

                // isNull returns true only when every check passes, so submit runs only for valid
                // input.
                if (isNull())
                    submit();
                break;
        }
    }

    private void submit() {
        OkHttpUtils.getInstance();
        OkHttpUtils
                .post()
                .url("https://api.routeapp.example/phone.php?m=myself&a=paypwd")
                .addParams("newpwd", MD5.md5(etPaypwdNewpwd.getText().toString()))
                .addParams("renewpwd", MD5.md5(etPaypwdNewpwdAgain.getText().toString()))
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        JUtils.Toast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The msg of any parsed reply is shown whatever its code. Only code 1000
                        // also stores ispaypwd as 1 and finishes, so on other codes the user stays
                        // on the screen and can retry.
                        BaseEntity baseEntity = new Gson().fromJson(response, BaseEntity.class);
                        if (baseEntity != null)
                            JUtils.Toast(baseEntity.msg);
                        if (baseEntity != null && baseEntity.code == 1000) {
                            SPManager.getInstance().saveData("ispaypwd", 1);
                            finish();
                        }
                    }
                });

    }

    /**
     * Returns true when the input is valid, despite its name. The checks run in order and stop at
     * the first failure with a single toast. For example, an empty first field gives the empty
     * message rather than the length one, while "12345" passes the empty check and fails the
     * length check. Neither field is trimmed.
     */
    private boolean isNull() {
        if (StringUtils.isEmpty(etPaypwdNewpwd.getText().toString())) {
            JUtils.Toast("新密码不能为空");
            return false;
        }
        if (etPaypwdNewpwd.getText().toString().length() != 6) {
            JUtils.Toast("密码必须为6位数字");
            return false;
        }
        if (StringUtils.isEmpty(etPaypwdNewpwdAgain.getText().toString())) {
            JUtils.Toast("确认密码不能为空");
            return false;
        }
        // The confirm field has no length check of its own, but matching a 6-character first field
        // means it is also 6 characters.
        if (!etPaypwdNewpwd.getText().toString().equals(etPaypwdNewpwdAgain.getText().toString())){
            JUtils.Toast("密码不一致");
            return false;
        }
        return true;
    }
}
