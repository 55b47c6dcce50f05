/*
 * Pages through the series list using the base PageInput from PagedViewModel, since no parent id
 * is needed. Only fetch is overridden.
 */
package app.presentation.media;

import com.app.base.entity.AppResult;
import com.app.data.model.SeriesModel;

import javax.inject.Inject;

import remote.ApplicationConfig;
import input.PageInput;
import kotlinx.coroutines.flow.Flow;
import usecase.PageUseCase;

public final class SeriesViewModel extends PagedViewModel<SeriesModel, ApplicationConfig> {
    @Inject
    public SeriesViewModel(PageUseCase<SeriesModel, ApplicationConfig> pageModelUserCase) {
        super(pageModelUserCase);
    }

    @Override
    public Flow<AppResult<SeriesModel>> fetch(ApplicationConfig base, PageInput pageInput) {
        // The only filter is the query; page and size come from the base input and from setPaging.
        return base.getSeries(pageInput.getPage(), pageInput.getPageSize(), pageInput.getQuery());
    }

}
