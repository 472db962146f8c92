/*
 * Lets the user pick one of five leader-experience ranges from a list, then either hands the pick
 * back to the caller or saves it on the server. onCreate maps the incoming experience text to a
 * selected index. The list adapter draws that index as highlighted and moves it when a row is
 * clicked, and the top-right button reads it when saving. The "apply" extra decides whether the
 * choice is returned as an activity result or posted to the personal-info endpoint.
 */
package dorrorix.xoosh.cn.xoosh.activity.leader;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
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

/**
 * 领队经验
 */
public class LeaderExpActivity extends BaseActivity {
    @InjectView(R.id.tv_top_name_text)
    TextView tvTopNameText;
    @InjectView(R.id.lv_pop_leader)
    ListView lvPopLeader;
    //判断是不是申请领队
    private String apply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_leader_exp);
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(activity,getResources().getColor(R.color.bg_login_text));
        String  experence = getIntent().getStringExtra("experence");
        //判断是不是申请领队
        apply = getIntent().getStringExtra("apply");
        // Requires the "experence" extra to be present, since startsWith is called on it directly.
        // The text is mapped to a row index by prefix, and "1年" is tested before "1" so that
        // "1年以下" gives 0 while "1-2年" gives 1. Likewise "3-4年" gives 2, "4-5年" gives 3, and
        // anything else, such as "5年以上", falls through to 4.
        if (experence.startsWith("1年"))
            mposition = 0;
        else if (experence.startsWith("1"))
            mposition = 1;
        else if (experence.startsWith("3"))
            mposition = 2;
        else if (experence.startsWith("4"))
            mposition = 3;
        else
            mposition = 4;
        tvTopNameText.setText("设置领队经验");
        // The order must match the index mapping above, because mposition indexes straight into
        // this array.
        experiences = new String[]{"1年以下", "1-2年", "3-4年", "4-5年", "5年以上"};
        lvPopLeader.setAdapter(new MyAdapter());
    }

    /**
     * Index of the selected row, shared by the adapter's row clicks and the save path. It stays
     * within the array's range because it is only ever assigned mapped values 0 to 4 or list
     * positions.
     */
    private int mposition = 0;
    private String[] experiences;

    @OnClick({R.id.iv_icon_left_back, R.id.tv_top_right_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_left_back:
                finish();
                break;
            case R.id.tv_top_right_text:
                // An empty or absent "apply" extra means the choice is saved on the server.
                // Otherwise the chosen text is returned to the caller under result code 112 and
                // nothing is sent.
                if (StringUtils.isEmpty(apply)){
                    updateInfo();
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("experence",experiences[mposition]);
                    setResult(112, intent);
                    finish();
                }
                break;
        }
    }

    /**
     * Reused for every save; the same two keys are overwritten each time, so no stale parameters
     * build up.
     */
    private HashMap<String, String> map = new HashMap<>();

    private void updateInfo() {
        map.put("token", SPManager.getInstance().getSaveStringData("token", ""));
        map.put("experience", experiences[mposition]);
        OkHttpUtils.post()
                .url("https://api.travel.example/phone.php?m=myself&a=mypersoninfo")
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        JUtils.Toast("保存失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        BaseEntity baseEntity = gson.fromJson(response, BaseEntity.class);
                        // Only a parsed reply with code 1000 closes the screen, after showing the
                        // server's message and sending the "broadcast_login_success" local
                        // broadcast. Any other code leaves the screen open with no message.
                        if (baseEntity != null && baseEntity.code == 1000) {
                            JUtils.Toast(baseEntity.msg);
                            Intent intent = new Intent();
                            intent.setAction("broadcast_login_success");
                            sendLocalBroadcast(intent);
                            finish();
                        }
                    }
                });
    }


    /**
     * Shows one row per entry of experiences, with the row at mposition coloured and its marker
     * icon visible.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return experiences.length;
        }

        @Override
        public Object getItem(int position) {
            return experiences[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View itemView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are recycled: a fresh row is inflated and its child views cached in a
            // ViewHolder tag only when no old row is passed in.
            if (itemView == null) {
                viewHolder = new ViewHolder();
                itemView = LayoutInflater.from(LeaderExpActivity.this).inflate(R.layout.spiner_item_layout, null);
                viewHolder.tvName = (TextView) itemView.findViewById(R.id.tv_name);
                viewHolder.ivSpiner = (ImageView) itemView.findViewById(R.id.iv_spiner);
                itemView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) itemView.getTag();
            }
            if (position == mposition) {
                viewHolder.tvName.setTextColor(getResources().getColor(R.color.aha_main_color));
                viewHolder.ivSpiner.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvName.setTextColor(getResources().getColor(R.color.text_color));
                viewHolder.ivSpiner.setVisibility(View.INVISIBLE);
            }
            viewHolder.tvName.setText(getItem(position).toString());
            // Clicking a row only moves the selection, and notifyDataSetChanged redraws the
            // visible rows so the old highlight clears and the new one shows. Nothing is saved
            // until the top-right button is pressed.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mposition = position;
                    notifyDataSetChanged();
                }
            });
            return itemView;
        }
    }

    private class ViewHolder {
        private TextView tvName;
        private ImageView ivSpiner;
    }
}
