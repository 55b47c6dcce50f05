package app.presentation.media;

import com.app.base.entity.AppResult;
import com.app.data.model.SeriesModel;

import javax.inject.Inject;

import data.ApplicationConfig;
import input.PageInput;
import kd.f_2;
import usecase.PageUseCase;

public final class SeriesViewModel extends PagedViewModel<SeriesModel, ApplicationConfig> {
    @Inject
    public SeriesViewModel(PageUseCase<SeriesModel, ApplicationConfig> pageModelUserCase) {
        super(pageModelUserCase);
    }

    @Override
    public f_2<AppResult<SeriesModel>> fetch(ApplicationConfig base, PageInput pageInput) {
        // Takes no id. getInput is not overridden here, so the base class input is used.
        return base.getSeries(pageInput.getPage(), pageInput.getPageSize(), pageInput.getQuery());
    }

}
