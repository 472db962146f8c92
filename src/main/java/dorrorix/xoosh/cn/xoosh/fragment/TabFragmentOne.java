/*
 * Shows one route as an expandable list, with one group per line (day) and one child row per stop,
 * and offers a dialog that passes a stop's coordinates to an installed map app. onCreate decodes
 * the route from a JSON fragment argument. onCreateView binds the views, attaches the inner
 * adapter and sets which groups start open, and the adapter then renders rows from the shared
 * mlists. The isFree string drives both parts: "0" opens every group with all its stops, while any
 * other value shows the purchase label, opens only the first group and caps each group at four
 * stops. Group taps are consumed, so the initial expansion stays fixed.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.entity.RouteInfoEntity;
import dorrorix.xoosh.cn.xoosh.mycustom.MyExpandableListview;
import dorrorix.xoosh.cn.xoosh.mycustom.MyViewPager;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

public class TabFragmentOne extends Fragment {

    @InjectView(R.id.tv_tab_fragment_purchase)
    TextView tvTabFragmentPurchase;
    @InjectView(R.id.expand_lv)
    MyExpandableListview expandLv;
    /**
     * Pager that receives this fragment's root view at position 0; it is null after the
     * no-argument constructor, and registration is then skipped.
     */
    private MyViewPager mvp;
    /**
     * Lines of the route, one per group; it starts empty so counts are zero until onCreate
     * replaces it from the arguments.
     */
    private List<RouteInfoEntity.RouteInfoBean.LineDataListBean.LineBean> mlists = new ArrayList<>();
    /**
     * Mode flag, compared only against "0"; only the two-argument constructor sets it.
     */
    private String isFree;

    /**
     * Takes the pager and the mode flag; the route itself still arrives through the arguments
     * bundle read in onCreate.
     */
    public TabFragmentOne(MyViewPager vp, String isFree) {
        mvp = vp;
        this.isFree = isFree;
    }

    public TabFragmentOne() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the list stays as it was, empty by default; otherwise the "entity"
        // string is parsed as JSON and its data, line-data list and line list are taken in turn as
        // the groups.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String parentStr = bundle.getString("entity");
            RouteInfoEntity entity = new Gson().fromJson(parentStr, RouteInfoEntity.class);
            mlists = entity.getData().getLineDataList().getLine();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_tab_fragment, container, false);
        // Binds tvTabFragmentPurchase and expandLv, which must happen before either is used below.
        ButterKnife.inject(this, view);
        if (mvp != null) {
            mvp.setObjectForPosition(view, 0);
        }
        MyExpandAdapter myExpandAdapter = new MyExpandAdapter();
        expandLv.setAdapter(myExpandAdapter);
        // Mode "0" hides the purchase label and opens every group; for example, three lines give
        // groups 0, 1 and 2 all open.
        if (isFree.equals("0")) {
            tvTabFragmentPurchase.setVisibility(View.GONE);
            for (int i = 0; i < myExpandAdapter.getGroupCount(); i++) {
                //参数i为组的位置，实现默认展开
                expandLv.expandGroup(i);
            }
        } else {
            // Any other value shows the purchase label; with three lines, group 0 ends open and
            // groups 1 and 2 are explicitly closed.
            tvTabFragmentPurchase.setVisibility(View.VISIBLE);
            for (int i = 0; i < myExpandAdapter.getGroupCount(); i++) {
                //只默认展开第一组
                if (i==0){
                    expandLv.expandGroup(i);
                }else {
                    expandLv.collapseGroup(i);
                }
            }
        }

        // Returning true marks each group click as handled, so taps do not toggle a group and the
        // states set above remain.
        expandLv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
               return true;
            }
        });

        return view;
    }

    /**
     * Adapter over mlists: each line is a group and each entry of its list is a child row. It
     * reads isFree directly, so the flag must be set before the list asks for counts.
     */
    public class MyExpandAdapter extends BaseExpandableListAdapter {
        @Override
        public int getGroupCount() {

            // A null line list yields zero groups.
            return mlists != null ? mlists.size() : 0;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Counts the children shown, which can be fewer than the line holds: a null list gives
            // 0, mode "0" gives the full size, and other modes cap at 4, so 7 stops give 4 and 3
            // stops give 3.
            int childSize = 0;
            if (mlists.get(groupPosition).getList() != null) {
                if (isFree.equals("0")){
                    childSize = mlists.get(groupPosition).getList().size();
                }else {
                    if (mlists.get(groupPosition).getList().size()>4){
                        childSize = 4;
                    }else {
                        childSize = mlists.get(groupPosition).getList().size();
                    }

                }
            }

            return childSize;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return mlists.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return mlists.get(groupPosition).getList().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Positions double as ids, so a group's id follows its index in mlists.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Only childPosition is used, so child ids repeat across groups.
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            ViewHolderGroup holderGroup;
            final RouteInfoEntity.RouteInfoBean.LineDataListBean.LineBean line = mlists.get(groupPosition);
            // A row is inflated and its holder stored as the tag only when there is no view to
            // reuse; a recycled view already carries its holder.
            if (convertView == null) {
                convertView = ((LayoutInflater) getActivity().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE)).inflate(
                        R.layout.item_parent, null);
                holderGroup = new ViewHolderGroup(convertView);
                convertView.setTag(holderGroup);
            } else {
                holderGroup = (ViewHolderGroup) convertView.getTag();
            }

            // Day labels are 1-based: group 0 shows "D1" and group 2 shows "D3".
            int DayNum = groupPosition + 1;
            holderGroup.tvParentDay.setText("D" + DayNum);
            holderGroup.tvParentAdd1.setText(line.getBeginPlaeName());
            holderGroup.tvParentAdd2.setText(line.getLastPlayName());
            // Joins the line's total distance and total travel time into one label around fixed
            // text.
            holderGroup.tvParentKm.setText("约" + line.getDistanceTotalName() + "公里  " + line.getMovetimeTotalName() + "左右");
            // The arrow image follows the expansion state the list passes in.
            if (isExpanded) {
                holderGroup.ivExpand.setImageResource(R.drawable.btn_unfolded);
            } else {
                holderGroup.ivExpand.setImageResource(R.drawable.btn_shrink);
            }
            return convertView;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ViewHolderChild holderchild;
            // Reads the stop by position in the full list, which stays in range because
            // getChildrenCount never reports more children than the list holds.
            final RouteInfoEntity.RouteInfoBean.LineDataListBean.LineBean.ListBean bean = mlists.get(groupPosition).getList().get(childPosition);
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_child, null);
                holderchild = new ViewHolderChild(convertView);
                convertView.setTag(holderchild);
            } else {
                holderchild = (ViewHolderChild) convertView.getTag();
            }
            holderchild.tvChildTime.setText(bean.getStarttime());
            holderchild.tvChildName.setText(bean.getCaption());
            // Picks the name label's left icon from location sort ids "1" to "4"; any other id
            // leaves whatever icon the reused label already had.
            if (bean.getLocationsortid().equals("1")) {
                //路过
                Drawable drawable = getResources().getDrawable(R.drawable.icon_stroke);
                holderchild.tvChildName.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } else if (bean.getLocationsortid().equals("2")) {
                //餐饮
                Drawable drawable = getResources().getDrawable(R.drawable.icon_food);
                holderchild.tvChildName.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } else if (bean.getLocationsortid().equals("3")) {
                //住宿
                Drawable drawable = getResources().getDrawable(R.drawable.icon_stay);
                holderchild.tvChildName.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } else if (bean.getLocationsortid().equals("4")) {
                //景点
                Drawable drawable = getResources().getDrawable(R.drawable.icon_attractions);
                holderchild.tvChildName.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }

            // Distance text is written only for stops before the last one in the full list, for
            // example rows 0 and 1 of a 3-stop line; an empty distance shows placeholder text
            // instead.
            if (childPosition < mlists.get(groupPosition).getList().size() - 1) {
                if (StringUtils.isEmpty(bean.getDistanceName())) {
                    holderchild.tvChildKm.setText("暂无数据");
                } else {
                    holderchild.tvChildKm.setText(bean.getDistanceName() + " , " + bean.getMovetimeName());
                }
            }

            // The first row shows the connector views and distance label and gets the start
            // marker.
            if (childPosition == 0) {
                holderchild.childView01.setVisibility(View.VISIBLE);
                holderchild.tvChildKm.setVisibility(View.VISIBLE);
                holderchild.childView02.setVisibility(View.VISIBLE);
                holderchild.ivChildPoint.setImageResource(R.drawable.icon_start);
            }

            // Rows strictly between first and last, such as row 1 of 3, show the connectors and
            // get the waypoint marker.
            if (childPosition > 0 & childPosition < mlists.get(groupPosition).getList().size() - 1) {
                holderchild.childView01.setVisibility(View.VISIBLE);
                holderchild.tvChildKm.setVisibility(View.VISIBLE);
                holderchild.childView02.setVisibility(View.VISIBLE);
                holderchild.ivChildPoint.setImageResource(R.drawable.icon_guide_sel);
            }

            // The row at the full list's final index gets the end marker and hides the connectors;
            // with a single stop, row 0 is both first and last, and this later block wins.
            if ((childPosition + 1) == mlists.get(groupPosition).getList().size()) {
                holderchild.ivChildPoint.setImageResource(R.drawable.icon_end);
                holderchild.childView01.setVisibility(View.GONE);
                holderchild.tvChildKm.setVisibility(View.GONE);
                holderchild.childView02.setVisibility(View.GONE);
            }

            // Outside mode "0", this block sets connector visibility on every row and overrides
            // the choices above. Only row 3 of group 0, the fourth and last row the cap allows
            // there, shows tvTabChild with the connectors hidden. All other rows show the
            // connectors.
            if (!isFree.equals("0")){
                if (groupPosition==0&&childPosition==3){
                    holderchild.tvTabChild.setVisibility(View.VISIBLE);
                    holderchild.childView01.setVisibility(View.GONE);
                    holderchild.tvChildKm.setVisibility(View.GONE);
                    holderchild.childView02.setVisibility(View.GONE);
                }else {
                    holderchild.tvTabChild.setVisibility(View.GONE);
                    holderchild.childView01.setVisibility(View.VISIBLE);
                    holderchild.tvChildKm.setVisibility(View.VISIBLE);
                    holderchild.childView02.setVisibility(View.VISIBLE);
                }
            }else {
                // In mode "0" the extra label is always hidden and the connector choices above
                // stand.
                holderchild.tvTabChild.setVisibility(View.GONE);
            }

            // A new listener is set on each bind, so a reused row always opens the dialog for the
            // stop it currently shows, captured as bean.
            holderchild.tvChildGo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is built fresh on each tap with the fragment's context, and its
                    // item listener reads the tapped stop's coordinates and caption.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("选择导航");
                    builder.setCancelable(true);
                    //    指定下拉列表的显示数据
                    final String[] mapApps = {"百度地图", "高德地图"};
                    //    设置一个下拉的列表选择项
                    builder.setItems(mapApps, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // which is the index into mapApps: 0 starts Baidu Map and 1 starts
                            // Amap. Each is used only when its package is installed; otherwise a
                            // toast asks the user to install it.
                            switch (which) {
                                case 0:
                                    if (JUtils.isAppAvilible(getContext(), "com.baidu.BaiduMap")) {
                                        Intent intent;
                                        try {
                                            // The destination is given as lat,lng followed by the
                                            // stop caption. If parsing fails, the dialog stays open.
                                            intent = Intent.parseUri("baidumap://map/direction?region=&origin=&destination=latlng:" + bean.getLat()
                                                    + "," + bean.getLng() + "|name:" + bean.getCaption() + "&mode=driving", Intent.URI_INTENT_SCHEME);
                                            // The map activity is started from the fragment's
                                            // context, and dismiss runs only once startActivity
                                            // has returned.
                                            getContext().startActivity(intent);
                                            dialog.dismiss();
                                        } catch (URISyntaxException e) {
                                            e.printStackTrace();
                                        }

                                    } else {
                                        JUtils.Toast("请先安装百度地图");
                                    }
                                    break;
                                case 1:
                                    if (JUtils.isAppAvilible(getContext(), "com.autonavi.minimap")) {
                                        // The destination latitude, longitude and name come from
                                        // the stop, and the remaining query values are fixed.
                                        Intent i = new Intent("android.intent.action.VIEW", Uri.parse("androidamap://route?sourceApplication=" + "amap" + "&dlat=" + bean.getLat() + "&dlon=" + bean.getLng() + "&dname=" + bean.getCaption() + "&dev=0&m=0&t=2"));
                                        // Limits the intent to the package checked above, so only
                                        // that app can handle it.
                                        i.setPackage("com.autonavi.minimap");
                                        getContext().startActivity(i);
                                        dialog.dismiss();
                                    } else {
                                        JUtils.Toast("请先安装高德地图");
                                    }
                                    break;
                            }
                        }
                    });
                    builder.create().show();
                }
            });
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Child rows cannot be selected; interaction goes through the tvChildGo listener
            // instead.
            return false;
        }

        class ViewHolderGroup {
            @InjectView(R.id.tv_parent_day)
            TextView tvParentDay;
            @InjectView(R.id.tv_parent_add1)
            TextView tvParentAdd1;
            @InjectView(R.id.tv_parent_km)
            TextView tvParentKm;
            @InjectView(R.id.tv_parent_add2)
            TextView tvParentAdd2;
            @InjectView(R.id.iv_expand)
            ImageView ivExpand;

            ViewHolderGroup(View view) {
                ButterKnife.inject(this, view);
            }
        }


        /**
         * Holds the eight child-row views, bound the same way; childView01 and childView02 are
         * plain views shown and hidden together with tvChildKm.
         */
        class ViewHolderChild {
            @InjectView(R.id.tv_child_time)
            TextView tvChildTime;
            @InjectView(R.id.iv_child_point)
            ImageView ivChildPoint;
            @InjectView(R.id.tv_child_name)
            TextView tvChildName;
            @InjectView(R.id.tv_child_km)
            TextView tvChildKm;
            @InjectView(R.id.tv_child_go)
            TextView tvChildGo;
            @InjectView(R.id.child_view01)
            View childView01;
            @InjectView(R.id.child_view02)
            View childView02;
            @InjectView(R.id.tv_tab_child)
            TextView tvTabChild;

            ViewHolderChild(View view) {
                ButterKnife.inject(this, view);
            }
        }

    }

}
