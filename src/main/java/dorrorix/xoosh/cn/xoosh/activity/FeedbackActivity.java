/*
 * Lets a user send feedback text along with a phone number. The back icon finishes the screen. The
 * send label first requires non-empty feedback text; submit then posts the text, the number and
 * the saved token. It shows the server's message and closes the screen only when the reply's code
 * is 1000.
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
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity {
    @InjectView(R.id.tv_top_name)
    TextView tvTopName;
    @InjectView(R.id.tv_top_right)
    TextView tvTopRight;
    @InjectView(R.id.et_feedback_idea)
    EditText etFeedbackIdea;
    @InjectView(R.id.et_feedback_tel)
    EditText etFeedbackTel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(activity,getResources().getColor(R.color.bg_login_text));
        tvTopName.setText("意见反馈");
        tvTopRight.setText("发送");
    }

    @OnClick({R.id.iv_icon_left_back, R.id.tv_top_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_left_back:
                finish();
                break;
            case R.id.tv_top_right:
                // Only the feedback text is checked; an empty phone field is still sent as an
                // empty value.
                if(StringUtils.isEmpty(etFeedbackIdea.getText().toString())){
                    JUtils.Toast("意见不能为空！");
                }else {
                    submit();
                }
                break;
        }
    }

    private void submit() {
        // Sends the form as POST parameters. The token is read from SPManager under the key
        // "token" with an empty default, so without a saved token the request still goes out with
        // an empty value.
        OkHttpUtils
                .post()
                .url("https://api.travelapp.example/phone.php?m=user&a=feedback")
                .addParams("content", etFeedbackIdea.getText().toString())
                .addParams("mobile", etFeedbackTel.getText().toString())
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport failure only shows a toast; the screen stays open with the
                        // typed text so the user can send again.
                        JUtils.Toast("发送失败，请检查网络后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseEntity baseEntity = new Gson().fromJson(response, BaseEntity.class);
                        // The server's msg is shown for every parsed reply, whether or not it
                        // reports success.
                        JUtils.Toast(baseEntity.msg);
                        // Code 1000 is the success value, as in HelpCenterActivity; any other code
                        // keeps the screen and its text for another attempt.
                        if(baseEntity.code == 1000){
                            finish();
                        }
                    }
                });
    }
}
