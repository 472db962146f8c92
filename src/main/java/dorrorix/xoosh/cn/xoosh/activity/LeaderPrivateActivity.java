/*
 * Hosts a leader tool screen for one activity, whose activity and line ids come from the launching
 * Intent. onCreate injects the views, starts an asynchronous request that fills the header title,
 * builds the fragments and shows the first tab in the container. Every click arrives at
 * onViewClicked, which either swaps the container's fragment and recolours the tabs, or starts
 * another screen.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.RequiresApi;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.myactivity.ActivityInfo;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OneKeyGoActivity;
import dorrorix.xoosh.cn.xoosh.entity.LeaderUserInfoEntity;
import dorrorix.xoosh.cn.xoosh.fragment.HotelOrderFragment;
import dorrorix.xoosh.cn.xoosh.fragment.InsurenceFragment;
import dorrorix.xoosh.cn.xoosh.fragment.MsgSetFragment;
import dorrorix.xoosh.cn.xoosh.fragment.UserInfoFragment;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;

import okhttp3.Call;

public class LeaderPrivateActivity extends BaseActivity {
    @InjectView(R.id.tv_top_name)
    TextView tvTopName;
    @InjectView(R.id.tv_leaderprivate_title)
    TextView tvLeaderprivateTitle;
    @InjectView(R.id.tv_leaderprivate01)
    RadioButton tvLeaderprivate01;
    @InjectView(R.id.tv_leaderprivate02)
    RadioButton tvLeaderprivate02;
    @InjectView(R.id.tv_leaderprivate03)
    RadioButton tvLeaderprivate03;
    @InjectView(R.id.tv_leaderprivate04)
    RadioButton tvLeaderprivate04;
    @InjectView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @InjectView(R.id.tv_top_right)
    TextView tvTopRight;
    private FragmentManager fm;
    /**
     * Begun anew in onCreate and on every click, then committed before that same call returns, so
     * no staged work carries over between calls.
     */
    private FragmentTransaction ft;
    private UserInfoFragment fragment1;
    private InsurenceFragment fragment2;
    private HotelOrderFragment fragment3;
    private MsgSetFragment fragment4;
    /**
     * Both are read from the launching Intent's extras and are null if the caller did not put
     * them. activityId goes to the request and the tab fragments; lineId goes only to
     * OneKeyGoActivity.
     */
    private String activityId,lineId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_private);
        // Must follow setContentView so the finder can locate the ids in the inflated layout;
        // every injected field used below depends on it.
        ButterKnife.inject(this);
        tvTopName.setText("领队工具");
        activityId = getIntent().getStringExtra("activityId");
        lineId = getIntent().getStringExtra("lineId");
        // Runs after the extras are read because the request sends activityId. The result arrives
        // later in the callback and only updates the title.
        initData();
        fragment1 = new UserInfoFragment();
        fragment2 = new InsurenceFragment();
        fragment3 = new HotelOrderFragment();
        fragment4 = new MsgSetFragment();
        // Only the first tab's fragment gets arguments here; the others receive theirs the first
        // time their tab is chosen in onViewClicked.
        Bundle bundle = new Bundle();
        bundle.putString("activityId", activityId);
        fragment1.setArguments(bundle);
        fm = getFragmentManager();
        ft = fm.beginTransaction();
        tvLeaderprivate01.setChecked(true);
        ft.replace(R.id.fragment_container,fragment1);
        ft.commit();
        // Translucent status and navigation bars exist only from KitKat on, so older versions keep
        // the default window.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

    }

    private void initData() {
        OkHttpUtils.getInstance();
        // POSTs the activity id together with the saved token, which is an empty string when none
        // is stored.
        OkHttpUtils.post()
                .url("https://api.travelapp.example/phone.php?m=leader&a=enrollinfo")
                .addParams("actId", activityId)
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LeaderUserInfoEntity entity;
                        // A body that is not valid JSON for the entity ends the callback without
                        // touching the view.
                        try {
                            entity = new Gson().fromJson(response, LeaderUserInfoEntity.class);
                        } catch (JsonParseException e) {
                            return;
                        }
                        // Only code 1000 counts as success. Any other code, or the null result
                        // Gson gives for an empty body, leaves the title as it was.
                        if (entity != null && entity.code == 1000){
                            tvLeaderprivateTitle.setText(entity.getData().getActInfo().getCaption());
                        }
                    }
                });
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    @OnClick({R.id.iv_icon_left_back, R.id.rl_leaderprivate, R.id.tv_leaderprivate01, R.id.tv_leaderprivate02, R.id.tv_leaderprivate03, R.id.tv_leaderprivate04,R.id.tv_top_right})
    public void onViewClicked(View view) {
        // A new transaction is opened on every click, even for cases that only finish or start an
        // activity, and it is committed at the end regardless. Those cases commit an empty
        // transaction.
        fm = getFragmentManager();
        ft = fm.beginTransaction();
        switch (view.getId()) {
            case R.id.iv_icon_left_back:
                finish();
                break;
            case R.id.rl_leaderprivate:
                Intent intent = new Intent(this, ActivityInfo.class);
                intent.putExtra("activityId", activityId);
                startActivity(intent);
                break;
            // Tabs 01, 02 and 04 follow one pattern: the top-right label is hidden, the chosen
            // button gets leader_msg_bg and the other three get white. The fragment is swapped in
            // only when it is not already attached, so re-tapping the current tab commits nothing.
            case R.id.tv_leaderprivate01:
                tvTopRight.setVisibility(View.GONE);
                tvLeaderprivate01.setBackgroundColor(getResources().getColor(R.color.leader_msg_bg));
                tvLeaderprivate02.setBackgroundColor(getResources().getColor(R.color.white));
                tvLeaderprivate03.setBackgroundColor(getResources().getColor(R.color.white));
                tvLeaderprivate04.setBackgroundColor(getResources().getColor(R.color.white));
                Bundle bundle = new Bundle();
                bundle.putString("activityId", activityId);
                // For example, tapping tab 01 while fragment2 is shown finds fragment1 not added,
                // so fragment1 gets a fresh bundle and replaces fragment2 in the container.
                if (!fragment1.isAdded()) {
                    fragment1.setArguments(bundle);
                    ft.replace(R.id.fragment_container, fragment1);
                }
                break;
            case R.id.tv_leaderprivate02:
                tvTopRight.setVisibility(View.GONE);
                tvLeaderprivate02.setBackgroundColor(getResources().getColor(R.color.leader_msg_bg));
                tvLeaderprivate01.setBackgroundColor(getResources().getColor(R.color.white));
                tvLeaderprivate03.setBackgroundColor(getResources().getColor(R.color.white));
                tvLeaderprivate04.setBackgroundColor(getResources().getColor(R.color.white));
                Bundle bundle2 = new Bundle();
                bundle2.putString("activityId", activityId);
                if (!fragment2.isAdded()) {
                    fragment2.setArguments(bundle2);
                    ft.replace(R.id.fragment_container, fragment2);
                }
                break;
            // Unlike the other tabs, this leaves the container and colours alone and launches
            // OneKeyGoActivity. lineId is passed under the key "lineid" and activityId under
            // "actId".
            case R.id.tv_leaderprivate03:
                Intent intentt = new Intent(LeaderPrivateActivity.this,OneKeyGoActivity.class);
                intentt.putExtra("lineid",lineId);
                intentt.putExtra("actId",activityId);
                startActivity(intentt);
                break;
            case R.id.tv_leaderprivate04:
                tvTopRight.setVisibility(View.GONE);
                tvLeaderprivate04.setBackgroundColor(getResources().getColor(R.color.leader_msg_bg));
                tvLeaderprivate02.setBackgroundColor(getResources().getColor(R.color.white));
                tvLeaderprivate03.setBackgroundColor(getResources().getColor(R.color.white));
                tvLeaderprivate01.setBackgroundColor(getResources().getColor(R.color.white));
                Bundle bundle4 = new Bundle();
                bundle4.putString("activityId", activityId);
                if (!fragment4.isAdded()) {
                    fragment4.setArguments(bundle4);
                    ft.replace(R.id.fragment_container, fragment4);
                }
                break;
            // Starts HotelOrderActivity without any extras.
            case R.id.tv_top_right:
                startActivity(new Intent(this,HotelOrderActivity.class));
                break;
        }
        ft.commit();
    }
}
