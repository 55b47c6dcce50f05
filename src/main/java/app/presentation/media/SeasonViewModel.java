/*
 * Pages through the seasons of one series. It gives PagedViewModel a SeasonPageInput as its input
 * and a fetch that asks the repository for that series' seasons, passing the page, page size and
 * query.
 */
package app.presentation.media;

import com.app.base.entity.AppResult;
import com.app.data.model.SeasonModel;

import javax.inject.Inject;

import remote.ApplicationConfig;
import input.PageInput;
import kotlinx.coroutines.flow.Flow;
import usecase.PageUseCase;

public final class SeasonViewModel extends PagedViewModel<SeasonModel, ApplicationConfig> {
    /**
     * Mask 15 gives page 0, pageSize 21, no query and seriesId 0.
     */
    public PageInput seasonInput = new SeasonPageInput(0, 0, null, 0, 15, null);

    @Inject
    public SeasonViewModel(PageUseCase<SeasonModel, ApplicationConfig> pageModelUserCase) {
        super(pageModelUserCase);
    }

    @Override
    public PageInput getInput() {
        // Returning seasonInput makes reload, loadPage and setPaging act on it instead of the base
        // input.
        return seasonInput;
    }

    @Override
    public Flow<AppResult<SeasonModel>> fetch(ApplicationConfig base, PageInput pageInput) {
        // The cast requires seasonInput to remain a SeasonPageInput, and its seriesId should be
        // set before reloading.
        return base.getSeasons(((SeasonPageInput) pageInput).getSeriesId(), pageInput.getPage(), pageInput.getPageSize(), pageInput.getQuery());
    }
}
