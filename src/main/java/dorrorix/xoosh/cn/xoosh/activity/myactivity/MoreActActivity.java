/*
 * Loads the activities for one route and shows them as cards. onCreate binds the views, reads
 * lineId from the intent and starts a POST request carrying lineId and the saved token. Only a
 * parsed response with code 1000 attaches an adapter, so with any other code the list stays empty,
 * and a request failure shows a load-failed toast. Each card shows picture, title, time and city,
 * leader, click count, price, an optional tag and remaining seats. Tapping a card opens
 * ActivityInfo with that activity's id.
 */
package dorrorix.xoosh.cn.xoosh.activity.myactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.entity.MoreActivityEntity;
import dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

public class MoreActActivity extends BaseActivity {

    @InjectView(R.id.tv_top_name)
    TextView tvTopName;
    @InjectView(R.id.myrv_more_act)
    MyRecyclerView myrvMoreAct;

    /**
     * Route id from the launching intent's "lineId" extra; it is null if the extra is absent and
     * is sent as the request parameter.
     */
    private String lineId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(activity, getResources().getColor(R.color.bg_login_text));
        tvTopName.setText("活动");

        lineId = getIntent().getStringExtra("lineId");

        // A RecyclerView lays out nothing without a layout manager, so it is set before the
        // request starts and the adapter can be attached as soon as the response arrives.
        myrvMoreAct.setLayoutManager(new LinearLayoutManager(this));
        initData();
    }

    private void initData() {
        OkHttpUtils.getInstance();
        OkHttpUtils.post()
                .url("https://api.sample-host.example/phone.php?m=line&a=allActivity")
                .addParams("lineId", lineId)
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(MoreActActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Gson returns null for an empty body, which the null check covers; a body
                        // that is not valid JSON makes fromJson throw instead.
                        MoreActivityEntity entity = new Gson().fromJson(response, MoreActivityEntity.class);
                        if (entity != null && entity.code == 1000) {
                            myrvMoreAct.setAdapter(new MyAdapter(MoreActActivity.this, entity.getData().getActList()));
                        }
                    }
                });
    }

    @OnClick(R.id.iv_icon_left_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Adapter over the list from one response. It keeps that list without copying and reports its
     * size as the item count, so the list must not be null.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyHolder> {

        private Context mcontext;
        private LayoutInflater inflater;
        private List<MoreActivityEntity.DataBean.ActListBean> mlists;

        public MyAdapter(Context context, List<MoreActivityEntity.DataBean.ActListBean> actList) {
            mcontext = context;
            mlists = actList;
            inflater = LayoutInflater.from(mcontext);
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_rocomment_activity, parent, false);
            MyHolder holder = new MyHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            final MoreActivityEntity.DataBean.ActListBean bean = mlists.get(position);
            ImageLoader.getInstance().displayImage(bean.getPic(), holder.ivRecommentActivity);
            holder.tvRecommentActivityTitle.setText(bean.getCaption());
            holder.tvRecommentActivityInfo.setText(bean.getTime() + " " + bean.getCity());
            holder.tvRecommentActivityName.setText("领队:" + bean.getLinkman());
            holder.tvRecommentActivityReview.setText(bean.getClick_num());
            // The price arrives as a string and is parsed with Double.valueOf before formatting,
            // so a non-numeric price throws NumberFormatException while the row is bound.
            holder.tvRecommentActivityPrice.setText("¥ " + JUtils.formatDouble(Double.valueOf(bean.getPrice())) + "起");
            holder.tvRecommentActivityRemain.setText("剩余名额 " + bean.getSurplusCarNum() + "车/" + bean.getSurplusPersonNum() + "人");

            // The tag shows only when flagset starts with one of two labels, each with its own
            // background colour; an empty flagset or any other prefix hides it. Every branch sets
            // visibility because holders are reused and may still show a tag from an earlier row.
            if (StringUtils.isEmpty(bean.getFlagset())) {
                holder.tvRecommentActivityTag.setVisibility(View.GONE);
            } else {
                if (bean.getFlagset().startsWith("优质")) {
                    holder.tvRecommentActivityTag.setVisibility(View.VISIBLE);
                    holder.tvRecommentActivityTag.setText("优质");
                    holder.tvRecommentActivityTag.setBackgroundColor(getResources().getColor(R.color.bg_text_tag));
                } else if (bean.getFlagset().startsWith("热门")) {
                    holder.tvRecommentActivityTag.setVisibility(View.VISIBLE);
                    holder.tvRecommentActivityTag.setText("热门");
                    holder.tvRecommentActivityTag.setBackgroundColor(getResources().getColor(R.color.aha_main_color));
                } else
                    holder.tvRecommentActivityTag.setVisibility(View.GONE);
            }

            // Colours the remaining-seat text from index 4 to its end. The text begins with a
            // four-character label and a space, so for "剩余名额 2车/5人" the span covers the space and
            // "2车/5人", leaving the label in the default colour.
            SpannableStringBuilder builder = new SpannableStringBuilder(holder.tvRecommentActivityRemain.getText().toString());
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.aha_main_color));
            builder.setSpan(colorSpan, 4, holder.tvRecommentActivityRemain.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvRecommentActivityRemain.setText(builder);

            // A new listener is set on every bind and replaces the previous one. A reused holder
            // therefore opens the activity of the row currently bound, through the final bean
            // captured here.
            holder.llItemRouteInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到活动介绍
                    Intent intent = new Intent(mcontext, ActivityInfo.class);
                    intent.putExtra("activityId", bean.getId());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mlists.size();
        }

        /**
         * Binds its fields from the row view in the constructor, so they are set before
         * onBindViewHolder uses them.
         */
        class MyHolder extends RecyclerView.ViewHolder {
            @InjectView(R.id.tv_recomment_activity_title)
            TextView tvRecommentActivityTitle;
            @InjectView(R.id.iv_recomment_activity)
            ImageView ivRecommentActivity;
            @InjectView(R.id.tv_recomment_activity_tag)
            TextView tvRecommentActivityTag;
            @InjectView(R.id.tv_recomment_activity_info)
            TextView tvRecommentActivityInfo;
            @InjectView(R.id.tv_recomment_activity_name)
            TextView tvRecommentActivityName;
            @InjectView(R.id.tv_recomment_activity_review)
            TextView tvRecommentActivityReview;
            @InjectView(R.id.tv_recomment_activity_distance)
            TextView tvRecommentActivityDistance;
            @InjectView(R.id.tv_recomment_activity_price)
            TextView tvRecommentActivityPrice;
            @InjectView(R.id.tv_recomment_activity_remain)
            TextView tvRecommentActivityRemain;
            @InjectView(R.id.ll_item_route_info)
            LinearLayout llItemRouteInfo;

            MyHolder(View view) {
                super(view);
                ButterKnife.inject(this, view);
            }
        }
    }
}
