/*
 * Pages home content from ApplicationConfig and marks single videos as favourites. The constructor
 * sets the base input's page size to 12, and fetch forwards that size and the page number to
 * getHome. setFavorite, findPosition and refreshFavoriteFlags all go to the one favorite use case.
 * On teardown it is cleared with clear rather than cancel.
 */
package app.presentation.media;

import com.app.base.entity.AppResult;
import com.app.data.model.AppHomeModel;
import com.app.data.model.AppVideoModel;

import androidx.lifecycle.MutableLiveData;
import remote.ApplicationConfig;
import result.ResultLiveData;

import java.util.ArrayList;

import javax.inject.Inject;

import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.internal.Intrinsics;
import usecase.FavoriteInput;
import usecase.FavoriteUseCase;
import usecase.PageUseCase;
import input.PageInput;

/**
 * Home screen pages plus marking a single video favourite through the favorite use case.
 */
public final class HomeViewModel extends PagedViewModel<AppHomeModel, ApplicationConfig> {
    public final FavoriteUseCase favoriteUseCase;
    public final FavoriteInput favoriteInput;
    /**
     * setFavorite's outcome is delivered here through favoriteHolder.
     */
    public MutableLiveData<AppVideoModel> favoriteResult;
    public final ResultLiveData<AppVideoModel> favoriteHolder;

    @Inject
    public HomeViewModel(PageUseCase<AppHomeModel, ApplicationConfig> pageModelUserCase, FavoriteUseCase favoriteUserCase) {
        super(pageModelUserCase);
        Intrinsics.checkNotNullParameter(pageModelUserCase, "pageModelUserCase");
        Intrinsics.checkNotNullParameter(favoriteUserCase, "favoriteUserCase");
        this.favoriteUseCase = favoriteUserCase;
        this.favoriteResult = new MutableLiveData<>();
        this.favoriteInput = new FavoriteInput(null, false, 3, null);
        // Only favoriteResult is given as a stream. Unlike the other holders in this package, no
        // response LiveData is passed.
        this.favoriteHolder = new ResultLiveData<>(this.favoriteResult, null, 2, null);
        // Runs after super(), so the base input already exists. From then on every home page asks
        // for 12 items.
        getInput().setPageSize(12);
    }

    @Override
    public Flow<AppResult<AppHomeModel>> fetch(ApplicationConfig repository, PageInput input) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(input, "input");
        // Only page size and page reach getHome. Any query on the input is not forwarded.
        return repository.getHome(input.getPageSize(), input.getPage());
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Runs after the base teardown.
        this.favoriteUseCase.clear();
    }

    public final MutableLiveData<AppVideoModel> getFavoriteResult() {
        return this.favoriteResult;
    }

    /**
     * One favoriteInput is reused for every call. The video and flag from the previous call are
     * overwritten before it is handed to the favorite use case.
     */
    public final void setFavorite(AppVideoModel model, boolean favorite) {
        Intrinsics.checkNotNullParameter(model, "model");
        this.favoriteInput.setVideo(model);
        this.favoriteInput.setFavorite(favorite);
        this.favoriteUseCase.execute(this.favoriteInput, this.favoriteHolder);
    }

    public final int findPosition(ArrayList<AppVideoModel> elements, Long searchValue, boolean favorite) {
        // Passes the arguments straight to the favorite use case, which does the search.
        return this.favoriteUseCase.findPosition(elements, searchValue, favorite);
    }

    /**
     * Asks the favorite use case to refresh the favourite flags of the given list.
     */
    public final void refreshFavoriteFlags(ArrayList<AppVideoModel> elements) {
        this.favoriteUseCase.refreshFavoriteFlags(elements);
    }
}
