/*
 * Starts cache initialization from the UI. initCache runs the injected use case with one
 * InitCacheInput created at construction. The wrapper routes the outcome into initCacheResult and
 * responseLiveData, which the UI reads through the two getters. Clearing the ViewModel clears the
 * use case.
 */
package app.presentation.media;

import com.app.base.entity.AppResponse;

import javax.inject.Inject;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import input.InitCacheInput;
import input.InitCacheResult;
import result.ResultLiveData;
import usecase.InitCacheUserCase;

public final class InitCacheViewModel extends ViewModel {
    public final InitCacheUserCase initCacheUseCase;
    public final ResultLiveData<InitCacheResult> initCacheLiveData;
    public InitCacheInput initCacheInput;
    public MutableLiveData<AppResponse> responseLiveData;
    public MutableLiveData<InitCacheResult> initCacheResult;


    @Inject
    public InitCacheViewModel(InitCacheUserCase initCacheUseCase) {
        this.initCacheUseCase = initCacheUseCase;
        this.initCacheInput = new InitCacheInput();
        this.responseLiveData = new MutableLiveData<>();
        this.initCacheResult = new MutableLiveData<>();
        // Both targets are created on the lines above first, because the wrapper takes them at
        // construction.
        this.initCacheLiveData = new ResultLiveData<>(initCacheResult, responseLiveData);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        initCacheUseCase.clear();
    }

    public final MutableLiveData<InitCacheResult> getInitCacheResult() {
        return initCacheResult;
    }

    public final MutableLiveData<AppResponse> getResponseLiveData() {
        return this.responseLiveData;
    }

    /**
     * The same input object is passed on every call, and nothing in this class changes it after
     * construction.
     */
    public final void initCache(){
        this.initCacheUseCase.execute(this.initCacheInput, this.initCacheLiveData);
    }
}
