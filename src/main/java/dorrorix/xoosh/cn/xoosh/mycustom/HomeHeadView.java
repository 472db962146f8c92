/*
 * Builds the home screen's header: a looping auto-play banner, a horizontal category strip, a
 * second horizontal strip from aroundChina, and a three-tab area whose tabs switch between a
 * drop-down filter menu, a season list and a theme list. initView inflates the layout and binds
 * the views once, and setHomeData fills the sections from a RecommentNewEntity. User choices are
 * written into two request models passed in by the caller: requestModel for filters and paging,
 * requestThemModel for the theme and start city. The owning HomeFragment is called back to reload
 * the list or change its title, and onResult applies a city picked in another screen to both
 * models.
 */
package dorrorix.xoosh.cn.xoosh.mycustom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.myroute.RouteListActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;
import dorrorix.xoosh.cn.xoosh.adapter.ListDayAdapter;
import dorrorix.xoosh.cn.xoosh.adapter.MyRVHolder;
import dorrorix.xoosh.cn.xoosh.adapter.UniversalRvAdapter;
import dorrorix.xoosh.cn.xoosh.bannerview.BannerViewPager;
import dorrorix.xoosh.cn.xoosh.bannerview.constants.PageStyle;
import dorrorix.xoosh.cn.xoosh.bannerview.holder.ViewHolder;
import dorrorix.xoosh.cn.xoosh.entity.HomeRequestModel;
import dorrorix.xoosh.cn.xoosh.entity.RecommentNewEntity;
import dorrorix.xoosh.cn.xoosh.fragment.HomeFragment;
import dorrorix.xoosh.cn.xoosh.interfaces.ImageOptions;
import dorrorix.xoosh.cn.xoosh.interfaces.RvItemClickListener;
import dorrorix.xoosh.cn.xoosh.utils.JActivityManager;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;
import dorrorix.xoosh.cn.xoosh.widget.DropDownRecommentMenu;

/**
 * Implements ImageOptions and PageStyle so that RoundCornerBigOptions and MULTI_PAGE_SCALE can be
 * used without qualification.
 */
public class HomeHeadView extends GesLinearLayout implements ImageOptions, PageStyle {
    /**
     * Banner auto-advance interval and page-scroll duration, passed to setInterval and
     * setScrollDuration in initBannerVp.
     */
    private static final int SCROLL_TIME_INTERVAL = 5000;
    private static final int SCROLL_TIME_DURATION = 1000;
    public BannerViewPager bannerView;
    /**
     * Filled by the generated injector from layout ids; null until initView runs
     * ButterKnife.inject, and null again after the injector's reset.
     */
    RecyclerView rvFragmentCategroy;
    TextView tvRecommentAroundChina;
    MyRecyclerView rvFragmentAroundChina;
    DropDownRecommentMenu mDDMenu;
    MyTabLayout tabRecomment;
    RecyclerView rvTabSeason;
    RecyclerView rvTabThemes;


    /**
     * Popup content for the drop-down menu, one entry per label in menuItems. Only initMenu fills
     * it, and that runs once, so entries do not pile up across data refreshes.
     */
    private List<View> popupViews = new ArrayList<>();
    private String[] tabItems = {"路书导航", "季节推荐", "主题分类"};
    /**
     * Drop-down labels. initView replaces the first one with requestModel's start city when a
     * model is present, and initMenu hands the list to mDDMenu.
     */
    private String[] menuItems = {"出发地", "目的地", "行程天数"};

    private Context context;
    private ListDayAdapter dayAdapter;
    public HomeRequestModel requestModel;
    public HomeRequestModel requestThemModel;
    public ListView dayView;
    //1、出发地，2：目的地
    public int cityType;
    /**
     * Last data passed to setHomeData. It is null until the first call, which is how setHomeData
     * tells the first call from later ones.
     */
    public RecommentNewEntity homeData;
    /**
     * Tab index last reported to the fragment. It starts at 0, so selecting the first tab does not
     * report anything until another tab has been chosen.
     */
    public int titleScreenIndex;
    /**
     * Season position last chosen in the season list; it is only stored, and nothing in this class
     * reads it.
     */
    public int nowSelectSeasonIndex = 0;
    public String selectthemeId;
    private HomeFragment homeFragment;

