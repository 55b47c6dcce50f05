/*
 * Paged video list from ApplicationConfig, with favourite handling supplied by the video paging
 * base class. fetch passes page size, page and query to getVideos.
 */
package app.presentation.media;

import com.app.base.entity.AppResult;
import com.app.data.model.AppVideoModel;

import remote.ApplicationConfig;

import javax.inject.Inject;

import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.internal.Intrinsics;
import usecase.FavoriteUseCase;
import usecase.PageUseCase;
import input.PageInput;

public final class VideoPageUseCase extends VideoPagedViewModel<ApplicationConfig> {
    @Inject
    public VideoPageUseCase(PageUseCase<AppVideoModel, ApplicationConfig> pageModelUserCase, FavoriteUseCase favoriteUserCase) {
        // The checks run after super(), so the base class gets the arguments before they are
        // checked for null.
        super(pageModelUserCase, favoriteUserCase);
        Intrinsics.checkNotNullParameter(pageModelUserCase, "pageModelUserCase");
        Intrinsics.checkNotNullParameter(favoriteUserCase, "favoriteUserCase");
    }

    @Override
    public Flow<AppResult<AppVideoModel>> fetch(ApplicationConfig repository, PageInput input) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(input, "input");
        // The order passed is page size, page, then query, and the list comes from getVideos.
        return repository.getVideos(input.getPageSize(), input.getPage(), input.getQuery());
    }
}
