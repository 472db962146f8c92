/*
 * Shows a refund notice and sends a refund request once the user confirms it. onCreate sets the
 * title, keeps the order_id and id extras, and shows the refoundContent extra when it is
 * non-empty. A tap on the refund-info text opens a centered popup whose confirm button closes it
 * and posts the token, order id and id to the refund endpoint. The reply is parsed as a BaseEntity
 * whose msg is toasted, and code 1000 closes the screen.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.mycustom.UniversalPopWindow;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

public class DrawBackActivity extends BaseActivity {


    TextView tvTopName;
    TextView tvDrawbackContent;
    /**
     * Both come from intent extras and are null when absent; they are sent as orderid and sid.
     */
    private String order_id;
    private String id;
    private UniversalPopWindow universalPopWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawback);
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_login_text));

        tvTopName.setText("退款须知");

        order_id = getIntent().getStringExtra("order_id");
        id = getIntent().getStringExtra("id");
        String refoundContent = getIntent().getStringExtra("refoundContent");
        // An empty or missing text leaves the layout's own content in place.
        if (!StringUtils.isEmpty(refoundContent)) {
            tvDrawbackContent.setText(refoundContent);
        }

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_left_back:
                finish();
                break;
            case R.id.tv_drawback_info:
                //退款确定
                showConfirm();
                break;
        }
    }

    private void showConfirm() {
        // A new popup view is inflated on each call, so the listener below is attached to this
        // popup only. The width is the screen width less 80, for example 1000 when
        // JUtils.getScreenWidth returns 1080.
        View popView = LayoutInflater.from(this).inflate(R.layout.popwindow_drawback, null);
        universalPopWindow = new UniversalPopWindow.PopupWindowBuilder(this)
                .size(JUtils.getScreenWidth() - 80, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setView(popView)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.5f) // 控制亮度
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                .setOnDissmissListener(() -> {
                })
                .create();
        universalPopWindow.showAtLocation(popView, Gravity.CENTER, 0, 0);

        popView.findViewById(R.id.tv_drawback_confirm).setOnClickListener(v -> {
            // The popup is closed before the request, so it disappears whatever the server
            // answers.
            universalPopWindow.dissmiss();
            OkHttpUtils.post().url("https://api.travelapp.example/phone.php?m=myorder&a=refund")
                    .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                    .addParams("orderid", order_id)
                    .addParams("sid", id)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @Override
                        public void onResponse(String response, int id) {

                            // Any code other than 1000 only shows msg and keeps the screen open
                            // for another try.
                            BaseEntity entity = new Gson().fromJson(response, BaseEntity.class);
                            JUtils.Toast(entity.msg);
                            if (entity.code == 1000) {
                                finish();
                            }
                        }
                    });

        });
    }

}
