/*
 * Paged video search over ApplicationConfig, with favourite handling supplied by the video paging
 * base class. fetch passes page size, page and the input's query to searchVideos.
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

public final class VideoSearchUseCase extends VideoPagedViewModel<ApplicationConfig> {
    @Inject
    public VideoSearchUseCase(PageUseCase<AppVideoModel, ApplicationConfig> pageModelUserCase, FavoriteUseCase favoriteUserCase) {
        // The null checks come after super(), so the base class sees both use cases before they
        // are checked.
        super(pageModelUserCase, favoriteUserCase);
        Intrinsics.checkNotNullParameter(pageModelUserCase, "pageModelUserCase");
        Intrinsics.checkNotNullParameter(favoriteUserCase, "favoriteUserCase");
    }

    @Override
    public Flow<AppResult<AppVideoModel>> fetch(ApplicationConfig repository, PageInput input) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(input, "input");
        // The query comes from the input, after page size and page, and searchVideos receives them
        // in that order.
        return repository.searchVideos(input.getPageSize(), input.getPage(), input.getQuery());
    }
}
