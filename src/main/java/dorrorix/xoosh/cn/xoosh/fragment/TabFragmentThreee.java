/*
 * Decodes a route JSON string passed in the fragment arguments under "entity" with Gson and shows
 * its food spots in an ExpandableListView that stays fully expanded. Each spot is a group labeled
 * "D" plus its one-based position, and each entry in a spot's list is a child row. onCreate fills
 * mlists before onCreateView builds the adapter, which reads the list on every call. Child rows of
 * sort id "4" show name, price, play time, phone, a foldable description and an image grid; other
 * rows hide their name containers.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;

import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.entity.RouteInfoEntity;
import dorrorix.xoosh.cn.xoosh.mycustom.MyExpandableListview;
import dorrorix.xoosh.cn.xoosh.mycustom.MyViewPager;
import dorrorix.xoosh.cn.xoosh.recyclerview.ImageAdapter;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;

public class TabFragmentThreee extends Fragment {
    /**
     * Optional pager from the one-argument constructor; it stays null otherwise, and onCreateView
     * then skips registering the page.
     */
    MyViewPager mvp;
    @InjectView(R.id.expand_lv02)
    MyExpandableListview expandLv;
    /**
     * Food spots decoded in onCreate; null when no arguments were set, which getGroupCount turns
     * into zero groups.
     */
    private List<RouteInfoEntity.RouteInfoBean.LineDataListBean.FoodSpotBean> mlists;


    public TabFragmentThreee() {
    }

    public TabFragmentThreee(MyViewPager mvp) {
        this.mvp = mvp;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here rather than in onCreateView so mlists is ready before the
        // adapter is created there.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String message = bundle.getString("entity");
            Gson gson = new Gson();
            // The next line reads data, line data list and spot in turn, so each level must be
            // present in the decoded entity.
            RouteInfoEntity rif = gson.fromJson(message, RouteInfoEntity.class);
            mlists = rif.getData().getLineDataList().getSpot();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_tab_fragment02, container, false);
        // Injection fills expandLv, so it must happen before the adapter is attached below.
        ButterKnife.inject(this, view);
        // Hands the root view to the custom pager under index 2, but only when a pager was
        // supplied.
        if (mvp != null)
            mvp.setObjectForPosition(view, 2);
        //设置ExpandableListView的数据：
        MyExpandAdapter myAdapter = new MyExpandAdapter();
        expandLv.setAdapter(myAdapter);
        //默认展开所有分组
        for (int i = 0; i < myAdapter.getGroupCount(); i++) {
            expandLv.expandGroup(i);
        }
        //拦截分组点击,使分组无法收起
        expandLv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                // Returning true marks the click as handled, which skips the list's default
                // toggle.
                return true;
            }
        });
        return view;
    }

    /**
     * Non-static so it can read the fragment's mlists and getActivity; groups are food spots and
     * children are the entries of each spot's list.
     */
    public class MyExpandAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return mlists != null ? mlists.size() : 0;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A spot whose list is null reports zero children, so no child rows are requested for
            // it.
            return mlists.get(groupPosition).getList() != null ? mlists.get(groupPosition).getList().size() : 0;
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
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Child ids restart at 0 in every group; for example, the first child of group 0 and
            // the first child of group 1 both get id 0.
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            ViewHolderGroup holderGroup;
            // A row is inflated only when no recycled view is offered, and its holder is stored in
            // the tag so later calls can reuse it.
            if (convertView == null) {
                convertView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_parent_food, null);
                holderGroup = new ViewHolderGroup(convertView);
                convertView.setTag(holderGroup);
            } else {
                holderGroup = (ViewHolderGroup) convertView.getTag();
            }
            // Groups are labeled from one, e.g. groupPosition 0 shows "D1" and groupPosition 2
            // shows "D3".
            int DayNum = groupPosition + 1;
            holderGroup.tvParentFoodDay.setText("D" + DayNum);
            return convertView;
        }

        /**
         * Values for ViewHolderChild.state, which the expand button switches between.
         */
        private static final int SHRINK_UP_STATE = 1;//收起状态
        private static final int SPREAD_STATE = 2;//展开状态
        private static final int DESC_MAX_LINE = 3;//默认展示的最大行数
        /**
         * Holds SHRINK_UP_STATE (1) or SPREAD_STATE (2), starting collapsed; each child row keeps
         * its own value in ViewHolderChild.state.
         */
        private int mState = SHRINK_UP_STATE;//描述当前的展开状态


        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            final RouteInfoEntity.RouteInfoBean.LineDataListBean.FoodSpotBean.ListInfoBean bean = mlists.get(groupPosition).getList().get(childPosition);
            ViewHolderChild holderchild;

            if (convertView == null) {
                convertView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_route_info_play, null);
                holderchild = new ViewHolderChild(convertView);
                convertView.setTag(holderchild);
            } else

            {
                holderchild = (ViewHolderChild) convertView.getTag();
            }
            //如果list为空的话,显示空提示
            if (mlists.get(groupPosition).getList() == null) {
                holderchild.tvRouteInfoEmpty.setVisibility(View.VISIBLE);
            } else {
                holderchild.tvRouteInfoEmpty.setVisibility(View.GONE);
            }

            // Only entries whose location sort id equals the string "4" fill and show the detail
            // fields; getLocationsortid must be non-null for this comparison.
            if (bean.getLocationsortid().equals("4")) {
                holderchild.llRouteInfoName.setVisibility(View.VISIBLE);
                holderchild.rlRouteInfoName.setVisibility(View.VISIBLE);
                holderchild.tvRouteInfoName.setText(bean.getCaption());
                // The price string is parsed to a double before formatting, e.g. "12.5" becomes
                // 12.5; a missing or non-numeric price leaves the field blank.
                try {
                    holderchild.tvRouteInfoMoney.setText(" ¥" + JUtils.formatDouble(Double.valueOf(bean.getPrice())));
                } catch (NumberFormatException | NullPointerException e) {
                    holderchild.tvRouteInfoMoney.setText("");
                }
                holderchild.tvRouteInfoPlaytime.setText("建议游玩：" + bean.getData().getPlaytime());
                holderchild.tvRouteInfoPhone.setText("联系电话：" + bean.getData().getPhone());
                // Line breaks are removed from the trimmed description, e.g. "Old town\r\nWalls"
                // becomes "Old townWalls".
                holderchild.tvRouteInfoDescribe.setText("景点描述：" + bean.getDes().trim().replaceAll("\r|\n", ""));
                // The anonymous listener needs a final reference; it acts on this holder, so a
                // recycled row's button affects whatever entry that row now shows.
                final ViewHolderChild child = holderchild;
                // Recycled rows may arrive expanded from another entry, so state, line limit and
                // icon are reset to collapsed on every bind.
                child.state = SHRINK_UP_STATE;
                child.tvRouteInfoDescribe.setMaxLines(DESC_MAX_LINE);
                child.ivRouteInfoPlay.setImageResource(R.drawable.btn_unfolded);
                holderchild.ivRouteInfoPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Expanded returns to DESC_MAX_LINE lines with the unfold icon; collapsed
                        // lifts the limit and shows the shrink icon. requestLayout makes the row
                        // re-measure.
                        if (child.state == SPREAD_STATE) {
                            child.tvRouteInfoDescribe.setMaxLines(DESC_MAX_LINE);
                            child.tvRouteInfoDescribe.requestLayout();
                            child.ivRouteInfoPlay.setImageResource(R.drawable.btn_unfolded);
                            child.state = SHRINK_UP_STATE;
                        } else if (child.state == SHRINK_UP_STATE) {
                            child.tvRouteInfoDescribe.setMaxLines(Integer.MAX_VALUE);
                            child.tvRouteInfoDescribe.requestLayout();
                            child.ivRouteInfoPlay.setImageResource(R.drawable.btn_shrink);
                            child.state = SPREAD_STATE;
                        }

                    }
                });
                // The grid is shown only for a non-empty album; a new ImageAdapter and a
                // two-column GridLayoutManager replace those of a recycled row on each bind.
                if (bean.getAlbumcontent() != null && bean.getAlbumcontent().size() > 0) {
                    //显示网格的图片
                    ImageAdapter imageAdapter = new ImageAdapter(getContext(), bean.getAlbumcontent());

                    holderchild.gvRouteInfoImgs.setLayoutManager(new GridLayoutManager(getContext(), 2));
                    holderchild.gvRouteInfoImgs.setAdapter(imageAdapter);
                    holderchild.gvRouteInfoImgs.setVisibility(View.VISIBLE);
                } else {
                    holderchild.gvRouteInfoImgs.setVisibility(View.GONE);
                }

            } else {
                // Entries with any other sort id hide both name containers.
                holderchild.llRouteInfoName.setVisibility(View.GONE);
                holderchild.rlRouteInfoName.setVisibility(View.GONE);
            }
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Child rows report themselves as unselectable; the expand button inside each row
            // handles its own clicks.
            return false;
        }

        /**
         * Holder for a group row; its constructor injects tvParentFoodDay by id.
         */
        class ViewHolderGroup {
            @InjectView(R.id.tv_parent_food_day)
            TextView tvParentFoodDay;

            ViewHolderGroup(View view) {
                ButterKnife.inject(this, view);
            }
        }

        /**
         * Holder for a child row; the constructor binds all ten views by id, and state records
         * whether this row's description is expanded.
         */
        class ViewHolderChild {
            @InjectView(R.id.tv_child_food_namee)
            TextView tvRouteInfoName;//景点标题
            @InjectView(R.id.tv_route_info_moneyy)
            TextView tvRouteInfoMoney;//景点价格
            @InjectView(R.id.tv_route_info_playtime)
            TextView tvRouteInfoPlaytime;//景点花费时间
            @InjectView(R.id.tv_route_info_phone)
            TextView tvRouteInfoPhone;//景点电话
            @InjectView(R.id.tv_route_info_describe)
            TextView tvRouteInfoDescribe;//景点描述
            @InjectView(R.id.gv_route_info_imgs)
            RecyclerView gvRouteInfoImgs;//图片采集
            @InjectView(R.id.ll_route_info_name)
            LinearLayout llRouteInfoName;
            @InjectView(R.id.rl_route_info_name)
            RelativeLayout rlRouteInfoName;
            @InjectView(R.id.iv_route_info_play)
            ImageView ivRouteInfoPlay;
            @InjectView(R.id.tv_route_info_empty)
            TextView tvRouteInfoEmpty;
            /**
             * Starts collapsed; getChildView sets it back to SHRINK_UP_STATE on every bind of a
             * "4" entry.
             */
            int state = SHRINK_UP_STATE;

            ViewHolderChild(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }

}
