package app.presentation.media;

import com.app.base.entity.AppResult;
import com.app.data.model.EpisodeModel;

import javax.inject.Inject;

import data.ApplicationConfig;
import input.PageInput;
import kd.f_2;
import usecase.PageUseCase;

public final class EpisodeViewModel extends PagedViewModel<EpisodeModel, ApplicationConfig> {
    /**
     * Mask 15 gives page 0, pageSize 21, no query and episodeId 0.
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
    public f_2<AppResult<EpisodeModel>> fetch(ApplicationConfig base, PageInput pageInput) {
        // Casts to EpisodeInput; any other PageInput type throws ClassCastException.
        return base.getEpisodes(((EpisodeInput) pageInput).getEpisodeId(), pageInput.getPage(), pageInput.getPageSize(), pageInput.getQuery());
    }

}
