/*
 * Pages through videos of one genre. It relies on VideoPagedViewModel for the VideoInput and
 * favorite handling, and adds only the fetch that asks the repository for videos.
 */
package app.presentation.media;

import com.app.base.entity.AppResult;
import com.app.data.model.AppVideoModel;

import javax.inject.Inject;

import remote.ApplicationConfig;
import input.PageInput;
import kotlinx.coroutines.flow.Flow;
import usecase.FavoriteUseCase;
import usecase.PageUseCase;

public final class VideoViewModel extends VideoPagedViewModel<ApplicationConfig> {
    @Inject
    public VideoViewModel(PageUseCase<AppVideoModel, ApplicationConfig> pageModelUserCase, FavoriteUseCase favoriteUserCase) {
        super(pageModelUserCase, favoriteUserCase);
    }

    @Override
    public Flow<AppResult<AppVideoModel>> fetch(ApplicationConfig base, PageInput pageInput) {
        // The cast relies on getInput returning the VideoInput created in VideoPagedViewModel,
        // whose genre id is 0 until setGenreId is called.
        return base.getVideos(((VideoInput) pageInput).getGenreId(), pageInput.getPage(), pageInput.getPageSize(), pageInput.getQuery());
    }
}
