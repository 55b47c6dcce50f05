/*
 * Pages the videos of one group from BundleRepository and loads the list of group names.
 * groupRequest is the paging input returned by getInput. fetch casts its input back to
 * GroupRequest and passes id, page size, page, query and name to getGroupVideos inside a
 * RequestHelper block. loadGroup sends that same request to the group use case through
 * groupNamesHolder, which pairs groupNames with the base class's response stream.
 */
package app.presentation.media;

import com.app.base.entity.AppResult;
import com.app.data.model.AppVideoModel;

import androidx.lifecycle.MutableLiveData;
import local.BundleRepository;
import result.ResultLiveData;

import java.util.ArrayList;

import javax.inject.Inject;

import helper.RequestHelper;
import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import usecase.FavoriteUseCase;
import usecase.GroupUseCase;
import usecase.PageUseCase;
import input.PageInput;

public class GroupViewModel extends VideoPagedViewModel<BundleRepository> {
    public MutableLiveData<ArrayList<String>> groupNames;
    public final ResultLiveData<ArrayList<String>> groupNamesHolder;
    public final GroupUseCase groupUseCase;
    /**
     * Created as a GroupRequest, and fetch and loadGroup cast it back, so anything stored here
     * must stay a GroupRequest.
     */
    public PageInput groupRequest;

    @Inject
    public GroupViewModel(GroupUseCase groupUserCase, PageUseCase<AppVideoModel, BundleRepository> pageUserCase, FavoriteUseCase favoriteUserCase) {
        super(pageUserCase, favoriteUserCase);
        Intrinsics.checkNotNullParameter(groupUserCase, "groupUserCase");
        Intrinsics.checkNotNullParameter(pageUserCase, "pageUserCase");
        Intrinsics.checkNotNullParameter(favoriteUserCase, "favoriteUserCase");
        this.groupUseCase = groupUserCase;
        // Mask 30 keeps the passed groupId of 0 and defaults the rest: a null name, page 0, page
        // size 21 and a null query.
        this.groupRequest = new GroupRequest(0, null, 0, 0, null, 30, null);
        this.groupNames = new MutableLiveData<>();
        // Group loads report into the list's response stream.
        this.groupNamesHolder = new ResultLiveData<>(this.groupNames, getResponseLiveData());
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Runs after the base teardown, cancelling the one use case this class adds.
        this.groupUseCase.cancel();
    }

    @Override
    public PageInput getInput() {
        // Hands out the shared groupRequest. The group id and name set on it are what both fetch
        // and loadGroup read.
        return this.groupRequest;
    }

    public final MutableLiveData<ArrayList<String>> getGroupNames() {
        return this.groupNames;
    }

    @Override
    public Flow<AppResult<AppVideoModel>> fetch(final BundleRepository repository, final PageInput input) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(input, "input");
        return RequestHelper.INSTANCE.execute(new Function0<AppResult<AppVideoModel>>() {
            @Override
            public final AppResult<AppVideoModel> invoke() {
                // The cast requires the input to be a GroupRequest. The argument order below is
                // id, page size, page, query, then name.
                GroupRequest request = (GroupRequest) input;
                return repository.getGroupVideos(request.getGroupId(), request.getPageSize(),
                    request.getPage(), request.getQuery(), request.getGroupName());
            }
        });
    }

    public final void loadGroup() {
        // Reuses the paging request as the names request, so the id and name set for paging also
        // drive this load.
        this.groupUseCase.execute((GroupRequest) getInput(), this.groupNamesHolder);
    }
}
