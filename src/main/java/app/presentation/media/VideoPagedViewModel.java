package app.presentation.media;

import com.app.data.model.AppVideoModel;

import java.util.ArrayList;

import androidx.lifecycle.MutableLiveData;
import input.PageInput;
import repository.BaseRepository;
import result.ResultLiveData;
import usecase.FavoriteInput;
import usecase.FavoriteUseCase;
import usecase.PageUseCase;

/*
* Base class for paged video view models that adds favorite handling.
*
* R is the repository type of the view model
* */
public abstract class VideoPagedViewModel<R extends BaseRepository> extends PagedViewModel<AppVideoModel, R> {

    public final FavoriteUseCase favoriteUseCase;
    public final ResultLiveData<AppVideoModel> favoriteResult;
    public MutableLiveData<AppVideoModel> favoriteLiveData;
    public final FavoriteInput favoriteInputState;
    /**
     * Returned by getInput in place of the base input, so subclasses can cast it to VideoInput.
     */
    public PageInput videoInput;

    public VideoPagedViewModel(PageUseCase<AppVideoModel, R> pageModelUserCase, FavoriteUseCase favoriteUserCase) {
        super(pageModelUserCase);
        /*
        * transfer useCase to super
        * initialize favorite use case
        * initialize favorite result model
        * initialize favorite input model
        * create video input state
        * */
        this.favoriteUseCase = favoriteUserCase;
        // One input object is reused by every setFavorite call.
        this.favoriteInputState = new FavoriteInput(null, false, 3, null);
        this.favoriteLiveData = new MutableLiveData<>();
        this.favoriteResult = new ResultLiveData<>(favoriteLiveData, null, 2, null);
        // Mask 15 gives page 0, pageSize 21, no query and genreId 0.
        this.videoInput = new VideoInput(0, 0, null, 0, 15, null);
    }

    @Override
    public PageInput getInput() {
        return this.videoInput;
    }

    public final MutableLiveData<AppVideoModel> getFavoriteLiveData() {
        return this.favoriteLiveData;
    }


    /**
     * Overwrites the shared input's video and flag, then executes; the updated video appears on
     * favoriteLiveData.
     */
    public final void setFavorite(AppVideoModel video, boolean isFavorite) {
        favoriteInputState.setVideo(video);
        favoriteInputState.setFavorite(isFavorite);
        this.favoriteUseCase.execute(this.favoriteInputState, this.favoriteResult);
    }

    /**
     * Passes the call straight to the favorite use case and returns its result unchanged.
     */
    public final int findPosition(ArrayList<AppVideoModel> videos, Long videoId, boolean favorite) {
        return this.favoriteUseCase.findPosition(videos, videoId, favorite);
    }

    public final void refreshFavoriteFlags(ArrayList<AppVideoModel> videoModels) {
        this.favoriteUseCase.refreshFavoriteFlags(videoModels);
    }
}
