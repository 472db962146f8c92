/*
 * Shows a route itinerary as a list whose groups are kept expanded: one group per day, taken from
 * the JSON passed in the "actentity" argument, with one row per stop under each day. onCreate
 * parses the arguments into mlists, and MyExpandAdapter, created in onCreateView, reads that list
 * for every group and child, so parsing has to happen before the view is built. Each child row can
 * switch its description between five lines and full length. It shows its album thumbnails in a
 * two-column grid through ImageAdapter, and tapping a thumbnail opens a pager over the full-size
 * pictures.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.entity.ActRouteInfoEntity;
import dorrorix.xoosh.cn.xoosh.mycustom.ImagPagerUtil;
import dorrorix.xoosh.cn.xoosh.mycustom.MyExpandableListview;
import dorrorix.xoosh.cn.xoosh.mycustom.MyViewPager;
import dorrorix.xoosh.cn.xoosh.recyclerview.BaseImageAdapter;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import net.tsz.afinal.FinalBitmap;

/**
 * Description :路书信息
 * ExpandableListView默认分组无法伸缩，这里需要重写onGroupClick让函数不能处理结果
 * 即可，然后通过expandGroup设置分组展开。
 */
public class TabActivityFragmentOne extends Fragment {

    /**
     * Day entries parsed in onCreate. The list stays null when the fragment has no arguments, and
     * getGroupCount turns that into zero groups.
     */
    private List<ActRouteInfoEntity.DataBean.LinedataBean> mlists;
    /**
     * Pager that receives this page's root view. It is null when the fragment is built through the
     * no-argument constructor, so onCreateView checks it before use.
     */
    MyViewPager mvp;

    /**
     * Set by ButterKnife.inject in onCreateView and null before that call.
     */
    @InjectView(R.id.expand_lv_activity_info)
    MyExpandableListview expandLvActivityInfo;

    public TabActivityFragmentOne() {
        //默认构造方法这里不能删除除掉
    }

