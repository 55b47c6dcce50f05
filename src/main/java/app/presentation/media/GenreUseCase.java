/*
 * Paged genre list read from ApplicationConfig. fetch hands back repository.getGenres() directly,
 * with no RequestHelper wrapping.
 */
package app.presentation.media;

import com.app.base.entity.AppResult;
import com.app.data.model.GenreModel;

import remote.ApplicationConfig;

import javax.inject.Inject;

import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.internal.Intrinsics;
import usecase.PageUseCase;
import input.PageInput;

public final class GenreUseCase extends PagedViewModel<GenreModel, ApplicationConfig> {
    @Inject
    public GenreUseCase(PageUseCase<GenreModel, ApplicationConfig> pageModelUserCase) {
        // The null check runs after super(), so the base class sees the argument first.
        super(pageModelUserCase);
        Intrinsics.checkNotNullParameter(pageModelUserCase, "pageModelUserCase");
    }

    @Override
    public Flow<AppResult<GenreModel>> fetch(ApplicationConfig repository, PageInput input) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(input, "input");
        // The input is checked but not passed on, so page, size and query have no effect on the
        // genre request.
        return repository.getGenres();
    }
}
