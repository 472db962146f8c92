/*
 * Shows a route's per-day cost items in an expandable list, along with three fee texts. onCreate
 * parses the route from a JSON argument with Gson and keeps its day list and a fee string.
 * onCreateView binds the views, attaches the adapter and fills the fee texts. The adapter makes
 * one group per day and, for each day, one child per eat, play and live cost item, in that order.
 * The day list and the fee string are fields shared by the fragment and its inner adapter, and are
 * only set when arguments are present.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.entity.ActRouteInfoEntity;
import dorrorix.xoosh.cn.xoosh.mycustom.MyExpandableListview;
import dorrorix.xoosh.cn.xoosh.mycustom.MyViewPager;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

public class TabActivityFragmentTwo extends Fragment {
    /**
     * The four view fields are null until ButterKnife.inject runs in onCreateView.
     */
    @InjectView(R.id.expand_lv_tab02)
    MyExpandableListview expandLvTab02;
    @InjectView(R.id.tv_tab_fragment_insurence)
    TextView tvTabFragmentInsurence;
    @InjectView(R.id.tv_tab_fragment_include)
    TextView tvTabFragmentInclude;
    @InjectView(R.id.tv_tab_fragment_uninclude)
    TextView tvTabFragmentUninclude;
    /**
     * One entry per day, in group order; it stays null when the fragment has no arguments.
     */
    private List<ActRouteInfoEntity.DataBean.LinedataBean> mlists;
    /**
     * A colon-separated string whose first three parts are the included text, the excluded text
     * and the insurance amount.
     */
    private String fee;
    /**
     * Set only by the one-argument constructor. A fragment created with the no-argument
     * constructor, as when Android recreates it, keeps this null and skips registering its view
     * with the pager.
     */
    private MyViewPager mvp;
    //无参数构造方法，反射Fragment时使用
    public TabActivityFragmentTwo(){

    }

    /**
     * 根据ViewPager获取该Fragment在ViewPager中对应的object对象
     * @param vp
     * */
    public TabActivityFragmentTwo(MyViewPager vp){
        mvp = vp;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle mBundle = getArguments();
        if (mBundle!=null){
            // The whole entity is parsed, but only its day list is kept; the fee is read
            // separately under its own key.
            ActRouteInfoEntity mEntity = new Gson().fromJson(mBundle.getString("actentity"),ActRouteInfoEntity.class);
            fee = mBundle.getString("fee");
            mlists = mEntity.getData().getLinedata();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        View mView = inflater.inflate(R.layout.item_tab_act_fragment02,container,false);
        // This must run before the adapter is set, because expandLvTab02 is null until it is
        // injected.
        ButterKnife.inject(this, mView);
        expandLvTab02.setAdapter(new MyExpandAdapter());
        if (mvp!=null){
            // Registers this root view as the pager's object for page 1.
            mvp.setObjectForPosition(mView,1);
        }
        // Example: fee "<p>A</p>:<p>B</p>:50" shows "A" as included, "B" as excluded and "¥50" as
        // insurance. Only the literal p tags are removed, and fewer than three parts makes the
        // indexing throw.
        if (!StringUtils.isEmpty(fee)){
            tvTabFragmentInclude.setText(fee.split(":")[0].replace("<p>","").replace("</p>",""));
            tvTabFragmentUninclude.setText(fee.split(":")[1].replace("<p>","").replace("</p>",""));
            tvTabFragmentInsurence.setText("¥"+fee.split(":")[2]);
        }
        return mView;
    }

    /**
     * An inner class, so it reads the fragment's mlists directly and uses getActivity() for
     * inflation.
     */
    public class MyExpandAdapter extends BaseExpandableListAdapter{

        @Override
        public int getGroupCount() {
            // A missing day list gives zero groups, so the list shows nothing.
            return mlists != null ? mlists.size() : 0;
        }

        /**
         * Shared with getChild. Each count call refills it for the counted group, so getChild
         * counts its groupPosition first.
         */
        ArrayList<ActRouteInfoEntity.DataBean.LinedataBean.MoneyBean.MoneyInfoBean> moneyLists = new ArrayList<>();
        @Override
        public int getChildrenCount(int groupPosition) {
            // The list is cleared first so repeated calls don't pile up items. Example: 2 eat
            // items, no play items and 1 live item give a count of 3, with positions 0 and 1 for
            // eat and position 2 for live.
            moneyLists.clear();
            // A category that is null or empty adds nothing.
            if (mlists.get(groupPosition).getMoney().getEat() != null && mlists.get(groupPosition).getMoney().getEat().size() > 0) {
                for (int i = 0; i < mlists.get(groupPosition).getMoney().getEat().size(); i++) {
                    moneyLists.add(mlists.get(groupPosition).getMoney().getEat().get(i));
                }
            }
            if (mlists.get(groupPosition).getMoney().getPlay() != null && mlists.get(groupPosition).getMoney().getPlay().size() > 0) {
                for (int j = 0; j < mlists.get(groupPosition).getMoney().getPlay().size(); j++) {
                    moneyLists.add(mlists.get(groupPosition).getMoney().getPlay().get(j));
                }
            }
            if (mlists.get(groupPosition).getMoney().getLive() != null && mlists.get(groupPosition).getMoney().getLive().size() > 0) {
                for (int k = 0; k < mlists.get(groupPosition).getMoney().getLive().size(); k++) {
                    moneyLists.add(mlists.get(groupPosition).getMoney().getLive().get(k));
                }
            }
            return moneyLists.size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return mlists.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Refills the shared list for this group before indexing it, since the last count call
            // may have been for another group.
            getChildrenCount(groupPosition);
            return moneyLists.get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are the positions themselves; groups use their index and children their index
            // within the group.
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
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

            ViewHolderGroup holderGroup = null;
            if (convertView == null) {
                // The row is inflated without a parent, and its holder is cached as the tag so
                // recycled rows skip the id lookups.
                convertView = ((LayoutInflater) getActivity()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_act_parent, null);
                holderGroup = new ViewHolderGroup(convertView);
                convertView.setTag(holderGroup);
            } else {
                holderGroup = (ViewHolderGroup) convertView.getTag();
            }

            // Groups are zero-based and labels one-based, so group 0 shows "D1".
            int DayNum = groupPosition + 1;
            holderGroup.tvParentActDay.setText("D" + DayNum);
            holderGroup.tvParentAddF.setText(mlists.get(groupPosition).getInfo().getBeginPlaeName());
            holderGroup.tvParentAddS.setText(mlists.get(groupPosition).getInfo().getLastPlayName());
            // The info text and the trailing view are hidden on every group row.
            holderGroup.tvParentActInfo.setVisibility(View.GONE);
            holderGroup.viewActParent.setVisibility(View.GONE);
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // Builds a local list in the same eat, play, live order as getChildrenCount, so
            // childPosition points to the same item the count covered without touching the shared
            // moneyLists.
            ArrayList<ActRouteInfoEntity.DataBean.LinedataBean.MoneyBean.MoneyInfoBean> mLists = new ArrayList<>();
            if (mlists.get(groupPosition).getMoney().getEat() != null&&mlists.get(groupPosition).getMoney().getEat().size()>0) {//计算吃
                for (int i = 0; i < mlists.get(groupPosition).getMoney().getEat().size(); i++) {
                    mLists.add(mlists.get(groupPosition).getMoney().getEat().get(i));
                }
            }
            if (mlists.get(groupPosition).getMoney().getPlay() != null&&mlists.get(groupPosition).getMoney().getPlay().size()>0) {//计算玩
                for (int i = 0; i < mlists.get(groupPosition).getMoney().getPlay().size(); i++) {
                    mLists.add(mlists.get(groupPosition).getMoney().getPlay().get(i));
                }
            }
            if (mlists.get(groupPosition).getMoney().getLive() != null&&mlists.get(groupPosition).getMoney().getLive().size()>0) {//计算住
                for (int i = 0; i < mlists.get(groupPosition).getMoney().getLive().size(); i++) {
                    mLists.add(mlists.get(groupPosition).getMoney().getLive().get(i));
                }
            }
            ActRouteInfoEntity.DataBean.LinedataBean.MoneyBean.MoneyInfoBean bean = mLists.get(childPosition);
            ViewHolderChild holderchild = null;
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_act02_child, null);
                holderchild = new ViewHolderChild(convertView);
                convertView.setTag(holderchild);
            } else {
                holderchild = (ViewHolderChild) convertView.getTag();
            }
            // The price string is parsed with Double.valueOf, which throws NumberFormatException
            // on text that isn't a number, and then formatted by JUtils.
            holderchild.tvAct02ChildPrice.setText("¥" + JUtils.formatDouble(Double.valueOf(bean.getPrice())));

            // Ids other than 2, 3 and 4 set only the price; the icon and description are left as
            // the row view already had them.
            if (!bean.getLocationsortid().equals("1")) {//类型1不设置图标和描述
                if (bean.getLocationsortid().equals("2")) {//child实现吃
                    holderchild.ivAct02Child.setBackgroundResource(R.drawable.icon_food);
                    // The meal comes from the hour before the first colon: "08:30" breakfast,
                    // "12:00" lunch (10 to 14), "18:00" dinner. "9:00" without a leading zero
                    // counts as dinner. A meal without a start time shows its caption alone.
                    String time = bean.getStarttime().split(":")[0];
                    if (StringUtils.isEmpty(time)) {
                        holderchild.tvAct02ChildDes.setText(bean.getCaption());
                    } else if (time.startsWith("0")) {//早餐
                        holderchild.tvAct02ChildDes.setText("早餐  " + bean.getCaption());
                    } else if (10 <= Integer.valueOf(time) & Integer.valueOf(time) < 15) {//午餐
                        holderchild.tvAct02ChildDes.setText("午餐  " + bean.getCaption());
                    } else {
                        holderchild.tvAct02ChildDes.setText("晚餐  " + bean.getCaption());
                    }
                } else if (bean.getLocationsortid().equals("3")) {//实现住
                    holderchild.ivAct02Child.setBackgroundResource(R.drawable.icon_stay);
                    holderchild.tvAct02ChildDes.setText(bean.getCaption());
                } else if (bean.getLocationsortid().equals("4")) {//实现玩
                    holderchild.ivAct02Child.setBackgroundResource(R.drawable.icon_attractions);
                    holderchild.tvAct02ChildDes.setText(bean.getCaption());
                }
            }
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Child rows display only and can't be selected.
            return false;
        }

        /**
         * Caches the views of one group row; it is stored as the row's tag and reused when the row
         * is recycled.
         */
        class ViewHolderGroup{
            @InjectView(R.id.tv_parent_act_day)
            TextView tvParentActDay;
            @InjectView(R.id.tv_parent_act_addressF)
            TextView tvParentAddF;
            @InjectView(R.id.tv_parent_act_addressS)
            TextView tvParentAddS;
            @InjectView(R.id.tv_parent_act_info)
            TextView tvParentActInfo;
            @InjectView(R.id.view_act_parent)
            View viewActParent;
            ViewHolderGroup(View view) {
                ButterKnife.inject(this, view);
            }
        }

        /**
         * Caches the icon, description and price views of one child row, reused through the row's
         * tag.
         */
        class ViewHolderChild {
            @InjectView(R.id.iv_act02_child)
            ImageView ivAct02Child;
            @InjectView(R.id.tv_act02_child_des)
            TextView tvAct02ChildDes;
            @InjectView(R.id.tv_act02_child_price)
            TextView tvAct02ChildPrice;

            ViewHolderChild(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }
}
