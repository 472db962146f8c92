/*
 * Renders the single header row of a vlayout home list from one RecommentNewEntity: a looping,
 * auto-playing banner of chip images, a horizontal category strip and a horizontal around-China
 * strip. setHomeData stores the entity and triggers a rebind, and each bind builds fresh adapters
 * for the two strips. context and homeFragment are static so the static nested holder can reach
 * them, and they keep the values from the most recent constructor. Taps either open
 * OnekeyGoWebview with a link or open RouteListActivity with a theme position.
 */
package dorrorix.xoosh.cn.xoosh.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bumptech.glide.Glide;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.myroute.RouteListActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;
import dorrorix.xoosh.cn.xoosh.bannerview.BannerViewPager;
import dorrorix.xoosh.cn.xoosh.bannerview.constants.PageStyle;
import dorrorix.xoosh.cn.xoosh.bannerview.holder.ViewHolder;
import dorrorix.xoosh.cn.xoosh.entity.RecommentNewEntity;
import dorrorix.xoosh.cn.xoosh.fragment.HomeFragment;
import dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView;
import dorrorix.xoosh.cn.xoosh.mycustom.MyTabLayout;
import dorrorix.xoosh.cn.xoosh.utils.JActivityManager;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;
import dorrorix.xoosh.cn.xoosh.widget.DropDownRecommentMenu;

