/*
 * Shows the signed-in user's profile rows and routes edits of them. onCreate binds the rows,
 * starts one profile load under a wait dialog and registers a local receiver. Every load that
 * returns code 1000 replaces info and redraws all rows through showInfo. No edit writes a row
 * directly: a changed value only appears after a broadcast makes the receiver load the whole
 * profile again.
 */
package dorrorix.xoosh.cn.xoosh.activity.myinfo;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.entity.MyInfoEntity;
import dorrorix.xoosh.cn.xoosh.interfaces.ImageOptions;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

/**
 * The signed-in user's own info, opened from the edit entry of MyInfoActivity. A tap on nickname,
 * car code, job, interest or location opens EditInfoActivity for that field (its "type" 1 to 5)
 * with the current value; the sex is chosen here and posted to myself&a=mypersoninfo. The info is
 * read again (leader&a=leaderInfo for the stored userId) whenever broadcast_userinfo_change
 * arrives, which EditInfoActivity sends after a save.
 */
public class MineInfoActivity extends BaseActivity implements ImageOptions {

    private TextView tvTopName;
    private ImageView ivMineInfoAvator;
    private TextView tvMineInfoNickname;
    private TextView tvMineInfoSex;
    private TextView tvMineInfoCarcode;
    private TextView tvMineInfoWorker;
    private TextView tvMineInfoInterest;
    private TextView tvMineInfoAddress;

