/*
 * Builds the home screen from one AppHomeModel that HomeViewModel loads through paging. Loads
 * start on resume, when the tab becomes visible, or on pull-to-refresh. onHomeState drives the
 * progress bar and refresh spinner, while processHome hands the model to bindHome. bindHome clears
 * layoutEmpty and rebuilds up to four horizontal sections through createHorizontalSection, with
 * one adapter factory per section. onViewCreated must run before any load, because it sets the
 * activity, urlHost and posterWidth and creates viewModel. Favorite toggles flow to
 * viewModel.setFavorite, the results go to the activity, and onFavoriteUpdated refreshes matching
 * rows.
 */
package app.iptv.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.HomeGenreAdapter;
import app.adapter.SeriesAdapter;
import app.adapter.VideoAdapter;
import app.databinding.FragmentHomeBinding;
import app.databinding.SectionBinding;
import app.presentation.media.HomeViewModel;

import base.BaseRecyclerAdapter;
import listener.ItemClickListener;

import com.app.base.entity.AppResponse;
import com.app.base.entity.AppResult;
import com.app.data.model.AppHomeModel;
import com.app.data.model.AppVideoModel;
import com.app.data.model.GenreModel;
import com.app.data.model.SeriesModel;
import com.bravarix.live.free.R;
import com.bravarix.live.free.libs.view.AppRecyclerView;
import com.bravarix.live.free.ui.main.IPTVProsMainActivity;

import kotlin.collections.CollectionsKt;

import app.ui.base.BaseFragment;

import remote.ApplicationConfig;

import result.PagingCallback;

import util.AdEligibility;

import util.Logger;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Reflection;

import listener.VideoFavoriteListener;

import java.util.ArrayList;

public final class HomeFragment extends BaseFragment<FragmentHomeBinding> {
    //region CLASS_VARIABLE
    private IPTVProsMainActivity activity;

    /**
     * The model on screen; bindHome calls onDestroy on the old one before replacing it, and
     * onDestroyView releases it.
     */
    private AppHomeModel homeModel;
    /**
     * Created in observeViewModel; it is null until onViewCreated has run.
     */
    private HomeViewModel viewModel;
    /**
     * Poster width in pixels, so 2.5 posters fit across the screen after three margins; with a
     * 1080 px screen and a 16 px margin, (1080 - 48) / 2.5 = 412.8, which truncates to 412.
     */
    private int posterWidth;
    //endregion
    private String urlHost;

    //region SECTION_ADAPTER
    private VideoAdapter featuredAdapter;
    /**
     * Assigned only inside the factories in bindHome; clearAdapters detaches them from their views
     * but does not null these fields.
     */
    private VideoAdapter newestAdapter;
    private HomeGenreAdapter genreAdapter;
    private SeriesAdapter seriesAdapter;
    //endregion

    //region SECTION_RECYCLERVIEW
    private AppRecyclerView featuredView;
    /**
     * Each is null when its section had no items, because createHorizontalSection returns null
     * then.
     */
    private AppRecyclerView newestView;
    private AppRecyclerView genreView;
    private AppRecyclerView seriesView;
    //endregion

    public HomeFragment() {

    }

