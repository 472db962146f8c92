/*
 * Shows a route's introduction tab: a description, a season line and an expandable day-by-day list
 * of stops, gated by whether the route is free. onCreate parses the route JSON from the arguments
 * into lineInfoBean and mlinelists, onCreateView binds the header views, and onViewCreated
 * installs MyExpandAdapter, expands groups and wires the purchase bar. The adapter shares
 * mlinelists and isFree with the fragment, so a paid route shows only the first day with at most
 * two stops and has group clicks blocked. Album thumbnails loaded by Glide are parked in imgmap
 * and drawn only when stopScroll runs.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.RouteInfoActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;
import dorrorix.xoosh.cn.xoosh.adapter.MyRVHolder;
import dorrorix.xoosh.cn.xoosh.adapter.UniversalRvAdapter;
import dorrorix.xoosh.cn.xoosh.entity.AlbumBean;
import dorrorix.xoosh.cn.xoosh.entity.RouteInfoEntity;
import dorrorix.xoosh.cn.xoosh.interfaces.ImageOptions;
import dorrorix.xoosh.cn.xoosh.mycustom.ImagPagerUtils;
import dorrorix.xoosh.cn.xoosh.mycustom.MyExpandableListview;
import dorrorix.xoosh.cn.xoosh.mycustom.MyViewPager;
import dorrorix.xoosh.cn.xoosh.utils.JActivityManager;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

public class TabFragmentIntroduct extends Fragment implements ImageOptions {
    @InjectView(R.id.tv_tab_fragment_introduct_title)
    TextView tvTabIntroductTitle;
    @InjectView(R.id.tv_tab_fragment_introduct_over)
    TextView tvTabIntroductOver;
    @InjectView(R.id.tv_tab_fragment_introduct_date)
    TextView tvTabIntroductDate;
    @InjectView(R.id.expand_lv_tab02)
    MyExpandableListview expandLv;

    @InjectView(R.id.rl_tab_fragment_purchase)
    RelativeLayout rlTabFragmentPurchase;

    /**
     * Route id taken from the parsed entity and appended to the order page address when the
     * purchase bar is tapped.
     */
    private String lineId;
    private RouteInfoEntity.RouteInfoBean.LineInfoBean lineInfoBean;
    /**
     * Days of the route, each holding its stops; replaced in onCreate by the parsed list, which
     * may be null, and read directly by MyExpandAdapter.
     */
    private List<RouteInfoEntity.RouteInfoBean.LineDataListBean.ListAllBean> mlinelists = new ArrayList<>();
    private RouteInfoActivity routeInfoActivity;
    /**
     * Thumbnails that finished loading but are not yet shown, keyed by their ImageView, so a later
     * load for the same view overwrites the earlier drawable. ConcurrentHashMap lets stopScroll
     * remove entries while iterating without a ConcurrentModificationException.
     */
    private Map<ImageView, Drawable> imgmap = new ConcurrentHashMap<>();
    MyViewPager mvp;
    /**
     * Set only by the two-argument constructor; false means paid and caps what the adapter
     * exposes.
     */
    private boolean isFree;

    /**
     * Android re-creates fragments through this no-argument constructor, so an instance made this
     * way has no pager and isFree false, and is treated as a paid route.
     */
    public TabFragmentIntroduct() {
    }

    /**
     * freePlue must be non-null; only exactly "1" makes the route free, and any other value means
     * paid.
     */
    public TabFragmentIntroduct(MyViewPager mvp, String freePlue) {
        this.mvp = mvp;
        if (freePlue.equals("1")) {
            isFree = true;
        }
    }

    /**
     * Draws every queued thumbnail onto its ImageView and drops the entry, so each drawable is
     * applied once. Entries that Glide callbacks add while the loop runs may be picked up now or
     * on the next call.
     */
    public void stopScroll() {
        for (Map.Entry<ImageView, Drawable> entry : imgmap.entrySet()) {
            ImageView key = entry.getKey();
            Drawable value = entry.getValue();
            if (key != null && value != null) {
                key.setImageDrawable(value);
                imgmap.remove(key);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "entity" argument must hold a RouteInfoEntity as JSON; without arguments lineId,
        // lineInfoBean and mlinelists keep their initial values.
        Bundle arguments = getArguments();
        if (arguments != null) {
            RouteInfoEntity routeInfoEntity = new Gson().fromJson(arguments.getString("entity"), RouteInfoEntity.class);
            lineId = routeInfoEntity.getData().getLineInfo().getId();
            lineInfoBean = routeInfoEntity.getData().getLineInfo();
            mlinelists = routeInfoEntity.getData().getLineDataList().getListAll();
        }
        // The host must be a RouteInfoActivity or this cast throws ClassCastException; it is then
        // used as the Glide context for thumbnail loads.
        routeInfoActivity = (RouteInfoActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_tab_fragment_introduct, container, false);
        // Injection must come before any annotated field is touched below; it fills them through
        // TabFragmentIntroduct$$ViewInjector.
        ButterKnife.inject(this, view);
        // A non-empty description replaces the overview text; otherwise title and overview are
        // both set visible, keeping the layout's own text.
        if (!JUtils.isEmpty(lineInfoBean.getDescription())) {
            tvTabIntroductOver.setText(lineInfoBean.getDescription());
        } else {
            tvTabIntroductOver.setVisibility(View.VISIBLE);
            tvTabIntroductTitle.setVisibility(View.VISIBLE);
        }
        // Falls back to a fixed placeholder when the season text is null or empty.
        tvTabIntroductDate.setText(StringUtils.isEmpty(lineInfoBean.getSeasonView()) ? "暂无" : lineInfoBean.getSeasonView());
        if (mvp != null) {
            // Hands the root view to the pager as the object for position 1; skipped when the
            // fragment was built without a pager.
            mvp.setObjectForPosition(view, 1);
        }
        // Returning true consumes group clicks so groups cannot be toggled yet; onViewCreated
        // replaces this listener with one that depends on isFree.
        expandLv.setOnGroupClickListener((parent, v, groupPosition, id) -> true);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created only after injection so expandLv is non-null; the adapter reads mlinelists and
        // isFree each time it is asked.
        MyExpandAdapter adapter = new MyExpandAdapter();
        expandLv.setAdapter(adapter);
        // Free routes hide the purchase bar and open every day. For a paid route getGroupCount is
        // at most 1, so the else loop runs at most once: a paid route of 3 days gives a count of 1
        // and only group 0 is expanded.
        if (isFree) {
            rlTabFragmentPurchase.setVisibility(View.GONE);
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                expandLv.expandGroup(i);
            }
        } else {
            rlTabFragmentPurchase.setVisibility(View.VISIBLE);
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                if (i == 0) {
                    expandLv.expandGroup(i);
                } else {
                    expandLv.collapseGroup(i);
                }
            }
        }
        // Returning false lets the list toggle the group as usual; for paid routes the click is
        // consumed and a toast asks the user to buy first.
        expandLv.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            if (isFree) {
                return false;
            }
            JUtils.Toast("请购买后查看！");
            return true;
        });

        //购买
        rlTabFragmentPurchase.setOnClickListener(v -> {
            // The login flag is read with false as default, so a missing value sends the user to
            // log in again through the host, which must be a BaseActivity.
            if (!SPManager.getInstance().getSaveBooleanData("islogin", false)) {
                ((BaseActivity) getActivity()).loginAgain();
            } else {
                // JActivityManager is asked to finish OnekeyGoWebview before a new one is started,
                // with the order page address carrying lineId in the webUrl extra.
                JActivityManager.getInstance().finishActivity(OnekeyGoWebview.class);
                Intent intent = new Intent(getActivity(), OnekeyGoWebview.class);
                intent.putExtra("webUrl", "https://wx.tripbook.example/?m=line&a=addOrder&lineId=" + lineId);
                startActivity(intent);
            }
        });
    }

    /**
     * Feeds expandLv from mlinelists: groups are days and children are the stops of a day, with
     * both counts capped for paid routes.
     */
    public class MyExpandAdapter extends BaseExpandableListAdapter {
        private static final int SPREAD_STATE = 2;
        private static final int SHRINK_UP_STATE = 1;
        /**
         * item内容简介最多行数
         */
        private static final int DESC_MAX_LINE = 5;
        private static final int DESC_MAX_TOTALLINE = 100;
        private int mState = SHRINK_UP_STATE;

        @Override
        public int getGroupCount() {
            // A null list yields no groups. Free routes show every day and paid ones at most one:
            // 4 days give min(4, 1) = 1, and an empty list gives 0.
            if (mlinelists != null) {
                return isFree ? mlinelists.size() : Math.min(mlinelists.size(), 1);
            }
            return 0;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A day whose stop list is null has no children. Paid routes show at most two stops
            // per day: a day with 5 stops gives min(5, 2) = 2, a day with 1 stop gives 1.
            return mlinelists.get(groupPosition).getList() != null ?
                    (isFree ? mlinelists.get(groupPosition).getList().size() : Math.min(mlinelists.get(groupPosition).getList().size(), 2)) : 0;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return mlinelists.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // No cap here; the list asks only for positions below getChildrenCount, so the extra
            // stops of a paid route are not requested.
            return mlinelists.get(groupPosition).getList() != null ? mlinelists.get(groupPosition).getList().get(childPosition) : null;
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions and hasStableIds returns false, so the list does not rely on
            // them to track items across data changes.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            ViewHolderGroup holder;
            // A fresh row is inflated and its holder stored in the tag; a recycled row gets its
            // holder back from the tag, so injection runs once per row view.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_parent_food, null);
                holder = new ViewHolderGroup(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolderGroup) convertView.getTag();
            }
            // Labels are 1-based with no space: group 0 shows "Day1", group 2 shows "Day3".
            holder.tvParentFoodDay.setText("Day" + (groupPosition + 1));
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                                 ViewGroup parent) {
            // getList is non-null here because getChildrenCount returns 0 for a null list, so the
            // list asks no children of such a day.
            final RouteInfoEntity.RouteInfoBean.LineDataListBean.ListAllBean.ListBean bean = mlinelists.get(groupPosition).getList().get(childPosition);
            ViewHolderChild holder;
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_food_child, null);
                holder = new ViewHolderChild(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolderChild) convertView.getTag();
            }

            // The listener is set or cleared on every bind, because a recycled row would otherwise
            // keep dialing the previous stop's number.
            if (!JUtils.isEmpty(bean.getPhone())) {
                holder.tvChildFoodPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JUtils.gotoDial(bean.getPhone(), getContext());
                    }
                });
            } else {
                holder.tvChildFoodPhone.setOnClickListener(null);
            }
            // A null type code throws NullPointerException in this string switch. Type 1 hides
            // play time, detail block and description; types 2 and 3 show a per-person price and a
            // phone line; type 4 shows a ticket price and the play time only when one is given.
            // Any other code leaves the recycled row's type text, price and visibilities as the
            // previous binding set them.
            switch (bean.getLocationsortid()) {
                case "1"://途径
                    holder.tvChildFoodType.setText("途径");
                    holder.tvChildFoodPlay.setVisibility(View.GONE);
                    holder.llChildItem.setVisibility(View.GONE);
                    holder.tvChildFoodDescribe.setVisibility(View.GONE);
                    break;
                case "2"://餐饮
                    holder.tvChildFoodPlay.setVisibility(View.GONE);
                    holder.tvChildFoodDescribe.setVisibility(View.VISIBLE);
                    holder.tvChildFoodType.setText("餐饮");
                    holder.llChildItem.setVisibility(View.VISIBLE);
                    // Double.valueOf throws NumberFormatException for a non-numeric price and
                    // NullPointerException for null, so types 2, 3 and 4 need a numeric price
                    // string.
                    holder.tvChildFoodPrice.setText("人均消费：" + JUtils.formatDouble(Double.valueOf(bean.getPrice())) + "元");
                    // With no phone the line shows only a placeholder, and the click listener was
                    // already cleared above.
                    holder.tvChildFoodPhone.setText(JUtils.isEmpty(bean.getPhone()) ? "无" : "饭店电话：" + bean.getPhone());
                    break;
                case "3"://住宿
                    holder.tvChildFoodPlay.setVisibility(View.GONE);
                    holder.tvChildFoodDescribe.setVisibility(View.VISIBLE);
                    holder.tvChildFoodType.setText("住宿");
                    holder.llChildItem.setVisibility(View.VISIBLE);
                    holder.tvChildFoodPrice.setText("人均消费：" + JUtils.formatDouble(Double.valueOf(bean.getPrice())) + "元");
                    holder.tvChildFoodPhone.setText(JUtils.isEmpty(bean.getPhone()) ? "无" : "酒店电话：" + bean.getPhone());
                    break;
                case "4"://景点
                    holder.llChildItem.setVisibility(View.VISIBLE);
                    holder.tvChildFoodDescribe.setVisibility(View.VISIBLE);
                    holder.tvChildFoodType.setText("景点");
                    if (StringUtils.isEmpty(bean.getPlayTimeText())) {
                        holder.tvChildFoodPlay.setVisibility(View.GONE);
                    } else {
                        holder.tvChildFoodPlay.setVisibility(View.VISIBLE);
                        holder.tvChildFoodPlay.setText("建议游玩：" + bean.getPlayTimeText());
                    }
                    holder.tvChildFoodPrice.setText("门票价格：" + JUtils.formatDouble(Double.valueOf(bean.getPrice())) + "元/人");
                    holder.tvChildFoodPhone.setText(JUtils.isEmpty(bean.getPhone()) ? "无" : "景区电话：" + bean.getPhone());
                    break;
                default:
                    break;
            }
            holder.tvChildFoodName.setText(bean.getCaption());
            holder.tvChildFoodAdvice.setText(StringUtils.isEmpty(bean.getAdvice()) ? "无" : bean.getAdvice());
            holder.tvChildFoodAddress.setText(StringUtils.isEmpty(bean.getAddress()) ? "无" : bean.getAddress());
            // Runs after the switch, so a non-empty description is shown even for type 1, which
            // hid it there. Trimming first and then deleting every CR and LF joins the lines: "
            // a\r\nb " becomes "ab".
            if (!StringUtils.isEmpty(bean.getDes())) {
                holder.tvChildFoodDescribe.setVisibility(View.VISIBLE);
                holder.tvChildFoodDescribe.setText(bean.getDes().trim().replaceAll("\r|\n", ""));
            } else {
                holder.tvChildFoodDescribe.setVisibility(View.GONE);
            }
            // A null or empty album hides the grid; otherwise a new three-column layout manager
            // and adapter are built on every bind, replacing those of the recycled row.
            if (bean.getAlbumcontent() != null) {
                if (bean.getAlbumcontent().size() > 0) {
                    holder.gv_route_info_food_imgs.setVisibility(View.VISIBLE);
                    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
                    holder.gv_route_info_food_imgs.setLayoutManager(layoutManager);
                    UniversalRvAdapter<AlbumBean> universalRvAdapter = new UniversalRvAdapter<AlbumBean>(getContext(), bean.getAlbumcontent(), R.layout.item_route_info_list) {
                        @Override
                        public void convert(MyRVHolder holder, final int position, AlbumBean entity) {
                            // Thumbnails load the small image from getMin, cache the decoded
                            // resource on disk and appear without a fade animation.
                            RequestOptions options = new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .dontAnimate();
                            // Loaded drawables are queued and applied in stopScroll()
                            Glide.with(routeInfoActivity)
                                    .load(entity.getMin())
                                    .apply(options)
                                    .into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(Drawable arg0, Transition<? super Drawable> arg1) {
                                            if (arg0 != null) {
                                                ImageView ivRouteInfo = (ImageView) holder.getView(R.id.iv_route_info);
                                                if (arg0 != null) {
                                                    imgmap.put(ivRouteInfo, arg0);
                                                }
                                            }
                                        }
                                    });
                            // Tapping a thumbnail opens the image pager over this stop's whole
                            // album, starting at the tapped position.
                            holder.setOnClickListener(R.id.iv_route_info, v -> {
                                ImagPagerUtils imageBrower = new ImagPagerUtils(mContext, bean.getAlbumcontent(), position);
                                imageBrower.show();
                            });
                        }
                    };
                    holder.gv_route_info_food_imgs.setAdapter(universalRvAdapter);
                } else {
                    holder.gv_route_info_food_imgs.setVisibility(View.GONE);
                }
            } else {
                holder.gv_route_info_food_imgs.setVisibility(View.GONE);
            }
            return convertView;
        }

        /**
         * Loads a thumbnail with the same options as convert but sets the drawable on the
         * ImageView as soon as it is ready, instead of queuing it in imgmap.
         */
        private void setimg(MyRVHolder holder, int position, AlbumBean entity) {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .dontAnimate();
            ImageView ivRouteInfo = (ImageView) holder.getView(R.id.iv_route_info);
            Glide.with(routeInfoActivity)
                    .load(entity.getMin())
                    .apply(options)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable arg0, Transition<? super Drawable> arg1) {
                            if (arg0 != null) {
                                ((ImageView) holder.getView(R.id.iv_route_info)).setImageDrawable(arg0);
                            }
                        }
                    });
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Child rows are not selectable; taps are handled by the phone and thumbnail listeners
            // inside each row.
            return false;
        }

        class ViewHolderGroup {
            @InjectView(R.id.tv_parent_food_day)
            TextView tvParentFoodDay;

            ViewHolderGroup(View view) {
                // Fills the holder through the ViewHolderGroup injector; the inflated
                // item_parent_food row must contain tv_parent_food_day.
                ButterKnife.inject(this, view);
            }
        }

        class ViewHolderChild {
            @InjectView(R.id.ll_child_item)
            LinearLayout llChildItem;
            @InjectView(R.id.tv_child_food_name)
            TextView tvChildFoodName;
            @InjectView(R.id.tv_child_food_type)
            TextView tvChildFoodType;
            @InjectView(R.id.tv_child_food_play)
            TextView tvChildFoodPlay;
            @InjectView(R.id.tv_child_food_price)
            TextView tvChildFoodPrice;
            @InjectView(R.id.tv_child_food_phone)
            TextView tvChildFoodPhone;
            @InjectView(R.id.tv_child_food_describe)
            TextView tvChildFoodDescribe;
            @InjectView(R.id.gv_route_info_food_imgs)
            RecyclerView gv_route_info_food_imgs;
            @InjectView(R.id.iv_child_food_describe)
            ImageView ivChildFoodDescribe;
            @InjectView(R.id.tv_child_food_advice)
            TextView tvChildFoodAdvice;
            @InjectView(R.id.tv_child_food_address)
            TextView tvChildFoodAddress;
            @InjectView(R.id.tv_child_food_address_info)
            TextView tvChildFoodAddressInfo;

            /**
             * Fills all twelve fields through the ViewHolderChild injector; the inflated
             * item_food_child row must contain every bound id or injection fails.
             */
            ViewHolderChild(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }
}
