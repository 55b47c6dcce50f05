/*
 * Pages the bundles stored in the local repository and runs delete and M3U reload on a chosen
 * bundle. The paging base class gets its data from fetch, which reads repository.getBundles()
 * inside a RequestHelper block and returns the result as a Flow. deleteBundle and reloadM3uBundle
 * write into the one shared bundleRequest and pass it to their use cases together with
 * bundleStatusHolder. Observers therefore watch getBundleStatus and getBundleResponse for either
 * action.
 */
package app.presentation.media;

import com.app.base.entity.AppResponse;
import com.app.base.entity.AppResult;
import com.app.data.model.BundleModel;

import androidx.lifecycle.MutableLiveData;
import local.BundleRepository;
import result.ResultLiveData;

import javax.inject.Inject;

import helper.RequestHelper;
import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import usecase.BundleRequest;
import usecase.DeleteBundleUseCase;
import usecase.PageUseCase;
import usecase.ReloadM3uBundleUseCase;
import input.PageInput;

/**
 * Lists bundles from the local BundleRepository and runs delete and M3U reload on them. Both
 * actions report through bundleStatusHolder.
 */
public final class BundleViewModel extends PagedViewModel<BundleModel, BundleRepository> {
    /**
     * Both deleteBundle and reloadM3uBundle mutate this one object in place. Each call overwrites
     * the bundle id, and only reloadM3uBundle writes the uri.
     */
    public BundleRequest bundleRequest;
    public final DeleteBundleUseCase deleteBundleUseCase;
    public final ReloadM3uBundleUseCase reloadM3uBundleUseCase;
    public MutableLiveData<AppResponse> bundleResponse;
    public MutableLiveData<Integer> bundleStatus;
    public final ResultLiveData<Integer> bundleStatusHolder;

    @Inject
    public BundleViewModel(DeleteBundleUseCase deleteBundle, ReloadM3uBundleUseCase reloadM3uBundle, PageUseCase<BundleModel, BundleRepository> pageModelUserCase) {
        // The null checks below run after super(), so the base class receives pageModelUserCase
        // before it is checked.
        super(pageModelUserCase);
        Intrinsics.checkNotNullParameter(deleteBundle, "deleteBundle");
        Intrinsics.checkNotNullParameter(reloadM3uBundle, "reloadM3uBundle");
        Intrinsics.checkNotNullParameter(pageModelUserCase, "pageModelUserCase");
        this.deleteBundleUseCase = deleteBundle;
        this.reloadM3uBundleUseCase = reloadM3uBundle;
        this.bundleRequest = new BundleRequest(0, null, 3, null);
        this.bundleResponse = new MutableLiveData<>();
        this.bundleStatus = new MutableLiveData<>();
        // Merges the status and response streams, so one holder carries both outcomes for the delete
        // and reload use cases.
        this.bundleStatusHolder = new ResultLiveData<>(this.bundleStatus, this.bundleResponse);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Cancels the delete and reload use cases together with this view model's teardown.
        this.deleteBundleUseCase.cancel();
        // Both use cases are cancelled after the base teardown, in the same order every time.
        this.reloadM3uBundleUseCase.cancel();
    }

    /**
     * The id goes into the shared request before execute, because the use case reads it from there
     * and not from a parameter.
     */
    public final void deleteBundle(long bundleId) {
        this.bundleRequest.setBundleId(bundleId);
        this.deleteBundleUseCase.execute(this.bundleRequest, this.bundleStatusHolder);
    }

    public final MutableLiveData<AppResponse> getBundleResponse() {
        return this.bundleResponse;
    }

    public final MutableLiveData<Integer> getBundleStatus() {
        return this.bundleStatus;
    }

    @Override
    public Flow<AppResult<BundleModel>> fetch(final BundleRepository repository, PageInput input) {
        // The PageInput is checked for null but never read, so page and size do not change what
        // getBundles() is asked for.
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(input, "input");
        return RequestHelper.INSTANCE.execute(new Function0<AppResult<BundleModel>>() {
            @Override
            public final AppResult<BundleModel> invoke() {
                // The repository read sits inside invoke, so it runs only when RequestHelper
                // invokes the block. The result starts with code 200, and the bundle list and the
                // message "Success" are filled in after it is built.
                AppResult<BundleModel> result = new AppResult<BundleModel>(200, null, null, 6, null);
                result.setDatas(repository.getBundles());
                result.setMsg("Success");
                return result;
            }
        });
    }

    public final void reloadM3uBundle(long bundleId, String uri) {
        // uri must be non-null. Both fields are written to the shared request before the reload
        // use case reads it.
        Intrinsics.checkNotNullParameter(uri, "uri");
        this.bundleRequest.setBundleId(bundleId);
        this.bundleRequest.setUri(uri);
        this.reloadM3uBundleUseCase.execute(this.bundleRequest, this.bundleStatusHolder);
    }
}
