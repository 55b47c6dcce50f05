/*
 * Resolves links, reports video views and resets a cache, each through its own use case and
 * request object that is built once and reused. Every action writes its input into the request and
 * then calls execute with a ResultLiveData holder. Link results reach linkResult, view counts
 * reach viewCountResult and cache state reaches stateLiveData. linkResultHolder and stateHolder
 * share responseLiveData, while view counts use their own viewCountResponse.
 */
package app.presentation.media;

import com.app.base.entity.AppResponse;
import com.app.base.entity.AppResult;
import com.app.data.model.BaseModel;
import com.app.data.model.LinkModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import result.ResultLiveData;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;
import usecase.ViewCountRequest;
import usecase.LinkRequest;
import usecase.ResetCacheUseCase;
import usecase.ResolveLinkUseCase;
import usecase.UpdateUseCase;
import request.ResetCacheRequest;
import request.ResetCacheState;

public final class LinkViewModel extends ViewModel {
    public LinkRequest linkRequest;
    /**
     * Built once and passed unchanged to every resetCache call.
     */
    public ResetCacheRequest resetCacheRequest;
    public final ResetCacheUseCase resetCacheUseCase;
    public final ResolveLinkUseCase resolveLinkUseCase;
    public final UpdateUseCase updateUseCase;
    public MutableLiveData<AppResult<BaseModel>> viewCountResult;
    public MutableLiveData<ResetCacheState> stateLiveData;
    /**
     * Fed by both linkResultHolder and stateHolder, so getResponse serves link resolution and
     * cache reset alike.
     */
    public MutableLiveData<AppResponse> responseLiveData;
    public MutableLiveData<AppResponse> viewCountResponse;
    /**
     * Reused for every view report; only its video id changes between calls.
     */
    public ViewCountRequest viewCountRequest;
    public MutableLiveData<AppResult<LinkModel>> linkResult;
    public final ResultLiveData<AppResult<LinkModel>> linkResultHolder;
    public final ResultLiveData<ResetCacheState> stateHolder;
    public final ResultLiveData<AppResult<BaseModel>> viewCountHolder;

    @Inject
    public LinkViewModel(ResolveLinkUseCase resolveLinkUserCase, ResetCacheUseCase resetCacheUserCase, UpdateUseCase updateUserCase) {
        Intrinsics.checkNotNullParameter(resolveLinkUserCase, "resolveLinkUserCase");
        Intrinsics.checkNotNullParameter(resetCacheUserCase, "resetCacheUserCase");
        Intrinsics.checkNotNullParameter(updateUserCase, "updateUserCase");
        this.resolveLinkUseCase = resolveLinkUserCase;
        this.resetCacheUseCase = resetCacheUserCase;
        this.updateUseCase = updateUserCase;
        // Requests are created once here, and each action overwrites their fields instead of
        // building a new request.
        this.linkRequest = new LinkRequest(null, 1, null);
        this.viewCountRequest = new ViewCountRequest(0, 0, 3, null);
        this.resetCacheRequest = new ResetCacheRequest();
        this.linkResult = new MutableLiveData<>();
        this.viewCountResult = new MutableLiveData<>();
        this.stateLiveData = new MutableLiveData<>();
        this.responseLiveData = new MutableLiveData<>();
        this.viewCountResponse = new MutableLiveData<>();
        this.linkResultHolder = new ResultLiveData<>(this.linkResult, this.responseLiveData);
        this.viewCountHolder = new ResultLiveData<>(this.viewCountResult, this.viewCountResponse);
        // Shares responseLiveData with linkResultHolder rather than using a stream of its own.
        this.stateHolder = new ResultLiveData<>(this.stateLiveData, this.responseLiveData);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        this.resolveLinkUseCase.cancel();
        this.updateUseCase.cancel();
        // All three use cases are cancelled after the base teardown.
        this.resetCacheUseCase.cancel();
    }

    public final MutableLiveData<ResetCacheState> getRefreshEvent() {
        // Returns stateLiveData, the stream fed by resetCache's holder.
        return this.stateLiveData;
    }

    public final MutableLiveData<AppResponse> getResponse() {
        return this.responseLiveData;
    }

    public final MutableLiveData<AppResponse> getViewCountResponse() {
        return this.viewCountResponse;
    }

    public final MutableLiveData<AppResult<LinkModel>> getLinkResult() {
        return this.linkResult;
    }

    public final MutableLiveData<AppResult<BaseModel>> getUpdateViewCountResult() {
        return this.viewCountResult;
    }

    // Reports one view of the video at the server; the reply arrives on getUpdateViewCountResult.
    public final void updateViewCount(long videoId) {
        this.viewCountRequest.setVideoId(videoId);
        this.updateUseCase.execute(this.viewCountRequest, this.viewCountHolder);
    }

    public final void resetCache() {
        // No fields are set first; the same request object goes to the use case on every call.
        this.resetCacheUseCase.execute(this.resetCacheRequest, this.stateHolder);
    }

    public final void resolveLink(LinkModel linkModel) {
        Intrinsics.checkNotNullParameter(linkModel, "linkModel");
        // Replaces the link held by the shared request before the use case reads it.
        this.linkRequest.setLinkModel(linkModel);
        this.resolveLinkUseCase.execute(this.linkRequest, this.linkResultHolder);
    }
}
