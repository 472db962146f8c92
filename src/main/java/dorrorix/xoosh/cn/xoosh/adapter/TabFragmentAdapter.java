package dorrorix.xoosh.cn.xoosh.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of fragments with a title each, for a ViewPager under a TabLayout. The two lists go
 * in the same order. A fragment that the caller puts in a page's place is shown there after
 * notifyDataSetChanged.
 */
public class TabFragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private final List<String> titles;
    /** Every fragment this adapter has paged; its index here is the fragment's item id. */
    private final List<Fragment> paged;

    public TabFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
        this.paged = new ArrayList<>(fragments);
    }

    /** The first fragments keep their page numbers; a later one gets an id of its own. */
    @Override
    public long getItemId(int position) {
        Fragment fragment = fragments.get(position);
        if (!paged.contains(fragment)) {
            paged.add(fragment);
        }
        return paged.indexOf(fragment);
    }

    @Override
    public int getItemPosition(Object object) {
        int position = fragments.indexOf(object);
        return position < 0 ? POSITION_NONE : position;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
