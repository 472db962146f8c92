/*
 * Shows one activity's time, title and enrollment counts, plus everyone enrolled, grouped by
 * order. onCreate binds the views, reads activityId from the Intent and sets the list's layout
 * manager before initData posts the request, because the response handler writes into those views
 * and attaches the adapter. A successful response fills the header cells, saves insurenceContent
 * and attaches a two-level list. MyRecycleAdapter makes one row per order group and gives each row
 * a nested list driven by MyAdapter, where each row shows one person. insurenceContent is shared
 * by the insurance click, which shows it, and by each person row, which passes it to the detail
 * screen.
 */
package dorrorix.xoosh.cn.xoosh.activity.leader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;
import dorrorix.xoosh.cn.xoosh.entity.LeaderToolInfoEntity;
import dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView;
import dorrorix.xoosh.cn.xoosh.recyclerview.BaseAdapter;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

public class LeaderToolActivity extends BaseActivity {

  /**
   * The fields marked InjectView are filled by ButterKnife.inject in onCreate and are null before
   * that call.
   */
  @InjectView(R.id.tv_top_name)
  TextView tvTopName;
  @InjectView(R.id.tv_leader_tool_info_time)
  TextView tvLeaderToolInfoTime;
  @InjectView(R.id.tv_leader_tool_info_num)
  TextView tvLeaderToolInfoNum;
  @InjectView(R.id.tv_leader_tool_info_title)
  TextView tvLeaderToolInfoTitle;
  @InjectView(R.id.tv_leader_tool_nums_total)
  TextView tvLeaderToolNumsTotal;
  @InjectView(R.id.tv_leader_tool_nums_car)
  TextView tvLeaderToolNumsCar;
  @InjectView(R.id.tv_leader_tool_nums_enroll)
  TextView tvLeaderToolNumsEnroll;
  @InjectView(R.id.tv_leader_tool_nums_child)
  TextView tvLeaderToolNumsChild;
  @InjectView(R.id.rv_leader_tool)
  MyRecyclerView rvLeaderTool;
  /**
   * Read once from the launching Intent's "activityId" extra and null when that extra is missing.
   * It is sent as actId and appended to the details page URL.
   */
  private String activityId;
  /**
   * Stays null until a response with code 1000 arrives. The insurance click and each row click
   * read it, so a tap before that, or after a failed load, passes null.
   */
  private String insurenceContent;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_leader_tool);
    // Must follow setContentView, since the lookups search the inflated layout. The click handlers
    // routed to onViewClicked are attached here as well.
    ButterKnife.inject(this);
    NoticeManageUtils.setStatusBarColor(activity, getResources().getColor(R.color.bg_login_text));
    tvTopName.setText("领队工具");
    activityId = getIntent().getStringExtra("activityId");
    // Set before initData so that the adapter attached later by the response has a layout manager
    // to lay out its rows.
    LinearLayoutManager manager = new LinearLayoutManager(activity);
    rvLeaderTool.setLayoutManager(manager);
    initData();
  }

  /**
   * One handler serves three clicks and chooses the action by the tapped view's id; any other id
   * matches no case and does nothing.
   */
  @OnClick({R.id.ll_leader_tool_info,R.id.ll_leader_tool_insurene, R.id.iv_icon_left_back})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ll_leader_tool_info://活动详情
        Intent intent = new Intent(activity, OnekeyGoWebview.class);
        intent.putExtra("webUrl", "http://wx.leaderapp.example/wechat.php?m=activity&a=view&id="+activityId);
        startActivity(intent);
        break;
      case R.id.ll_leader_tool_insurene://保险
        showContent(insurenceContent);
        break;
      case R.id.iv_icon_left_back:
        finish();
        break;
    }
  }

  /**
   * Posts actId and the saved token, or "" when no token is stored. A failed request leaves
   * every view as laid out and shows a short notice.
   */
  private void initData() {
    OkHttpUtils.getInstance();
    OkHttpUtils
        .post()
        .url("https://api.leaderapp.example/phone.php?m=leadertool&a=orderListByActId")
        .addParams("actId", activityId)
        .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
        .build()
        .execute(new StringCallback() {
          @Override
          public void onError(Call call, Exception e, int id) {
            JUtils.Toast("加载失败");
          }

          @Override
          public void onResponse(String response, int id) {
            LeaderToolInfoEntity entity =
                new Gson().fromJson(response, LeaderToolInfoEntity.class);
            // Only code 1000 counts as success; any other code, or a body that Gson parses to
            // null, leaves the screen unchanged. Inside this branch getData() is assumed to be
            // non-null.
            if ((entity != null) && (entity.code == 1000)) {
              insurenceContent = entity.getData().getInsuranceContent();
              if (entity.getData().getActInfo() != null) {
                // For example, a starttime of 9:00 and an endtime of 17:00 give "9:00-17:00"; each
                // part is printed exactly as its getter returns it.
                tvLeaderToolInfoTime.setText(entity.getData().getActInfo().getStarttime() + "-"
                    + entity.getData().getActInfo().getEndtime());
                tvLeaderToolInfoTitle.setText(entity.getData().getActInfo().getCaption());
              }
              if (entity.getData().getEnrollInfo() != null) {
                // A total of 12 reads "报名12", and the next four lines put the bare counts into the
                // summary cells.
                tvLeaderToolInfoNum.setText("报名" + entity.getData().getEnrollInfo().getTotalNum());
                // Appending "" makes each count a String, so setText shows it as text whatever
                // type the getter returns.
                tvLeaderToolNumsTotal.setText(entity.getData().getEnrollInfo().getTotalNum() + "");
                tvLeaderToolNumsCar.setText(entity.getData().getEnrollInfo().getCarNum() + "");
                tvLeaderToolNumsChild.setText(entity.getData().getEnrollInfo().getErtongNum() + "");
                tvLeaderToolNumsEnroll.setText(entity.getData().getEnrollInfo().getCarpoolNum() + "");
              }
              // The adapter is attached only when the group list is non-empty; otherwise the list
              // keeps having no adapter and shows nothing.
              if (entity.getData().getOrderGroup() != null
                  && entity.getData().getOrderGroup().size() > 0) {
                rvLeaderTool.setAdapter(
                    new MyRecycleAdapter(LeaderToolActivity.this, entity.getData().getOrderGroup()));
              }
            }
          }
        });
  }
  //一级
  class MyRecycleAdapter extends RecyclerView.Adapter<MyRecycleAdapter.MyViewHolder> {
    /**
     * This is the outer level, with one row per order group. The context is handed on to each
     * row's nested layout manager and adapter.
     */
    private Context mContext;
    private List<LeaderToolInfoEntity.DataBean.OrderGroupBean> mlists;

    public MyRecycleAdapter(Context context, List<LeaderToolInfoEntity.DataBean.OrderGroupBean> listBean) {
      this.mContext=context;
      this.mlists=listBean;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_leader_tool, null);
      MyViewHolder holder=new MyViewHolder(view);
      return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
      // Every bind gives the row's nested list a new layout manager and a new MyAdapter over that
      // group's people, so a recycled row never keeps the previous group's entries. The guard
      // tests only the outer list; the group's own list is passed on as it is.
      if (mlists != null && mlists.size() > 0) {
        holder.rv_leader_tool_info.setLayoutManager(new LinearLayoutManager(mContext));
          MyAdapter myAdapter = new MyAdapter(mContext, mlists.get(position).getList());
          holder.rv_leader_tool_info.setAdapter(myAdapter);
      }
    }

    @Override
    public int getItemCount() {
      // mlists is never null here, because the activity builds this adapter only for a non-empty
      // list.
      return mlists.size();
    }

      class MyViewHolder extends RecyclerView.ViewHolder {
      MyRecyclerView rv_leader_tool_info;

        public MyViewHolder(View view) {
            super(view);
            // The nested list is found with findViewById rather than ButterKnife, and the cast
            // needs rv_leader_tool_info in item_leader_tool to be a MyRecyclerView.
            rv_leader_tool_info = (MyRecyclerView) view.findViewById(R.id.rv_leader_tool_info);
        }
    }
  }
  //二级
  class MyAdapter extends BaseAdapter<MyAdapter.MyViewHolder> {
    /**
     * Kept here for binding and counting, as well as being passed to BaseAdapter.
     */
    private List<LeaderToolInfoEntity.DataBean.OrderGroupBean.ListBean> mlists;

    public MyAdapter(Context context,
        List<LeaderToolInfoEntity.DataBean.OrderGroupBean.ListBean> lists) {
      super(context, lists);
      this.mlists=lists;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Inflating against parent without attaching keeps the row layout's own layout parameters
      // and leaves it to the RecyclerView to add the view.
      View view =
          LayoutInflater.from(parent.getContext()).inflate(R.layout.item_leader_tool_info, parent,
              false);
      MyViewHolder holder = new MyViewHolder(view);
      return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
      final LeaderToolInfoEntity.DataBean.OrderGroupBean.ListBean bean = mlists.get(position);
      // Maps the identity codes "gr", "cz" and "et" to their labels. Any other code leaves the
      // label's existing text, which on a recycled holder comes from an earlier row.
      if (bean.getIdentity().equals("gr")) {
        holder.tvItemLeaderToolIden.setText("乘客");
      } else if (bean.getIdentity().equals("cz")) {
        holder.tvItemLeaderToolIden.setText("车主");
      } else if (bean.getIdentity().equals("et")) {
        holder.tvItemLeaderToolIden.setText("儿童");
      }
      holder.tvItemLeaderToolName.setText(bean.getLinkman());
      // A sex of "1" gets the man badge and color, and any other non-empty value gets the woman
      // one. An empty value keeps whatever styling the holder already had.
      if (!StringUtils.isEmpty(bean.getSex())) {
        if (bean.getSex().equals("1")) {
          holder.tvItemLeaderToolAge.setBackgroundResource(R.drawable.icon_aa_man);
          holder.tvItemLeaderToolAge.setTextColor(getResources().getColor(R.color.invitation_man));
        } else {
          holder.tvItemLeaderToolAge.setBackgroundResource(R.drawable.icon_aa_woman);
          holder.tvItemLeaderToolAge.setTextColor(
              getResources().getColor(R.color.invitation_woman));
        }
      }
      holder.tvItemLeaderToolAge.setText(bean.getAge());
      holder.tvItemLeaderToolPhone.setText(bean.getMobile());
      // A value of "0" shows 保险购买中 in the route-line color, and any other value shows 保险已购买 in the
      // text color. Both branches set a color, so recycling cannot carry one over.
      if (bean.getInsurance().equals("0")) {
        holder.tvItemLeaderToolStatus.setTextColor(getResources().getColor(R.color.bg_route_info_line));
        holder.tvItemLeaderToolStatus.setText("保险购买中");
      } else {
        holder.tvItemLeaderToolStatus.setText("保险已购买");
        holder.tvItemLeaderToolStatus.setTextColor(getResources().getColor(R.color.text_color));
      }
      // bean is captured for each bind, so a click opens LeaderUserinfoActivity for this row's
      // order id. insurenceContent is read at the moment of the tap, not at bind time.
      holder.llItemLeaderTool.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = new Intent(LeaderToolActivity.this,LeaderUserinfoActivity.class);
          intent.putExtra("Id",bean.getOrderid());
          intent.putExtra("insurence",insurenceContent);
          startActivity(intent);
        }
      });
      // Tapping the number hands it to JUtils.gotoDial, with this activity as the context.
      holder.tvItemLeaderToolPhone.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          JUtils.gotoDial(bean.getMobile(),LeaderToolActivity.this);
        }
      });
    }

    @Override
    public int getItemCount() {
      return mlists.size();
    }

    /**
     * ButterKnife.inject(this, view) fills these fields through
     * LeaderToolActivity$MyAdapter$MyViewHolder$$ViewInjector once for each holder created; later
     * binds only reuse them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
      @InjectView(R.id.tv_item_leader_tool_iden)
      TextView tvItemLeaderToolIden;
      @InjectView(R.id.tv_item_leader_tool_name)
      TextView tvItemLeaderToolName;
      @InjectView(R.id.tv_item_leader_tool_age)
      TextView tvItemLeaderToolAge;
      @InjectView(R.id.tv_item_leader_tool_phone)
      TextView tvItemLeaderToolPhone;
      @InjectView(R.id.tv_item_leader_tool_status)
      TextView tvItemLeaderToolStatus;
      @InjectView(R.id.ll_item_leader_tool)
      LinearLayout llItemLeaderTool;

      MyViewHolder(View view) {
        super(view);
        ButterKnife.inject(this, view);
      }
    }
  }

}
