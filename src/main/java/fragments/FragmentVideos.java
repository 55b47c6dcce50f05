/*
 * A paged list fragment whose behaviour depends on the type code in its configuration, which is 7
 * when no configuration is set. setupViewModel picks one of three view models by type and sends
 * the genre id for type 6. It also forwards favourite changes to the main activity and applies
 * each loaded page after refreshing its favourite flags. For type 7, loading, adding and updating
 * bypass the base paging and apply the whole filtered list at once. Ad rows are video models built
 * by createAdModel and freed by releaseAd.
 */
package fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.app.data.model.AppVideoModel;
import com.app.data.model.GenreModel;
import com.bravarix.live.free.R;

import java.util.ArrayList;
import java.util.Objects;

import app.adapter.VideoAdapter;
import app.presentation.media.VideoFeedUseCase;
import app.presentation.media.VideoInput;
import app.presentation.media.VideoPageUseCase;
import app.presentation.media.VideoPagedViewModel;
import app.presentation.media.VideoViewModel;
import b6.AdmobAdModel;
import b6.FallbackAdModel;
import base.BaseRecyclerAdapter;
import kotlin.jvm.internal.Reflection;
import n6.BasePagedListFragment;
import remote.ApplicationConfig;
import repository.BaseRepository;

/**
 * Paged three-column grid of videos: the newest (type 4) or featured (type 5) videos, a genre's
 * videos (type 6, the genre comes as "model") or the favourites (type 7, the Favorites tab, read
 * from the favourites store, filtered by the search keyword, without ad rows).
 */
public final class FragmentVideos extends BasePagedListFragment<AppVideoModel, BaseRepository> {

    private GenreModel genre;
    private String endpointUrl;

    private int getType() {
        // With no configuration the fragment behaves as the favourites list, type 7.
        return getConfigureModel() == null ? 7 : getConfigureModel().getType();
    }

    @Override
    public int getEmptyMessageId() {
        return R.string.title_no_video;
    }

    @Override
    public void setupViewModel() {
        int type = getType();
        // Type 6 uses VideoViewModel and type 5 uses VideoFeedUseCase. Every other type, including
        // 4 and 7, uses VideoPageUseCase.
        Class<? extends VideoPagedViewModel<?>> viewModelClass = type == 6 ? VideoViewModel.class
                : type == 5 ? VideoFeedUseCase.class : VideoPageUseCase.class;
        VideoPagedViewModel<?> viewModel = new ViewModelProvider(this, getMainActivity().getViewModelFactory())
                .get(viewModelClass);
        bindViewModel(viewModel);
        // A null genre sends genre id 0.
        if (type == 6) {
            ((VideoInput) viewModel.getInput()).setGenreId(genre == null ? 0 : genre.getId());
        }
        viewModel.getFavoriteLiveData().observe(getViewLifecycleOwner(), model -> getMainActivity().updateFragments(model));
        viewModel.setPagingCallback((items, page, fromNetwork, hasMore) -> {
            // The flags are refreshed before the page is applied, so new rows show the current
            // favourite state.
            viewModel.refreshFavoriteFlags(items);
            applyPage(items, hasMore);
        });
        // The endpoint setting is read from the bundle manager with "" as the fallback. The
        // adapter receives it after ApplicationConfig.base has processed it.
        endpointUrl = ApplicationConfig.base((String) getMainActivity().getBundleManager().get("url_endpoint",
                Reflection.getOrCreateKotlinClass(String.class), ""));
    }

    @Override
    public void onLoadingChanged(boolean loadMore, boolean isRefresh) {
        // Every type except favourites keeps the base class loading.
        if (getType() != 7) {
            super.onLoadingChanged(loadMore, isRefresh);
            return;
        }
        ArrayList<AppVideoModel> favorites = new ArrayList<>();
        String query = getQueryText();
        for (AppVideoModel video : getVideoViewModel().favoriteUseCase.getFavorites()) {
            // Keeps a video when no keyword is set, or when its name contains the keyword ignoring
            // case; a named video with a null name is dropped. For example, the keyword "Cat"
            // keeps "Black cat".
            if (query == null || (video.getName() != null && video.getName().toLowerCase().contains(query.toLowerCase()))) {
                favorites.add(video);
            }
        }
        // The whole filtered list is applied as one page, with hasMore false.
        applyPage(favorites, false);
    }

    /**
     * The favourites list has no ad rows.
     */
    @Override
    protected void addItems(ArrayList<AppVideoModel> page) {
        if (getType() == 7) {
            // The page is appended as it is, without going through the base addItems.
            getItems().addAll(page);
        } else {
            super.addItems(page);
        }
    }

    @Override
    public void setupRecyclerView() {
        int smallMargin = getResources().getDimensionPixelOffset(R.dimen.small_margin);
        int dialogMargin = getResources().getDimensionPixelOffset(R.dimen.dialog_margin);
        Drawable divider = ContextCompat.getDrawable(getMainActivity(), R.drawable.alpha_divider_large_verti);
        // The grid layout manager and its dividers are set before the base setup runs.
        getViewBinding().recyclerView.setupGrid(3, divider);
        getViewBinding().recyclerView.setPadding(smallMargin, dialogMargin, smallMargin, dialogMargin);
        super.setupRecyclerView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (genre != null) {
            // Saved under "model", the same key the genre arrives under.
            outState.putParcelable("model", genre);
        }
    }

    @Override
    public void restoreInstanceState(Bundle savedInstance) {
        super.restoreInstanceState(savedInstance);
        // getParcelable returns null when the key is missing, which leaves genre null.
        genre = savedInstance.getParcelable("model");
    }

    @Override
    public AppVideoModel createAdModel(int viewType, String adType) {
        AppVideoModel model = new AppVideoModel(viewType, null, null, null, null, null, null, 0L, false, false, 1022, null);
        // Any adType other than "admob", including null, gets a FallbackAdModel.
        model.setNativeAd(Objects.equals(adType, "admob") ? new AdmobAdModel() : new FallbackAdModel());
        return model;
    }

    @Override
    public void releaseAd(AppVideoModel model) {
        if (model.getNativeAd() != null) {
            // Only rows that carry a native ad have anything to release.
            model.getNativeAd().onDestroyAds();
        }
    }

    @Override
    public BaseRecyclerAdapter<AppVideoModel> createAdapter(ArrayList<AppVideoModel> items) {
        VideoAdapter adapter = new VideoAdapter(getMainActivity(), items, getRootView(),
                getMainActivity().getAdManager(), endpointUrl, 0);
        adapter.setOnItemClickListener(model -> getMainActivity().openDetailWithAd(model));
        adapter.setListener((model, favorite) -> getVideoViewModel().setFavorite(model, favorite));
        return adapter;
    }

    /**
     * A video marked or unmarked elsewhere: the favourites list reloads, other lists redraw its row.
     */
    public void updateVideo(AppVideoModel model) {
        // Before the adapter exists there are no rows to update.
        if (getAdapter() == null) {
            return;
        }
        if (getType() == 7) {
            refreshList(false);
            return;
        }
        // A negative index means the video is not in this list, so no row is redrawn.
        int index = getVideoViewModel().findPosition(getItems(), model.getId(), model.isFavorite());
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

    private VideoPagedViewModel<?> getVideoViewModel() {
        return (VideoPagedViewModel<?>) getPagedViewModel();
    }
}
