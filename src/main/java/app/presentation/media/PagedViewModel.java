/*
 * Base for ViewModels that load a list one page at a time. The constructor registers a fetcher
 * with the paging use case, and that fetcher calls the subclass's fetch: the use case runs the
 * loads, and the subclass picks the repository call. reload and loadPage update the object from
 * getInput, which subclasses may override, and then run the use case; outcomes reach
 * resultLiveData and responseLiveData. setPaging must run before canLoadMore or hasMore, because
 * both read the page size from paging.
 */
package app.presentation.media;

import com.app.base.entity.AppResponse;
import com.app.base.entity.AppResult;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import input.PageInput;
import kotlinx.coroutines.flow.Flow;
import paging.PagingInfo;
import repository.BaseRepository;
import result.PagingCallback;
import result.ResultResponseLiveData;
import usecase.PageUseCase;

public abstract class PagedViewModel<T, R extends BaseRepository> extends ViewModel {
    public final PageUseCase<T, R> useCase;
    public PagingInfo paging;
    public MutableLiveData<AppResult<T>> resultLiveData;
    public MutableLiveData<AppResponse> responseLiveData;
    public final ResultResponseLiveData<T> pagingLiveData;
    public PagingCallback<T> pagingCallback;
    /**
     * Page limit used by canLoadMore. It starts at 10 and is replaced by the PagingInfo value in
     * setPaging.
     */
    public int maxPage;

    public PageInput input;

    public final MutableLiveData<AppResponse> getResponseLiveData() {
        return responseLiveData;
    }

    public PagedViewModel(PageUseCase<T, R> pageUserCase) {
        this.useCase = pageUserCase;
        this.resultLiveData = new MutableLiveData<>();
        this.responseLiveData = new MutableLiveData<>();
        this.pagingLiveData = new ResultResponseLiveData<T>(resultLiveData, responseLiveData);
        this.maxPage = 10;
        this.input = new PageInput(0, 21, null, 5, null);
        // The anonymous fetcher calls the abstract fetch, so it reaches the subclass override even
        // though it is registered from the base constructor.
        this.useCase.setFetcher(new PageUseCase.Fetcher<T, R>() {
            @Override
            public Flow<AppResult<T>> fetch(R repository, PageInput input) {
                return PagedViewModel.this.fetch(repository, input);
            }
        });
    }

    @Override
    public void onCleared() {
        super.onCleared();
        useCase.clear();
    }

    // True while the page limit (0 = unlimited) is not reached and the last result filled a whole page.
    public final boolean canLoadMore(int resultSize, int currentPage) {
        int max = this.maxPage;
        // Example with pageSize 21 and maxPage 10: resultSize 21 at currentPage 42 gives floor(63
        // / 21) = 3, which is below the limit, and 21 >= 21 returns true. A result of 20 items
        // returns false. A negative maxPage returns false for every input.
        int pageNo = (int) Math.floor((float) (resultSize + currentPage) / paging.getPageSize());
        if (max <= 0 || pageNo >= max) {
            if (max != 0) {
                return false;
            }
        }

        return resultSize >= paging.getPageSize();
    }

    public boolean hasMore(AppResult<T> resultModel, int currentPage) {
        return canLoadMore(resultModel.getResultSize(), currentPage);
    }


    public final PagingInfo getPaging() {
        return this.paging;
    }

    /**
     * False right after reload, because reload resets the page to 0.
     */
    public final boolean hasPage() {
        return this.getInput().getPage() > 0;
    }

    public final void reload(boolean refresh, boolean cached, String filter) {
        // Both flags are set before execute so this run uses them. They stay set for later
        // loadPage calls, which never touch them.
        this.useCase.setRefresh(refresh);
        this.useCase.setCacheOnly(cached);
        this.getInput().setPage(0);
        this.getInput().setQuery(filter);
        this.useCase.execute(this.getInput(), pagingLiveData);
    }

    public final void loadPage(int page) {
        // Keeps the query from the last reload and changes only the page number.
        this.getInput().setPage(page);
        this.useCase.execute(this.getInput(), pagingLiveData);
    }

    public final void setPagingCallback(PagingCallback<T> pagingCallback) {
        this.pagingCallback = pagingCallback;
        this.useCase.setPagingCallback(pagingCallback);
    }

    public PageInput getInput() {
        return this.input;
    }

    public abstract Flow<AppResult<T>> fetch(R repository, PageInput input);

    public final MutableLiveData<AppResult<T>> getResultLiveData() {
        return resultLiveData;
    }

    public final void setPaging(PagingInfo pagingInfo) {
        this.paging = pagingInfo;
        this.maxPage = paging.getMaxPage();
        // Goes through getInput, so the page size lands in the subclass's own input object rather
        // than the base input.
        this.getInput().setPageSize(paging.getPageSize());
        this.useCase.setPagingInfo(paging);
    }
}
