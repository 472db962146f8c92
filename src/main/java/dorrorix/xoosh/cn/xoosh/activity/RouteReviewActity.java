/*
 * Shows a route's days as an expandable list. Each group is one day with its total distance and a
 * delete icon, and each child is a stop with its start time, order marker, type icon, and the
 * distance and time to the next stop. The lineId from the launching intent goes into every request
 * and into the screens opened from here. initData posts the token and lineId; on success it builds
 * a new MyExpandAdapter over the returned day list and expands every group. Deleting a day posts
 * to a second endpoint and then reloads through initData.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.entity.RouteReviewEntity;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.widget.CustomAlertDialog;

import okhttp3.Call;

public class RouteReviewActity extends BaseActivity {
    @InjectView(R.id.tv_top_name)
    TextView tvTopName;
    @InjectView(R.id.exp_route_review)
    ExpandableListView expRouteReview;
    /**
     * Read from the "lineId" extra in onCreate and sent with both requests and to every screen
     * launched from here; a missing extra makes it null.
     */
    private String lineId = "";
    /**
     * Stays 1 until a successful load replaces it with the server's total day count; it is
     * forwarded as the "totalday" extra when a stop is opened.
     */
    private int totalDays = 1;
    private List<RouteReviewEntity.DataBean.DayListBean.LineDataListBean> lists = new ArrayList<>();
    private int childNum = 0;
    /**
     * A fresh instance is assigned on every successful load; stays null if no load has yet
     * returned a day list.
     */
    private MyExpandAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_review);
        // Binding must follow setContentView so the annotated views exist, and must precede the
        // uses of tvTopName and expRouteReview below.
        ButterKnife.inject(this);
        lineId = getIntent().getStringExtra("lineId");

        tvTopName.setText("行程概览");
        // The request completes asynchronously, so the group indicator and window flags below are
        // applied before any data arrives.
        initData();

        //去掉expandlistview的默认箭头
        expRouteReview.setGroupIndicator(null);
        // The translucent status and navigation flags exist from API 19, so older devices keep the
        // default bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);//透明导航栏
        }
    }

    @OnClick({R.id.iv_icon_left_back, R.id.btn_review_end})
    public void onViewClicked(View view) {
        // Both bound buttons share this handler: the back icon closes the screen, and the
        // end-review button opens SaveDorrorixActity with the current lineId while this activity
        // stays on the back stack.
        switch (view.getId()) {
            case R.id.iv_icon_left_back:
                finish();
                break;
            case R.id.btn_review_end:
                Intent intentt = new Intent(this, SaveDorrorixActity.class);
                intentt.putExtra("lineId", lineId);
                startActivity(intentt);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate, so the first display issues this request as well as the
        // one made in onCreate; later returns to the screen reload the list.
        initData();
    }

    /**
     * Posts the saved token, or an empty string if none is stored, together with lineId; the
     * result replaces the adapter rather than updating the existing one.
     */
    private void initData() {

        OkHttpUtils.post().url("https://api.routes.example/phone.php?m=lineTool&a=getLineDataList")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("lineId", lineId)
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // The dialog is dismissed on failure as well as on success.
                dismissDialog();
                JUtils.Toast("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                dismissDialog();
                RouteReviewEntity infoEntity = new Gson().fromJson(response, RouteReviewEntity.class);
                // Code 1000 marks success; any other code shows the server's msg, and a null parse
                // result shows nothing and leaves the current list in place.
                if (infoEntity != null && infoEntity.code == 1000) {
                    //总天数
                    totalDays = infoEntity.getData().getTotalDay();

                    // A null day list keeps whatever adapter was set before, or none on the first
                    // load.
                    if (infoEntity.getData().getDayList() != null) {
                        adapter = new MyExpandAdapter(RouteReviewActity.this, infoEntity.getData().getDayList());
                        expRouteReview.setAdapter(adapter);
                        //展开所有分组
                        for (int i = 0; i < adapter.getGroupCount(); i++) {
                            expRouteReview.expandGroup(i);
                        }
                    }
                } else if (infoEntity != null) {
                    JUtils.Toast(infoEntity.msg);
                }


            }
        });

    }

    /**
     * Adapter over the server's day list. It reads mlists directly, so a removal in delRoute
     * changes what getGroupCount and the views return at once. As an inner class it uses the
     * activity's lineId, totalDays, initData and startActivity.
     */
    public class MyExpandAdapter extends BaseExpandableListAdapter {
        private List<RouteReviewEntity.DataBean.DayListBean> mlists;
        private Context mcontext;

        public MyExpandAdapter(Context context, List<RouteReviewEntity.DataBean.DayListBean> lists) {
            this.mlists = lists;
            this.mcontext = context;
        }

        @Override
        public int getGroupCount() {
            // A null list gives zero groups; the other methods index into mlists and each day's
            // stop list without null checks.
            return mlists != null ? mlists.size() : 0;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return mlists.get(groupPosition).getLineDataList().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return mlists.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return mlists.get(groupPosition).getLineDataList().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // dayBean and groupPosition are final because the delete listener below captures them.
            final RouteReviewEntity.DataBean.DayListBean dayBean = mlists.get(groupPosition);
            ViewHolderGroup holderGroup = null;
            // Inflates the group layout only when no recycled row is offered; the holder is stored
            // as the tag so a recycled row reuses its bound views.
            if (convertView == null) {
                convertView = ((LayoutInflater) mcontext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.item_settle_room_name, null);
                holderGroup = new ViewHolderGroup(convertView);
                convertView.setTag(holderGroup);
            } else {
                holderGroup = (ViewHolderGroup) convertView.getTag();

            }
            // The arrow image is set on every bind because a recycled row may still show the other
            // state's image.
            if (isExpanded) {
                holderGroup.ivSettleArrow.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.btn_shrink));
            } else {
                holderGroup.ivSettleArrow.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.btn_unfolded));

            }
            // The label is "D" followed by the day id; for example, day id 2 shows D2.
            holderGroup.tvSettleRoomName.setText("D" + dayBean.getDayId());
            holderGroup.tvSettleRoomDistance.setText(dayBean.getTotalDistanceText());

            // Each bind sets a new listener, so a recycled row always deletes the day it currently
            // shows.
            holderGroup.ivSettleDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the neutral callback acts: it deletes this group's day by position and
                    // day id, and the other two callbacks do nothing.
                    showAlertDialog(false, "提示", "确认删除吗？", new String[]{"取消", "确定"}, new CustomAlertDialog.DialogButtonClickListener() {
                        @Override
                        public void positiveButtonClick() {

                        }

                        @Override
                        public void neutralButtonClick() {
                            delRoute(groupPosition, dayBean.getDayId()+"");
                        }

                        @Override
                        public void negativeButtonClick() {

                        }


                    });
                }
            });

            return convertView;
        }

        /**
         * Posts token, lineId and dayId. On code 1000 it shows the server message, removes the day
         * at position from mlists, redraws, and calls initData, which swaps in a new adapter built
         * from the server's list. A network error shows a toast, and any other reply changes
         * nothing.
         */
        private void delRoute(final int position, String dayId) {
            OkHttpUtils.post().url("https://api.routes.example/phone.php?m=linetool&a=delLinedataByDayId")
                    .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                    .addParams("lineId", lineId)
                    .addParams("dayId", dayId)
                    .build()
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            JUtils.Toast("网络异常，删除失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            BaseEntity infoEntity = new Gson().fromJson(response, BaseEntity.class);
                            if (infoEntity != null && infoEntity.code == 1000) {
                                JUtils.Toast(infoEntity.msg);
                                // position is the group index captured when the row was bound;
                                // later days shift up by one until the reload replaces the list.
                                mlists.remove(position);
                                notifyDataSetChanged();
                                initData();
                            }
                        }
                    });
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // The stop for this row; it is final so the row click listener below opens this stop.
            final RouteReviewEntity.DataBean.DayListBean.LineDataListBean bean = mlists.get(groupPosition).getLineDataList().get(childPosition);
            ViewHolderChild holderchild = null;
            if (convertView == null) {
                convertView = ((LayoutInflater) mcontext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.item_settle_room_person, null);
                holderchild = new ViewHolderChild(convertView);
                convertView.setTag(holderchild);
            } else {
                holderchild = (ViewHolderChild) convertView.getTag();
            }
            // The last stop of a day has no following leg, so it shows the add button and hides
            // the separators and leg text; with three stops, child 2 takes this branch.
            if (childPosition == mlists.get(groupPosition).getLineDataList().size() - 1) {
                holderchild.tvReviewAdd.setVisibility(View.VISIBLE);
                holderchild.roomPersonView01.setVisibility(View.GONE);
                holderchild.tvRoomPersonKm.setVisibility(View.GONE);
                holderchild.roomPersonView02.setVisibility(View.GONE);

            } else {

                // Every other stop shows the leg to the next stop: child i shows child i+1's
                // distance text and duration text joined by a space. Both branches set all four
                // visibilities because rows are recycled between last and non-last positions.
                holderchild.tvRoomPersonKm.setText(mlists.get(groupPosition).getLineDataList().get(childPosition + 1).getDistanceText() + " "
                        + mlists.get(groupPosition).getLineDataList().get(childPosition + 1).getDurationTimeText());
                holderchild.tvReviewAdd.setVisibility(View.GONE);
                holderchild.roomPersonView01.setVisibility(View.VISIBLE);
                holderchild.tvRoomPersonKm.setVisibility(View.VISIBLE);
                holderchild.roomPersonView02.setVisibility(View.VISIBLE);
            }
            holderchild.tvRoomPersonTime.setText(bean.getStartTime());
            holderchild.tvRoomPersonName.setText(bean.getCaption() + "");


            // Only the stop with order id 1 in the first day gets the start marker; every other
            // stop shows its order id as text.
            if (groupPosition == 0 & bean.getOrdId() == 1) {
                holderchild.tvRoomPersonPoint.setText("起");
                holderchild.tvRoomPersonPoint.setBackgroundResource(R.drawable.icon_mapstart);
            } else {
                holderchild.tvRoomPersonPoint.setText(bean.getOrdId() + "");
                // Restores the background saved when the holder was created, replacing a start
                // icon that a recycled row may still carry.
                holderchild.tvRoomPersonPoint.setBackgroundDrawable(holderchild.defaultPointBg);

            }


            // Type ids "1" to "4" each choose a left icon for the stop name, and getResources here
            // is the outer activity's.
            if (bean.getLocationSortId().equals("1")) {
                Drawable drawable = getResources().getDrawable(R.drawable.icon_stroke);
                holderchild.tvRoomPersonName.setCompoundDrawablesWithIntrinsicBounds(
                        drawable, null, null, null);
            } else if (bean.getLocationSortId().equals("2")) {
                Drawable drawable = getResources().getDrawable(R.drawable.icon_food);
                holderchild.tvRoomPersonName.setCompoundDrawablesWithIntrinsicBounds(
                        drawable, null, null, null);
            } else if (bean.getLocationSortId().equals("3")) {
                Drawable drawable = getResources().getDrawable(R.drawable.icon_stay);
                holderchild.tvRoomPersonName.setCompoundDrawablesWithIntrinsicBounds(
                        drawable, null, null, null);
            } else if (bean.getLocationSortId().equals("4")) {
                Drawable drawable = getResources().getDrawable(R.drawable.icon_attractions);
                holderchild.tvRoomPersonName.setCompoundDrawablesWithIntrinsicBounds(
                        drawable, null, null, null);
            }
            // The add button passes only lineId and the "edit" status to the editor, with no day
            // or stop.
            holderchild.tvReviewAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //编辑
                    Intent intent = new Intent(RouteReviewActity.this, DorrorixFirstActivity.class);
                    intent.putExtra("lineId", lineId);
                    intent.putExtra("editstatus", "edit");
                    startActivity(intent);
                }
            });


            // Tapping the row opens the stop's detail screen with its type, line data id and
            // location id, plus the route id and the total day count.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //地点详情
                    Intent intent = new Intent(RouteReviewActity.this, CreateDorrorixActivity.class);
                    intent.putExtra("curtype", bean.getLocationSortId());
                    intent.putExtra("lineDateId", bean.getLineDataId());
                    intent.putExtra("lineId", lineId);
                    intent.putExtra("totalday", totalDays);
                    intent.putExtra("locationId", bean.getLocationId());
                    startActivity(intent);
                }
            });
            return convertView;
    }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children report as not selectable; taps are handled by the click listener set on
            // each row in getChildView.
            return false;
        }

        class ViewHolderChild {
            @InjectView(R.id.tv_room_person_time)
            TextView tvRoomPersonTime;
            @InjectView(R.id.tv_room_person_point)
            TextView tvRoomPersonPoint;
            @InjectView(R.id.tv_room_person_name)
            TextView tvRoomPersonName;
            @InjectView(R.id.tv_room_person_move)
            ImageView tvRoomPersonMove;
            @InjectView(R.id.room_person_view01)
            View roomPersonView01;
            @InjectView(R.id.tv_room_person_km)
            TextView tvRoomPersonKm;
            @InjectView(R.id.room_person_view02)
            View roomPersonView02;
            @InjectView(R.id.tv_review_add)
            TextView tvReviewAdd;
            /**
             * The point label's background from the layout, saved at construction so later binds
             * can restore it after showing the start icon.
             */
            Drawable defaultPointBg;

            ViewHolderChild(View view) {
                // Binding must come first so tvRoomPersonPoint is set before its background is
                // read.
                ButterKnife.inject(this, view);
                defaultPointBg = tvRoomPersonPoint.getBackground();
            }
        }

        class ViewHolderGroup {
            @InjectView(R.id.tv_settle_room_name)
            TextView tvSettleRoomName;
            @InjectView(R.id.tv_settle_room_distance)
            TextView tvSettleRoomDistance;
            @InjectView(R.id.iv_settle_del)
            ImageView ivSettleDel;
            @InjectView(R.id.iv_settle_arrow)
            ImageView ivSettleArrow;

            ViewHolderGroup(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }
}
