/*
 * Shows places near one location as pages of RoutAroundFragment. onCreate reads the location type,
 * coordinates, name and id from the Intent and titles the screen from the type. For type "3" it
 * shows a three-tab bar over three pages; other types get one page and a hidden tab bar. Listeners
 * in each direction keep the tab bar and the ViewPager on the same position. The pager adapter
 * reads the same location fields each time it builds a fragment.
 */
package dorrorix.xoosh.cn.xoosh.activity.myroute;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.fragment.BaseFragment;
import dorrorix.xoosh.cn.xoosh.fragment.RoutAroundFragment;
import dorrorix.xoosh.cn.xoosh.mycustom.MyTabLayout;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;

/**
 * 地点附近详情
 */
public class RouteAroundActivity extends BaseActivity {
    /**
     * Titles for the three tabs, visible only when locationType is "3".
     */
    private String[] tabTitles = {"爱彼迎", "酒店", "民宿"};
    TextView tvTopName;
    MyTabLayout tabFragmentTitle;
    ViewPager hotelViewpager;
    /**
     * Read once from the Intent in onCreate and passed unchanged to every fragment; locationType
     * also decides title, tab visibility, page count and the fragment's mode number.
     */
    private String locationType, locationLat, locationLng, locationName, locationId;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_around);
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_login_text));
        locationType = getIntent().getStringExtra("locationType");
        locationLat = getIntent().getStringExtra("locationLat");
        locationLng = getIntent().getStringExtra("locationLng");
        locationName = getIntent().getStringExtra("locationName");
        locationId = getIntent().getStringExtra("locationId");
        //确定title
        switch (locationType) {
            // Types other than "2", "3" and "4" match no case and leave the title as the layout
            // set it.
            case "2":
                //餐饮
                tvTopName.setText("附近饭店");
                break;
            case "3":
                //住宿
                tvTopName.setText("附近酒店");
                break;
            case "4":
                //景点
                tvTopName.setText("附近景点");
                break;
        }
        if (locationType.equals("3")) {
            //住宿
            tabFragmentTitle.setVisibility(View.VISIBLE);
        } else {
            tabFragmentTitle.setVisibility(View.GONE);
        }
        // The tab data is set for every type, even when the bar is hidden.
        tabFragmentTitle.setItemData(tabTitles);
        tabFragmentTitle.setOnTabSelectedListener(new MyTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(View v, int position) {
                // false switches pages without the swipe animation; the page listener below then
                // calls setSelection on the tab bar.
                hotelViewpager.setCurrentItem(position, false);
            }
        });
        hotelViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                tabFragmentTitle.setSelection(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // The offscreen limit matches getCount: with 3 and three pages, every lodging page stays
        // created once built, while other types have a single page.
        if (locationType.equals("3")) {
            //住宿
            hotelViewpager.setOffscreenPageLimit(3);
        } else {
            hotelViewpager.setOffscreenPageLimit(1);
        }
        // Fragments are created by getItem only when the ViewPager first needs a page.
        RoutePagerAdapter myViewAdapter = new RoutePagerAdapter(getSupportFragmentManager(), null);
        hotelViewpager.setAdapter(myViewAdapter);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_left_back:
                finish();
                break;
        }
    }

    /**
     * Builds one RoutAroundFragment per page from the activity's location fields, with the page
     * count chosen by locationType.
     */
    public class RoutePagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> myfragment = new ArrayList<>();

        public RoutePagerAdapter(FragmentManager fm, List<BaseFragment> fragment) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Mode number by position: page 0 gets 1 for type "3" and 0 otherwise, page 1 gets 2,
            // page 2 gets 3; pages 1 and 2 exist only for type "3", since getCount is 1 otherwise.
            switch (position) {
                case 0:
                    if (locationType.equals("3")) {
                        return new RoutAroundFragment(RouteAroundActivity.this, 1, locationType, locationLat, locationLng, locationName, locationId);
                    } else {
                        return new RoutAroundFragment(RouteAroundActivity.this, 0, locationType, locationLat, locationLng, locationName, locationId);
                    }
                case 1:
                    return new RoutAroundFragment(RouteAroundActivity.this, 2, locationType, locationLat, locationLng, locationName, locationId);
                case 2:
                    return new RoutAroundFragment(RouteAroundActivity.this, 3, locationType, locationLat, locationLng, locationName, locationId);
            }
            return null;
        }

        @Override
        public int getCount() {
            // Three pages for type "3", one for every other type.
            return locationType.equals("3") ? 3 : 1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
            myfragment.add(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            myfragment.remove(position);
        }
    }

}