    //region OVERRIDE METHOD
    @Override
    public FragmentHomeBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflated without the container, so the fragment framework attaches the root itself.
        return FragmentHomeBinding.inflate(inflater);
    }


    @Override
    public void onViewCreated() {
        // Must come first, since every later step reads getMainActivity().
        setMainActivity((IPTVProsMainActivity) requireActivity());
        getViewBinding().refreshLayout.setOnRefreshListener(this::onPullToRefresh);
        getViewBinding().refreshLayout.setColorSchemeColors(
                ContextCompat.getColor(getMainActivity(), R.color.colorAccent));
        getViewBinding().refreshLayout.setEnabled(true);

        // The host comes from the bundle manager's "url_endpoint" entry passed through
        // ApplicationConfig.base, and both video and series adapters receive it.
        urlHost = ApplicationConfig.base((String) getMainActivity().getBundleManager().get("url_endpoint", Reflection.getOrCreateKotlinClass(String.class)));
        int horMargin = getMainActivity().getResources().getDimensionPixelOffset(R.dimen.small_margin);
        posterWidth = (int) (((getMainActivity().getScreenWidth() - (horMargin * 3f))) / 2.5f);

        // Runs last, so viewModel exists before onResume calls loadHome.
        observeViewModel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads with firstLoad false, which hides the content and shows the
        // progress bar.
        loadHome(false, true);
    }

    // The server bundle changed: the shown home reloads now, a hidden one on its next resume.
    @Override
    public void setVisibleTab(boolean visible) {
        if (visible && getView() != null) {
            loadHome(false, true);
        }
    }

    @Override
    public void onDestroyView() {
        // The model is released here and nulled, so a later bindHome does not call onDestroy on it
        // again.
        super.onDestroyView();
        if (homeModel != null) {
            homeModel.onDestroy();
        }
        homeModel = null;
    }

    //endregion

    //region SECTION_ADAPTER
    public <T> AppRecyclerView createHorizontalSection(final int title, final int type,
                                                                    ArrayList<T> items, Function1<? super ArrayList<T>, ? extends BaseRecyclerAdapter<T>> adapterFactory) {
        // A null list counts as empty; returning null adds no view, and the caller stores that
        // null.
        int size = items == null ? 0 : items.size();
        if (size == 0) {
            return null;
        }

        // Inflated against layoutEmpty for layout params but not attached, so it is added below
        // with explicit params.
        SectionBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_home_horizontal_list, getViewBinding().layoutEmpty, false);

        binding.seeMoreText.setText(title);
        binding.horizontalList.reset();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        getViewBinding().layoutEmpty.addView(binding.getRoot(), params);

        //only show "see more" button if size > 12 items
        binding.headerTitle.setVisibility(size <= 12 ? View.GONE : View.VISIBLE);
        // See-more opens the full list with the same title and the caller's type number.
        binding.headerTitle.setOnClickListener(view -> {
            getMainActivity().openListFragment(title, type);
        });

        // The factory runs after the section is added; the factories in bindHome also store their
        // adapter in a field.
        BaseRecyclerAdapter<T> adapter = adapterFactory.invoke(items);
        binding.horizontalList.setAdapter(adapter);
        return binding.horizontalList;
    }

    private VideoAdapter createVideoAdapter(ArrayList<AppVideoModel> items) {
        VideoAdapter adapter = new VideoAdapter(getMainActivity(), items, null, null, urlHost, posterWidth);
        adapter.setItemClickListener(videoClickListener);
        adapter.setListener(favoriteListener);

        return adapter;
    }

    public void clearAdapters() {
        if (featuredView != null) {
            featuredView.setAdapter(null);
        }

        if (newestView != null) {
            newestView.setAdapter(null);
        }

        if (genreView != null) {
            genreView.setAdapter(null);
        }

        if (seriesView != null) {
            seriesView.setAdapter(null);
        }
    }

    /**
     * Built once with the fragment and shared by the featured and newest adapters.
     */
    private final ItemClickListener<AppVideoModel> videoClickListener = new ItemClickListener<AppVideoModel>() {
        @Override
        public void onItemClick(AppVideoModel model) {
            getMainActivity().openDetailWithAd(model);
        }
    };

    private final VideoFavoriteListener favoriteListener = new VideoFavoriteListener() {
        @Override
        public void onFavoriteChanged(AppVideoModel model, boolean isFavorite) {
            // Safe only after observeViewModel has created viewModel, which happens before any
            // adapter exists.
            viewModel.setFavorite(model, isFavorite);
        }
    };
    //endregion

    //region SECTION_DATA
    public void loadHome(boolean firstLoad, boolean showToast) {
        // firstLoad is true only from pull-to-refresh, where the spinner already shows, so the
        // content stays visible and no progress bar appears.
        if (!firstLoad) {
            getViewBinding().scrollView.setVisibility(View.GONE);
            setLoading(true);
        }
        boolean hasBundle = getMainActivity().getBundleManager().hasBundle();
        // A reload needs a bundle or more pages in the paging state; otherwise the spinner stops
        // and bindHome(null) shows the empty message.
        boolean hasMore = getPagingState() != null && getPagingState().hasMore();
        if (hasBundle || hasMore) {
            if (viewModel.getPaging() != null) {
                // The paging cache is enabled only when the activity is ad-eligible.
                viewModel.getPaging().setCacheEnabled(AdEligibility.INSTANCE.isEligible(getMainActivity()));
            }
            viewModel.reload(firstLoad, showToast, getRequestParams());
        } else {
            getViewBinding().refreshLayout.setRefreshing(false);
            setLoading(false);
            bindHome(null);
        }

    }

    public void onPullToRefresh() {
        // A pull while the progress bar is visible only stops the spinner, so loads do not
        // overlap.
        if (getViewBinding().progressBar.getVisibility() == View.VISIBLE) {
            getViewBinding().refreshLayout.setRefreshing(false);
        } else {
            loadHome(true, false);
        }
    }

    public void onFavoriteUpdated(final AppVideoModel video) {
        try {
            if (featuredAdapter != null) {
                // findPosition searches the list for the video's id and flag; a negative result
                // means no row matches, so nothing is notified. Any exception is printed and the
                // rows stay as they were.
                int pos = viewModel.findPosition(homeModel == null ? null : homeModel.getFeaturedMovies(),
                        video.getId(), video.isFavorite());
                if (pos >= 0) {
                    featuredAdapter.notifyItemChanged(pos);
                }
            }
            if (newestAdapter != null) {
                int pos = viewModel.findPosition(homeModel == null ? null : homeModel.getNewestMovies(),
                        video.getId(), video.isFavorite());
                if (pos >= 0) {
                    newestAdapter.notifyItemChanged(pos);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onHomeState(final AppResponse response) {
        // state 0: still loading
        if (response.getState() == 0) {
            // During pull-to-refresh the spinner already shows, so the progress bar is not added.
            if (!getViewBinding().refreshLayout.isRefreshing()) {
                setLoading(true);
            }
        } else {
            setLoading(false);
            getViewBinding().refreshLayout.setRefreshing(false);
        }
    }

    public void processHome(AppResult<AppHomeModel> result) {
        try{
            Logger.INSTANCE.log("IPTV", "=========>processHome msg=" + result.getMsg() + "==>status=" + result.getStatus() +
                    "==>size=" + (result.getDatas() == null ? null : result.getDatas().size()));
            // The no-data message needs all three conditions: a failed online result, no cache and
            // no more pages. Otherwise firstModel() is bound, and a null model reaches bindHome's
            // empty branch.
            if (!result.isResultOnlineOk() && !getPagingState().hasCache() && !getPagingState().hasMore()) {
                String message = getString(R.string.title_no_data);
                showEmptyMessage(message);
            } else {
                bindHome(result.firstModel());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void observeViewModel() {
        viewModel = new ViewModelProvider(this, getMainActivity().getViewModelFactory()).get(HomeViewModel.class);
        // Shares the fragment's paging state, so the hasMore and hasCache checks here read the
        // model's state.
        viewModel.setPaging(getPagingState());
        viewModel.getResponseLiveData().observe(getViewLifecycleOwner(), this::onHomeState);
        viewModel.getResultLiveData().observe(getViewLifecycleOwner(), this::processHome);

        // Each favorite result goes to the activity, which updates its fragments.
        viewModel.getFavoriteResult().observe(getViewLifecycleOwner(), it -> {
            getMainActivity().updateFragments(it);
        });

        viewModel.setPagingCallback(new PagingCallback<AppHomeModel>() {
            @Override
            public void onPageLoaded(ArrayList<AppHomeModel> items, int pageIndex, boolean isFromNetwork, boolean hasMore) {
                // Favorite flags are refreshed on the first page model's featured and newest lists
                // before they can reach the UI.
                if(items != null){
                    AppHomeModel model = CollectionsKt.firstOrNull(items);
                    if(model != null){
                        viewModel.refreshFavoriteFlags(model.getFeaturedMovies());
                        viewModel.refreshFavoriteFlags(model.getNewestMovies());
                    }
                }
                // Cached pages reach the UI only when the activity is ad-eligible, wrapped as a
                // result with code 204 and the page items.
                if (!isFromNetwork && AdEligibility.INSTANCE.isEligible(getMainActivity())) {
                    AppResult<AppHomeModel> result = new AppResult<>(204, "read from cache");
                    //set cache data, to update UI
                    result.setDatas(items);
                    viewModel.getResultLiveData().setValue(result);
                }
            }
        });
    }

    public void bindHome(AppHomeModel model) {
        // Old adapters and section views are removed first, so a rebind never duplicates sections.
        clearAdapters();
        getViewBinding().layoutEmpty.removeAllViews();
        getViewBinding().scrollView.setVisibility(View.VISIBLE);
        if (homeModel != null) {
            homeModel.onDestroy();
        }

        homeModel = model;
        if (model != null) {

            //region FEATURED_MOVIE
            featuredView = createHorizontalSection(R.string.title_featured_movie, 5, model == null ? null :
                    model.getFeaturedMovies(), it -> {
                this.featuredAdapter = createVideoAdapter(it);
                return featuredAdapter;
            });
            //endregion

            //region NEWEST_MOVIE
            newestView = createHorizontalSection(R.string.title_new_release, 4,
                    homeModel == null ? null : homeModel.getNewestMovies(), it -> {
                        this.newestAdapter = createVideoAdapter(it);
                        return newestAdapter;
                    });

            //endregion

            //region FEATURED_SERIES
            final ArrayList<SeriesModel> series = model == null ? null :
                    model.getSeries();
            seriesView = createHorizontalSection(R.string.title_trending_series, 9, series, it -> {
                // The factory uses the captured series list rather than its argument; both are the
                // same list.
                seriesAdapter = new SeriesAdapter(getMainActivity(), series, null, null, urlHost, posterWidth);
                seriesAdapter.setItemClickListener(new SeriesItemClickListener(HomeFragment.this));
                return seriesAdapter;
            });
            //endregion

            //region GENRE
            final ArrayList<GenreModel> genres = model == null ? null :
                    model.getGenres();
            genreView = createHorizontalSection(R.string.title_genres, 3, genres,
                    it -> {
                        genreAdapter = new HomeGenreAdapter(getMainActivity(), genres, posterWidth);
                        genreAdapter.setItemClickListener(new GenreItemClickListener(HomeFragment.this));
                        return genreAdapter;
                    });
            //endregion
        } else {
            // With no model, the message depends on whether the bundle manager has a bundle.
            String message = getString(getMainActivity().getBundleManager().hasBundle() ? R.string.title_no_data : R.string.info_add_bundle);
            showEmptyMessage(message);
        }
    }

    public void showEmptyMessage(String message) {
        getViewBinding().textEmpty.setText(message);
        getViewBinding().textEmpty.setVisibility(View.VISIBLE);
    }

    public void setLoading(boolean isLoading) {
        // Loading hides the empty text, but ending loading does not show it again; only
        // showEmptyMessage does.
        getViewBinding().progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        if (isLoading) {
            getViewBinding().textEmpty.setVisibility(View.GONE);
        }
    }
    //endregion

    //region GETTER_SETTER

    public IPTVProsMainActivity getMainActivity() {
        return activity;
    }

    public void setMainActivity(IPTVProsMainActivity activity) {
        this.activity = activity;
    }
    //endregion
}
