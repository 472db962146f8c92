/*
 * Lets the user pick a departure station from a list loaded from the server and returns the choice
 * to the caller. onCreate sets up the screen and calls initData, which posts one request. On a
 * success code with data, initData puts a ResultAdapter on the recycler view. Tapping a row
 * returns the station name and its position with RESULT_OK and closes the screen, while the back
 * icon closes it without a result.
 */
package dorrorix.xoosh.cn.xoosh.activity.myroute;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.entity.PopTagEntity;
import dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;

import okhttp3.Call;

/**
 * 选择出发站
 */
public class SelectCityActivity extends BaseActivity {

    /**
     * Extra key under which the chosen station name is returned. Callers read the result with this
     * same constant.
     */
    public static final String KEY_SELECT_CITY = "select_city";
    @InjectView(R.id.tv_top_name)
    TextView tvTopName;
    @InjectView(R.id.rv_select_city)
    MyRecyclerView rvSelectCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);

        ButterKnife.inject(this);
        tvTopName.setText("选择出发站");
        // Dismissed inside onResponse and onError.
        showWaitDialog();
        NoticeManageUtils.setStatusBarColor(activity, getResources().getColor(R.color.bg_login_text));
        // The layout manager is set before the adapter arrives, so the rows can be laid out as
        // soon as initData supplies them.
        rvSelectCity.setLayoutManager(new LinearLayoutManager(this));

        initData();
    }

    @OnClick({R.id.iv_icon_left_back})
    public void onViewClicked() {
        // Closes the screen without calling setResult, so the caller gets no station.
        finish();
    }

    private void initData() {
        // One request with no paging supplies every row this screen shows.
        OkHttpUtils
                .post()
                .url("https://api.routebook.example/phone.php?m=cate&a=getList")
                .addParams("cid", "134")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure only the dialog is closed. No adapter is set, so the list
                        // stays empty.
                        dismissDialog();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissDialog();
                        Gson gson = new Gson();
                        PopTagEntity infoEntity = gson.fromJson(response, PopTagEntity.class);
                        // Anything other than code 1000 with non-null data leaves the list without
                        // an adapter.
                        if (infoEntity != null && infoEntity.code == 1000) {
                            if (infoEntity.getData() != null) {
                                rvSelectCity.setAdapter(new ResultAdapter(SelectCityActivity.this, infoEntity.getData()));
                            }
                        }
                    }
                });
    }



    /**
     * Adapter over the parsed station list. It keeps the list by reference, and its click handler
     * calls the activity's setResult and finish.
     */
    class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.MyHolder> {
        private List<PopTagEntity.DataBean> mlists;
        private LayoutInflater inflater;//布局装载器对象
        private Context mcontext;

        //ResultAdapter 的构造方法
        public ResultAdapter(Context context, List<PopTagEntity.DataBean> citys) {
            this.mcontext = context;
            this.mlists = citys;
            inflater = LayoutInflater.from(mcontext);
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_city, parent, false);

            MyHolder holder = new MyHolder(view);

            return holder;
        }

        @Override
        public void onBindViewHolder(final MyHolder holder, final int position) {

            holder.tvCityName.setText(mlists.get(position).getCname());

            // The listener is set again on every bind, so a recycled row reports the name and
            // position it now shows.
            holder.tvCityName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent data = new Intent();
                    data.putExtra(KEY_SELECT_CITY,mlists.get(position).getCname());
                    // The position is returned next to the name; for example, tapping the third
                    // row returns cityPosition 2.
                    data.putExtra("cityPosition",position);
                    setResult(RESULT_OK, data);
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {

            return mlists.size();
        }


        class MyHolder extends RecyclerView.ViewHolder {

            public TextView tvCityName;

            //实现了 父类的构造方法
            public MyHolder(View itemView) {

                super(itemView);
                // The text view is looked up once per holder and reused on every later bind of
                // that row.
                tvCityName = (TextView) itemView.findViewById(R.id.tv_city_name);
            }
        }
    }

}
