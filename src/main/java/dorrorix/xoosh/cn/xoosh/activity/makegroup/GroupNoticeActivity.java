/*
 * Shows a group's notice text in an editor and, when the intent's userId matches the stored login
 * userId, lets that user publish a new text. onCreate takes the notice id, owner id and current
 * text from intent extras and chooses editable or read-only mode. The header's right button calls
 * onViewClicked, which rejects empty text and otherwise has submit post the text with the stored
 * token.
 */
package dorrorix.xoosh.cn.xoosh.activity.makegroup;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

public class GroupNoticeActivity extends BaseActivity {

    /**
     * Set by GroupNoticeActivity$$ViewInjector during ButterKnife.inject, so these views are null
     * before that call.
     */
    TextView tvTopName;
    TextView tvTopRight;
    EditText etGroupNotice;
    /**
     * Comes from the intent's noticeId extra and is sent as the id parameter in submit.
     */
    private String noticeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_notice);
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_login_text));

        tvTopName.setText("队伍公告");
        noticeId = getIntent().getStringExtra("noticeId");
        String userId = getIntent().getStringExtra("userId");
        String noticeContent = getIntent().getStringExtra("noticeContent");
        etGroupNotice.setText(noticeContent);
        // The text can be edited and the publish button used only when the intent's userId equals
        // the stored login id.
        if (userId.equals(SPManager.getInstance().getSaveStringData("userId", ""))) {
            tvTopRight.setVisibility(View.VISIBLE);
            tvTopRight.setTextColor(getResources().getColor(R.color.bg_text_tag));
            tvTopRight.setText("发布");
            etGroupNotice.setEnabled(true);
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the header while hiding it.
            tvTopRight.setVisibility(View.INVISIBLE);
            etGroupNotice.setEnabled(false);
        }


    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_left_back:
                finish();
                break;
            case R.id.tv_top_right:
                // An empty notice is never posted; the user gets a toast instead.
                if (!StringUtils.isEmpty(etGroupNotice.getText().toString())) {
                    submit();
                } else {
                    JUtils.Toast("公告不能为空！");
                }
                break;
        }
    }

    /**
     * Posts the text under noticeId. On code 1000 it shows the server's message and closes. Any
     * other result leaves the screen open with no feedback; a network error shows a toast.
     */
    private void submit() {

        OkHttpUtils
                .post()
                .url("https://api.grouptrip.example/phone.php?m=appointment&a=setNotice")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("notice", etGroupNotice.getText().toString())
                .addParams("id", noticeId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        JUtils.Toast("发布失败，请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseEntity baseEntity = new Gson().fromJson(response, BaseEntity.class);
                        if (baseEntity != null && baseEntity.code == 1000) {
                            JUtils.Toast(baseEntity.msg);
                            finish();
                        }
                    }
                });
    }
}
