/*
 * Creates or edits one question-and-answer message that belongs to an activity. onCreate reads
 * actId and msgId from the intent: an empty msgId means a new message, otherwise the title changes
 * and the question and answer extras are filled in. Submitting posts the saved token, actId, the
 * id when editing, and both texts. The back icon asks for confirmation before leaving, and only
 * one of the dialog's callbacks closes the screen.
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

import java.util.HashMap;
import java.util.Map;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;
import dorrorix.xoosh.cn.xoosh.widget.CustomAlertDialog;

import okhttp3.Call;

public class MsgEditActivity extends BaseActivity {
    @InjectView(R.id.tv_top_name)
    TextView tvTopName;
    @InjectView(R.id.et_msgset_fee_contain)
    EditText etMsgsetFeeContainedit;
    @InjectView(R.id.et_msgset_fee)
    EditText etMsgsetFeeedit;
    /**
     * These start as "" but are replaced by the intent extras in onCreate, which are null when an
     * extra is absent.
     */
    private String actId = "";
    private String msgId = "";
    /**
     * The same map is refilled on each submit. The same keys are overwritten each time, so a
     * repeated tap sends the current texts again.
     */
    private Map<String, String> maps = new HashMap<>();

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_msgedit);
        ButterKnife.inject(this);
        NoticeManageUtils.
                setStatusBarColor(activity, getResources().getColor(R.color.bg_login_text));
        actId = getIntent().getStringExtra("actId");
        msgId = getIntent().getStringExtra("msgId");
        String msgQ = getIntent().getStringExtra("msgQ");
        String msgA = getIntent().getStringExtra("msgA");
        // A missing or empty msgId selects create mode, and the question and answer extras are
        // then not shown.
        if (StringUtils.isEmpty(msgId)) {
            tvTopName.setText("新建消息");
        } else {
            tvTopName.setText("编辑消息");
            etMsgsetFeeedit.setText(msgQ);
            etMsgsetFeeContainedit.setText(msgA);
        }
    }

    @OnClick({R.id.iv_icon_left_back, R.id.btn_msgset_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_left_back:
                // Only neutralButtonClick closes the keyboard and finishes. The other two
                // callbacks leave the screen open with its text.
                showAlertDialog(false, "提示", "是否放弃编辑？",
                        new String[]{"取消", "确定"},
                        new CustomAlertDialog.DialogButtonClickListener() {
                            @Override
                            public void positiveButtonClick() {
                            }

                            @Override
                            public void neutralButtonClick() {
                                JUtils.closeInputMethod(MsgEditActivity.this);
                                finish();
                            }

                            @Override
                            public void negativeButtonClick() {

                            }
                        });
                break;
            case R.id.btn_msgset_submit:
                saveMsg();
                break;
        }
    }

    /**
     * 保存消息
     */
    private void saveMsg() {
        // The token comes from saved preferences and falls back to "" when none has been stored.
        maps.put("token", SPManager.getInstance().getSaveStringData("token", ""));
        maps.put("actId", actId);
        // id is sent only when editing, so a new message is posted without that key.
        if (!StringUtils.isEmpty(msgId)) {
            maps.put("id", msgId);
        }
        maps.put("caption", etMsgsetFeeedit.getText().toString());
        maps.put("answer", etMsgsetFeeContainedit.getText().toString());
        OkHttpUtils.getInstance();
        // The post is asynchronous. A failed request shows a message in onError, and the screen
        // stays open with its input.
        OkHttpUtils.post().url("https://api.travelapp.example/phone.php?m=leader&a=saveQa").params(maps).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                JUtils.Toast("保存失败，请检查网络后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                // The server's msg is shown; only code 1000 closes the screen, so a refused entry
                // keeps its text.
                BaseEntity bean = new Gson().fromJson(response, BaseEntity.class);
                // A response that Gson parses to null, such as an empty body, is dropped without a
                // message, and the screen stays open.
                if (bean == null) {
                    return;
                }
                JUtils.Toast(bean.msg);
                if (bean.code == 1000) {
                    finish();
                }
            }
        });
    }
}
