/*
 * Shows the videos of one bundle in a three-column paged grid with native ad rows, a group filter
 * and favourite toggles. The bundle, saved and restored under "model", gives the group id on the
 * GroupRequest input, and a name chosen in the filter dialog is set on the same input. Group names
 * arrive through a LiveData and onGroupNamesLoaded, which rebuilds filterNames, shows or hides the
 * filter menu item and reloads the videos. Favourite toggles from the adapter go to the view
 * model, its favourite results are forwarded to the activity, and updateFavorite redraws a single
 * row.
 */
package app.iptv.home;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.lifecycle.ViewModelProvider;

import com.app.data.model.AppVideoModel;
import com.app.data.model.BundleModel;
import com.bravarix.live.free.R;
import com.bravarix.live.free.libs.view.AppRecyclerView;

import base.BaseRecyclerAdapter;
import listener.ItemClickListener;

import b6.AdmobAdModel;
import b6.FallbackAdModel;

import app.viewmodel.ViewModelProviderFactory;

import local.BundleRepository;
import remote.ApplicationConfig;

import paging.PagingInfo;

import androidx.core.content.ContextCompat;

import result.PagingCallback;

import java.util.ArrayList;
import java.util.Objects;

import app.adapter.VideoAdapter;

import com.afollestad.materialdialogs.MaterialDialog;

import n6.BasePagedListFragment;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Reflection;

import listener.VideoFavoriteListener;

import app.presentation.media.GroupRequest;
import app.presentation.media.GroupViewModel;
import app.presentation.media.VideoPagedViewModel;

import com.afollestad.materialdialogs.list.DialogListExtKt;

import kotlin.Unit;

public final class VideoListFragment extends BasePagedListFragment<AppVideoModel, BundleRepository> {

    /**
     * Set in setupViewModel and read by createAdapter, so it is null for an adapter built before
     * the view model is set up.
     */
    public String endpointUrl;
    public BundleModel bundle;
    /**
     * Entries for the filter dialog, with the "all videos" title at index 0 when there is at least
     * one name; null until names arrive, or when they arrive as null.
     */
    public ArrayList<String> filterNames;

    public static void onFavoriteResult(VideoListFragment fragment, AppVideoModel appVideoModel) {
        fragment.getMainActivity().updateFragments(appVideoModel);
    }

    /**
     * Runs on each group-names update. For example, names [A, B] give total 2, filterNames [all
     * videos, A, B] and a visible filter item; null or empty names give total 0, no added entry
     * and a hidden filter item. In both cases paging is marked loading and the list is reloaded
     * with the current query.
     */
    public static void onGroupNamesLoaded(VideoListFragment fragment, ArrayList<String> names) {
        int total = names == null ? 0 : names.size();

        // setFilterNames keeps the given list, so the title is inserted into that same list
        // object, not into a copy.
        fragment.setFilterNames(names);
        if (total > 0) {
            fragment.filterNames.add(0, fragment.getString(R.string.title_all_videos));
        }
        PagingInfo paging = fragment.getPagedViewModel().getPaging();
        if (paging != null) paging.setLoading(true);
        Menu menu = fragment.getMainActivity().getMenu();
        MenuItem menuItem = menu == null ? null : menu.findItem(R.id.action_filter);
        if (menuItem != null) {
            menuItem.setVisible(total > 0);
        }

        fragment.getPagedViewModel().reload(false, true, fragment.getQueryText());
    }

    @Override
    public int getEmptyMessageId() {
        return R.string.title_no_video;
    }

    @Override
    public void setupViewModel() {
        ViewModelProviderFactory viewModelFactory = getMainActivity().getViewModelFactory();
        GroupViewModel viewModel = new ViewModelProvider(this, viewModelFactory).get(GroupViewModel.class);
        bindViewModel(viewModel);

        GroupRequest input = (GroupRequest) getPagedViewModel().getInput();
        // A null bundle gives group id 0, so the bundle must be set or restored before this runs.
        input.setGroupId(bundle == null ? 0 : bundle.getId());

        ((VideoPagedViewModel<?>) getPagedViewModel()).getFavoriteLiveData().observe(this, appVideoModel -> {
            onFavoriteResult(this, appVideoModel);
        });
        ((VideoPagedViewModel) getPagedViewModel()).setPagingCallback(new PagingCallback<AppVideoModel>() {
            @Override public void onPageLoaded(ArrayList<AppVideoModel> items, int pageIndex, boolean fromNetwork, boolean hasMore) {
                ((VideoPagedViewModel) getPagedViewModel()).refreshFavoriteFlags(items);
                // Favourite flags are refreshed on the page's items before applyPage, so whatever
                // refreshFavoriteFlags sets is already on them when they reach the list; every
                // page is applied, whether it came from the network or the cache.
                applyPage(items, hasMore);
            }
        });

        ((GroupViewModel) getPagedViewModel()).getGroupNames().observe(this, names -> {
            // Each emission of group names, including one that follows loadGroup, goes through
            // onGroupNamesLoaded.
            onGroupNamesLoaded(this, names);
        });

        // An empty string is the default when "url_endpoint" is missing, and the value goes
        // through ApplicationConfig.base before it is stored.
        endpointUrl = ApplicationConfig.base((String) getMainActivity().getBundleManager().get("url_endpoint",
                Reflection.getOrCreateKotlinClass(String.class), ""));
    }

