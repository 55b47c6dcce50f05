/*
 * Paged video feed from ApplicationConfig, with favourite handling supplied by the video paging
 * base class. fetch forwards page size, page and query to getFeed.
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

public final class VideoFeedUseCase extends VideoPagedViewModel<ApplicationConfig> {
  @Inject
  public VideoFeedUseCase(PageUseCase<AppVideoModel, ApplicationConfig> pageModelUserCase,
      FavoriteUseCase favoriteUserCase) {
    // The null checks run after super(), so the base class receives both use cases before they are
    // checked.
    super(pageModelUserCase, favoriteUserCase);
    Intrinsics.checkNotNullParameter(pageModelUserCase, "pageModelUserCase");
    Intrinsics.checkNotNullParameter(favoriteUserCase, "favoriteUserCase");
  }

  @Override
  public Flow<AppResult<AppVideoModel>> fetch(ApplicationConfig repository, PageInput input) {
    Intrinsics.checkNotNullParameter(repository, "repository");
    Intrinsics.checkNotNullParameter(input, "input");
    // Argument order is page size, page, then query; the data comes from getFeed.
    return repository.getFeed(input.getPageSize(), input.getPage(), input.getQuery());
  }
}
