/*
 * Shows a publish menu with two ways to publish and a close button. One click handler either opens
 * ActPublishInfoActivity with the activity type from the launching intent, or pops up a centered
 * dialog. When that dialog is confirmed, it records in SPManager that the route request came from
 * here and opens MainActivity. The type is read once in onCreate and kept in a field for later
 * clicks.
 */
package dorrorix.xoosh.cn.xoosh.activity.myactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.activity.MainActivity;
import dorrorix.xoosh.cn.xoosh.mycustom.UniversalPopWindow;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;

public class ActPublishActivity extends BaseActivity {

    /**
     * Read in onCreate from the intent extra "type", 0 when absent, and passed on as "actType".
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);

        // This must follow setContentView, because binding looks up the layout's views and fails
        // if they are not yet inflated.
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(activity, getResources().getColor(R.color.bg_login_text));
        type = getIntent().getIntExtra("type", 0);
    }

    @OnClick({R.id.ll_publish_fast, R.id.ll_publish_inject, R.id.iv_publish_del})
    public void onViewClicked(View view) {
        // The cases match the ids bound in the view injector; a click from any other view falls
        // through and does nothing.
        switch (view.getId()) {
            case R.id.ll_publish_fast://一键发布
                Intent inten = new Intent(activity, ActPublishInfoActivity.class);
                inten.putExtra("actType", type);
                startActivity(inten);
                break;
            case R.id.ll_publish_inject://线路注入
                addActivity();
                break;
            case R.id.iv_publish_del:
                finish();
                break;
        }
    }

    /**
     * Inflates the dialog layout and shows it centered with the background dimmed to half opacity,
     * 80 narrower than JUtils.getScreenWidth(). It then wires its two buttons: both close the
     * dialog, but only the confirm button saves the marker and starts MainActivity.
     */
    private void addActivity() {
        final View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_add_activity, null);
        final UniversalPopWindow universalPopWindow = new UniversalPopWindow.PopupWindowBuilder(activity)
                .size(JUtils.getScreenWidth()-80, RelativeLayout.LayoutParams.WRAP_CONTENT)
                .setView(contentView)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.5f) // 0.0-1.0
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                })
                .create();
        universalPopWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);

        contentView.findViewById(R.id.tv_create_iknow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                universalPopWindow.dissmiss();
                SPManager.getInstance().saveData("addRoute", "from_actPublish");
                Intent intent = new Intent(ActPublishActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });

        contentView.findViewById(R.id.iv_close_activity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                universalPopWindow.dissmiss();
            }
        });
    }
}
