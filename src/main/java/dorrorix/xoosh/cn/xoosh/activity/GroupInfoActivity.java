/*
 * Shows a chat group's name and members and lets the user leave it. onCreate reads the group id
 * and calls initData, which posts it with the saved token. On code 1000 it fills the title, group
 * name, member count and a five-column member grid. The exit button opens a confirm dialog whose
 * neutral callback calls exitGroup. If that succeeds and initData stored an invitation id,
 * exitYueban then cancels that enrollment and opens the invitation page, so the info request's
 * outcome decides which exit path runs.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.myactivity.InvitationInfoActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.entity.GroupInfoEntity;
import dorrorix.xoosh.cn.xoosh.interfaces.ImageOptions;
import dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView;
import dorrorix.xoosh.cn.xoosh.utils.JActivityManager;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;
import dorrorix.xoosh.cn.xoosh.widget.CustomAlertDialog;

import okhttp3.Call;

/**
 * 群组信息页面
 */
public class GroupInfoActivity extends BaseActivity implements ImageOptions {


    TextView tvTopName;
    TextView tvGroupInfoName;
    TextView tvGroupInfo;
    MyRecyclerView gvGroupInfo;
    /**
     * Read from the "groupId" intent extra and sent unchanged with the info and quit requests.
     */
    private String groupId;
    /**
     * Set only when the group's sort id is "5". Otherwise it stays null, and exitGroup then treats
     * the group as a plain one.
     */
    private String invitationId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_info);
        // Must follow setContentView, since injection looks the views up in the inflated layout,
        // and must precede the setText below.
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_login_text));

        // Placeholder title, replaced by the group name once initData succeeds.
        tvTopName.setText("群组信息");

        groupId = getIntent().getStringExtra("groupId");

        initData();
    }

    /**
     * Runs asynchronously, and the views keep their initial text until onResponse fills them.
     * Request errors and codes other than 1000 leave the screen unchanged.
     */
    private void initData() {
        OkHttpUtils
                .post()
                .url("https://api.companyapp.example/phone.php?m=rongcloud&a=getGroupInfo")
                .addParams("groupId", groupId)
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        GroupInfoEntity groupInfoEntity = new Gson().fromJson(response, GroupInfoEntity.class);
                        // A null parse result and any code other than 1000 are both ignored. A
                        // code-1000 reply is expected to carry a data object, because getData() is
                        // used without a check.
                        if (groupInfoEntity != null && groupInfoEntity.code == 1000) {

                            if (groupInfoEntity.getData().getGroupInfo() != null) {
                                tvTopName.setText(groupInfoEntity.getData().getGroupInfo().getGroupname());
                                tvGroupInfo.setText(groupInfoEntity.getData().getGroupInfo().getGroupname());

                                if ("5".equals(groupInfoEntity.getData().getGroupInfo().getSortid())) {//悦伴，用户群资料可以退出
                                    invitationId = groupInfoEntity.getData().getGroupInfo().getCaptionid();
                                }
                            }

                            if (groupInfoEntity.getData().getUserList() != null) {

                                // The count is the list size, so 12 users shows "群成员( 12 )".
                                tvGroupInfoName.setText("群成员( " + groupInfoEntity.getData().getUserList().size() + " )");

                                // Five columns match the item width that
                                // GroupAdapter.onCreateViewHolder computes.
                                gvGroupInfo.setLayoutManager(new GridLayoutManager(GroupInfoActivity.this, 5));
                                gvGroupInfo.setAdapter(new GroupAdapter(GroupInfoActivity.this, groupInfoEntity.getData().getUserList()));
                            }

                        }
                    }
                });
    }

    /**
     * The injector binds this to both the back icon and the exit button.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_left_back:
                finish();
                break;
            case R.id.btn_group_info_exit:
                // Only the neutral callback acts. The positive and negative callbacks do nothing.
                showAlertDialog(false, "提示", "确认退出吗？", new String[]{"取消", "确定"}, new CustomAlertDialog.DialogButtonClickListener() {
                    @Override
                    public void positiveButtonClick() {

                    }

                    @Override
                    public void neutralButtonClick() {
                        // The wait dialog is closed by exitGroup's callbacks, on error and on any
                        // response.
                        showWaitDialog();
                        exitGroup();
                    }

                    @Override
                    public void negativeButtonClick() {

                    }
                });
                break;
        }
    }

    /**
     * Posts the quit request. dismissDialog runs before the code check, so the wait dialog closes
     * on any reply. On code 1000 the user either sees the server message or, if an invitation id
     * exists, exitYueban follows. Other codes show nothing.
     */
    private void exitGroup() {
        OkHttpUtils.post()
                .url("https://api.companyapp.example/phone.php?m=rongcloud&a=groupQuit")
                .addParams("groupId", groupId)
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseEntity baseEntity = new Gson().fromJson(response, BaseEntity.class);
                        dismissDialog();
                        if (baseEntity != null && baseEntity.code == 1000) {
                            if (!StringUtils.isEmpty(invitationId)) {//是悦伴，取消报名
                                exitYueban();
                            } else { //不是悦伴，提示消息
                                JUtils.Toast(baseEntity.msg);
                            }
                        }
                    }
                });
    }

    /**
     * Reached only after a successful quit with a non-empty invitationId. On code 1000 it shows a
     * success toast, closes this screen and opens InvitationInfoActivity for the same id. Errors
     * and other codes leave the page open.
     */
    private void exitYueban() {
        OkHttpUtils.post()
                .url("https://api.companyapp.example/phone.php?m=appointmentenroll&a=cancel")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("appointmentId", invitationId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseEntity baseEntity = new Gson().fromJson(response, BaseEntity.class);
                        if (baseEntity != null) {
                            if (baseEntity.code == 1000) {
                                JUtils.Toast("退群成功！");
                                finish();
                                // finish() only schedules closing, so this startActivity still
                                // launches from the finishing activity.
                                startActivity(new Intent(GroupInfoActivity.this, InvitationInfoActivity.class).putExtra("invitationId", invitationId));
                            }
                        }
                    }
                });
    }

    /**
     * A non-static inner class, so item clicks can call the activity's startActivity. It binds
     * each member's avatar and nickname.
     */
    public class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.MyViewHolder> {

        private Context mcontext;
        private List<GroupInfoEntity.DataBean.UserListBean> mlists;

        public GroupAdapter(Context mcontext, List<GroupInfoEntity.DataBean.UserListBean> mlists) {
            this.mlists = mlists;
            this.mcontext = mcontext;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(mcontext).inflate(R.layout.item_group_info, parent, false);
            // Splits the screen width, minus dip2px(50), into five equal cells. For example, on a
            // 1080 px screen where dip2px(50) gives 150, each cell is 930 / 5 = 186 px wide.
            // setMargins below takes raw pixels.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((JUtils.getScreenWidth() - JUtils.dip2px(50)) / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(5, 8, 5, 8);
            v.setLayoutParams(layoutParams);
            MyViewHolder holder = new MyViewHolder(v);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // RoundOptions comes from the ImageOptions interface that the activity implements.
            Glide.with(mcontext).load(mlists.get(position).getPic()).apply(RoundOptions).into(holder.iv);
            holder.tvName.setText(mlists.get(position).getNickname());
            // Tapping an avatar first calls finishActivity for OnekeyGoWebview, then opens a new
            // one whose URL carries that member's uid.
            holder.iv.setOnClickListener(v -> {
                JActivityManager.getInstance().finishActivity(OnekeyGoWebview.class);
                Intent webIntent = new Intent(GroupInfoActivity.this, OnekeyGoWebview.class);
                webIntent.putExtra("webUrl", "https://wx.companyapp.example/wechat.php?m=leader&a=index&uid=" + mlists.get(position).getUid());
                startActivity(webIntent);
            });
        }


        @Override
        public int getItemCount() {
            // The list must be non-null, and initData builds the adapter only after its null
            // check.
            return mlists.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView iv;
            TextView tvName;

            public MyViewHolder(View itemView) {
                super(itemView);
                iv = itemView.findViewById(R.id.iv_group_avator);
                tvName = itemView.findViewById(R.id.tv_group_name);
            }
        }
    }
}
