/*
 * Runs the app's main screen, which holds a tab pager and a stacked list container, and plays
 * videos in an external player. The tab pager holds an optional home tab, a bundles tab and a
 * favorites tab. The list container is driven by FragmentHelper: showFragment and openListFragment
 * push lists and details onto it, and onNavigateBack pops them. Playback follows chooseLanguage,
 * then choosePlayer, then selectVideoLink, then startPlaybackCheck, then launchPlayer. When a link
 * must be resolved first, the LinkViewModel result observer picks up the chain. The fields
 * currentLink, videoTitle and videoId carry state between these steps. The menu field is null
 * until onCreateOptionsMenu runs, so every menu lookup checks it for null.
 */
package com.bravarix.live.free.ui.main;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import ads.AdCallback;
import ads.AdManager;

import app.ads.BaseAdActivity;
import base.BaseResultActivity;
import base.BaseTabActivity;

import cache.CacheManager;

import com.app.base.entity.BaseEntity;
import com.app.data.model.AppVideoModel;
import com.app.data.model.BundleModel;
import com.app.data.model.GenreModel;
import com.app.data.model.LinkModel;
import com.app.data.model.SeasonModel;
import com.app.data.model.SeriesModel;
import com.bravarix.live.free.R;
import com.bravarix.live.free.libs.view.AppViewPager;
import com.bravarix.live.free.ui.bundle.IPTVProsAddBundleActivity;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.google.android.material.tabs.TabLayout;

import core.BaseFragment;
import core.ConfigureModel;
import core.FragmentHelper;
import core.TabPagerAdapter;

import local.BundleRepository;

import app.databinding.ActivityMainBinding;

import kotlin.Unit;

import app.dialog.DialogManager;

import app.iptv.home.BundleListFragment;
import app.iptv.home.VideoDetailFragment;
import app.iptv.home.EpisodeListFragment;
import app.iptv.home.VideoListFragment;
import app.iptv.home.SeasonListFragment;
import fragments.FragmentVideos;
import app.iptv.home.GenreListFragment;
import app.iptv.home.HomeFragment;
import app.iptv.home.SeriesListFragment;

import util.AdEligibility;
import util.StoreLauncher;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import search.SearchHelper;
import search.SearchListener;

import util.AppVersionProvider;
import util.Logger;
import util.QuantityStrings;

import util.ActivityUtilsKt;

import app.presentation.media.LinkViewModel;

public final class IPTVProsMainActivity extends BaseTabActivity<ActivityMainBinding> {

    /**
     * Log tag for the view-count result and the final play URL.
     */
    private static final String TAG = "IPTV";
    /**
     * Assigned in onCreateOptionsMenu and null before then, so each findItem call on it is
     * null-guarded.
     */
    public Menu menu;

    /**
     * Injected by injectMainActivity in initActivity; read through getCacheManager, which throws
     * if injection has not run.
     */
    @Inject
    public CacheManager cacheManager;

    /**
     * Injected together with cacheManager; onDestroy closes it only after onAppReady has set
     * appReady.
     */
    @Inject
    public BundleRepository dbRepos;
    /**
     * Favorites tab fragment, created in createAdapter and also refreshed from updateFragments.
     */
    public FragmentVideos favoritesFragment;
    public BundleListFragment bundlesFragment;
    /**
     * Exists only when hasHomeTab is true; selectBundle asserts it is non-null.
     */
    public HomeFragment homeFragment;

    /**
     * Id passed to updateViewCount and printed by the view-count observer; episodes store 0
     * instead of their id.
     */
    public long videoId;
    public String videoTitle;
    /**
     * Set by onAppReady; until then onDestroy skips closing the repository and clearing the cache.
     */
    public boolean appReady;
    /**
     * True when the saved server count is above zero. It decides whether the home tab exists,
     * which shifts the other tab indices. With a home tab, bundles is at 1 and favorites at 2;
     * without it they are at 0 and 1.
     */
    public boolean hasHomeTab;
    /**
     * Link chosen by selectVideoLink. The link-result observer overwrites its URLs in place, and
     * launchPlayer reads it.
     */
    public LinkModel currentLink;

    /**
     * Shown as the up indicator while list mode is off (setDrawerEnabled(false)).
     */
    public Drawable menuIcon;
    /**
     * Toggle whose own indicator is turned off in initDrawer; toolbar navigation clicks go to its
     * click listener instead.
     */
    public ActionBarDrawerToggle drawerToggle;

    static {
        new Companion(null);
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Starting with an empty title means the "title" extra in launchPlayer is never null before a
     * video is picked.
     */
    public IPTVProsMainActivity() {
        this.videoTitle = "";
    }

    @Override
    public void initObservers() {
        super.initObservers();
        // The view model must be set before the observers below call getViewModel.
        ViewModelProvider provider = new ViewModelProvider(this, getViewModelFactory());
        setViewModel((LinkViewModel) provider.get(LinkViewModel.class));
        getViewModel().getUpdateViewCountResult().observe(this, response -> Logger.INSTANCE.log(TAG,
                "=======>updateViewCount={" + videoId + "}==>result msg="
                        + (response == null ? null : response.getMsg())));
        // handleResult sends a successful resolve to the first callback and an error message to
        // the second.
        getViewModel().getLinkResult().observe(this, result -> handleResult(result,
                new Function1() {

                    // The resolved link replaces the URLs of the current link before playback.
                    @Override
                    public Object invoke(Object o) {
                        LinkModel movieLinkModel = (LinkModel) o;
                        if (currentLink != null) {
                            // Only the URLs are copied, so the other fields of the chosen link
                            // stay as they were.
                            currentLink.setLinkDownload(movieLinkModel.getLinkDownload());
                        }
                        if (currentLink != null) {
                            currentLink.setLinkPlay(movieLinkModel.getLinkPlay());
                        }
                        // Runs after the copy because launchPlayer reads currentLink's URLs.
                        startPlaybackCheck();
                        return Unit.INSTANCE;
                    }
                }, new Function1() {

                    @Override
                    public Object invoke(Object o) {
                        String message = (String) o;
                        // A null error text falls back to the generic server-error string.
                        if (message == null) {
                            message = getString(R.string.info_server_error);
                            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.info_server_error)");
                        }
                        ActivityUtilsKt.showMessage(IPTVProsMainActivity.this, null, message, false);
                        return Unit.INSTANCE;
                    }
                }));
        getViewModel().getResponse().observe(this, response -> handleResponse(response, getDialogManager()));
        // On a refresh event, each tab fragment is told again whether it is the page now showing.
        getViewModel().getRefreshEvent().observe(this, event -> {
            updateHomeFragment();
            updateFavoritesFragment();
            updateBundlesFragment();
        });
    }

