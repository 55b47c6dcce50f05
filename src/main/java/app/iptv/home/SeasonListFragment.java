/*
 * Lists the seasons of one series and opens a detail screen for the season tapped. The series
 * comes in through the public series field and is saved and restored in the instance state under
 * "model". setupViewModel puts its id on the SeasonPageInput, or 0L when it is null. On a tap the
 * season is filled with the series' image, description and name before it is opened.
 */
package app.iptv.home;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.app.data.model.SeasonModel;
import com.app.data.model.SeriesModel;
import com.bravarix.live.free.R;
import com.bravarix.live.free.libs.view.AppRecyclerView;

import base.BaseRecyclerAdapter;
import listener.ItemClickListener;

import remote.ApplicationConfig;

import app.viewmodel.ViewModelProviderFactory;

import java.util.ArrayList;

import app.adapter.SeasonAdapter;

import n6.BaseListFragment;

import app.presentation.media.SeasonPageInput;
import app.presentation.media.SeasonViewModel;

public final class SeasonListFragment extends BaseListFragment<SeasonModel, ApplicationConfig> {

    private static final String MODEL = "model";
    /**
     * Must be set before setupViewModel runs, because the series id is read from it only at that
     * point.
     */
    public SeriesModel series;

    @Override
    public int getEmptyMessageId() {
        return R.string.title_no_seasons;
    }

    @Override
    public void setupViewModel() {
        ViewModelProviderFactory viewModelFactory = getMainActivity().getViewModelFactory();
        SeasonViewModel viewModel = new ViewModelProvider(this, viewModelFactory).get(SeasonViewModel.class);
        bindViewModel(viewModel);

        ((SeasonPageInput) getPagedViewModel().getInput()).setSeriesId(series == null ? 0L : series.getId());
    }

    @Override
    public void setupRecyclerView() {
        getViewBinding().recyclerView.applyDefaults();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (series != null) {
            outState.putParcelable(MODEL, series);
        }
    }


    @Override
    public void restoreInstanceState(Bundle savedInstance) {
        super.restoreInstanceState(savedInstance);
        // Comes back null when nothing was saved under the key, which makes the next
        // setupViewModel use series id 0L.
        series = savedInstance.getParcelable(MODEL);
    }

    @Override
    public BaseRecyclerAdapter<SeasonModel> createAdapter(ArrayList<SeasonModel> items) {
        BaseRecyclerAdapter<SeasonModel> adapter = new SeasonAdapter(getMainActivity(), items);
        adapter.setOnItemClickListener(new ItemClickListener<SeasonModel>() {
            @Override
            public void onItemClick(SeasonModel model) {
                // The tapped SeasonModel is changed in place rather than copied, so the object
                // passed to the listener keeps these values; a null series or null field becomes
                // an empty string.
                model.setImg(series == null || series.getImg() == null ? "" : series.getImg());
                model.setDes(series == null || series.getDes() == null ? "" : series.getDes());
                model.setSeries(series == null || series.getName() == null ? "" : series.getName());
                getMainActivity().openDetailWithAd(model);
            }
        });
        return adapter;
    }
}
