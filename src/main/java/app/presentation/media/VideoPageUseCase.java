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
 * Paged video list read from ApplicationConfig. The paging state lives in the PageInput passed to
 * fetch.
 */
public final class VideoPageUseCase extends VideoPagedViewModel<ApplicationConfig> {
    @Inject
    public VideoPageUseCase(PageUseCase<AppVideoModel, ApplicationConfig> pageModelUserCase, FavoriteUseCase favoriteUserCase) {
        super(pageModelUserCase, favoriteUserCase);
        Intrinsics.e(pageModelUserCase, "pageModelUserCase");
        Intrinsics.e(favoriteUserCase, "favoriteUserCase");
    }

    @Override
    public f_2<AppResult<AppVideoModel>> fetch(ApplicationConfig repository, PageInput input) {
        Intrinsics.e(repository, "repository");
        Intrinsics.e(input, "input");
        // Page size goes before the page number here, the reverse of the order PageInput's
        // constructor takes them.
        return repository.getVideos(input.getPageSize(), input.getPage(), input.getQuery());
    }
}
