/*
 * Gives tabbed screens a pager filled by the subclass's adapter, a record of the picked tab,
 * optional fragment and search helpers set from outside, and toolbar helpers that act on the
 * support action bar. The helpers start null and the fragment list starts empty, and nothing in
 * this class fills them.
 */
package base;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.bravarix.live.free.R;

import core.BaseFragment;
import core.FragmentHelper;
import core.TabPagerAdapter;
import search.SearchHelper;

import java.util.ArrayList;

/**
 * Base of a screen of tab pages with a fragment container above them. initActivity builds the
 * pages (createAdapter), attaches them to their pager and then calls initTabListeners. Back
 * presses go to onNavigateBack first.
 */
public abstract class BaseTabActivity<T extends ViewBinding> extends BaseResultActivity<T> {
    private final ArrayList<BaseFragment> tabFragments = new ArrayList<>();
    /**
     * Null until initActivity runs, so selectTab and getViewPager must not be used before then.
     */
    private ViewPager viewPager;
    // -1 until a tab is picked.
    private int currentTabIndex = -1;
    private FragmentHelper fragmentHelper;
    private SearchHelper searchHelper;

    public abstract TabPagerAdapter createAdapter();

    @Override
    public void initActivity() {
        super.initActivity();
        TabPagerAdapter adapter = createAdapter();
        // The pager comes from the adapter, so the adapter decides which view it drives.
        viewPager = adapter.getViewPager();
        viewPager.setAdapter(adapter);
        // Called after setAdapter, so listeners added here already see the pages.
        initTabListeners();
    }

    public void initTabListeners() {
    }

    public void selectTab(int index) {
        // Moves the pager only; currentTabIndex changes only through switchTab, so calling this
        // directly leaves the stored index as it was.
        viewPager.setCurrentItem(index);
    }

    // The index is stored first: selectTab reads it.
    public final void switchTab(int index) {
        currentTabIndex = index;
        selectTab(index);
    }

    public final int getCurrentTabIndex() {
        return currentTabIndex;
    }

    public final ArrayList<BaseFragment> getTabFragments() {
        return tabFragments;
    }

    public final ViewPager getViewPager() {
        return viewPager;
    }

    public final FragmentHelper getFragmentHelper() {
        return fragmentHelper;
    }

    public final void setFragmentHelper(FragmentHelper fragmentHelper) {
        this.fragmentHelper = fragmentHelper;
    }

    public final SearchHelper getSearchHelper() {
        return searchHelper;
    }

    public final void setSearchHelper(SearchHelper searchHelper) {
        this.searchHelper = searchHelper;
    }

    public final View getFragmentContainer() {
        // findViewById returns null when the screen's layout has no view with this id.
        return findViewById(R.id.layoutContainer);
    }

    /**
     * Returns whether the press was handled; when it was not, the default back (closing the
     * screen) runs.
     */
    public boolean onNavigateBack() {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (!onNavigateBack()) {
            super.onBackPressed();
        }
    }

    public final void setTitleResource(int titleRes) {
        setToolbarTitle(titleRes);
    }

    public final void setTitleText(String title) {
        // With no support action bar set, the title is dropped without error; the same holds for
        // the subtitle and the home button.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    public final void setSubtitleText(String subtitle) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setSubtitle(subtitle);
        }
    }

    public final Drawable getBackIcon() {
        // The back arrow drawable shipped with AppCompat; the result may be null if it can't be
        // loaded.
        return ContextCompat.getDrawable(this, androidx.appcompat.R.drawable.abc_ic_ab_back_material);
    }

    public final void setHomeEnabled(boolean enabled) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(enabled);
        }
    }
}
