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
 * Same paging setup as VideoPageUseCase, but pages come from searchVideos, so the query in the
 * input selects the results.
 */
public final class VideoSearchUseCase extends VideoPagedViewModel<ApplicationConfig> {
    @Inject
    public VideoSearchUseCase(PageUseCase<AppVideoModel, ApplicationConfig> pageModelUserCase, FavoriteUseCase favoriteUserCase) {
        super(pageModelUserCase, favoriteUserCase);
        Intrinsics.e(pageModelUserCase, "pageModelUserCase");
        Intrinsics.e(favoriteUserCase, "favoriteUserCase");
    }

    @Override
    public f_2<AppResult<AppVideoModel>> fetch(ApplicationConfig repository, PageInput input) {
        Intrinsics.e(repository, "repository");
        Intrinsics.e(input, "input");
        // Page size precedes the page number, the opposite of PageInput's constructor order.
        return repository.searchVideos(input.getPageSize(), input.getPage(), input.getQuery());
    }
}
