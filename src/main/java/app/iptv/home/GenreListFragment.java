/*
 * Shows genres in a two-column grid and opens a detail screen for the genre tapped. setupViewModel
 * binds a GenreUseCase as the paged view model and installs a paging callback that logs every
 * loaded page. When a page comes from the cache and AdEligibility approves, the callback wraps the
 * items in an AppResult and sets it on the view model's result LiveData. Network pages are only
 * logged by this callback.
 */
package app.iptv.home;

import android.graphics.drawable.Drawable;

import androidx.lifecycle.ViewModelProvider;

import com.app.base.entity.AppResult;
import com.app.data.model.GenreModel;
import com.bravarix.live.free.R;
import com.bravarix.live.free.libs.view.AppRecyclerView;

import base.BaseRecyclerAdapter;
import listener.ItemClickListener;

import remote.ApplicationConfig;

import app.viewmodel.ViewModelProviderFactory;

import androidx.core.content.ContextCompat;

import result.PagingCallback;

import util.AdEligibility;

import java.util.ArrayList;

import util.Logger;

import app.adapter.GenreAdapter;

import n6.BaseListFragment;

import app.presentation.media.GenreUseCase;

public final class GenreListFragment extends BaseListFragment<GenreModel, ApplicationConfig> {

    @Override
    public void setupViewModel() {
        ViewModelProviderFactory viewModelFactory = getMainActivity().getViewModelFactory();
        GenreUseCase categoryViewModel = new ViewModelProvider(this, viewModelFactory).get(GenreUseCase.class);
        bindViewModel(categoryViewModel);

        categoryViewModel.setPagingCallback(new PagingCallback<GenreModel>() {
            // This callback never calls applyPage. Items only reach the result LiveData through
            // the branch below, which needs a cached page and a passing eligibility check.
            @Override public void onPageLoaded(ArrayList<GenreModel> items, int pageIndex, boolean fromNetwork, boolean hasMore) {
                // The size is logged as null when items is null, so this log line cannot throw on
                // a missing list.
                Logger.INSTANCE.debug("IPTV", "======>genres = " + fromNetwork + " size =" + (items == null ? null : items.size()));
                if (!fromNetwork && AdEligibility.INSTANCE.isEligible(getMainActivity())) {
                    // setValue is the main-thread LiveData setter, so this branch expects the
                    // callback to arrive on the main thread.
                    AppResult<GenreModel> result = new AppResult<>(204, "read from cache", null, 4, null);
                    result.setDatas(items);
                    getPagedViewModel().getResultLiveData().setValue(result);
                }
            }
        });
    }


    @Override
    public void setupRecyclerView() {
        // Two columns with the large vertical divider; the padding is the small margin on the left
        // and right and the dialog margin on top and bottom.
        int dialogMargin = getMainActivity().getResources().getDimensionPixelOffset(R.dimen.dialog_margin);
        int smallMargin = getMainActivity().getResources().getDimensionPixelOffset(R.dimen.small_margin);
        Drawable divider = ContextCompat.getDrawable(getMainActivity(), R.drawable.alpha_divider_large_verti);
        getViewBinding().recyclerView.setupGrid(2, divider);
        getViewBinding().recyclerView.setPadding(smallMargin, dialogMargin, smallMargin, dialogMargin);
    }

    @Override
    public BaseRecyclerAdapter<GenreModel> createAdapter(ArrayList<GenreModel> items) {
        BaseRecyclerAdapter<GenreModel> adapter = new GenreAdapter(getMainActivity(), items);
        adapter.setOnItemClickListener(new ItemClickListener<GenreModel>() {
            @Override
            public void onItemClick(GenreModel model) {
                // The genre model is passed to openDetailWithAd as it is, with no conversion or
                // extra fields filled in.
                getMainActivity().openDetailWithAd(model);
            }
        });
        return adapter;
    }
}