    /**
     * Layout-inflation constructor: no models or fragment are supplied, so requestModel stays null
     * and menuItems keeps its default first label.
     */
    public HomeHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public HomeHeadView(Context context, HomeRequestModel requestModel,
                        HomeRequestModel requestThemModel, HomeFragment homeFragment) {
        // The models and fragment are assigned before initView so that it can seed the first menu
        // label from requestModel's start city.
        super(context);
        this.context = context;
        this.requestModel = requestModel;
        this.requestThemModel = requestThemModel;
        this.homeFragment = homeFragment;
        initView();

        // The heading above the second strip opens a web page through the fragment.
        tvRecommentAroundChina.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                homeFragment.toWebview(context, "https://wx.routeguide.example/wechat.php?m=mdd&a=region");
            }
        });
    }

    /**
     * Fills every section from one response, so recommentNewEntity and its getData() must be
     * non-null. Banner and category are rebuilt only when their lists are present. The menu is
     * built only on the first call (flog stays true only while homeData was null) because initMenu
     * appends popup views and adds a new day list to the fragment each time. homeData must be
     * assigned before aroundChina, dangji and themview, since they read it rather than the
     * argument.
     */
    public void setHomeData(RecommentNewEntity recommentNewEntity) {
        boolean flog = true;
        if (homeData != null) {
            flog = false;
        }
        this.homeData = recommentNewEntity;
        if (recommentNewEntity.getData().getChip() != null && recommentNewEntity.getData().getChip().size() > 0) {
            initBannerVp(recommentNewEntity.getData().getChip());
        }

        if (recommentNewEntity.getData().getCateother() != null) {
            initCategory(recommentNewEntity.getData().getCateother());
        }

        aroundChina();
        if (flog) {
            initMenu();
        }
        dangji();
        themview();
    }

    /**
     * Inflates the header layout into this view and binds the fields. Each horizontal list gets
     * its own LinearLayoutManager because a RecyclerView layout manager cannot be shared between
     * lists.
     */
    private void initView() {
        View.inflate(getContext(), R.layout.home_headview, this);
        ButterKnife.inject(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvFragmentCategroy.setLayoutManager(layoutManager);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(context);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvFragmentAroundChina.setLayoutManager(layoutManager2);

        LinearLayoutManager layoutManagerTabSeason = new LinearLayoutManager(context);
        layoutManagerTabSeason.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTabSeason.setLayoutManager(layoutManagerTabSeason);
        LinearLayoutManager layoutManagerTabTheme = new LinearLayoutManager(context);
        layoutManagerTabTheme.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTabThemes.setLayoutManager(layoutManagerTabTheme);

        tabRecomment.setItemData(tabItems);
        // Tab 0 shows the drop-down filter menu, tab 1 the season list and tab 2 the theme list.
        // Tabs 0 and 2 also reset requestModel to page 1, while tab 1 leaves the page as it was.
        // Each selection then goes through changeTitleType, which notifies the fragment only on a
        // change.
        tabRecomment.setOnTabSelectedListener((tabView, position) -> {
            if (position == 0) {
                requestModel.setPage(1);
                mDDMenu.setVisibility(VISIBLE);
                rvTabSeason.setVisibility(GONE);
                rvTabThemes.setVisibility(GONE);
            } else if (position == 1) {
                mDDMenu.setVisibility(GONE);
                rvTabSeason.setVisibility(VISIBLE);
                rvTabThemes.setVisibility(GONE);
            } else if (position == 2) {
                requestModel.setPage(1);
                mDDMenu.setVisibility(GONE);
                rvTabSeason.setVisibility(GONE);
                rvTabThemes.setVisibility(VISIBLE);
            }
            changeTitleType(position);
        });

        if (requestModel != null) {
            menuItems[0] = requestModel.getStartCity();
        }
    }

    /**
     * Sets the banner up as a looping, auto-playing, scaled multi-page carousel with a dot
     * indicator, then hands it the chip list; NetViewHolder draws each page.
     */
    private void initBannerVp(List<RecommentNewEntity.DataBean.ChipBean> chipBeanList) {
        bannerView.showIndicator(true)
                //设置是否可以循环滑动
                .setCanLoop(true)
                //设置是否能自动滚动
                .setAutoPlay(true)
                .setInterval(SCROLL_TIME_INTERVAL)
                .setScrollDuration(SCROLL_TIME_DURATION)
                .setPageStyle(MULTI_PAGE_SCALE)
                .setRevealWidth(JUtils.dip2px(10))
                .setIndicatorColor(Color.GRAY, Color.WHITE)
                .setIndicatorRadius(JUtils.dip2px(3))
                .setIndicatorGravity(0)
                .setIndicatorGap(JUtils.dip2px(5))
                .setHolderCreator(NetViewHolder::new)
                .setOnPageClickListener(position -> {
                    // Reads the clicked chip back from the banner's list by position and opens its
                    // linkurl in OnekeyGoWebview.
                    RecommentNewEntity.DataBean.ChipBean chipBean = (RecommentNewEntity.DataBean.ChipBean) bannerView.getList().get(position);
                    Intent intent = new Intent(context, OnekeyGoWebview.class);
                    intent.putExtra("webUrl", chipBean.getLinkurl());
                    context.startActivity(intent);
                })
                .create(chipBeanList);
    }

    private void initCategory(List<RecommentNewEntity.DataBean.CateotherBean> cateotherBeanList) {
        // Category strip: each item shows an image and a name. A tap opens the item's topic URL in
        // OnekeyGoWebview, or, when it has none, RouteListActivity with the current start city and
        // the item's position as themePosition.
        UniversalRvAdapter<RecommentNewEntity.DataBean.CateotherBean> categoryAdapter = new UniversalRvAdapter<RecommentNewEntity.DataBean.CateotherBean>(context, cateotherBeanList, R.layout.item_group_info) {
            @Override
            public void convert(MyRVHolder holder, final int position, final RecommentNewEntity.DataBean.CateotherBean bean) {
                LinearLayout llGroupItem = (LinearLayout) holder.getView(R.id.ll_group_item);
                // Item width is two ninths of the screen width minus 30, so about four and a half
                // items fit across. For example, a width of 1080 gives (1080 - 30) * 2 / 9 = 233
                // after integer division.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((JUtils.getScreenWidth() - 30) * 2 / 9, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 10, 0, 10);
                llGroupItem.setLayoutParams(layoutParams);

                Glide.with(context).load(bean.getPic()).into((ImageView) holder.getView(R.id.iv_group_avator));
                holder.setText(R.id.tv_group_name, bean.getCname());
                holder.setOnClickListener(R.id.ll_group_item, v -> {
                    if (!StringUtils.isEmpty(bean.getTopicurl())) {
                        JActivityManager.getInstance().finishActivity(OnekeyGoWebview.class);
                        Intent intent = new Intent(context, OnekeyGoWebview.class);
                        intent.putExtra("webUrl", bean.getTopicurl());
                        context.startActivity(intent);
                    } else {
                        // 线路列表筐
                        Intent intent = new Intent(context, RouteListActivity.class);
                        // Read at tap time, so a start city picked later through onResult is the
                        // one passed on.
                        intent.putExtra("startCity", requestModel.getStartCity());
                        intent.putExtra("themePosition", position);
                        context.startActivity(intent);
                    }
                });
            }
        };
        rvFragmentCategroy.setAdapter(categoryAdapter);
    }

    /**
     * Only the first entry of the aroundChina list supplies items. When the list is null or empty,
     * no adapter is set and the strip keeps whatever it showed before.
     */
    private void aroundChina() {
        if (homeData.getData().getAroundChina() != null && homeData.getData().getAroundChina().size() > 0) {
            final UniversalRvAdapter<RecommentNewEntity.DataBean.AroundChinaBean.ListBean> aroundChinaAdapter = new UniversalRvAdapter<RecommentNewEntity.DataBean.AroundChinaBean.ListBean>(context, homeData.getData().getAroundChina().get(0).getList(), R.layout.item_around_china) {
                @Override
                public void convert(MyRVHolder holder, final int position, final RecommentNewEntity.DataBean.AroundChinaBean.ListBean bean) {
                    holder.setText(R.id.tv_recomment_around_china_name, bean.getCname());
                    holder.setText(R.id.tv_recomment_around_china_subname, StringUtils.isEmpty(bean.getShortTitle()) ? "" : bean.getShortTitle());
                    // Concatenation turns the numeric click count into text for setText.
                    holder.setText(R.id.tv_recomment_around_china_nums, bean.getClickNum() + "");
                    Glide.with(context).load(bean.getPic()).apply(RoundCornerBigOptions).into((ImageView) holder.getView(R.id.iv_recomment_around_china));
                }
            };
            rvFragmentAroundChina.setAdapter(aroundChinaAdapter);
            aroundChinaAdapter.setOnItemClickListener(new UniversalRvAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View view, Object bean, int position) {
                    RecommentNewEntity.DataBean.AroundChinaBean.ListBean listBean = (RecommentNewEntity.DataBean.AroundChinaBean.ListBean) bean;
                    // Items without a url do nothing when tapped.
                    if (!StringUtils.isEmpty(listBean.getUrl())) {
                        JActivityManager.getInstance().finishActivity(OnekeyGoWebview.class);
                        Intent intent = new Intent(context, OnekeyGoWebview.class);
                        intent.putExtra("webUrl", listBean.getUrl());
                        context.startActivity(intent);
                    }
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object bean, int position) {
                    // Long clicks are not consumed.
                    return false;
                }
            });
        }
    }

    /**
     * Creates the day-range list and adds it to the fragment's dayView container; it is called
     * once, through initMenu. The click handler captures homeData as it is at this moment, so
     * later setHomeData calls do not change which day list it reads.
     */
    public void addDayview() {
        dayView = new ListView(context);
        dayView.setDividerHeight(0);
        final RecommentNewEntity dayData = homeData;
        dayAdapter = new ListDayAdapter(context, dayData.getData().getDayList());
        dayView.setAdapter(dayAdapter);
        //设置监听事件
        dayView.setOnItemClickListener((view, view1, i, l) -> {
            // A pick resets paging, marks the row as checked and sets the day range from the row's
            // value: "3|5" gives minDay 3 and maxDay 5, and an empty value clears both. The
            // handler then labels the menu tab, closes the menu and asks the fragment to reload
            // the list.
            requestModel.setPage(1);
            dayAdapter.setCheckItem(i);
            String val = dayData.getData().getDayList().get(i).getVal();
            if (!StringUtils.isEmpty(val)) {
                // The pipe is escaped because split takes a regular expression, in which a bare |
                // would match the empty string.
                requestModel.setMinDay(val.split("\\|")[0]);
                requestModel.setMaxDay(val.split("\\|")[1]);
            } else {
                requestModel.setMinDay("");
                requestModel.setMaxDay("");
            }
            mDDMenu.setTabText(dayData.getData().getDayList().get(i).getName());
            mDDMenu.closeMenu();
            homeFragment.getLineListData();
        });
        homeFragment.dayView.addView(dayView);
    }

    /**
     * Builds the three-entry drop-down. Its popup content is two zero-height white text views and
     * one empty view, while the day list goes into the fragment's container instead. It must run
     * only once (see setHomeData) because it appends to popupViews.
     */
    private void initMenu() {
        TextView view1 = new TextView(context);
        view1.setHeight(0);
        view1.setBackgroundColor(getResources().getColor(R.color.white));
        TextView view2 = new TextView(context);
        view2.setHeight(0);
        view2.setBackgroundColor(getResources().getColor(R.color.white));
        View view3 = new View(context);
        //init day view
        addDayview();

        popupViews.add(view1);
        popupViews.add(view2);
        popupViews.add(view3);
        //add item click listener
        mDDMenu.setDropDownMenu(Arrays.asList(menuItems), popupViews, true);
        mDDMenu.setOnMenuListener(open -> {
        });
        // Records which city field the next picked city fills: entry 0 sets cityType to 1, entry 1
        // sets it to 2, and entry 2 leaves it unchanged. onResult reads this value.
        mDDMenu.setOnMenuClickListenne(position -> {
            if (position == 0) {
                cityType = 1;
            } else if (position == 1) {
                cityType = 2;
            }
        });
    }

    /**
     * Banner page holder, created for each page through setHolderCreator; it is an inner class so
     * that it can use the header's context.
     */
    public class NetViewHolder implements ViewHolder<RecommentNewEntity.DataBean.ChipBean> {

        @Override
        public int getLayoutId() {
            return R.layout.item_vp_recomment;
        }

        @Override
        public void onBind(View view, RecommentNewEntity.DataBean.ChipBean data, int position, int size) {
            ImageView imageView = view.findViewById(R.id.iv_vp_recomment_cardView);
            // An empty pic leaves the image view untouched. Otherwise the logo drawable is shown
            // while the image loads and if loading fails.
            if (!StringUtils.isEmpty(data.getPic())) {
                Glide.with(context)
                        .load(data.getPic())
                        .placeholder(R.drawable.img_aha_logo)
                        .error(R.drawable.img_aha_logo)
                        .into(imageView);
            }
        }
    }

    /**
     * Applies a city chosen in another screen. Only request code 255 is handled, and the menu is
     * closed even when no data comes back. With data, paging resets and cityType picks the target:
     * 2 writes the end city to requestModel only, and any other value, including the initial 0,
     * writes the start city to both models. A grade of "1" stores the id as a province id and
     * clears the city id; any other grade, or none, does the reverse.
     */
    public void onResult(int requestCode, Intent data) {
        if (requestCode == 255) {
            if (mDDMenu != null) {
                mDDMenu.closeMenu();
            }
            if (data != null) {
                requestModel.setPage(1);
                String city = data.getStringExtra("selected_city");
                String cityId = data.getStringExtra("selected_city_id");
                String grade = data.getStringExtra("selected_city_grade");

                if (cityType == 2) {
                    requestModel.setEndCity(city);
                    mDDMenu.setTabText(1, city);
                    if (!JUtils.isEmpty(grade) && "1".equals(grade)) {
                        requestModel.setEndProvinceId(cityId);
                        requestModel.setEndCityId("");
                    } else {
                        requestModel.setEndProvinceId("");
                        requestModel.setEndCityId(cityId);
                    }
                } else {
                    requestModel.setStartCity(city);
                    mDDMenu.setTabText(0, city);
                    requestThemModel.setStartCity(city);
                    //1 省，2 市
                    if (!JUtils.isEmpty(grade) && "1".equals(grade)) {
                        requestModel.setStartProvinceId(cityId);
                        requestModel.setStartCityId("");

                        requestThemModel.setStartProvinceId(cityId);
                        requestThemModel.setStartCityId("");
                    } else {
                        requestModel.setStartProvinceId("");
                        requestModel.setStartCityId(cityId);

                        requestThemModel.setStartProvinceId("");
                        requestThemModel.setStartCityId(cityId);
                    }
                }
            }
        }
    }

    /**
     * Season list: built from dangjiList when it has entries, with the first item preselected by
     * ThemeAdapter. A tap moves the highlight and records the index through changeSeasonType.
     */
    public void dangji() {
        if (homeData.getData().getDangjiList() != null) {
            List<RecommentNewEntity.DataBean.DangjiListBean> dangjiListBeanList = homeData.getData().getDangjiList();

            if (dangjiListBeanList != null && dangjiListBeanList.size() > 0) {
                ThemeAdapter themeAdapter = new ThemeAdapter(context, dangjiListBeanList, false);
                rvTabSeason.setAdapter(themeAdapter);
                themeAdapter.setOnItemClickListener((view, position) -> {
                    themeAdapter.changeState(position);
                    changeSeasonType(position);
                });
            }
        }
    }

    /**
     * Theme list: first refreshes the category strip from the same cateother list. When that list
     * has entries, it binds a theme-mode ThemeAdapter whose taps move the highlight and set the
     * chosen cid on requestThemModel.
     */
    public void themview() {
        if (homeData.getData().getCateother() != null) {
            List<RecommentNewEntity.DataBean.CateotherBean> cateotherBeanList = homeData.getData().getCateother();
            initCategory(cateotherBeanList);

            if (cateotherBeanList != null && cateotherBeanList.size() > 0) {
                ThemeAdapter themeAdapter = new ThemeAdapter(context, cateotherBeanList, true);
                rvTabThemes.setAdapter(themeAdapter);
                themeAdapter.setOnItemClickListener((view, position) -> {
                    themeAdapter.changeState(position);
                    changeThemeype(position);
                });
            }
        }
    }

    public void closeDayview() {
        mDDMenu.closeMenu();
    }

    /**
     * Single-choice adapter used for both the season list and the theme list. isTheme decides
     * whether items are cast to CateotherBean or DangjiListBean, so the list must hold only that
     * type.
     */
    public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.MyViewHolder> {
        private List list;
        private boolean isTheme;
        private LayoutInflater inflater;
        private RvItemClickListener mItemClickListener;
        /**
         * One selection flag per item, parallel to list; the constructor marks only index 0, so
         * the first item starts highlighted. The flags are sized once, so the list must not change
         * size after construction.
         */
        private Vector<Boolean> vector = new Vector();

        ThemeAdapter(Context context, List list, boolean isTheme) {
            this.inflater = LayoutInflater.from(context);
            this.list = list;
            this.isTheme = isTheme;
            for (int i = 0; i < this.list.size(); ++i) {
                if (i == 0) {
                    this.vector.add(true);
                } else {
                    this.vector.add(false);
                }
            }
        }

        @Override
        public ThemeAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = this.inflater.inflate(R.layout.item_recomment_hot, viewGroup, false);
            // The listener is copied into each holder when the holder is created, so
            // setOnItemClickListener must be called before any holders exist; holders made earlier
            // keep a null listener and ignore taps. dangji and themview set it right after
            // setAdapter.
            return new ThemeAdapter.MyViewHolder(view, this.mItemClickListener);
        }

        @Override
        public void onBindViewHolder(ThemeAdapter.MyViewHolder holder, int i) {
            String title = "";
            if (isTheme) {
                title = ((RecommentNewEntity.DataBean.CateotherBean) this.list.get(i)).getCname();
            } else {
                title = ((RecommentNewEntity.DataBean.DangjiListBean) this.list.get(i)).getName();
            }
            holder.tv_item_recomment_hot.setText(title);
            // A selected item gets the saved background and the tag text colour; all others get
            // the plain background and the theme text colour.
            if (vector.get(i)) {
                holder.ll_item_route.setBackground(HomeHeadView.this.getResources().getDrawable(R.drawable.subscribe_route_list_save));
                holder.tv_item_recomment_hot.setTextColor(HomeHeadView.this.getResources().getColor(R.color.bg_text_tag));
            } else {
                holder.ll_item_route.setBackground(HomeHeadView.this.getResources().getDrawable(R.drawable.subscribe_route_list_const));
                holder.tv_item_recomment_hot.setTextColor(HomeHeadView.this.getResources().getColor(R.color.color_route_list_theme));
            }
            // The position is stored on the item view so MyViewHolder.onClick can report it. It is
            // rewritten on every bind, including after notifyDataSetChanged, so it stays current.
            holder.itemView.setTag(i);
        }

        @Override
        public int getItemCount() {
            return this.list.size();
        }

        public void setOnItemClickListener(RvItemClickListener listener) {
            this.mItemClickListener = listener;
        }

        /**
         * Sets only the given position's flag and redraws all items; a position outside 0 to
         * size-1 leaves every flag false.
         */
        public void changeState(int position) {
            //取消所有item的选中标志
            for (int i = 0; i < list.size(); i++) {
                if (position == i) {
                    vector.setElementAt(true, i);
                } else {
                    vector.setElementAt(false, i);
                }
            }
            notifyDataSetChanged();
        }

        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView tv_item_recomment_hot;
            LinearLayout ll_item_route;
            RvItemClickListener mItemListener;

            MyViewHolder(View itemView, RvItemClickListener itemClickListener) {
                super(itemView);
                ll_item_route = itemView.findViewById(R.id.ll_item_route);
                tv_item_recomment_hot = itemView.findViewById(R.id.tv_item_recomment_hot);
                // Text size is applied once, when the holder is created.
                tv_item_recomment_hot.setTextSize(13);
                mItemListener = itemClickListener;
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                if (mItemListener != null) {
                    // Takes the position from the view tag set in onBindViewHolder.
                    mItemListener.onItemClick(view, (Integer) view.getTag());
                }
            }
        }
    }

    /**
     * Notifies the fragment only when the tab differs from the last one reported; for example,
     * tapping tab 2 while already on tab 2 does nothing.
     */
    public void changeTitleType(int screenIndex) {
        if (screenIndex != titleScreenIndex) {
            titleScreenIndex = screenIndex;
            homeFragment.changeTitleViewType(titleScreenIndex);
        }
    }

    /**
     * Only stores the index; it does not touch the request models or trigger a reload.
     */
    public void changeSeasonType(int screenIndex) {
        if (nowSelectSeasonIndex != screenIndex) {
            nowSelectSeasonIndex = screenIndex;
        }
    }

    /**
     * Positions map straight into homeData's cateother list, the same list themview gives the
     * adapter, so index 1 selects the second category's cid. This sets the theme on
     * requestThemModel without triggering a reload.
     */
    public void changeThemeype(int screenIndex) {
        String cid = homeData.getData().getCateother().get(screenIndex).getCid();
        requestThemModel.setTheme(cid);
    }
}
