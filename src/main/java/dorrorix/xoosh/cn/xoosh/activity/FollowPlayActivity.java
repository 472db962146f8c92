/*
 * Shows the activities that belong to one route. On create it reads the route id from the
 * launching intent, posts it with the saved token, and parses the JSON reply with Gson. On a
 * success code it fills a RecyclerView through MyAdapter or shows an empty panel. Each row shows a
 * picture, title, time and city, leader, clicks, price, remaining places and a colored status tag,
 * and tapping the row opens the activity page in OnekeyGoWebview. The add icon opens either an
 * edit page for a new activity on this route or a leader application page, depending on a saved
 * leader flag.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;
import dorrorix.xoosh.cn.xoosh.entity.MoreActivityEntity;
import dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView;
import dorrorix.xoosh.cn.xoosh.utils.JActivityManager;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

public class FollowPlayActivity extends BaseActivity {

    /**
     * These two fields are not private so that FollowPlayActivity$$ViewInjector, in the same
     * package, can assign them during ButterKnife.inject.
     */
    MyRecyclerView swipFollowplayList;
    LinearLayout llFollowplayEmpty;
    /**
     * Route id taken from the "lineId" intent extra; it is sent with the list request and appended
     * to the add page's address, and it is null if the extra was not supplied.
     */
    private String lineId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_play);
        // Must run after setContentView, because the injector looks the views up in the inflated
        // layout, and before swipFollowplayList is used below.
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(this, this.getResources().getColor(R.color.bg_login_text));
        lineId = getIntent().getStringExtra("lineId");
        // The layout manager is set before the request starts, so the adapter built from the reply
        // can lay out rows as soon as it is attached.
        swipFollowplayList.setLayoutManager(new LinearLayoutManager(this));
        initData();
    }

    /**
     * Sends one POST each time onCreate runs, with the token read from SPManager and "" used when
     * none is saved; the views change only when the reply arrives.
     */
    private void initData() {
        OkHttpUtils.post().url("https://api.tourhub.example/phone.php?m=line&a=allActivity").addParams("lineId",lineId).addParams("token", SPManager.getInstance().getSaveStringData("token","")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
            }

            @Override
            public void onResponse(String s, int i) {
                MoreActivityEntity moreActivityEntity;
                try {
                    moreActivityEntity = new Gson().fromJson(s,MoreActivityEntity.class);
                } catch (JsonParseException e) {
                    return;
                }
                // Only code 1000 changes the views; any other code, or a null parse result, leaves
                // them as they are.
                if (moreActivityEntity != null && moreActivityEntity.code == 1000) {
                    // getData() is not checked, so a success reply must carry a data object. A
                    // null list shows the empty panel, while a non-null list, even one with no
                    // items, shows the list.
                    if (moreActivityEntity.getData().getActList() != null) {
                        llFollowplayEmpty.setVisibility(View.GONE);
                        swipFollowplayList.setVisibility(View.VISIBLE);
                        swipFollowplayList.setAdapter(new MyAdapter(FollowPlayActivity.this,moreActivityEntity.getData().getActList()));
                    } else {
                        llFollowplayEmpty.setVisibility(View.VISIBLE);
                        swipFollowplayList.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Inner, not static, so it can use getResources and startActivity of the enclosing activity;
     * it keeps the list it was given and reads it by position.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyHolder> {
        private LayoutInflater inflater;
        private Context mcontext;
        private List<MoreActivityEntity.DataBean.ActListBean> mlists;

        public MyAdapter(Context mcontext,List<MoreActivityEntity.DataBean.ActListBean> mlists) {
            this.mcontext = mcontext;
            this.mlists = mlists;
            inflater = LayoutInflater.from(mcontext);
        }

        /**
         * The fields are filled by FollowPlayActivity$MyAdapter$MyHolder$$ViewInjector, so they
         * must stay non-private and match the ids in item_rocomment_activity.
         */
        class MyHolder extends RecyclerView.ViewHolder {
            LinearLayout llRecommentActivity;
            TextView tvRecommentActivityTitle;
            ImageView ivRecommentActivity;
            TextView tvRecommentActivityTag;
            TextView tvRecommentActivityInfo;
            TextView tvRecommentActivityName;
            TextView tvRecommentActivityReview;
            TextView tvRecommentActivityDistance;
            TextView tvRecommentActivityPrice;
            TextView tvRecommentActivityRemain;
            LinearLayout llItemRouteInfo;

            MyHolder(View view) {
                super(view);
                ButterKnife.inject(this, view);
            }
        }

        @Override
        public int getItemCount() {
            // mlists must be non-null; initData only builds the adapter when getActList() is
            // non-null.
            return mlists.size();
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against parent for its layout params but not attached, because RecyclerView
            // adds the row itself.
            View view = inflater.inflate(R.layout.item_rocomment_activity, parent, false);
            MyHolder myholder = new MyHolder(view);
            return myholder;
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            MoreActivityEntity.DataBean.ActListBean actListBean = mlists.get(position);
            Glide.with(mcontext).load(actListBean.getPic()).into(holder.ivRecommentActivity);
            holder.tvRecommentActivityTitle.setText(actListBean.getCaption());
            holder.tvRecommentActivityInfo.setText(actListBean.getTime() + " " + actListBean.getCity());
            holder.tvRecommentActivityName.setText("领队:" + actListBean.getLinkman());
            holder.tvRecommentActivityReview.setText(actListBean.getClick_num());
            // The minimum price string is parsed with Double.valueOf, formatted by
            // JUtils.formatDouble, and shown between "¥ " and "起"; a non-numeric value throws
            // NumberFormatException here.
            holder.tvRecommentActivityPrice.setText("¥ " + JUtils.formatDouble(Double.valueOf(actListBean.getMinprice())) + "起");
            // isAct equal to 1 hides the remaining-places line; any other value shows it and fills
            // it in.
            if (actListBean.getIsAct() == 1) {
                holder.tvRecommentActivityRemain.setVisibility(View.GONE);
            } else {
                holder.tvRecommentActivityRemain.setVisibility(View.VISIBLE);
                holder.tvRecommentActivityRemain.setText("剩余名额 " + actListBean.getSurplusCarNum() + "车/" + actListBean.getSurplusPersonNum() + "人");
                SpannableStringBuilder builder = new SpannableStringBuilder(holder.tvRecommentActivityRemain.getText().toString());
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.aha_main_color));
                // The span starts at index 4, just past the four-character label "剩余名额", so the
                // label keeps its color and the rest is tinted. For example, 2 cars and 5 people
                // give "剩余名额 2车/5人", length 11, and the span [4,11) covers " 2车/5人".
                builder.setSpan(foregroundColorSpan, 4, holder.tvRecommentActivityRemain.getText().toString().length(), android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tvRecommentActivityRemain.setText(builder);
            }
            // Visibility, text and background are set on every bind because holders are reused for
            // other rows.
            holder.tvRecommentActivityTag.setVisibility(View.VISIBLE);
            holder.tvRecommentActivityTag.setText(actListBean.getFlagName());
            // Four known status names keep their own text with a matching background color. An
            // empty or unrecognised name is replaced by "报名中" with the main color, so the tag is
            // never blank.
            if (!StringUtils.isEmpty(actListBean.getFlagName())) {
                if ("报名中".equals(actListBean.getFlagName())) {
                    holder.tvRecommentActivityTag.setBackgroundResource(R.color.aha_main_color);
                }else if("已封队".equals(actListBean.getFlagName())){
                    holder.tvRecommentActivityTag.setBackgroundResource(R.color.bg_text_tag);
                }else if("进行中".equals(actListBean.getFlagName())){
                    holder.tvRecommentActivityTag.setBackgroundResource(R.color.calendar_text_active);
                }else if("已结束".equals(actListBean.getFlagName())){
                    holder.tvRecommentActivityTag.setBackgroundResource(R.color.textColor_purchase01);
                }else {
                    holder.tvRecommentActivityTag.setText("报名中");
                    holder.tvRecommentActivityTag.setBackgroundResource(R.color.aha_main_color);
                }
            } else {
                holder.tvRecommentActivityTag.setText("报名中");
                holder.tvRecommentActivityTag.setBackgroundResource(R.color.aha_main_color);
            }

            // The lambda captures this bind's actListBean; when the holder is rebound, the
            // listener is replaced.
            holder.llRecommentActivity.setOnClickListener(v -> {
                // Asks JActivityManager to finish an open OnekeyGoWebview before a new one starts
                // with the activity page address built from this row's id.
                JActivityManager.getInstance().finishActivity(OnekeyGoWebview.class);
                Intent intent = new Intent(mcontext, OnekeyGoWebview.class);
                intent.putExtra("webUrl", "https://wx.tourhub.example/wechat.php?m=activity&a=view&id=" + actListBean.getId());
                FollowPlayActivity.this.startActivity(intent);
            });
        }
    }

    /**
     * Shared handler for the back and add icons wired by the injector; it branches on view id, and
     * any other id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_relateAct_back:
                finish();
                break;
            case R.id.iv_followplay_add:
                // isLeader is read from SPManager with default 0. Only a saved value of 1 opens
                // the edit page for a new activity, with an empty actId and the current lineId.
                // Anything else, including no saved value, opens the leader application page.
                if(SPManager.getInstance().getSaveIntData("isLeader",0) == 1){
                    JActivityManager.getInstance().finishActivity(OnekeyGoWebview.class);
                    Intent intent = new Intent(FollowPlayActivity.this, OnekeyGoWebview.class);
                    intent.putExtra("webUrl","https://wx.tourhub.example/wechat.php?m=myactivity&a=edit&actId=&lineId=" + lineId);
                    startActivity(intent);
                }else {
                    JActivityManager.getInstance().finishActivity(OnekeyGoWebview.class);
                    Intent intent = new Intent(FollowPlayActivity.this, OnekeyGoWebview.class);
                    intent.putExtra("webUrl","https://wx.tourhub.example/wechat.php?m=leader&a=apply");
                    startActivity(intent);
                }
                break;
        }
    }
}