    /**
     * A refresh hides the filter and reloads group names. onGroupNamesLoaded then shows the filter
     * again and reloads the list. A non-refresh reloads the list directly with the current query.
     */
    @Override
    public void onLoadingChanged(boolean loadMore, boolean isRefresh) {
        showLoading(loadMore, isRefresh);
        if (isRefresh) {
            Menu menu = getMainActivity().getMenu();
            MenuItem menuItem = menu == null ? null : menu.findItem(R.id.action_filter);
            if (menuItem != null) {
                menuItem.setVisible(false);
            }
            ((GroupViewModel) getPagedViewModel()).loadGroup();
        } else {
            // Paging is marked loading before the reload, the same order onGroupNamesLoaded uses.
            PagingInfo paging = getPagedViewModel().getPaging();
            if (paging != null) paging.setLoading(true);
            getPagedViewModel().reload(false, true, getQueryText());
        }
    }

    @Override
    public void setupRecyclerView() {
        int smallMargin = getMainActivity().getResources().getDimensionPixelOffset(R.dimen.small_margin);
        int dialogMargin =
                getMainActivity().getResources().getDimensionPixelOffset(R.dimen.dialog_margin);
        Drawable divider =
                ContextCompat.getDrawable(getMainActivity(), R.drawable.alpha_divider_large_verti);
        // Grid and padding are set before super.setupRecyclerView, so the base setup works on the
        // configured three-column grid.
        getViewBinding().recyclerView.setupGrid(3, divider);
        getViewBinding().recyclerView.setPadding(smallMargin, dialogMargin, smallMargin, dialogMargin);
        super.setupRecyclerView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (bundle != null) {
            outState.putParcelable("model", bundle);
        }
    }

    @Override
    public void restoreInstanceState(Bundle savedInstance) {
        super.restoreInstanceState(savedInstance);

        bundle = savedInstance.getParcelable("model");
    }

    @Override
    public AppVideoModel createAdModel(int viewType, String adType) {
        AppVideoModel model = new AppVideoModel(viewType, null, null, null, null, null, null, 0L, false, false, 1022, null);
        // Objects.equals is null-safe, so a null adType, like any value other than "admob", gets a
        // FallbackAdModel.
        model.setNativeAd(Objects.equals(adType, "admob") ? new AdmobAdModel() : new FallbackAdModel());
        return model;
    }

    @Override
    public void releaseAd(AppVideoModel model) {
        // Items whose native ad is null are skipped, so ordinary video items can be passed without
        // a check.
        if (model.getNativeAd() != null) {
            model.getNativeAd().onDestroyAds();
        }
    }

    /**
     * Finds the changed video among the current items by id and favourite state through
     * findPosition, and redraws only that row; a negative index leaves every row as it is. Nothing
     * happens before an adapter exists, and any exception is printed and swallowed so a favourite
     * update cannot crash the list.
     */
    public final void updateFavorite(AppVideoModel model) {
        try {
            if (getAdapter() != null) {
                int index = ((VideoPagedViewModel) getPagedViewModel()).findPosition(
                        getItems(), model.getId(),
                        model.isFavorite());
                if (index >= 0) {
                    notifyItemChanged(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setFilterNames(ArrayList<String> filterNames) {
        this.filterNames = filterNames;
    }

    public final ArrayList<String> getFilterNames() {
        return filterNames;
    }

    /**
     * Does nothing while filterNames is null; the dialog lists the names exactly as stored,
     * including the leading "all videos" entry.
     */
    public final void showFilterDialog() {
        ArrayList<String> groupNames = filterNames;
        if (groupNames != null) {
            MaterialDialog dialog = getMainActivity().getDialogManager().createListDialog(
                    R.string.title_filter,
                    R.string.title_cancel);
            DialogListExtKt.listItems(dialog, null, groupNames, null, false,
                                       new Function3<MaterialDialog, Integer, CharSequence, Unit>() {

                                           @Override
                                           public Unit invoke(MaterialDialog dialog, Integer position,
                                                              CharSequence charSequence) {
                                               // With filterNames [all videos, A, B], picking
                                               // position 2 sets group name B and position 0 clears
                                               // it; the dialog is dismissed first in both cases.
                                               dialog.dismiss();

                                               // Position 0 is the "all videos" entry, which clears the filter
                                               String groupName = position > 0 ? groupNames.get(position) : null;
                                               ((GroupRequest) getPagedViewModel().getInput())
                                                       .setGroupName(groupName);
                                               refreshList(true);
                                               return Unit.INSTANCE;
                                           }
                                       });

            dialog.show();
        }
    }

    @Override
    public BaseRecyclerAdapter<AppVideoModel> createAdapter(ArrayList<AppVideoModel> items) {
        // endpointUrl comes from setupViewModel and is null if this runs before it.
        VideoAdapter adapter = new VideoAdapter(getMainActivity(), items,
                                                getRootView(), getMainActivity().getAdManager(),
                                                endpointUrl, 0, 32, null);
        adapter.setOnItemClickListener(new ItemClickListener<AppVideoModel>() {
            @Override public void onItemClick(AppVideoModel model) {
                getMainActivity().openDetailWithAd(model);
            }
        });
        // Favourite toggles on a row go straight to the view model's setFavorite with the row's
        // model and the new state.
        adapter.setListener(new VideoFavoriteListener() {
            @Override
            public void onFavoriteChanged(AppVideoModel model, boolean favorite) {
                ((VideoPagedViewModel) getPagedViewModel()).setFavorite(model, favorite);
            }
        });
        return adapter;
    }
}