    /**
     * Stores the pager that onCreateView later hands this page's view to.
     */
    public TabActivityFragmentOne(MyViewPager mvp) {
        this.mvp = mvp;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the day list from the JSON string stored under "actentity". Gson maps it to
        // ActRouteInfoEntity, and only the linedata list of its data is kept.
        Bundle args = getArguments();
        if (args != null) {
            String actentity = args.getString("actentity");
            ActRouteInfoEntity entity = new Gson().fromJson(actentity, ActRouteInfoEntity.class);
            mlists = entity.getData().getLinedata();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @
            Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_tab_act_fragment, container, false);
        // Must run before expandLvActivityInfo is used below, because it fills that field from the
        // inflated layout.
        ButterKnife.inject(this, view);
        if (mvp != null) {
            // Hands the root view to the pager under position 0.
            mvp.setObjectForPosition(view, 0);
        }
        //BaseExpandableListAdapter主要是操作数据
        MyExpandAdapter myExpandAdapter = new MyExpandAdapter();
        // Groups are expanded only after setAdapter so that getGroupCount reflects the parsed
        // days. With no data the loop runs zero times.
        expandLvActivityInfo.setAdapter(myExpandAdapter);
        // 默认展开所有的组
        for (int i = 0; i < myExpandAdapter.getGroupCount(); i++) {
            expandLvActivityInfo.expandGroup(i);
        }
        // Consuming the header click stops the list from collapsing a day, so the groups opened
        // above stay open.
        expandLvActivityInfo.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // 返回true，表示事件被消费
                return true;
            }
        });
        return view;
    }

    /**
     * Reads the enclosing fragment's mlists directly: each group is one day and its children are
     * the stops in that day's list.
     */
    public class MyExpandAdapter extends BaseExpandableListAdapter {
        /**
         * The collapse/expand state is kept per child row view and starts as
         * collapsed. Each click flips it.
         */
        private static final int SHRINK_UP_STATE = 1;
        private static final int SPREAD_STATE = 2;
        /**
         * DESC_MAX_LINE is the line limit put back on a description when it is folded.
         */
        private static final int DESC_MAX_LINE = 5;

        /**
         * 分组的个数
         */
        @Override
        public int getGroupCount() {
            return mlists!=null?mlists.size():0;
        }

        /**
         * 组里孩子的个数
         */
        @Override
        public int getChildrenCount(int groupPosition) {
            return mlists.get(groupPosition).getList().size();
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
            return childPosition;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Child rows cannot be selected as list items; the only interaction inside a row goes
            // through the toggle icon's own click listener.
            return false;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        /**
         * 返回在组位置的组的View。
         *
         * @param groupPosition 一直为组列表项，并不断更新其值
         * @param isExpanded    是否展开该组
         * @param convertView   重用以前膨胀的布局（如果有的话）
         * @param parent        返回组的父视图
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            ViewHolderGroup holderGroup;
            // On first use the header layout is inflated and its holder is kept in the view's tag.
            // A recycled view returns its holder from the tag, which skips the id lookups.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getActivity()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.item_act_parent, null);
                holderGroup = new ViewHolderGroup(convertView);
                convertView.setTag(holderGroup);
            } else {
                holderGroup = (ViewHolderGroup) convertView.getTag();
            }
            // Day labels are one-based, so group 0 shows "D1" and group 2 shows "D3".
            int DayNum = groupPosition + 1;
            holderGroup.tvParentActDay.setText("D" + DayNum);
            holderGroup.tvParentAddF.setText(mlists.get(groupPosition).getInfo().getBeginPlaeName());
            holderGroup.tvParentAddS.setText(mlists.get(groupPosition).getInfo().getLastPlayName());
            // With a distance name "120km" and a time name "3h", the summary reads "约120km,3h左右".
            holderGroup.tvParentActInfo.setText("约" + mlists.get(groupPosition).getInfo().getDistanceTotalName()
                    + "," + mlists.get(groupPosition).getInfo().getMovetimeTotalName() + "左右");
            return convertView;
        }

        /**
         * 返回组中指定位置中的子项的View
         *
         * @param groupPosition 正在为其提供子对象的组的位置 (无)
         * @param childPosition 要返回的子View对象的位置
         * @param isLastChild   该子项是否是最后一个子项
         * @param convertView   重用以前膨胀的布局（如果有的话）
         * @param parent        返回子视图的父视图
         */
        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                                 ViewGroup parent) {
            // Every bind rewrites the holder's fields from this stop, because a recycled row view
            // can still show another stop's values.
            final ActRouteInfoEntity.DataBean.LinedataBean.ListBean bean = mlists.get(groupPosition).getList()
                    .get(childPosition);
            ViewHolderChild holderchild;
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_act_child, null);
                holderchild = new ViewHolderChild(convertView);
                convertView.setTag(holderchild);
            } else {
                holderchild = (ViewHolderChild) convertView.getTag();
            }
            // Start time, distance and travel time are joined with single spaces, for example
            // "08:00 5km 10min".
            holderchild.tvActChildInfo.setText(bean.getStarttime() + " " + bean.getDistanceName() + " " + bean
                    .getMovetimeName());
            holderchild.tvActInfoAddress.setText(bean.getCaption());
            // An empty description is hidden with GONE rather than INVISIBLE, so the row takes no
            // space for it.
            if (!StringUtils.isEmpty(bean.getDes())) {
                holderchild.tvActInfoDescribe.setVisibility(View.VISIBLE);
                holderchild.tvActInfoDescribe.setText(bean.getDes());
            } else {
                holderchild.tvActInfoDescribe.setVisibility(View.GONE);
            }

            //切换状态
            final MyExpandAdapter.ViewHolderChild child = holderchild;
            // The listener is set again on every bind. It reaches this holder through the final
            // copy child, so a click acts on whichever row currently owns the holder.
            holderchild.ivActChild.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When expanded, the text is limited to DESC_MAX_LINE lines;
                    // otherwise the line limit is lifted. requestLayout makes the new height take
                    // effect.
                    if (child.mState == SPREAD_STATE) {
                        child.tvActInfoDescribe.setMaxLines(DESC_MAX_LINE);
                        child.tvActInfoDescribe.requestLayout();
                        // Each branch also swaps the toggle icon: btn_unfolded after folding and
                        // btn_shrink after opening.
                        child.ivActChild.setImageResource(R.drawable.btn_unfolded);
                        child.mState = SHRINK_UP_STATE;
                    } else if (child.mState == SHRINK_UP_STATE) {
                        child.tvActInfoDescribe.setMaxLines(Integer.MAX_VALUE);
                        child.tvActInfoDescribe.requestLayout();
                        child.ivActChild.setImageResource(R.drawable.btn_shrink);
                        child.mState = SPREAD_STATE;
                    }
                }
            });
            // Location sort ids "1" to "4" each select one category icon as the background of the
            // row's left image.
            if (bean.getLocationsortid().equals("1")) {
                holderchild.ivChildActInfo.setBackgroundResource(R.drawable.icon_stroke);
            } else if (bean.getLocationsortid().equals("2")) {
                holderchild.ivChildActInfo.setBackgroundResource(R.drawable.icon_food);
            } else if (bean.getLocationsortid().equals("3")) {
                holderchild.ivChildActInfo.setBackgroundResource(R.drawable.icon_stay);
            } else if (bean.getLocationsortid().equals("4")) {
                holderchild.ivChildActInfo.setBackgroundResource(R.drawable.icon_attractions);
            }
            // The grid is shown only when the album list exists and has at least one entry; a null
            // list and an empty list both hide it.
            if (bean.getAlbumcontent() != null) {
                if (bean.getAlbumcontent().size() > 0) {
                    holderchild.gvActInfoImgs.setVisibility(View.VISIBLE);
                    // A new ImageAdapter and a two-column GridLayoutManager are attached on every
                    // bind, so the grid always reflects the current stop's album.
                    ImageAdapter imageAdapter = new ImageAdapter(getActivity(), bean.getAlbumcontent());
                    holderchild.gvActInfoImgs.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                    holderchild.gvActInfoImgs.setAdapter(imageAdapter);
                } else {
                    holderchild.gvActInfoImgs.setVisibility(View.GONE);
                }
            } else {
                holderchild.gvActInfoImgs.setVisibility(View.GONE);
            }
            return convertView;
        }

        /**
         * Holds one child row's views together with mState, the fold state that the toggle
         * listener reads and flips.
         */
        class ViewHolderChild {
            @InjectView(R.id.iv_child_act_info) ImageView ivChildActInfo;
            @InjectView(R.id.tv_act_child_info) TextView tvActChildInfo;
            @InjectView(R.id.tv_act_info_address) TextView tvActInfoAddress;
            @InjectView(R.id.gv_act_info_imgs) RecyclerView gvActInfoImgs;
            @InjectView(R.id.tv_act_info_describe) TextView tvActInfoDescribe;
            @InjectView(R.id.iv_act_child) ImageView ivActChild;
            int mState = SHRINK_UP_STATE;
            ViewHolderChild(View rootView) {
                // Fills the annotated fields from rootView through ButterKnife, so the holder's
                // views are ready before getChildView sets any text.
                ButterKnife.inject(this, rootView);
            }
        }
        class ViewHolderGroup {
            @InjectView(R.id.tv_parent_act_day) TextView tvParentActDay;
            @InjectView(R.id.tv_parent_act_addressF) TextView tvParentAddF;
            @InjectView(R.id.tv_parent_act_addressS) TextView tvParentAddS;
            @InjectView(R.id.tv_parent_act_info) TextView tvParentActInfo;
            /**
             * Fills the four header text fields from rootView through ButterKnife when a header
             * view is first inflated.
             */
            ViewHolderGroup(View rootView) {
                ButterKnife.inject(this, rootView);
            }
        }
    }

    /**
     * Shows one stop's album as a grid of thumbnails. Each cell displays the small image (getMin),
     * and a tap opens a pager over the original images.
     */
    public class ImageAdapter extends BaseImageAdapter<ImageAdapter.MyViewHolder> {
        private List<ActRouteInfoEntity.DataBean.LinedataBean.ListBean.AlbumcontentBean> mlists;
        private List<String> piclists = new ArrayList<String>();
        FinalBitmap fb = null;
        private String url;
        public ImageAdapter(Context context, List<ActRouteInfoEntity.DataBean.LinedataBean.ListBean
                .AlbumcontentBean> mlists) {
            super(context);
            this.mlists = mlists;
            this.fb = FinalBitmap.create(context);
            // piclists is built in the same order as mlists, so a cell's position is also the
            // index of its full-size picture in the pager.
            for (int j = 0; j < this.mlists.size(); j++) {
                piclists.add(this.mlists.get(j).getOriginal());
            }
        }
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_tab_grid, parent,
                    false);
            // Cell size comes from the screen width minus JUtils.dip2px(70). If the screen width
            // is 1080 and dip2px(70) returns 210, the remainder is 870, which gives a cell 870/2 =
            // 435 wide and 870/3 = 290 high, a 3:2 shape.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((JUtils.getScreenWidth
                    () - JUtils.dip2px(70)) / 2, (JUtils.getScreenWidth() - JUtils.dip2px(70)) / 3);
            // Margins are in pixels: five on the left and five on the right, none above or below.
            lp.setMargins(5, 0, 5, 0);
            view.setLayoutParams(lp);
            MyViewHolder viewHolder = new MyViewHolder(view);
            return viewHolder;
        }
        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            super.onBindViewHolder(holder, position);
            url = mlists.get(position).getMin();
            // FinalBitmap loads the thumbnail URL into the cell's ImageView.
            fb.display(holder.iv, url);
            holder.iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The pager opens at the tapped position over the full-size list; context,
                    // like mInflater, comes from BaseImageAdapter.
                    ImagPagerUtil imagPagerUtil = new ImagPagerUtil(context, piclists, position);
                    imagPagerUtil.show();
                }
            });
        }
        @Override
        public int getItemCount() {
            return mlists.size();
        }
        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView iv;
            public MyViewHolder(View view) {
                super(view);
                // The cell's image view is looked up once here, so onBindViewHolder only has to
                // set its contents.
                iv = (ImageView) view.findViewById(R.id.iv_item_tab);
            }
        }

    }

}
