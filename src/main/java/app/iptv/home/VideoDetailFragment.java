/*
 * Shows one video's details and lets the user mark it as a favourite, start playback and share it.
 * onViewReady stores the host activity, creates the FavoriteViewModel and observes its results,
 * then binds the video and the like button only when a model is present. Like and unlike go to the
 * view model, and each favourite result is forwarded to the activity's updateFragments. The model
 * is saved and restored under "model".
 */
package app.iptv.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.app.data.model.AppVideoModel;
import com.bravarix.live.free.R;
import com.bravarix.live.free.ui.main.IPTVProsMainActivity;
import com.like.LikeButton;

import app.viewmodel.ViewModelProviderFactory;

import app.ui.base.BaseFragment;

import app.presentation.media.FavoriteViewModel;

import app.databinding.FragmentDetailVideoBinding;

import com.like.OnLikeListener;

public final class VideoDetailFragment extends BaseFragment<FragmentDetailVideoBinding> implements View.OnClickListener {

    private static final String MODEL = "model";

    public FavoriteViewModel viewModel;
    public AppVideoModel model;

    /**
     * Assigned in onViewReady; onClick and onFavoriteResult dereference it, so both rely on
     * onViewReady having run first.
     */
    public IPTVProsMainActivity activity;

    public static void onFavoriteResult(VideoDetailFragment fragment, AppVideoModel appVideoModel) {
        fragment.activity.updateFragments(appVideoModel);
    }

    public final void initViewModel() {
        ViewModelProviderFactory viewModelFactory = activity.getViewModelFactory();
        viewModel = new ViewModelProvider(this, viewModelFactory).get(FavoriteViewModel.class);

        // Each favourite result is handed to the host activity through onFavoriteResult. The
        // observer is tied to this fragment's lifecycle.
        viewModel.getFavoriteResult().observe(this, model -> {
            VideoDetailFragment.onFavoriteResult(this, model);
        });
    }

    public final void bindVideo() {
        getViewBinding().setVideo(model);
        getViewBinding().setClickListener(this);
        // executePendingBindings applies the video and the click listener right away instead of on
        // the next frame.
        getViewBinding().executePendingBindings();
    }

    public final void setupLikeListener() {
        getViewBinding().likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                viewModel.setFavorite(model, true);
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                viewModel.setFavorite(model, false);
            }
        });
    }

    public final void setViewModel(FavoriteViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public final void prepareShare() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (model != null) {
            outState.putParcelable(MODEL, model);
        }
    }

    @Override
    public void onViewReady() {
        activity = getMainActivity();
        initViewModel();
        // Without a model the view model is still created and observed, but nothing is bound and
        // the like button gets no listener.
        if (model != null) {
            bindVideo();
            setupLikeListener();
        }
    }

    @Override
    public void restoreInstanceState(Bundle savedInstance) {
        super.restoreInstanceState(savedInstance);
        model = savedInstance.getParcelable(MODEL);
    }

    @Override
    public void onClick(View view) {
        // id stays null for a null view, and then neither branch runs.
        Integer id = null;
        if (view != null) {
            id = view.getId();
        }
        if (id != null && id == R.id.layout_click_play) {
            // The play area passes the model to chooseLanguage as it is, while sharing below
            // happens only when a model is present.
            activity.chooseLanguage(model);
        } else if (id != null && id == R.id.btn_share) {
            prepareShare();
            if (model != null) {
                activity.shareEntity(model);
            }
        }
    }

    @Override
    public FragmentDetailVideoBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentDetailVideoBinding.inflate(inflater);
    }

    public final FavoriteViewModel getViewModel() {
        return viewModel;
    }
}
