package app.presentation.media;

import com.app.base.entity.AppResult;
import com.app.data.model.AppVideoModel;

import remote.ApplicationConfig;

import javax.inject.Inject;

import kd.f_2;
import kotlin.jvm.internal.Intrinsics;
import usecase.FavoriteUseCase;
import usecase.PageUseCase;
import request.PageInput;

/**
 * Paged video feed read from ApplicationConfig, with favorite handling from the superclass.
 */
public final class VideoFeedUseCase extends VideoPagedViewModel<ApplicationConfig> {
  @Inject
  public VideoFeedUseCase(PageUseCase<AppVideoModel, ApplicationConfig> pageModelUserCase,
      FavoriteUseCase favoriteUserCase) {
    super(pageModelUserCase, favoriteUserCase);
    Intrinsics.e(pageModelUserCase, "pageModelUserCase");
    Intrinsics.e(favoriteUserCase, "favoriteUserCase");
  }

  @Override
  public f_2<AppResult<AppVideoModel>> fetch(ApplicationConfig repository, PageInput input) {
    Intrinsics.e(repository, "repository");
    Intrinsics.e(input, "input");
    // Page size goes before the page number, the opposite of PageInput's constructor order.
    return repository.getFeed(input.getPageSize(), input.getPage(), input.getQuery());
  }
}
