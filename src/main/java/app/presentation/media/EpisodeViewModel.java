/*
 * Pages through the episodes of one season. It gives PagedViewModel an EpisodeInput as its input
 * and a fetch that asks the repository for that season's episodes, passing the page, page size and
 * query.
 */
package app.presentation.media;

import com.app.base.entity.AppResult;
import com.app.data.model.EpisodeModel;

import javax.inject.Inject;

import remote.ApplicationConfig;
import input.PageInput;
import kotlinx.coroutines.flow.Flow;
import usecase.PageUseCase;

public final class EpisodeViewModel extends PagedViewModel<EpisodeModel, ApplicationConfig> {
    /**
     * Must stay an EpisodeInput, since fetch casts its input to read the season id. Set the season
     * id here before calling reload.
     */
    public PageInput episodeInput = new EpisodeInput(0, 0, null, 0, 15, null);

    @Inject
    public EpisodeViewModel(PageUseCase<EpisodeModel, ApplicationConfig> pageModelUserCase) {
        super(pageModelUserCase);
    }

    @Override
    public PageInput getInput() {
        return episodeInput;
    }

    @Override
    public Flow<AppResult<EpisodeModel>> fetch(ApplicationConfig base, PageInput pageInput) {
        // The cast throws ClassCastException if the input handed to fetch is not an EpisodeInput.
        return base.getEpisodes(((EpisodeInput) pageInput).getSeasonId(), pageInput.getPage(), pageInput.getPageSize(), pageInput.getQuery());
    }

}
