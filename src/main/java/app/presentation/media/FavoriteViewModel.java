/*
 * Marks or unmarks a video as a favorite. It fills one reused FavoriteInput and runs the injected
 * favorite use case, whose result is delivered to favoriteResult for the UI to observe. Clearing
 * the ViewModel clears the use case.
 */
package app.presentation.media;

import com.app.data.model.AppVideoModel;

import javax.inject.Inject;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import result.ResultLiveData;
import usecase.FavoriteInput;
import usecase.FavoriteUseCase;

public final class FavoriteViewModel extends ViewModel {
    public final FavoriteUseCase favoriteUseCase;
    public final ResultLiveData<AppVideoModel> favoriteLiveData;
    public final FavoriteInput favoriteInput;
    public MutableLiveData<AppVideoModel> favoriteResult;


    @Inject
    public FavoriteViewModel(FavoriteUseCase favoriteUseCase) {

        this.favoriteUseCase = favoriteUseCase;
        this.favoriteResult = new MutableLiveData<>();
        this.favoriteLiveData = new ResultLiveData<>(favoriteResult, null, 2, null);
        this.favoriteInput = new FavoriteInput(null, false, 3, null);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        this.favoriteUseCase.clear();
    }

    public final MutableLiveData<AppVideoModel> getFavoriteResult() {
        return this.favoriteResult;
    }

    public final void setFavorite(AppVideoModel video, boolean isFavorite) {
        // The input object is shared across calls, so the video and the flag are overwritten just
        // before each execute.
        favoriteInput.setVideo(video);
        favoriteInput.setFavorite(isFavorite);
        favoriteUseCase.execute(this.favoriteInput, this.favoriteLiveData);
    }
}
