/*
 * Screen for writing a reply on a route, opened with "routeId" and "uid" extras. Tapping the
 * right-hand text hides the keyboard and sends the typed text, the stored token and those ids as a
 * form POST. A wait dialog covers the request, and the screen closes only when the server answers
 * with code 1000. The back icon just finishes the activity.
 */
package dorrorix.xoosh.cn.xoosh.activity.myroute;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;

import okhttp3.Call;

public class RouteCommentReplyActivity extends BaseActivity {
    TextView tvTopNameText;
    TextView tvTopRightText;
    EditText etCommentReply;

    private String routeId;
    private String uid;
    /**
     * One map is kept for the activity's life, and each reply() call puts the same six keys. A
     * second send replaces the earlier values rather than adding new ones.
     */
    private Map<String, String> map = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_routecomment_reply);
        // Injection must follow setContentView, since the view fields are looked up in the
        // inflated layout.
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_login_text));
        tvTopNameText.setText("回复");
        tvTopRightText.setText("发送");
        // Both extras are read once here and reused for every send; getStringExtra gives null for
        // an extra the intent lacks.
        routeId = getIntent().getStringExtra("routeId");
        uid = getIntent().getStringExtra("uid");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_left_back:
                finish();
                break;
            case R.id.tv_top_right_text:
                // The keyboard is closed before reply() shows its wait dialog.
                JUtils.closeInputMethod(this);
                reply();
                break;
        }
    }

    private void reply() {
        showWaitDialog();
        map.put("token", SPManager.getInstance().getSaveStringData("token", ""));
        map.put("sortId", "2");
        // The route id goes under captionId, and caption itself is sent empty.
        map.put("captionId", routeId);
        map.put("caption", "");
        map.put("content", etCommentReply.getText().toString());
        // reuid carries the uid extra, the user being replied to.
        map.put("reuid", uid);
        OkHttpUtils
                .post()
                .url("https://api.travelapp.example/phone.php?m=comment&a=create")
                .params(map)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a failed request the dialog is dismissed, but nothing is shown and
                        // the screen stays open, so the typed text remains for another try.
                        dismissDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissDialog();
                        BaseEntity baseEntity = new Gson().fromJson(response, BaseEntity.class);
                        // Only code 1000 shows the server's message and closes the screen. Any
                        // other code leaves it open with no message.
                        if (baseEntity.code == 1000) {
                            JUtils.Toast(baseEntity.msg);
                            finish();
                        }
                    }
                });
    }
}