    /**
     * Null until the first load succeeds; a tap on a row before then opens the editor with an
     * empty value.
     */
    private MyInfoEntity.DataBean info;
    /**
     * Registered in onCreate and unregistered in onDestroy, so reloads happen only while this
     * screen exists.
     */
    private MyReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_info);
        NoticeManageUtils.setStatusBarColor(activity, getResources().getColor(R.color.bg_login_text));
        tvTopName = (TextView) findViewById(R.id.tv_top_name);
        ivMineInfoAvator = (ImageView) findViewById(R.id.iv_mine_info_avator);
        tvMineInfoNickname = (TextView) findViewById(R.id.tv_mine_info_nickname);
        tvMineInfoSex = (TextView) findViewById(R.id.tv_mine_info_sex);
        tvMineInfoCarcode = (TextView) findViewById(R.id.tv_mine_info_carcode);
        tvMineInfoWorker = (TextView) findViewById(R.id.tv_mine_info_worker);
        tvMineInfoInterest = (TextView) findViewById(R.id.tv_mine_info_interest);
        tvMineInfoAddress = (TextView) findViewById(R.id.tv_mine_info_address);
        tvTopName.setText("编辑资料");

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        };
        findViewById(R.id.iv_icon_left_back).setOnClickListener(listener);
        tvMineInfoNickname.setOnClickListener(listener);
        tvMineInfoSex.setOnClickListener(listener);
        tvMineInfoCarcode.setOnClickListener(listener);
        tvMineInfoWorker.setOnClickListener(listener);
        tvMineInfoInterest.setOnClickListener(listener);
        tvMineInfoAddress.setOnClickListener(listener);

        // Both callbacks of initData dismiss this dialog, so it closes whether the first load
        // succeeds or fails.
        showWaitDialog();
        initData();
        receiver = new MyReceiver();
        // Listens only to local broadcasts, for the one action that updateSex sends here and the
        // field editor sends after a save.
        registerLocalReceiver(receiver, new IntentFilter("broadcast_userinfo_change"));
    }

    @Override
    protected void onDestroy() {
        unregisterLocalReceiver(receiver);
        super.onDestroy();
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_left_back:
                finish();
                break;
            case R.id.tv_mine_info_sex:
                chooseSex();
                break;
            case R.id.tv_mine_info_nickname:
                // Passes the stored value, not the "无" placeholder shown in the row, so an empty
                // field opens blank in the editor.
                editInfo(1, info != null ? info.getNickname() : "");
                break;
            case R.id.tv_mine_info_carcode:
                editInfo(2, info != null ? info.getCarcode() : "");
                break;
            case R.id.tv_mine_info_worker:
                editInfo(3, info != null ? info.getWorker() : "");
                break;
            case R.id.tv_mine_info_interest:
                editInfo(4, info != null ? info.getInterest() : "");
                break;
            case R.id.tv_mine_info_address:
                editInfo(5, info != null ? info.getAddress() : "");
                break;
        }
    }

    /** Opens the one-field editor; type is the field number EditInfoActivity reads. */
    private void editInfo(int type, String value) {
        Intent intent = new Intent(this, EditInfoActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("value", value);
        startActivity(intent);
    }

    /** Reads the stored user's profile and fills the rows. */
    private void initData() {
        // Token and userId come from SPManager, and each defaults to an empty string when nothing
        // is stored.
        OkHttpUtils.post()
                .url("https://api.travel.example/phone.php?m=leader&a=leaderInfo")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("userId", SPManager.getInstance().getSaveStringData("userId", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissDialog();
                        // An empty body parses to null, and then the screen stays as it was with
                        // no toast.
                        MyInfoEntity entity = new Gson().fromJson(response, MyInfoEntity.class);
                        if (entity != null && entity.code == 1000) {
                            // info is replaced as a whole, so later taps read the values from the
                            // most recent successful load.
                            info = entity.getData();
                            showInfo();
                        } else if (entity != null && entity.code == 1010) {
                            // 1010 ends the stored session, as on the profile screen.
                            JUtils.Toast(entity.msg);
                            // Only the stored flags change; the screen stays open and its rows
                            // keep what they showed.
                            SPManager.getInstance().saveData("islogin", false);
                            SPManager.getInstance().saveData("token", "");
                        } else if (entity != null) {
                            JUtils.Toast(entity.msg);
                        }
                    }
                });
    }

    private void showInfo() {
        // With no picture URL the image view keeps whatever image the layout gives it.
        if (!StringUtils.isEmpty(info.getPic())) {
            ImageLoader.getInstance().displayImage(info.getPic(), ivMineInfoAvator, roundOptions);
        }
        tvMineInfoNickname.setText(orNone(info.getNickname()));
        // Sex "0" is a woman, any other value a man, as on the profile screen.
        tvMineInfoSex.setText("0".equals(info.getSex()) ? "女" : "男");
        tvMineInfoCarcode.setText(orNone(info.getCarcode()));
        tvMineInfoWorker.setText(orNone(info.getWorker()));
        tvMineInfoInterest.setText(orNone(info.getInterest()));
        tvMineInfoAddress.setText(orNone(info.getAddress()));
    }

    /**
     * Empty means whatever StringUtils.isEmpty accepts. For example, "" becomes "无", while
     * "driver" is shown unchanged.
     */
    private String orNone(String value) {
        return StringUtils.isEmpty(value) ? "无" : value;
    }

    /** Sex "0" is a woman and "1" a man. */
    private void chooseSex() {
        // The item index becomes the sex code: a tap on 女 gives which 0 and posts "0", and a tap
        // on 男 gives 1 and posts "1". This matches the way showInfo reads the value back.
        new AlertDialog.Builder(this)
                .setItems(new String[]{"女", "男"}, (dialog, which) -> updateSex(String.valueOf(which)))
                .show();
    }

    /**
     * Posts the new sex. On success the profile screens are told with a non-zero "avatorsex", so
     * MyInfoActivity redraws its header.
     */
    private void updateSex(String sex) {
        // Only the token and the sex go out; the row is not changed here.
        OkHttpUtils.post()
                .url("https://api.travel.example/phone.php?m=myself&a=mypersoninfo")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("sex", sex)
                .build()
                .execute(new StringCallback() {
                    // A failed request is silent: there is no toast, and the row keeps the old
                    // sex.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The backend message is toasted for any reply that parses, whether it
                        // succeeded or not.
                        BaseEntity entity = new Gson().fromJson(response, BaseEntity.class);
                        if (entity != null) {
                            JUtils.Toast(entity.msg);
                        }
                        // This broadcast also reaches this screen's own MyReceiver, and its reload
                        // is what shows the new sex in the row.
                        if (entity != null && entity.code == 1000) {
                            Intent intent = new Intent();
                            intent.setAction("broadcast_userinfo_change");
                            intent.putExtra("avatorsex", 1);
                            sendLocalBroadcast(intent);
                        }
                    }
                });
    }

    /** Reads the info again after any change of it. */
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs for every broadcast with this action, whatever its extras. Unlike the first
            // load it shows no wait dialog, though the callbacks still call dismissDialog.
            initData();
        }
    }
}
