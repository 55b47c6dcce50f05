/*
 * Shows the episodes of one season as a list and opens a detail screen when an episode is tapped.
 * The season comes in through the public season field and is saved and restored with the instance
 * state under the "model" key. setupViewModel binds an EpisodeViewModel and puts the season id on
 * its EpisodeInput. A tap converts the episode to a video model, fills in the season's description
 * and image, and opens it.
 */
package app.iptv.home;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.app.data.model.AppVideoModel;
import com.app.data.model.EpisodeModel;
import com.app.data.model.SeasonModel;
import com.bravarix.live.free.R;
import com.bravarix.live.free.libs.view.AppRecyclerView;

import base.BaseRecyclerAdapter;
import listener.ItemClickListener;

import remote.ApplicationConfig;

import app.viewmodel.ViewModelProviderFactory;

import java.util.ArrayList;

import app.adapter.EpisodeAdapter;

import n6.BaseListFragment;

import app.presentation.media.EpisodeInput;
import app.presentation.media.EpisodeViewModel;

public final class EpisodeListFragment extends BaseListFragment<EpisodeModel, ApplicationConfig> {

    private static final String MODEL = "model";

    /**
     * Read when setupViewModel builds the input and again on every tap, so it must be set before
     * the view model is set up; a null season gives season id 0 and an empty description and
     * image.
     */
    public SeasonModel season;

    @Override
    public int getEmptyMessageId() {
        return R.string.title_no_episodes;
    }

    @Override
    public void setupViewModel() {
        ViewModelProviderFactory viewModelFactory = getMainActivity().getViewModelFactory();
        EpisodeViewModel viewModel = new ViewModelProvider(this, viewModelFactory).get(EpisodeViewModel.class);
        bindViewModel(viewModel);
        EpisodeInput input = (EpisodeInput) getPagedViewModel().getInput();
        input.setSeasonId(season == null ? 0 : season.getId());
    }

    @Override
    public void setupRecyclerView() {
        getViewBinding().recyclerView.applyDefaults();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (season != null) {
            outState.putParcelable(MODEL, season);
        }
    }


    @Override
    public void restoreInstanceState(Bundle savedInstance) {
        super.restoreInstanceState(savedInstance);
        // Bundle.getParcelable returns null when nothing was saved under the key, so a fragment
        // saved without a season comes back with season null and loads season id 0.
        season = savedInstance.getParcelable(MODEL);
    }

    @Override
    public BaseRecyclerAdapter<EpisodeModel> createAdapter(ArrayList<EpisodeModel> items) {
        BaseRecyclerAdapter<EpisodeModel> adapter = new EpisodeAdapter(getMainActivity(), items);
        adapter.setOnItemClickListener(new ItemClickListener<EpisodeModel>() {
            @Override
            public void onItemClick(EpisodeModel model) {
                // The description and image always come from the season, replacing whatever the
                // conversion set: with a null season, or a season whose description or image is
                // null, each becomes an empty string.
                AppVideoModel movieModel = model.convertToMovieModel(season);
                movieModel.setDes(season == null || season.getDes() == null ? "" : season.getDes());
                movieModel.setImg(season == null || season.getImg() == null ? "" : season.getImg());
                getMainActivity().openDetailWithAd(movieModel);
            }
        });
        return adapter;
    }
}