    /**
     * Called by onNavigateBack only when nothing was popped. With stacked fragments and a back
     * stack above zero, it restores the menu for the tag now on top and returns true. With stacked
     * fragments but an empty back stack, it leaves list mode and returns true. It returns false
     * when there is no helper or no stacked fragment, and onNavigateBack passes that result on.
     */
    public final boolean handleBackNavigation() {
        FragmentHelper customFragmentHelper = getFragmentHelper();
        if (customFragmentHelper != null && customFragmentHelper.hasFragments()) {
            if (customFragmentHelper.getBackStackCount() > 0) {
                boolean setVisible = false;
                String stackTag = customFragmentHelper.getCurrentTag();
                // Search is shown only over episode, M3U, season and view-more lists. For example,
                // a genre list tag leaves the search item hidden.
                boolean isListEpisode = (stackTag != null && (Intrinsics.areEqual(stackTag, "TAG_FRAGMENT_LIST_EPISODES")
                        || Intrinsics.areEqual(stackTag, "TAG_FRAGMENT_LIST_M3U") ||
                        Intrinsics.areEqual(stackTag, "TAG_FRAGMENT_LIST_SEASONS")
                        || Intrinsics.areEqual(stackTag, "TAG_FRAGMENT_LIST_VIEW_MORE")));

                MenuItem actionSearch = menu == null ? null : menu.findItem(R.id.action_search);
                if (actionSearch != null) {
                    actionSearch.setVisible(isListEpisode);
                }
                // Looks the M3U list up by tag in the whole fragment manager, so it can be found
                // even when it is not the top fragment.
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_LIST_M3U");
                VideoListFragment videoListFragment = fragment instanceof VideoListFragment ?
                        (VideoListFragment) fragment : null;

                ArrayList<String> filterNames = videoListFragment == null ? null : videoListFragment.getFilterNames();
                // The filter item shows only when the M3U list has at least one filter name. A
                // missing fragment or a null list counts as 0, so the item is hidden.
                int filterCount = filterNames == null ? 0 : filterNames.size();
                MenuItem actionFilter = menu == null ? null : menu.findItem(R.id.action_filter);
                if (actionFilter != null) {
                    if (filterCount > 0) {
                        setVisible = true;
                    }
                    actionFilter.setVisible(setVisible);
                }
                return true;
            }
            setListMode(false);
            return true;
        }
        return false;
    }

    @Override
    public void initActivity() {
        // Injection must come first so that getCacheManager and getDbRepos have values.
        setActivityComponent(getAppComponent().activityComponentBuilder().setModule(this).build());
        getActivityComponent().injectMainActivity(this);
        // Set before super.initActivity, because initTabs and createAdapter read it when they
        // build the tabs.
        hasHomeTab = getPrefs().getServerCount() > 0;
        super.initActivity();
        // Loaded before initToolbar, whose setDrawerEnabled(false) installs this icon as the up
        // indicator.
        menuIcon = ContextCompat.getDrawable(this, R.drawable.ic_menu_24dp);
        initToolbar();
        initDrawer();
        initOpenAd();
        setHomeEnabled(true);
        // The helper is created after the toolbar and drawer exist. Its container must be set
        // before any addFragment call.
        setFragmentHelper(new FragmentHelper(this));
        FragmentHelper customFragmentHelper = getFragmentHelper();
        Intrinsics.checkNotNull(customFragmentHelper);
        customFragmentHelper.setContainer(getFragmentContainer());
        // onCreateOptionsMenu attaches search to the menu only when this helper already exists.
        initSearchView();
        getDialogManager().initialize();
    }

