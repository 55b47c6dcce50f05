/*
 * Shows series in a three-column paged grid that can hold native ad rows, and opens a detail
 * screen for the series tapped. setupViewModel binds a SeriesViewModel, installs a paging callback
 * that applies each page, and computes baseUrl from the bundle manager's "url_endpoint" value.
 * createAdapter then hands baseUrl and the activity's ad manager to the SeriesAdapter.
 * createAdModel builds the ad placeholder items, and releaseAd frees them.
 */
package app.iptv.home;

import android.graphics.drawable.Drawable;

import androidx.lifecycle.ViewModelProvider;

import com.app.base.entity.AppResult;
import com.app.data.model.SeriesModel;
import com.bravarix.live.free.R;
import com.bravarix.live.free.libs.view.AppRecyclerView;

import base.BaseRecyclerAdapter;
import listener.ItemClickListener;

import b6.AdmobAdModel;
import b6.FallbackAdModel;

import remote.ApplicationConfig;

import app.viewmodel.ViewModelProviderFactory;

import androidx.core.content.ContextCompat;

import result.PagingCallback;

import util.AdEligibility;

import java.util.ArrayList;
import java.util.Objects;

import app.adapter.SeriesAdapter;

import n6.BasePagedListFragment;

import kotlin.jvm.internal.Reflection;

import app.presentation.media.SeriesViewModel;

public final class SeriesListFragment extends BasePagedListFragment<SeriesModel, ApplicationConfig> {

    /**
     * Null until setupViewModel has run, so an adapter created before that would receive a null
     * URL.
     */
    public String baseUrl;

    @Override
    public int getEmptyMessageId() {
        return R.string.title_no_series;
    }

    @Override
    public void setupViewModel() {

        ViewModelProviderFactory viewModelFactory = getMainActivity().getViewModelFactory();
        SeriesViewModel viewModel = new ViewModelProvider(this, viewModelFactory).get(SeriesViewModel.class);
        bindViewModel(viewModel);

        viewModel.setPagingCallback(new PagingCallback<SeriesModel>() {
            @Override public void onPageLoaded(ArrayList<SeriesModel> items, int pageIndex, boolean fromNetwork, boolean hasMore) {
                // The page is always applied first. When it came from the cache and the
                // eligibility check passes, the same items are also posted as a result with status
                // 204. The list then receives them through two paths.
                applyPage(items, hasMore);

                if (!fromNetwork && AdEligibility.INSTANCE.isEligible(getMainActivity())) {
                    AppResult<SeriesModel>
                            result = new AppResult<>(204, "read from cache", null, 4, null);
                    result.setDatas(items);
                    getPagedViewModel().getResultLiveData().setValue(result);
                }
            }
        });

        // An empty string is the default when the bundle manager has no "url_endpoint" entry; the
        // value goes through ApplicationConfig.base before it is stored.
        baseUrl = ApplicationConfig.base((String) getMainActivity().getBundleManager().get("url_endpoint",
                Reflection.getOrCreateKotlinClass(String.class), ""));
    }

    @Override
    public void setupRecyclerView() {
        int smallMargin = getMainActivity().getResources().getDimensionPixelOffset(R.dimen.small_margin);
        int dialogMargin = getMainActivity().getResources().getDimensionPixelOffset(R.dimen.dialog_margin);
        Drawable divider = ContextCompat.getDrawable(getMainActivity(), R.drawable.alpha_divider_small_verti);
        // Grid layout and padding are set before super.setupRecyclerView, so the base setup works
        // on an already configured grid.
        getViewBinding().recyclerView.setupGrid(3, divider);
        getViewBinding().recyclerView.setPadding(smallMargin, dialogMargin, smallMargin, dialogMargin);
        super.setupRecyclerView();
    }

    @Override
    public SeriesModel createAdModel(int viewType, String adType) {
        // A placeholder row: only the view type is supplied, and the native ad is attached on the
        // next line.
        SeriesModel model = new SeriesModel(viewType, null, null, null, null, 0L, 62, null);
        // Objects.equals is null-safe, so a null adType, like any value other than "admob", gets a
        // FallbackAdModel.
        model.setNativeAd(Objects.equals(adType, "admob") ? new AdmobAdModel() : new FallbackAdModel());
        return model;
    }

    @Override
    public void releaseAd(SeriesModel model) {
        // Items whose native ad is null are skipped, so this can be called on any item without a
        // null check by the caller.
        if (model.getNativeAd() != null) {
            model.getNativeAd().onDestroyAds();
        }
    }

    @Override
    public BaseRecyclerAdapter<SeriesModel> createAdapter(ArrayList<SeriesModel> items) {
        BaseRecyclerAdapter<SeriesModel> adapter = new SeriesAdapter(getMainActivity(), items, null,
                                                                     getMainActivity().getAdManager(),
                                                                     baseUrl, 0, 36, null);
        adapter.setOnItemClickListener(new ItemClickListener<SeriesModel>() {
            @Override
            public void onItemClick(SeriesModel model) {
                getMainActivity().openDetailWithAd(model);
            }
        });
        return adapter;
    }
}