public class HomeHeadAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so every instance shares it and the static RecyclerViewItemHolder can read it; each
     * constructor overwrites it.
     */
    private static Context context;
    private VirtualLayoutManager.LayoutParams mLayoutParams;
    RecommentNewEntity homeData;
    /**
     * Holder from the most recent bind that got past the null checks.
     */
    private RecyclerViewItemHolder holder;
    private LayoutHelper mHelper;
    /**
     * This value is passed to setInterval (time between auto-played pages), and SCROLL_TIME_DURATION
     * to setScrollDuration (page animation length).
     */
    private static final int SCROLL_TIME_INTERVAL = 5000;
    private static final int SCROLL_TIME_DURATION = 1000;
    /**
     * Static for the same reason as context: the static holder's click listener reads it.
     */
    private static HomeFragment homeFragment;


    /**
     * This constructor leaves mLayoutParams null, so an adapter built this way never gets past the
     * guard in onBindViewHolder and its row stays unbound.
     */
    public HomeHeadAdapter(Context context, LayoutHelper mHelper) {
        this.context = context;
        this.mHelper = mHelper;
    }
    public HomeHeadAdapter(Context context, LayoutHelper mHelper,HomeFragment homeFragment,VirtualLayoutManager.LayoutParams mLayoutParams) {
        this.context = context;
        this.mHelper = mHelper;
        this.homeFragment = homeFragment;
        this.mLayoutParams = mLayoutParams;
    }

    /**
     * Replacing the entity and calling notifyDataSetChanged binds the one row again, which
     * rebuilds the banner and both strip adapters from the new data.
     */
    public void setHomeData(RecommentNewEntity homeData) {
        this.homeData = homeData;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_headview, parent, false);
        return new RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both values must be set; before setHomeData the row is inflated but left as the layout
        // defines it.
        if (mLayoutParams != null && homeData != null) {
            this.holder = (RecyclerViewItemHolder) holder;
            // The chain configures the banner and then passes the chip list to create; the page
            // click and NetViewHolder both index into that same list.
            this.holder.bannerView.showIndicator(true)
                    .setCanLoop(true)
                    .setAutoPlay(true)
                    .setInterval(SCROLL_TIME_INTERVAL)
                    .setScrollDuration(SCROLL_TIME_DURATION)
                    .setPageStyle(PageStyle.MULTI_PAGE_SCALE)
                    .setRevealWidth(JUtils.dip2px(10))
                    .setIndicatorColor(Color.GRAY, Color.WHITE)
                    .setIndicatorRadius(JUtils.dip2px(3))
                    .setIndicatorGravity(0)
                    .setIndicatorGap(JUtils.dip2px(5))
                    .setHolderCreator(() -> new NetViewHolder()).setOnPageClickListener(position1 -> {
                Intent intent = new Intent(context, OnekeyGoWebview.class);
                // position1 is the page index in the chip list passed to create, so the page shown
                // and the link opened come from the same ChipBean.
                intent.putExtra("webUrl", homeData.getData().getChip().get(position1).getLinkurl());
                context.startActivity(intent);
            }).create(homeData.getData().getChip());
            // 分类
            UniversalRvAdapter categoryAdapter = new UniversalRvAdapter<RecommentNewEntity.DataBean.CateotherBean>(context, homeData.getData().getCateother(), R.layout.item_group_info) {

                @Override
                public void convert(MyRVHolder holder, int position, final RecommentNewEntity.DataBean.CateotherBean item) {
                    final LinearLayout view = (LinearLayout) holder.getView(R.id.ll_group_item);
                    // Item width is two ninths of the screen width minus 30 pixels, using integer
                    // division: on a 1080-pixel screen, (1080 - 30) * 2 / 9 = 233 pixels, so about
                    // four and a half items fit across.
                    RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams((JUtils.getScreenWidth() - 30) * 2 / 9, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The top and bottom margins of 10 are raw pixels, not dp.
                    layout.setMargins(0, 10, 0, 10);
                    view.setLayoutParams(layout);
                    Glide.with(context).load(item.getPic()).into((ImageView) holder.getView(R.id.iv_group_avator));
                    holder.setText(R.id.tv_group_name, item.getCname());
                    holder.setOnClickListener(R.id.ll_group_item, v -> {
                        // A non-empty topic URL opens the web page; otherwise RouteListActivity
                        // receives the item's position in the category list as themePosition.
                        if(!StringUtils.isEmpty(item.getTopicurl())){
                            //主题取动态link
                            JActivityManager.getInstance().finishActivity(OnekeyGoWebview.class);
                            Intent intent1 = new Intent(context, OnekeyGoWebview.class);
                            intent1.putExtra("webUrl",item.getTopicurl());
                            context.startActivity(intent1);
                        }else{
                            Intent intent = new Intent(context, RouteListActivity.class);
                            intent.putExtra("themePosition",position);
                            context.startActivity(intent);
                        }

                    });
                }
            };
            this.holder.rvFragmentCategroy.setAdapter(categoryAdapter);

            // The around-China strip is set only when at least one group exists, and only the
            // first group's list is shown. Otherwise the strip's adapter is removed.
            if(homeData.getData().getAroundChina()!=null&&homeData.getData().getAroundChina().size()>0){
                // Only the first group's list feeds the adapter; later groups are not read here.
                UniversalRvAdapter mAroundChinaAdapter = new UniversalRvAdapter<RecommentNewEntity.DataBean.AroundChinaBean.ListBean>(context, homeData.getData().getAroundChina().get(0).getList(), R.layout.item_around_china) {
                    @Override
                    public void convert(MyRVHolder holder, int position, RecommentNewEntity.DataBean.AroundChinaBean.ListBean item) {
                        holder.setText(R.id.tv_recomment_around_china_name, item.getCname());
                        // An empty short title is replaced with an empty string before setText.
                        holder.setText(R.id.tv_recomment_around_china_subname, StringUtils.isEmpty(item.getShortTitle())?"":item.getShortTitle());
                        // Appending "" turns the numeric click count into text.
                        holder.setText(R.id.tv_recomment_around_china_nums, item.getClickNum() + "");
                        Glide.with(context).load(item.getPic()).into((ImageView) holder.getView(R.id.iv_recomment_around_china));
                    }
                };
                this.holder.rvFragmentAroundChina.setAdapter(mAroundChinaAdapter);
                mAroundChinaAdapter.setOnItemClickListener(new UniversalRvAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                        // The listener receives the item as an Object; the cast matches the
                        // ListBean element type of this adapter's list.
                        RecommentNewEntity.DataBean.AroundChinaBean.ListBean item = (RecommentNewEntity.DataBean.AroundChinaBean.ListBean) data;
                        // Items with an empty URL ignore the tap.
                        if(!StringUtils.isEmpty(item.getUrl())){
                            JActivityManager.getInstance().finishActivity(OnekeyGoWebview.class);
                            Intent intent2 = new Intent(context, OnekeyGoWebview.class);
                            intent2.putExtra("webUrl",item.getUrl());
                            context.startActivity(intent2);
                        }
                    }
                    @Override
                    public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                        // Returning false leaves the long press unhandled.
                        return false;
                    }
                });
            }else{
                // Clearing the adapter keeps items from an earlier data set off the screen when
                // the new data has no around-China group.
                this.holder.rvFragmentAroundChina.setAdapter(null);
            }



        }
    }
    @Override
    public int getItemCount() {
        // The header is always exactly one row, even before any data arrives.
        return 1;
    }
    /**
     * Looks up the header's views and gives both strips a horizontal LinearLayoutManager once, at
     * creation, so each bind only has to swap adapters.
     */
    private static class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public BannerViewPager bannerView;
        RecyclerView rvFragmentCategroy;
        TextView tvRecommentAroundChina;
        MyRecyclerView rvFragmentAroundChina;
        DropDownRecommentMenu mDDMenu;
        MyTabLayout tabRecomment;
        RecyclerView rvTabSeason;
        RecyclerView rvTabThemes;

        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
            bannerView = (BannerViewPager) itemView.findViewById(R.id.banner_view);
            rvFragmentCategroy = (RecyclerView) itemView.findViewById(R.id.rv_fragment_categroy);
            tvRecommentAroundChina = (TextView) itemView.findViewById(R.id.tv_recomment_around_china);
            rvFragmentAroundChina = (MyRecyclerView) itemView.findViewById(R.id.rv_fragment_around_china);
            mDDMenu = (DropDownRecommentMenu) itemView.findViewById(R.id.recomment_ddMenu);
            tabRecomment = (MyTabLayout) itemView.findViewById(R.id.tab_fragment_recomment);
            rvTabSeason = (RecyclerView) itemView.findViewById(R.id.rv_tab_season);
            rvTabThemes = (RecyclerView) itemView.findViewById(R.id.rv_tab_themes);

            // Reads the static context, which a constructor has set before RecyclerView asks for
            // any holder.
            LinearLayoutManager categroyMg = new LinearLayoutManager(context);
            categroyMg.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvFragmentCategroy.setLayoutManager(categroyMg);
            LinearLayoutManager aroundChinaMg = new LinearLayoutManager(context);
            aroundChinaMg.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvFragmentAroundChina.setLayoutManager(aroundChinaMg);

            // Tapping the around-China title opens a fixed web page through toWebview on the
            // static homeFragment.
            tvRecommentAroundChina.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    homeFragment.toWebview(context,"https://wx.app.example/wechat.php?m=mdd&a=region");
                }
            });
        }
    }

    /**
     * Supplies the banner's page layout and binds each ChipBean's image into it.
     */
    public class NetViewHolder implements ViewHolder<RecommentNewEntity.DataBean.ChipBean> {
        @Override
        public int getLayoutId() {
            return R.layout.item_vp_recomment;
        }

        @Override
        public void onBind(View view, RecommentNewEntity.DataBean.ChipBean data, int position, int size) {
            ImageView mImageView = view.findViewById(R.id.iv_vp_recomment_cardView);
            // No load starts for a chip whose picture URL is empty.
            if(!StringUtils.isEmpty(data.getPic())){
                // The logo is shown both while loading and when the load fails.
                Glide.with(context).load(data.getPic()).placeholder(R.drawable.img_aha_logo).error(R.drawable.img_aha_logo).into(mImageView);
            }
        }
    }
}
