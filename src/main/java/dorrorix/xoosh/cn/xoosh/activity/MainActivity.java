/*
 * Builds the main screen: a pager of five fragment pages joined to a tab strip, with a WelcomeView
 * added over the root layout last. It also passes every window touch to the registered
 * MyTouchListener objects before the normal view dispatch runs. Pages can therefore watch touches
 * without being able to consume them.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.adapter.TabFragmentAdapter;
import dorrorix.xoosh.cn.xoosh.fragment.ActivityListFragment2;
import dorrorix.xoosh.cn.xoosh.fragment.CirclesFragment;
import dorrorix.xoosh.cn.xoosh.fragment.HomeFragment;
import dorrorix.xoosh.cn.xoosh.fragment.MineFragment;
import dorrorix.xoosh.cn.xoosh.fragment.RecommendFragment;
import dorrorix.xoosh.cn.xoosh.mycustom.MyViewPager;
import dorrorix.xoosh.cn.xoosh.mycustom.WelcomeView;

/**
 * The launcher: the five tabs (recommend, routes, activities, circles, mine) under the splash
 * WelcomeView, which lies over the root layout until it removes itself.
 */
public class MainActivity extends BaseActivity {
    public WelcomeView welcomeView;
    /** Unread message count that the circles page passes on to its web page. */
    public int msgNums;
    /**
     * Kept in registration order. An ArrayList allows duplicates, so a listener registered twice
     * is called twice per event until it is removed twice.
     */
    private final List<MyTouchListener> myTouchListeners = new ArrayList<>();

    /**
     * Sees every touch of the window before the views do.
     */
    public interface MyTouchListener {
        boolean onTouchEvent(MotionEvent event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        MyViewPager viewPager = findViewById(R.id.vp_main);
        TabLayout tabLayout = findViewById(R.id.tab_main);
        // The five pages in tab order; the main_tabs string array supplies the titles passed to
        // the adapter with them.
        List<Fragment> fragments = Arrays.asList(new RecommendFragment(), new HomeFragment(),
                new ActivityListFragment2(), new CirclesFragment(), new MineFragment());
        List<String> titles = Arrays.asList(getResources().getStringArray(R.array.main_tabs));
        viewPager.isintercept = false;
        // A limit equal to the page count (five) keeps every page that has been created alive
        // while tabs switch, not only the neighbours of the current page.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), fragments, titles));
        tabLayout.setupWithViewPager(viewPager);

        RelativeLayout root = findViewById(R.id.rl_main);
        welcomeView = new WelcomeView(this, root);
        // Added after the pager and tabs, so it is drawn above them. With MATCH_PARENT both ways
        // it covers the whole root.
        root.addView(welcomeView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    public void registerMyTouchListener(MyTouchListener listener) {
        myTouchListeners.add(listener);
    }

    public void unRegisterMyTouchListener(MyTouchListener listener) {
        myTouchListeners.remove(listener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Iterates a copy, so a listener may register or unregister during dispatch without
        // breaking the loop.
        for (MyTouchListener listener : new ArrayList<>(myTouchListeners)) {
            // The listener's return value is ignored, so no listener can keep the event from
            // reaching the views.
            listener.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
