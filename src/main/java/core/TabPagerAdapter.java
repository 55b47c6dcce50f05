package core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bravarix.live.free.libs.view.AppViewPager;

import java.util.ArrayList;

/**
 * The pages of a tab screen, one per fragment of the list. It keeps the pager it is made for, so
 * the screen's base can attach it there.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<BaseFragment> fragments;
    private final AppViewPager viewPager;

    public TabPagerAdapter(FragmentManager fragmentManager, ArrayList<BaseFragment> fragments, AppViewPager viewPager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.viewPager = viewPager;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public AppViewPager getViewPager() {
        return viewPager;
    }
}
