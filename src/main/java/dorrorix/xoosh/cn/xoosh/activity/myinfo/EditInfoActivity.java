/*
 * Lets the user change one profile field, chosen by the integer "type" extra: 1 to 5 for nickname,
 * plate number, occupation, interest or location. onCreate sets the title and label for that type
 * and fills the input with the "value" extra. Tapping the top-right text posts the saved token
 * plus the edited text under that type's key. On success code 1000 it sends a local
 * "broadcast_userinfo_change" broadcast and closes. The back icon hides the keyboard and closes
 * without saving.
 */
package dorrorix.xoosh.cn.xoosh.activity.myinfo;

import android.content.Intent;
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

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

public class EditInfoActivity extends BaseActivity {

    @InjectView(R.id.tv_top_name_text)
    TextView tvTopNameText;//标题
    @InjectView(R.id.et_edit_type)
    TextView etEditType;//类别
    @InjectView(R.id.et_edit_info)
    EditText etEditInfo;//内容

    /**
     * Request parameters live for the whole activity, so a repeated save reuses the map and
     * overwrites the token and field keys.
     */
    private HashMap<String, String> map = new HashMap<>();

    /**
     * Defaults to 1 (nickname) when the intent has no "type" extra. Any value outside 1 to 5 keeps
     * the layout's own title and label and sends only the token.
     */
    private int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_info);
        ButterKnife.inject(this);
        //设置状态栏颜色
        NoticeManageUtils.setStatusBarColor(activity, getResources().getColor(R.color.bg_login_text));
        type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            tvTopNameText.setText("修改昵称");
            etEditType.setText("昵称");
        } else if (type == 2) {
            tvTopNameText.setText("修改车牌号");
            etEditType.setText("车牌号");
        } else if (type == 3) {
            tvTopNameText.setText("修改职业");
            etEditType.setText("职业");
        } else if (type == 4) {
            tvTopNameText.setText("修改兴趣");
            etEditType.setText("兴趣");
        } else if (type == 5) {
            tvTopNameText.setText("修改所在地");
            etEditType.setText("所在地");
        }

        if (!StringUtils.isEmpty(getIntent().getStringExtra("value"))) {
            etEditInfo.setText(getIntent().getStringExtra("value"));
            // Moves the cursor past the filled-in text, so a value of "abc" puts it at position 3.
            etEditInfo.setSelection(getIntent().getStringExtra("value").length());
        }
    }

    @OnClick({R.id.iv_icon_left_back, R.id.tv_top_right_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_left_back:
                JUtils.closeInputMethod(this);
                finish();
                break;
            case R.id.tv_top_right_text:
                updateInfo();
                break;
        }
    }

    private void updateInfo() {
        // An empty string is sent if no token has been saved.
        map.put("token", SPManager.getInstance().getSaveStringData("token", ""));
        if (type == 1) {
            map.put("nickname", etEditInfo.getText().toString());
        } else if (type == 2) {
            // The plate goes into the map before it is checked. An invalid plate shows a toast and
            // returns without a request, and the next save overwrites this key.
            map.put("carcode", etEditInfo.getText().toString());
            if(!JUtils.carCode(etEditInfo.getText().toString())){
                JUtils.Toast("车牌号格式不对");
                return;
            }
        } else if (type == 3) {
            map.put("worker", etEditInfo.getText().toString());
        } else if (type == 4) {
            map.put("interest", etEditInfo.getText().toString());
        } else if (type == 5) {
            map.put("address", etEditInfo.getText().toString());
        }
        OkHttpUtils.post().url("https://api.travelapp.example/phone.php?m=myself&a=mypersoninfo").params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                JUtils.Toast("网络错误，保存失败");
            }

            @Override
            public void onResponse(String response, int id) {
                JUtils.closeInputMethod(EditInfoActivity.this);
                // Gson returns null for an empty body, hence the null checks. The server message
                // is shown whatever the code, but the screen only finishes on 1000.
                BaseEntity entity = new Gson().fromJson(response, BaseEntity.class);
                if (entity != null) {
                    JUtils.Toast(entity.msg);
                }
                if (entity != null && entity.code == 1000) {
                    Intent intent = new Intent();
                    intent.setAction("broadcast_userinfo_change");
                    intent.putExtra("avatorsex", 0);
                    sendLocalBroadcast(intent);
                    finish();
                }
            }
        });
    }

}
