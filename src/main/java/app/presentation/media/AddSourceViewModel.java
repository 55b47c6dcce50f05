/*
 * Lets a screen add a media source: it checks or validates a URI, lists the M3U entries behind it,
 * and saves either a source or an M3U list. Each action method passes its input and a result
 * wrapper to one injected use case. The wrapper routes the outcome into a LiveData that the UI
 * reads through the getters. checkUri, validateUri and loadM3u share a single UriInput, and all
 * wrappers also report into responseLiveData. Clearing the ViewModel clears each of the five use
 * cases.
 */
package app.presentation.media;

import com.app.base.entity.AppResponse;
import com.app.base.entity.AppResult;
import com.app.data.model.BundleModel;
import com.app.data.repository.database.model.LocalM3uModel;

import java.util.ArrayList;

import javax.inject.Inject;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import input.UriInput;
import result.ResultLiveData;
import result.ResultResponseLiveData;
import usecase.AddM3uUserCase;
import usecase.AddUserCase;
import usecase.CheckUserCase;
import usecase.M3uListHolder;
import usecase.M3uUserCase;
import usecase.ValidatorUserCase;

/**
 * Every result wrapper below is given responseLiveData as its second target, so all five operations
 * report into the same response stream.
 */
public final class AddSourceViewModel extends ViewModel {
    public final CheckUserCase checkUserCase;
    public final ValidatorUserCase validatorUserCase;
    public final M3uUserCase m3uUserCase;
    public final AddM3uUserCase addM3uUserCase;
    public final AddUserCase addUserCase;

    /**
     * Shared by checkUri, validateUri and loadM3u, so each call overwrites the URI stored by the
     * call before it.
     */
    public UriInput sourceUri;
    public MutableLiveData<AppResponse> responseLiveData;
    public MutableLiveData<AppResult<BundleModel>> bundleResult;
    public MutableLiveData<ArrayList<LocalM3uModel>> m3uList;
    public MutableLiveData<Long> savedBundleId;
    public MutableLiveData<Long> savedM3uBundleId;
    public final ResultResponseLiveData<BundleModel> validateResult;
    public final ResultLiveData<ArrayList<LocalM3uModel>> m3uResult;
    public final ResultLiveData<Long> addResult;
    public final ResultLiveData<Long> addM3uResult;


    @Inject
    public AddSourceViewModel(CheckUserCase checkUserCase, ValidatorUserCase validatorUserCase, M3uUserCase m3uUserCase, AddM3uUserCase addM3uUserCase, AddUserCase addUserCase) {
        this.checkUserCase = checkUserCase;
        this.validatorUserCase = validatorUserCase;
        this.m3uUserCase = m3uUserCase;
        this.addM3uUserCase = addM3uUserCase;
        this.addUserCase = addUserCase;

        this.sourceUri = new UriInput("");
        // The target LiveData objects must exist before the wrappers below are built, because each
        // wrapper receives them at construction. If these lines moved after the wrappers, the
        // wrappers would be handed null fields.
        this.responseLiveData = new MutableLiveData<>();
        this.bundleResult = new MutableLiveData<>();
        this.m3uList = new MutableLiveData<>();
        this.savedBundleId = new MutableLiveData<>();
        this.savedM3uBundleId = new MutableLiveData<>();
        // Validation uses a ResultResponseLiveData, and its target holds the whole AppResult
        // rather than only a payload value.
        this.validateResult = new ResultResponseLiveData<>(bundleResult, responseLiveData);
        this.m3uResult = new ResultLiveData<>(m3uList, responseLiveData);
        this.addResult = new ResultLiveData<>(savedBundleId, responseLiveData);
        this.addM3uResult = new ResultLiveData<>(savedM3uBundleId, responseLiveData);

    }

    @Override
    public void onCleared() {
        // Every use case field injected in the constructor is cleared here, so a new use case
        // added to this class needs its own clear call in this method.
        super.onCleared();
        addUserCase.clear();
        checkUserCase.clear();
        validatorUserCase.clear();
        m3uUserCase.clear();
        addM3uUserCase.clear();
    }


    /**
     * The result arrives on savedM3uBundleId, read through getSavedM3uBundleIdLiveData.
     */
    public final void addM3u(M3uListHolder input){
        addM3uUserCase.execute(input, addM3uResult);
    }

    /**
     * The result arrives on savedBundleId, read through getSavedBundleIdLiveData.
     */
    public final void addSource(M3uListHolder input){
        addUserCase.execute(input, addResult);
    }

    /**
     * The check reports through addResult, so its outcome shows up on savedBundleId, the same
     * stream addSource uses.
     */
    public final void checkUri(String uri){
        sourceUri.setUri(uri);
        checkUserCase.execute(sourceUri, addResult);
    }

    public final MutableLiveData<AppResult<BundleModel>> getBundleLiveData() {
        return bundleResult;
    }


    public final MutableLiveData<ArrayList<LocalM3uModel>> getM3uLiveData() {
        return m3uList;
    }


    public final MutableLiveData<AppResponse> getResponseLiveData() {
        return responseLiveData;
    }


    public final MutableLiveData<Long> getSavedBundleIdLiveData() {
        return savedBundleId;
    }

    public final MutableLiveData<Long> getSavedM3uBundleIdLiveData() {
        return savedM3uBundleId;
    }

    /**
     * The URI is stored in the shared sourceUri before execute, because that object is what the
     * validator receives. The outcome reaches bundleResult through validateResult.
     */
    public final void validateUri(String uri){
        sourceUri.setUri(uri);
        validatorUserCase.execute(sourceUri, validateResult);
    }

    /**
     * Uses the same shared input as validateUri. The listed entries land in m3uList, which is read
     * through getM3uLiveData.
     */
    public final void loadM3u(String uri){
        sourceUri.setUri(uri);
        m3uUserCase.execute(sourceUri, m3uResult);
    }


}