    /**
     * Sets the skip flag and releases the open ad before leaving, so no open ad is shown on the
     * way out. It then finishes this activity, so the add-bundle screen replaces it instead of
     * stacking on top.
     */
    public final void openAddBundle() {
        setSkipOpenAd(true);
        AdCallback adCallback = getOpenAdManager();
        if (adCallback != null) {
            adCallback.release();
        }
        Intent intent = new Intent(this, IPTVProsAddBundleActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * A bundle whose isM3u is 0 switches to the home tab. It is saved, and the view-model cache
     * reset, only when its URI is non-empty and differs from the saved "url_endpoint". For
     * example, if both are "x", only the tab changes. Any other bundle opens its list through
     * openDetailWithAd.
     */
    public final void selectBundle(BundleModel bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        String uri = bundle.getUri();
        if (uri == null) {
            uri = "";
        }
        if (bundle.isM3u() == 0) {
            String savedUrl = (String) getPrefs().read("url_endpoint",
                    Reflection.getOrCreateKotlinClass(String.class), null);
            // Requires the home tab, which exists only when hasHomeTab was true at creation.
            Intrinsics.checkNotNull(homeFragment);
            int indexTab = getTabFragments().indexOf(homeFragment);
            switchTab(indexTab);
            if (uri.length() > 0) {
                if (!Intrinsics.areEqual(savedUrl, uri)) {
                    getPrefs().saveBundle(bundle);
                    refreshViewModel();
                }
            }
        } else {
            openDetailWithAd(bundle);
        }
    }

    /**
     * Passes every detail open through checkShowPopUpAds with frequency 0 and no key. When the
     * check calls back, the model's runtime type picks the tag, fragment class and numeric type
     * for showFragment. A type outside the five handled ones shows nothing. The numeric type goes
     * unchanged into ConfigureModel.
     */
    public final void openDetailWithAd(final BaseEntity model) {
        Intrinsics.checkNotNullParameter(model, "model");
        checkShowPopUpAds(model, 0L, null, new Function0() {

            @Override
            public Object invoke() {
                BaseEntity baseEntity = model;
                if (baseEntity instanceof AppVideoModel) {
                    // A movie detail page never offers the M3U filter, so the filter item is
                    // hidden first.
                    MenuItem actionFilter = menu == null ? null : menu.findItem(R.id.action_filter);
                    if (actionFilter != null) {
                        actionFilter.setVisible(false);
                    }
                    showFragment(model, 8, "TAG_FRAGMENT_DETAIL_MOVIE",
                            VideoDetailFragment.class.getName(), null);
                } else if (baseEntity instanceof GenreModel) {
                    showFragment(model, 6, "TAG_FRAGMENT_DETAIL_GENRE",
                            FragmentVideos.class.getName(), null);
                } else if (baseEntity instanceof SeriesModel) {
                    SeriesModel seriesModel = (SeriesModel) model;
                    // The subtitle is the season count, formatted with both the singular and
                    // plural resources given to QuantityStrings.
                    String strCount = QuantityStrings.INSTANCE.format(IPTVProsMainActivity.this,
                            seriesModel.getNumSeason(), R.string.format_season,
                            R.string.format_seasons);

                    showFragment(model, 10, "TAG_FRAGMENT_LIST_SEASONS",
                            SeasonListFragment.class.getName(), strCount);
                } else if (baseEntity instanceof SeasonModel) {
                    SeasonModel seasonModel = (SeasonModel) model;
                    String strCount = QuantityStrings.INSTANCE.format(IPTVProsMainActivity.this,
                            seasonModel.getNumEpisode(), R.string.format_episode,
                            R.string.format_episodes);
                    showFragment(model, 11, "TAG_FRAGMENT_LIST_EPISODES",
                            EpisodeListFragment.class.getName(), strCount);

                } else if (baseEntity instanceof BundleModel) {
                    showFragment(model, 12, "TAG_FRAGMENT_LIST_M3U",
                            VideoListFragment.class.getName(), null);
                }
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Only the "ad_types" value "admob", which is also the default, creates an open-ad manager
     * here and preloads it. For any other value, no manager is created in this method.
     */
    public final void initOpenAd() {
        String typeAd = (String) getPrefs().get("ad_types",
                Reflection.getOrCreateKotlinClass(String.class), "admob");
        if (Intrinsics.areEqual(typeAd, "admob")) {
            String adUnitId = getString(R.string.amo_open_id);
            Intrinsics.checkNotNullExpressionValue(adUnitId, "getString(R.string.amo_open_id)");
            setOpenAdManager(new AdCallback(this, adUnitId));
            AdCallback adCallback = getOpenAdManager();
            if (adCallback != null) {
                adCallback.load();
            }
        }
    }

    /**
     * A set skip flag is consumed once: it is cleared and the ad reloaded instead of shown. The
     * skip flag is set by openAddBundle, launchPlayer and handleMenuAction. Otherwise the
     * "freq_open_ad" setting and the "open_ads_click" key decide whether the ad may be shown.
     */
    @Override
    public void showOpenAd() {
        super.showOpenAd();
        if (shouldSkipOpenAd()) {
            setSkipOpenAd(false);
            AdCallback adCallback = getOpenAdManager();
            if (adCallback != null) {
                adCallback.load();
            }
        } else {
            long freqOpenAd = ((Number) getPrefs().read("freq_open_ad",
                    Reflection.getOrCreateKotlinClass(Long.TYPE),
                    null)).longValue();
            checkShowPopUpAdsWithOriginalCallback(null, freqOpenAd, "open_ads_click", new Function1() {

                @Override
                public Object invoke(Object o) {
                    // The check's result arrives as a Boolean. Only true shows the ad, and the
                    // next one loads from the ad's completion callback.
                    boolean canShow = (Boolean) o;
                    if (canShow) {
                        AdCallback adCallback = getOpenAdManager();
                        if (adCallback != null) {
                            // Load the next open ad once this one is finished.
                            adCallback.show(new Function0() {

                                @Override
                                public Object invoke() {
                                    AdCallback nextAdCallback = getOpenAdManager();
                                    if (nextAdCallback != null) {
                                        nextAdCallback.load();
                                    }
                                    return Unit.INSTANCE;
                                }
                            });
                        }
                    }
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Enters list mode, titles the toolbar with the model name (or the app name when it is null),
     * and pushes a fragment into layoutContainer. Search stays hidden only for type 8. The model
     * is stored under "model" as a Parcelable, so it must implement Parcelable or the cast fails.
     * The current top tag is recorded as the new fragment's parent, in both the ConfigureModel and
     * addFragment.
     */
    public final void showFragment(BaseEntity model, int type, String tag,
                                   String clzName, String subTitle) {
        MenuItem actionSearch = menu == null ? null : menu.findItem(R.id.action_search);
        if (actionSearch != null) {
            actionSearch.setVisible(type != 8);
        }
        String title = model.getName();
        if (title == null) {
            title = getString(R.string.app_name);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.app_name)");
        }
        setTitleText(title);
        setSubtitleText(subTitle);
        setListMode(true);
        FragmentHelper customFragmentHelper = getFragmentHelper();
        // Read before addFragment, so it names the fragment that was on top before this one.
        String parentStackTag = customFragmentHelper == null ? null : customFragmentHelper.getCurrentTag();

        Bundle bundle = new Bundle();
        bundle.putParcelable("model", (Parcelable) model);

        ConfigureModel.Builder configureModel = ConfigureModel.Builder.Companion.newBuilder(type);
        String name = model.getName();
        if (name == null) {
            name = "";
        }
        bundle.putParcelable("configure_model",
                configureModel.setTitle(name).setSubtitle(subTitle).setStartIndex(0).setParentTag(parentStackTag).build());
        if (customFragmentHelper != null) {
            customFragmentHelper.addFragment(tag, R.id.layoutContainer, clzName,
                    parentStackTag, bundle);
        }
    }

    /**
     * Searches the top stacked fragment when it is a BaseFragment; otherwise it searches the tab
     * page now showing. An empty keyword, as sent when search closes, is passed on like any other.
     */
    public final void searchKeyword(String keyword, boolean hideKeyboard) {
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        FragmentHelper customFragmentHelper = getFragmentHelper();
        Fragment latestFragment = customFragmentHelper == null ? null : customFragmentHelper.getLatestFragment();
        if (latestFragment != null) {
            if (latestFragment instanceof BaseFragment) {
                ((BaseFragment) latestFragment).search(keyword, hideKeyboard);
                return;
            }
        }
        int currentPage = getViewBinding().contentMain.viewPager.getCurrentItem();
        if (currentPage >= 0) {
            BaseFragment currentFragment = getTabFragments().get(currentPage);
            currentFragment.search(keyword, hideKeyboard);
        }
    }

    /**
     * Type 3 opens the genre list, type 9 the series list, and any other type a view-more video
     * list. The search item is hidden only for type 3. Title, list mode and the parent tag are
     * handled as in showFragment, but the config turns on load-more and refresh.
     */
    public final void openListFragment(int titleRes, int type) {
        MenuItem actionSearch = menu == null ? null : menu.findItem(R.id.action_search);
        if (actionSearch != null) {
            actionSearch.setVisible(type != 3);
        }
        String title = getString(titleRes);
        Intrinsics.checkNotNullExpressionValue(title, "getString(titleId)");
        setTitleText(title);
        setListMode(true);
        String parentStackTag = null;
        FragmentHelper customFragmentHelper = getFragmentHelper();
        if (customFragmentHelper != null) {
            parentStackTag = customFragmentHelper.getCurrentTag();
        }
        Bundle bundle = new Bundle();
        ConfigureModel.Builder configureModel = ConfigureModel.Builder.Companion.newBuilder(type);
        bundle.putParcelable("configure_model", configureModel.setTitle(title).setLoadMore(true).setRefresh(true)
                .setStartIndex(0).setParentTag(parentStackTag).build());
        String clzName;
        // Each branch returns early without a helper. In that case list mode and the title have
        // already changed.
        if (type == 3) {
            if (customFragmentHelper == null) {
                return;
            }
            String name = GenreListFragment.class.getName();
            Intrinsics.checkNotNullExpressionValue(name, "name");
            customFragmentHelper.addFragment("TAG_FRAGMENT_LIST_GENRES",
                    R.id.layoutContainer, name, parentStackTag, bundle);
        } else if (type != 9) {
            if (customFragmentHelper == null) {
                return;
            }
            clzName = FragmentVideos.class.getName();
            Intrinsics.checkNotNullExpressionValue(clzName, "name");
            customFragmentHelper.addFragment("TAG_FRAGMENT_LIST_VIEW_MORE",
                    R.id.layoutContainer, clzName, parentStackTag, bundle);
        } else {
            if (customFragmentHelper == null) {
                return;
            }
            clzName = SeriesListFragment.class.getName();
            Intrinsics.checkNotNullExpressionValue(clzName, "name");
            customFragmentHelper.addFragment("TAG_FRAGMENT_LIST_SERIES",
                    R.id.layoutContainer, clzName, parentStackTag, bundle);
        }
    }

    public final void initSearchView() {
        setSearchHelper(new SearchHelper(this));
        SearchHelper searchView = getSearchHelper();
        if (searchView != null) {
            searchView.setIconColor(ContextCompat.getColor(this, R.color.icon_action_bar_color));
            String string = getString(R.string.title_search);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.title_search)");
            searchView.setHint(string);
            // Only submitting a query searches. Typing changes are ignored, and closing sends an
            // empty keyword with the keyboard hidden.
            searchView.setListener(new SearchListener() {

                @Override
                public void onClosed() {
                    searchKeyword("", true);
                }

                @Override
                public void onQueryChanged(String keyword) {
                    Intrinsics.checkNotNullParameter(keyword, "keyword");
                }

                @Override
                public void onOpened() {
                    // Delegates to the interface's default body.
                    SearchListener.DefaultImpls.onOpened(this);
                }

                @Override
                public void onQuerySubmitted(String keyword) {
                    Intrinsics.checkNotNullParameter(keyword, "keyword");
                    searchKeyword(keyword, false);
                }
            });
        }
    }

    /**
     * Steps are tried in order, and the first that acts ends the step. First an open drawer is
     * closed. Then the helper's back stack is popped. Only when neither acted does
     * handleBackNavigation decide, and its result is returned.
     */
    @Override
    public boolean onNavigateBack() {
        boolean isDrawerClose = closeDrawer();
        boolean isClearFragmentsStack = false;
        if (!isDrawerClose) {
            FragmentHelper customFragmentHelper = getFragmentHelper();
            isClearFragmentsStack = customFragmentHelper == null ? false : customFragmentHelper.popBackStack();
        }
        if (!isDrawerClose) {
            if (!isClearFragmentsStack) {
                return handleBackNavigation();
            }
        }
        return true;
    }

    /**
     * The flag means list mode, not an open drawer. True shows the back icon and locks the drawer
     * closed (lock mode 1). False shows the menu icon and unlocks it (lock mode 0).
     */
    public final void setDrawerEnabled(boolean enabled) {
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setHomeAsUpIndicator(enabled ? getBackIcon() : menuIcon);
        }
        ((ActivityMainBinding) getViewBinding()).drawerLayout
                .setDrawerLockMode(enabled ? 1 : 0);
    }

    public final void initToolbar() {
        setupToolbar();
        // The status bar is set up with zero or false for all three options.
        ActivityUtilsKt.setupStatusBar(this, 0, false, 0);
        setTitleResource(R.string.app_name);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeButtonEnabled(true);
            ab.setDisplayShowHomeEnabled(true);
        }
        // The toolbar starts in tab mode, with the menu icon and the drawer unlocked.
        setDrawerEnabled(false);
    }

    public final void initDrawer() {
        Toolbar toolbar = (Toolbar) getViewBinding().contentMain.toolbarBinding.getRoot();
        // The toggle is tied to the toolbar, so it can receive the toolbar's navigation clicks.
        this.drawerToggle = new ActionBarDrawerToggle(this, getViewBinding().drawerLayout,
                toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        getViewBinding().drawerLayout.addDrawerListener(drawerToggle);
        if (drawerToggle != null) {
            drawerToggle.syncState();
        }
        if (drawerToggle != null) {
            // The navigation button first lets search consume the click. At the root with the
            // drawer closed, it opens the drawer. Otherwise it goes back like the system back
            // action.
            drawerToggle.setToolbarNavigationClickListener(view -> {
                if (getSearchHelper() != null) {
                    SearchHelper searchView = getSearchHelper();
                    Intrinsics.checkNotNull(searchView);
                    if (searchView.handleBack()) {
                        return;
                    }
                }
                if (getFragmentHelper() != null) {
                    FragmentHelper customFragmentHelper = getFragmentHelper();
                    Intrinsics.checkNotNull(customFragmentHelper);
                    if (customFragmentHelper.getBackStackCount() == 0
                            && !getViewBinding().drawerLayout.isDrawerOpen(GravityCompat.START)) {
                        getViewBinding().drawerLayout.openDrawer(GravityCompat.START);
                        return;
                    }
                }
                onNavigateBack();
            });
        }
        View headerView = ((ActivityMainBinding) getViewBinding()).navigationView.getHeaderView(0);
        View findViewById = headerView.findViewById(R.id.tv_version);
        Intrinsics.checkNotNullExpressionValue(findViewById,
                "this.viewBinding.navigationView.getHeaderView(0).findViewById(R.id.tv_version)");
        TextView versionApp = (TextView) findViewById;
        String format = getString(R.string.format_version);
        Intrinsics.checkNotNullExpressionValue(format, "getString(R.string.format_version)");
        String versionName = AppVersionProvider.INSTANCE.getVersionName(this);
        // Formats the version name into the header's version label.
        String text = String.format(format, Arrays.copyOf(new Object[]{versionName}, 1));
        Intrinsics.checkNotNullExpressionValue(text, "java.lang.String.format(format, *args)");
        versionApp.setText(text);

        ((ActivityMainBinding) getViewBinding()).navigationView.setNavigationItemSelectedListener(item -> handleMenuAction(item));
        if (drawerToggle != null) {
            // With its indicator off, the toggle leaves the up indicator from setDrawerEnabled in
            // place and sends clicks to the listener above.
            drawerToggle.setDrawerIndicatorEnabled(false);
        }
    }

    @Override
    public void onAppReady() {
        super.onAppReady();
        appReady = true;
    }

    /**
     * Adds tabs in the same order createAdapter adds fragments: home only when hasHomeTab, then
     * bundles, then favorites. Tab position and pager page must line up. Mode 1 is fixed, and
     * gravity 0 fills the width.
     */
    public final void initTabs() {
        getViewBinding().contentMain.tabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.tab_text_normal_color),
                ContextCompat.getColor(this, R.color.tab_text_focus_color));
        ((ActivityMainBinding) getViewBinding()).contentMain.tabLayout.setTabMode(1);
        ((ActivityMainBinding) getViewBinding()).contentMain.tabLayout.setTabGravity(0);
        ((ActivityMainBinding) getViewBinding()).contentMain.tabLayout.setTabRippleColor(null);
        ViewCompat.setElevation(getViewBinding().contentMain.tabLayout, 0.0f);
        if (hasHomeTab) {
            getViewBinding().contentMain.tabLayout.addTab(getViewBinding().contentMain.tabLayout.newTab().setText(R.string.title_tab_home));
        }
        getViewBinding().contentMain.tabLayout.addTab(getViewBinding().contentMain.tabLayout.newTab().setText(R.string.title_tab_bundles));
        getViewBinding().contentMain.tabLayout.addTab(getViewBinding().contentMain.tabLayout.newTab().setText(R.string.title_tab_favorites));
    }

    @Override
    public TabPagerAdapter createAdapter() {
        // Tabs are built here so that tab positions match the fragment list that follows.
        initTabs();
        if (hasHomeTab) {
            Bundle homeBundle = new Bundle();
            // The home, bundles and favorites configs use builder codes 1, 17 and 7, passed on
            // unchanged.
            homeBundle.putParcelable("configure_model", ConfigureModel.Builder.Companion.newHomeBuilder(1)
                    .setLoadMore(true).setRefresh(true).setStartIndex(0).build());
            // Fragments are made through the manager's FragmentFactory from their class names
            // rather than built with new.
            Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(),
                    HomeFragment.class.getName());
            homeFragment = (HomeFragment) fragment;
            if (homeFragment != null) {
                homeFragment.setArguments(homeBundle);
            }
            Intrinsics.checkNotNull(homeFragment);
            getTabFragments().add(homeFragment);
        }
        Bundle bundle = new Bundle();
        ConfigureModel.Builder.Companion companion = ConfigureModel.Builder.Companion;
        bundle.putParcelable("configure_model", companion
                .newBundlesBuilder(17).setRefresh(false).build());
        this.bundlesFragment = (BundleListFragment) getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(),
                BundleListFragment.class.getName());
        if (this.bundlesFragment != null) {
            BundleListFragment bundleListFragment = this.bundlesFragment;
            bundleListFragment.setArguments(bundle);
        }
        Intrinsics.checkNotNull(this.bundlesFragment);
        getTabFragments().add(this.bundlesFragment);

        Bundle favoriteBundle = new Bundle();
        favoriteBundle.putParcelable("configure_model", companion
                .newFavoritesBuilder(7).setShowHeader(false).setShowTitle(false).build());
        this.favoritesFragment = (FragmentVideos) getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(),
                FragmentVideos.class.getName());
        if (this.favoritesFragment != null) {
            FragmentVideos favorites = this.favoritesFragment;
            favorites.setArguments(favoriteBundle);
        }
        Intrinsics.checkNotNull(this.favoritesFragment);
        getTabFragments().add(this.favoritesFragment);

        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        AppViewPager viewPager = getViewBinding().contentMain.viewPager;
        Intrinsics.checkNotNullExpressionValue(viewPager, "this.viewBinding.contentMain.viewPager");
        // The adapter shares the same tab-fragment list, in home, bundles, favorites order.
        return new TabPagerAdapter(fragmentManager, getTabFragments(), viewPager);
    }

    /**
     * Collapses search and expands the app bar before telling the newly current tab fragment it
     * was selected. The -1 guard skips the call when no tab index is current.
     */
    @Override
    public void selectTab(int id) {
        SearchHelper searchView = getSearchHelper();
        if (searchView != null) {
            searchView.collapse();
        }
        getViewPager().setCurrentItem(id);
        getViewBinding().contentMain.appBar.setExpanded(true);

        if (getCurrentTabIndex() >= 0) {
            ((BaseFragment) getTabFragments().get(getCurrentTabIndex())).onTabSelected();
        }
    }

    /**
     * A null or empty share string shares nothing.
     */
    public final void shareEntity(BaseEntity model) {
        Intrinsics.checkNotNullParameter(model, "model");
        String shareText = model.getShareStr(this);
        if (shareText == null) {
            shareText = "";
        }
        if (!TextUtils.isEmpty(shareText)) {
            shareText(shareText);
        }
    }

    public final void shareApp() {
        String shareToApp = "https://play.google.com/store/apps/details?id=%s";
        // Builds the store details URL from this package name. The share text formats the app name
        // and that URL into info_share_app.
        String shareUrl = String.format(shareToApp, Arrays.copyOf(new Object[]{getPackageName()}, 1));
        String shareInfoFormat = getString(R.string.info_share_app);
        Intrinsics.checkNotNullExpressionValue(shareInfoFormat, "getString(R.string.info_share_app)");
        String appName = getString(R.string.app_name);
        String shareText = String.format(shareInfoFormat, Arrays.copyOf(new Object[]{appName, shareUrl},
                2));
        Intrinsics.checkNotNullExpressionValue(shareText, "java.lang.String.format(format, *args)");
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/*");
        intent.putExtra("android.intent.extra.TEXT", shareText);
        // Sends a plain-text share through the system chooser.
        Intent shareIntent = Intent.createChooser(intent, getString(R.string.title_menu_share));
        startActivity(shareIntent);
    }

    /**
     * Empty text shares nothing. Otherwise the message is followed by a newline and an info line
     * with the app name and store URL.
     */
    public final void shareText(String message) {
        if (!TextUtils.isEmpty(message)) {
            String format = getString(R.string.info_content_share);
            Intrinsics.checkNotNullExpressionValue(format, "getString(R.string.info_content_share)");
            String appName = getString(R.string.app_name);
            String str = "https://play.google.com/store/apps/details?id=%s";

            String shareUrl = String.format(str, Arrays.copyOf(new Object[]{getPackageName()}, 1));
            String info = String.format(format, Arrays.copyOf(new Object[]{appName, shareUrl}, 2));
            Intrinsics.checkNotNullExpressionValue(info, "java.lang.String.format(format, *args)");
            StoreLauncher.INSTANCE.shareText(this, message + '\n' + info);
        }
    }

    /**
     * Episodes skip the dialog and go straight to choosePlayer with a fixed code. For other
     * videos, size is the number of links capped at the number of language names. When size is 0,
     * for example with no links, no dialog appears. The name and code arrays are parallel:
     * names[i] belongs to codes[i], so the name array must be at least as long as the code array.
     */
    public final void chooseLanguage(final AppVideoModel model) {
        Intrinsics.checkNotNullParameter(model, "model");
        if (model.isEpisode()) {
            choosePlayer(model, "la");
            return;
        }
        // Kept in the same order as listName, so a dialog position maps straight to its language
        // code.
        final ArrayList listLanguageCode = new ArrayList();
        ArrayList listName = new ArrayList();

        String[] stringArray = getResources().getStringArray(R.array.arrays_lans);
        Intrinsics.checkNotNullExpressionValue(stringArray, "resources.getStringArray(R.array.arrays_lans)");

        String[] listLanCode = getResources().getStringArray(R.array.arrays_lan_code);
        Intrinsics.checkNotNullExpressionValue(listLanCode, "resources.getStringArray(R.array.arrays_lan_code)");

        int size = 0;
        if (model.getLinks() != null) {
            ArrayList<LinkModel> linkModels = model.getLinks();
            Intrinsics.checkNotNull(linkModels);
            size = linkModels.size();
        }
        int max = stringArray.length;
        if (size > max) {
            size = max;
        }
        if (size > 0) {
            int internalMax = listLanCode.length;
            // Each playable link adds its language once, in the order of the links.
            for (LinkModel link : model.getLinks()) {
                // Links with neither a playable nor a downloadable URL add no language.
                if ((link.isLinkPlayOk() || link.isLinkDownloadOk()) && internalMax > 0) {
                    int index = 0;
                    while (true) {
                        int internalIndex = index + 1;
                        // Scans the codes for the link's language and adds the first match not yet
                        // listed. For example, playable links in languages A, A and B give two
                        // entries, A then B. A repeated or unknown language adds nothing.
                        if (Intrinsics.areEqual(link.getLan(), listLanCode[index])
                                && !listLanguageCode.contains(listLanCode[index])) {
                            listName.add(stringArray[index]);
                            listLanguageCode.add(listLanCode[index]);
                            break;
                        }
                        if (internalIndex >= internalMax) {
                            break;
                        }
                        index = internalIndex;
                    }
                }
            }
            MaterialDialog dialog = getDialogManager().createListDialog(R.string.title_select_language,
                    R.string.title_cancel);

            DialogListExtKt.listItems(dialog, null, listName, null, false, new Function3() {

                @Override
                public Object invoke(Object source, Object position, Object text) {
                    MaterialDialog selectedDialog = (MaterialDialog) source;
                    // The chosen position indexes listLanguageCode, which matches listName entry
                    // for entry.
                    int index = ((Number) position).intValue();
                    selectedDialog.dismiss();
                    choosePlayer(model, (String) listLanguageCode.get(index));
                    return Unit.INSTANCE;
                }
            });
            dialog.show();

        }
    }

    /**
     * Asks for confirmation before playing. When the package named by pkg_player is installed,
     * playback continues with the chosen language. Otherwise a message appears and that package's
     * store page opens.
     */
    public final void choosePlayer(final AppVideoModel model, final String languageCode) {
        DialogManager dialogManager = getDialogManager();
        String info = getString(R.string.info_intro_player);
        Intrinsics.checkNotNullExpressionValue(info, "getString(R.string.info_intro_player)");
        dialogManager.showConfirmDialog(R.string.title_select_player, R.string.title_play,
                R.string.title_back, info, new Function0() {

                    @Override
                    public Object invoke() {
                        IPTVProsMainActivity activity = IPTVProsMainActivity.this;
                        String pkg = activity.getString(R.string.pkg_player);
                        Intrinsics.checkNotNullExpressionValue(pkg, "getString(R.string.pkg_player)");
                        boolean installed = AdEligibility.INSTANCE.isAppInstalled(activity, pkg);
                        if (installed) {
                            selectVideoLink(model, languageCode);
                        } else {
                            ActivityUtilsKt.showMessage(activity, R.string.info_install_app_player,
                                    null, false);
                            String url = String.format("https://play.google.com/store/apps/details?id=%s",
                                    Arrays.copyOf(new Object[]{activity.getString(R.string.pkg_player)}, 1));
                            StoreLauncher.INSTANCE.openUrl(activity, url);
                        }
                        return Unit.INSTANCE;
                    }
                });
    }

    /**
     * Picks the model's link for the language and stores it, together with the title, for
     * launchPlayer. A link that needs decrypting is resolved through the view model, and playback
     * resumes in the link-result observer. A view-count update is sent alongside. Other links play
     * at once, and a missing link shows an error.
     */
    public final void selectVideoLink(AppVideoModel model, String lanCode) {
        currentLink = model.getLinkModel(lanCode);
        String name = model.getName();
        videoTitle = name == null ? "" : name;
        if (currentLink != null) {
            Intrinsics.checkNotNull(currentLink);
            if (currentLink.isNeedDecrypt()) {
                // Episodes report view count 0 instead of their own id.
                long id = model.isEpisode() ? 0L : model.getId();
                videoId = id;

                LinkViewModel viewModel = getViewModel();
                viewModel.resolveLink(currentLink);
                viewModel.updateViewCount(id);
            } else {
                startPlaybackCheck();
            }
        } else {
            ActivityUtilsKt.showMessage(this, R.string.info_link_error, null,
                    false);
        }
    }

    public final void launchPlayer(LinkModel link) {
        String linkPlay = link == null ? null : link.getLinkPlay();
        if (linkPlay == null) linkPlay = "";

        String linkDownload = link == null ? null : link.getLinkDownload();
        if (linkDownload == null) linkDownload = "";


        boolean isLinkValid = linkPlay.length() > 0 || linkDownload.length() > 0;
        if (!isLinkValid) {
            ActivityUtilsKt.showMessage(this, R.string.info_link_error, null,
                    false);
        } else {
            AdCallback adCallback = getOpenAdManager();
            if (adCallback != null) {
                adCallback.release();
            }
            // Set after releasing the open ad, so returning from the player does not show one.
            setSkipOpenAd(true);
            if (linkPlay.length() <= 0) {
                linkPlay = linkDownload;
            }

            Logger.INSTANCE.log(TAG, "============>finalLinkPlay=" + linkPlay);

            Intent intent = new Intent("android.intent.action.VIEW");
            String pkgPlayer = getString(R.string.pkg_player);
            intent.setPackage(pkgPlayer);

            intent.putExtra("title", videoTitle);
            intent.setDataAndType(Uri.parse(linkPlay), "video/*");
            boolean hasDownload = linkDownload.length() > 0;

            if (hasDownload) {
                intent.putExtra("link_download", linkDownload);
            }

            startActivity(intent);
        }
    }

    /**
     * Returns true only when it closed an open drawer, which lets onNavigateBack stop there.
     */
    public final boolean closeDrawer() {
        if (getViewBinding().drawerLayout.isDrawerOpen(GravityCompat.START)) {
            getViewBinding().drawerLayout.closeDrawer(GravityCompat.START);
            return true;
        }
        return false;
    }

    /**
     * Sends a changed video to the home tab, the favorites tab and every stacked video list, so
     * favorite state matches everywhere. Any exception is printed and not rethrown, so one failing
     * fragment skips the rest.
     */
    public final void updateFragments(AppVideoModel model) {
        Intrinsics.checkNotNullParameter(model, "model");

        try {
            if (homeFragment != null) {
                homeFragment.onFavoriteUpdated(model);
            }
            if (favoritesFragment != null) {
                favoritesFragment.updateVideo(model);
            }

            FragmentHelper customFragmentHelper = getFragmentHelper();
            ArrayList<Fragment> listFragments = customFragmentHelper == null ? null : customFragmentHelper.getFragments();
            if (listFragments != null && listFragments.size() > 0) {
                for (Fragment next : listFragments) {
                    if (next instanceof FragmentVideos) {
                        ((FragmentVideos) next).updateVideo(model);
                    } else if (next instanceof VideoListFragment) {
                        ((VideoListFragment) next).updateFavorite(model);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        // Keeps the toggle's state matched to the drawer after a configuration change.
        if (drawerToggle != null) {
            drawerToggle.syncState();
        }
    }

    /**
     * Keeps the menu so other methods can show or hide its items, then hands the search item to
     * the search helper. If inflation or setup throws, the base class result is returned instead
     * of true.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            getMenuInflater().inflate(R.menu.main_menu, menu);
            this.menu = menu;
            SearchHelper searchView = getSearchHelper();
            if (searchView != null) {
                Intrinsics.checkNotNull(menu);
                searchView.setupMenu(menu, R.id.action_search);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return super.onCreateOptionsMenu(menu);
        }
        return true;
    }

    /**
     * The repository and cache are released only after onAppReady has run. The open ad is released
     * in every case.
     */
    @Override
    public void onDestroy() {
        if (appReady) {
            getDbRepos().close();
            getCacheManager().clear();
        }
        AdCallback adCallback = getOpenAdManager();
        if (adCallback != null) {
            adCallback.release();
        }
        super.onDestroy();
    }

    /**
     * The home button opens the drawer at the root when it is closed; otherwise it acts as back
     * navigation. Add opens the bundle screen, and filter opens the M3U list's filter dialog when
     * that list exists. Every item other than home also goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        int itemId = item.getItemId();
        if (itemId != android.R.id.home) {
            if (itemId != R.id.action_add) {
                if (itemId == R.id.action_filter) {
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_LIST_M3U");
                    VideoListFragment videoListFragment = fragment instanceof VideoListFragment ? (VideoListFragment) fragment : null;
                    if (videoListFragment != null) {
                        videoListFragment.showFilterDialog();
                    }
                }
            } else {
                openAddBundle();
            }

            return super.onOptionsItemSelected(item);
        }

        if (getFragmentHelper() != null) {
            FragmentHelper customFragmentHelper = getFragmentHelper();
            Intrinsics.checkNotNull(customFragmentHelper);
            if (customFragmentHelper.getBackStackCount() == 0 && !getViewBinding()
                    .drawerLayout.isDrawerOpen(GravityCompat.START)) {
                getViewBinding().drawerLayout.openDrawer(GravityCompat.START);
                return true;
            }
        }
        return onNavigateBack();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Syncs the toggle once the activity has restored its state.
        super.onPostCreate(savedInstanceState);
        if (drawerToggle != null) {
            drawerToggle.syncState();
        }
    }

    /**
     * Closes the drawer, sets the open-ad skip flag and releases the ad, because each item may
     * leave the app. Always returns true. An id outside the cases does only these first steps.
     */
    public final boolean handleMenuAction(MenuItem item) {
        closeDrawer();
        setSkipOpenAd(true);
        AdCallback adCallback = getOpenAdManager();
        if (adCallback != null) {
            adCallback.release();
        }
        switch (item.getItemId()) {
            case R.id.action_contact_us:
                String subject = getString(R.string.app_name) + " - " +
                        getString(R.string.title_contact_us);
                String contactEmail = getString(R.string.contact_email);
                Intrinsics.checkNotNullExpressionValue(contactEmail, "getString(R.string.contact_email)");
                StoreLauncher.INSTANCE.sendEmail(this, contactEmail, subject, "");
                break;
            case R.id.action_privacy_policy:
                String policy = getString(R.string.url_policy);
                Intrinsics.checkNotNullExpressionValue(policy, "getString(R.string.url_policy)");
                StoreLauncher.INSTANCE.openUrl(this, policy);
                break;
            case R.id.action_rate_me:
                String rateFormat = "https://play.google.com/store/apps/details?id=%s";
                // Rating opens this package's store details page.
                String linkRate = String.format(rateFormat, Arrays.copyOf(new Object[]{getPackageName()}, 1));
                StoreLauncher.INSTANCE.openUrl(this, linkRate);
                break;
            case R.id.action_share:
                shareApp();
                break;
            case R.id.action_support_us:
                String telegram = getString(R.string.url_telegram);
                Intrinsics.checkNotNullExpressionValue(telegram, "getString(R.string.url_telegram)");
                StoreLauncher.INSTANCE.openUrl(this, telegram);
                break;
            case R.id.action_term_of_conditional:
                String tos = getString(R.string.url_tos);
                Intrinsics.checkNotNullExpressionValue(tos, "getString(R.string.url_tos)");
                StoreLauncher.INSTANCE.openUrl(this, tos);
                break;
        }

        return true;
    }

    @Override
    public RelativeLayout getAdContainer() {
        // Banner ads get a container only when enabled in preferences; otherwise null is returned.
        boolean showBanner = getPrefs().isBannerEnabled();
        return showBanner ? getViewBinding().contentMain.layoutAds : null;
    }

    /**
     * Switches between the stacked-fragment container and the tab bar with its pager (visibility 0
     * shows a view, 8 hides it). The add item shows only outside list mode. The drawer is locked
     * while list mode is on.
     */
    public final void setListMode(boolean enabled) {
        ((ActivityMainBinding) getViewBinding()).contentMain.layoutContainer.setVisibility(enabled ? 0 : 8);
        ((ActivityMainBinding) getViewBinding()).contentMain.tabLayout.setVisibility(enabled ? 8 : 0);
        ((ActivityMainBinding) getViewBinding()).contentMain.viewPager.setVisibility(!enabled ? 0 : 8);
        MenuItem actionAdd = menu == null ? null : menu.findItem(R.id.action_add);
        if (actionAdd != null) {
            actionAdd.setVisible(!enabled);
        }
        setDrawerEnabled(enabled);
        if (enabled) {
            getViewBinding().contentMain.appBar.setExpanded(true);
            return;
        }

        // Leaving list mode hides search and the filter, and restores the home title.
        MenuItem actionSearch = menu == null ? null : menu.findItem(R.id.action_search);
        if (actionSearch != null) {
            actionSearch.setVisible(false);
        }
        MenuItem actionFilter = menu == null ? null : menu.findItem(R.id.action_filter);
        if (actionFilter != null) {
            actionFilter.setVisible(false);
        }

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setSubtitle(null);
        }
        // Subtitle and search or filter items left from a list are cleared before the home title
        // is set.
        setTitleResource(R.string.title_home_screen);
    }

    public final void startPlaybackCheck() {
        // When an ad may be shown, the player starts from the ad callback. Otherwise it starts at
        // once. Both paths read currentLink when they run, not when this method is called.
        if (AdEligibility.INSTANCE.canShowAd(this)) {
            AdManager adManager = getAdManager();
            if (adManager != null) {
                // The player starts once the ad has been handled.
                adManager.showAd(new Function1() {

                    @Override
                    public Object invoke(Object o) {
                        launchPlayer(currentLink);
                        return Unit.INSTANCE;
                    }
                });
            }
        } else {
            launchPlayer(currentLink);
        }
    }

    /**
     * Each of these three methods tells its tab fragment whether its position equals the pager's
     * current page. A missing fragment is skipped.
     */
    public final void updateBundlesFragment() {
        int indexTab = getViewPager().getCurrentItem();
        BaseFragment fragment = bundlesFragment;
        if (fragment != null) {
            boolean checkTabPage = indexTab == getTabFragments().indexOf(fragment);
            fragment.setVisibleTab(checkTabPage);
        }
    }

    public final void updateFavoritesFragment() {
        int indexTab = getViewPager().getCurrentItem();
        BaseFragment fragment = favoritesFragment;
        if (fragment != null) {
            boolean checkTabPage = indexTab == getTabFragments().indexOf(fragment);
            fragment.setVisibleTab(checkTabPage);
        }
    }

    public final void updateHomeFragment() {
        int indexTab = getViewPager().getCurrentItem();
        BaseFragment fragment = homeFragment;
        if (fragment != null) {
            boolean checkTabPage = indexTab == getTabFragments().indexOf(fragment);
            fragment.setVisibleTab(checkTabPage);
        }
    }

    /**
     * Clears the view model's cache after selectBundle saves a different endpoint.
     */
    public final void refreshViewModel() {
        getViewModel().resetCache();
    }

    @Override
    public void initTabListeners() {
        // Pager swipes update the selected tab through this listener.
        TabLayout.TabLayoutOnPageChangeListener pageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(getViewBinding().contentMain.tabLayout) {
        };

        getViewPager().addOnPageChangeListener(pageChangeListener);
        getViewBinding().contentMain.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab selection switches the page; a null tab passes -1. Reselecting or
                // unselecting a tab does nothing.
                int position = tab == null ? -1 : tab.getPosition();
                switchTab(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Throws an uninitialized-property exception if read before injection.
     */
    public final CacheManager getCacheManager() {
        CacheManager cacheManager = this.cacheManager;
        if (cacheManager != null) {
            return cacheManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cacheManager");
        throw null;
    }

    /**
     * Throws an uninitialized-property exception if read before injection.
     */
    public final BundleRepository getDbRepos() {
        BundleRepository repository = dbRepos;
        if (repository != null) {
            return repository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dbRepos");
        throw null;
    }

    /**
     * Null until onCreateOptionsMenu has run.
     */
    public final Menu getMenu() {
        return this.menu;
    }

    @Override
    public ActivityMainBinding createBinding() {
        // Inflates the main layout binding with this activity's layout inflater.
        ActivityMainBinding inflate = ActivityMainBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }

}
