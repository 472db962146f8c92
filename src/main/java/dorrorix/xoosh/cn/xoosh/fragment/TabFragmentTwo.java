/*
 * Shows a route's food and lodging stops, grouped by day, in an expandable list that always stays
 * fully expanded. onCreate parses the JSON string stored under the argument key "entity" and keeps
 * its food list. onCreateView binds the views, passes the root view to the optional pager, and
 * attaches an adapter that reads that same list on every call. Each group header shows a day
 * label. Each child row picks its layout from the stop's locationsortid, fills in the stop's
 * details and a two-column image grid, and lets the user toggle the description between three
 * lines and full length. The adapter keeps a set of row positions to remember which descriptions
 * are expanded, so that state survives when the list reuses a row view.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.entity.RouteInfoEntity;
import dorrorix.xoosh.cn.xoosh.mycustom.MyExpandableListview;
import dorrorix.xoosh.cn.xoosh.mycustom.MyViewPager;
import dorrorix.xoosh.cn.xoosh.recyclerview.ImageAdapter;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;

public class TabFragmentTwo extends Fragment {
    /**
     * Assigned by ButterKnife.inject in onCreateView; it is null before that call.
     */
    @InjectView(R.id.expand_lv02)
    MyExpandableListview expandLv;
    /**
     * Holds one entry per day. It starts as an empty list so the adapter works without arguments,
     * but onCreate replaces it with whatever the parsed entity returns, which can be null;
     * getGroupCount covers that case.
     */
    private List<RouteInfoEntity.RouteInfoBean.LineDataListBean.FoodSpotBean> mlists = new ArrayList<>();
    /**
     * Set only by the second constructor; when the no-argument constructor is used it stays null
     * and onCreateView skips the pager call.
     */
    private MyViewPager mvp;

    /**
     * The framework uses the public no-argument constructor when it recreates the fragment, so in
     * that case mvp is null.
     */
    public TabFragmentTwo(){}

    public TabFragmentTwo(MyViewPager vp){
        this.mvp=vp;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mlists stays the empty list and the list shows no groups.
        Bundle bundle = getArguments();
        if (bundle != null) {
            //解析JSON，取出餐饮数据
            RouteInfoEntity entity = new Gson().fromJson(bundle.getString("entity"), RouteInfoEntity.class);
            // The call chain assumes the parsed JSON contains both data and the line data list.
            mlists = entity.getData().getLineDataList().getFood();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.item_tab_fragment02, container, false);
        // This must run before expandLv is used below, because it is what assigns that field.
        ButterKnife.inject(this,view);
        if (mvp!=null){
            // Passes the root view and index 1 to the pager.
            mvp.setObjectForPosition(view,1);
        }
        MyExpandAdapter myAdapter = new MyExpandAdapter();
        expandLv.setAdapter(myAdapter);
        // Each group is expanded once after the adapter is set; with three groups this calls
        // expandGroup(0), expandGroup(1) and expandGroup(2).
        for (int i = 0; i < myAdapter.getGroupCount(); i++) {
            expandLv.expandGroup(i);
        }
        //拦截组的点击，使各组保持展开
        expandLv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the click, so tapping a header never collapses its group
                // and the expansion done above stays in place.
                return true;
            }
        });
        return view;

    }

    /**
     * Reads the fragment's mlists directly on every call instead of keeping a copy, so it always
     * sees the list that onCreate assigned.
     */
    public class MyExpandAdapter extends BaseExpandableListAdapter {
        /**
         * Keys ("group-child") of the rows whose description is expanded. Every row starts
         * collapsed, so the first click on a row expands it.
         */
        private final Set<String> mSpreadRows = new HashSet<>();
        /**
         * These are the states used by the click handler: a row whose key is in mSpreadRows is in
         * SPREAD_STATE, and any other row is in SHRINK_UP_STATE.
         */
        private static final int SHRINK_UP_STATE = 1;
        private static final int SPREAD_STATE = 2;
        private static final int DESC_MAX_LINE = 3;//收缩时显示的行数

        @Override
        public int getGroupCount() {
            // When the list is null this returns zero, so the list never asks for any group or
            // child.
            return mlists != null ? mlists.size() : 0;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A group whose child list is null reports zero children instead of throwing.
            return mlists.get(groupPosition).getList() != null ? mlists.get(groupPosition).getList().size() : 0;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return mlists.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return mlists.get(groupPosition).getList() != null ? mlists.get(groupPosition).getList().get(childPosition) : null;
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Positions serve as ids; because hasStableIds returns false, the list does not rely
            // on these ids staying the same when the data changes.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Child ids start again at 0 in every group, so they are unique only within one group.
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            ViewHolderGroup holderGroup;
            if (convertView == null) {
                // The row is inflated with a null parent, so the layout parameters on the root of
                // item_parent_food are not applied.
                convertView= ((LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.item_parent_food,null);
                holderGroup = new ViewHolderGroup(convertView);
                // The holder is stored as the view's tag so that a recycled convertView can reuse
                // its bound views without looking them up again.
                convertView.setTag(holderGroup);
            } else {
                holderGroup = (ViewHolderGroup) convertView.getTag();
            }
            // Day labels count from 1: group position 0 shows D1 and position 2 shows D3.
            int DayNum=groupPosition+1;
            holderGroup.tvParentFoodDay.setText("D"+DayNum);
            return convertView;
        }


        class ViewHolderGroup {
            @InjectView(R.id.tv_parent_food_day)
            TextView tvParentFoodDay;

            ViewHolderGroup(View view){
                ButterKnife.inject(this,view);
            }
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // The child list is read without a null check; this point is reached only for children
            // that getChildrenCount reported, and that count is zero when the list is null.
            final RouteInfoEntity.RouteInfoBean.LineDataListBean.FoodSpotBean.ListInfoBean bean = mlists.get(groupPosition).getList().get(childPosition);
            ViewHolderChild holderchild;
            if (convertView==null){
                convertView= ((LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.item_food_child,null);
                holderchild=new ViewHolderChild(convertView);
                convertView.setTag(holderchild);
            }else {
                holderchild= (ViewHolderChild) convertView.getTag();
            }
            //locationsortid为1或4时没有餐饮信息，显示空提示
            if (bean.getLocationsortid().equals("1")| bean.getLocationsortid().equals("4")){
                holderchild.llItemFoodChild.setVisibility(View.GONE);
                holderchild.rvItemFoodChild.setVisibility(View.GONE);
                holderchild.tvChildFoodEmpty.setVisibility(View.VISIBLE);
            }else if(bean.getLocationsortid().equals("2")){//2代表餐厅
                holderchild.llItemFoodChild.setVisibility(View.VISIBLE);
                holderchild.rvItemFoodChild.setVisibility(View.VISIBLE);
                holderchild.tvChildFoodEmpty.setVisibility(View.GONE);
                // The type line is made visible again here because the hotel branch hides it, and
                // the two branches can share a recycled view.
                holderchild.tvChildFoodType.setVisibility(View.VISIBLE);
                holderchild.tvChildFoodType.setText(bean.getType());
                // The icon is drawn at its intrinsic size on the start side of the name text.
                Drawable drawable=getResources().getDrawable(R.drawable.icon_food);
                holderchild.tvChildFoodName.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                // The price is parsed as a number; a missing or non-numeric price leaves the field
                // blank.
                try {
                    // For a price string "45.5", the text becomes the per-person label, then the
                    // value passed through JUtils.formatDouble, then the yuan suffix.
                    holderchild.tvChildFoodPrice.setText("人均消费："+JUtils.formatDouble(Double.valueOf(bean.getPrice()))+"元");
                } catch (NumberFormatException | NullPointerException e) {
                    holderchild.tvChildFoodPrice.setText("");
                }
                // The description is trimmed first and then every carriage return and line feed is
                // removed, so " Fresh\nfish " becomes "Freshfish" and only wrapped lines count
                // toward the three-line limit.
                holderchild.tvChildFoodDescribe.setText("饭店描述："+bean.getDes()
                        .trim().replaceAll("\r|\n", ""));
            }else if(bean.getLocationsortid().equals("3")){//3代表酒店
                holderchild.llItemFoodChild.setVisibility(View.VISIBLE);
                holderchild.rvItemFoodChild.setVisibility(View.VISIBLE);
                // Hotel rows hide the type line.
                holderchild.tvChildFoodType.setVisibility(View.GONE);
                holderchild.tvChildFoodEmpty.setVisibility(View.GONE);
                Drawable drawable1=getResources().getDrawable(R.drawable.icon_stay);
                holderchild.tvChildFoodName.setCompoundDrawablesWithIntrinsicBounds(drawable1,null,null,null);
                // Here the price is appended as the raw string, with no number parsing or
                // formatting.
                holderchild.tvChildFoodPrice.setText("参考价格："+bean.getPrice()+"元");
                holderchild.tvChildFoodDescribe.setText("酒店描述："+bean.getDes()
                        .trim().replaceAll("\r|\n", ""));
            }
            //先判断图片集是否为空，如果为空直接隐藏图片集
            if (bean.getAlbumcontent()!=null){
                //再判断是否有图片集
                if (bean.getAlbumcontent().size()>0){
                    holderchild.gv_route_info_food_imgs.setVisibility(View.VISIBLE);
                    // A new adapter and grid layout manager are set on every bind, so a recycled
                    // row shows this bean's images and not the previous row's.
                    ImageAdapter imageAdapter = new ImageAdapter(getActivity(),bean.getAlbumcontent());
                    // The grid shows two images per row.
                    holderchild.gv_route_info_food_imgs.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                    holderchild.gv_route_info_food_imgs.setAdapter(imageAdapter);
                }else {
                    // Hidden when the album is empty, so a recycled row does not keep showing
                    // another stop's images.
                    holderchild.gv_route_info_food_imgs.setVisibility(View.GONE);
                }

            }else {
                // Also hidden when the album is absent, for the same reason.
                holderchild.gv_route_info_food_imgs.setVisibility(View.GONE);
            }
            holderchild.tvChildFoodName.setText(bean.getCaption());//餐厅名称
            // getData() is dereferenced directly, so every child bean must carry a data object.
            holderchild.tvChildFoodPhone.setText("联系电话："+bean.getData().getPhone());//餐饮电话
            //判断点击按钮的收缩和展开状态
            final ViewHolderChild child = holderchild;
            // The key combines both positions, so group 1, child 2 gives "1-2". Because the key is
            // positional, the saved state belongs to the row slot and not to the bean.
            final String key = groupPosition + "-" + childPosition;
            boolean spread = mSpreadRows.contains(key);
            // The saved state is applied on every bind, because the reused view may have been
            // expanded for a different row.
            holderchild.tvChildFoodDescribe.setMaxLines(spread ? Integer.MAX_VALUE : DESC_MAX_LINE);
            holderchild.ivChildFoodDescribe.setImageResource(spread ? R.drawable.btn_shrink : R.drawable.btn_unfolded);
            // A new listener replaces the old one on every bind, so a click always toggles the key
            // of the row now shown.
            holderchild.ivChildFoodDescribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The set is read at click time rather than using the spread value captured at
                    // bind time, so repeated clicks alternate between expanding and collapsing.
                    int state = mSpreadRows.contains(key) ? SPREAD_STATE : SHRINK_UP_STATE;
                    if (state == SPREAD_STATE) {
                        //收缩文本内容
                        child.tvChildFoodDescribe.setMaxLines(DESC_MAX_LINE);
                        // requestLayout makes the row measure itself again for the new line limit;
                        // the expanding branch below does the same.
                        child.tvChildFoodDescribe.requestLayout();
                        child.ivChildFoodDescribe.setImageResource(R.drawable.btn_unfolded);
                        mSpreadRows.remove(key);
                    } else if (state == SHRINK_UP_STATE) {
                        //展示文本内容
                        child.tvChildFoodDescribe.setMaxLines(Integer.MAX_VALUE);
                        child.tvChildFoodDescribe.requestLayout();
                        child.ivChildFoodDescribe.setImageResource(R.drawable.btn_shrink);
                        mSpreadRows.add(key);
                    }
                }
            });
            return convertView;

        }


        /**
         * Holds the child row's views, which are bound once per inflated view and then reused
         * through the view tag.
         */
        class ViewHolderChild {
            @InjectView(R.id.ll_item_food_child)
            LinearLayout llItemFoodChild;//有数据时显示的布局
            @InjectView(R.id.rv_item_food_child)
            RelativeLayout rvItemFoodChild;//有数据时显示的布局
            @InjectView(R.id.tv_route_food_empty)
            TextView tvChildFoodEmpty;//没有餐饮对应文字
            //有数据时显示的详细信息
            @InjectView(R.id.tv_child_food_name)
            TextView tvChildFoodName;//餐饮名称
            @InjectView(R.id.tv_child_food_type)
            TextView tvChildFoodType;//餐饮类型
            @InjectView(R.id.tv_child_food_price)
            TextView tvChildFoodPrice;//价格
            @InjectView(R.id.tv_child_food_phone)
            TextView tvChildFoodPhone;//联系电话
            @InjectView(R.id.tv_child_food_describe)
            TextView tvChildFoodDescribe;//描述
            @InjectView(R.id.gv_route_info_food_imgs)
            RecyclerView gv_route_info_food_imgs;
            @InjectView(R.id.iv_child_food_describe)
            ImageView ivChildFoodDescribe;//收缩按钮

            ViewHolderChild(View view){
                ButterKnife.inject(this,view);
            }

        }


        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Child rows cannot be selected; the description toggle works through the button's own
            // click listener.
            return false;
        }
    }
}
