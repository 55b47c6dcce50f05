/*
 * Takes a bundle URL and an optional name, validates them, and registers the source through
 * AddSourceViewModel in a chain of LiveData callbacks. submitBundle fills localBundle and calls
 * checkUri. The values the view model posts then drive each next step. A saved id goes to
 * onResultCode, where -3 leads to loadM3u or validateUri. A validated bundle copies its key, SHA-1
 * and version into localBundle and triggers addSource. A loaded M3U list is stored in m3uList and
 * sent to addM3u. localBundle, m3uList and currentBundle are state shared across these callbacks,
 * and clearForm resets them.
 */
package com.bravarix.live.free.ui.bundle;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.ViewModelProvider;

import app.ads.BaseAdActivity;
import util.ActivityUtilsKt;
import app.databinding.AddBundleBinding;
import usecase.M3uListHolder;
import util.AdEligibility;
import app.presentation.media.AddSourceViewModel;

import com.app.base.entity.AppResponse;
import com.app.base.entity.AppResult;
import com.app.data.model.BundleModel;
import com.app.data.repository.database.model.LocalBundleModel;
import com.app.data.repository.database.model.LocalM3uModel;
import com.bravarix.live.free.R;
import com.bravarix.live.free.ui.main.IPTVProsMainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import kotlin.UninitializedPropertyAccessException;

import util.Logger;
import util.TextFormatter;

import kotlin.text.StringsKt;

public final class IPTVProsAddBundleActivity extends BaseAdActivity<AddBundleBinding> {
    /**
     * Assigned in observeData; getViewModel throws UninitializedPropertyAccessException if it is
     * read before then.
     */
    public AddSourceViewModel viewModel;
    /**
     * Set by onBundleResult and nulled by clearForm; onSaveResult saves it only while it is
     * non-null.
     */
    public BundleModel currentBundle;
    /**
     * Final, so clearForm resets it in place with resetData, and the same instance given to
     * m3uList's constructor stays in use for every submission.
     */
    public final LocalBundleModel localBundle = new LocalBundleModel(null, null, null, null, 0, 0, 63, null);
    public final M3uListHolder m3uList = new M3uListHolder(localBundle, null, 2, null);

    /**
     * Passes every view-model response to the inherited handler together with this screen's dialog
     * manager.
     */
    public static final void onResponse(IPTVProsAddBundleActivity activity, AppResponse appResponse) {
        activity.handleResponse(appResponse, activity.getDialogManager());
    }

    /**
     * A positive id counts only while a fetched bundle is held. A result is then always passed
     * to onResultCode, so codes such as -3 and -1 are still handled there; null passes nothing.
     */
    public static final void onSaveResult(IPTVProsAddBundleActivity activity, Long result) {
        if (!(result == null || result.longValue() <= 0 || activity.currentBundle == null)) {
            // The first successful save sets hasBundle and sets up banner ads right away, and from
            // then on getBannerLayout returns the ad container.
            if (!activity.getBundleManager().hasBundle()) {
                activity.getBundleManager().setHasBundle(true);
                activity.setUpBannerAds();
            }
            activity.getBundleManager().saveBundle(activity.currentBundle);
            ActivityUtilsKt.showMessage(activity, R.string.info_save_bundle_success, null, false);
            activity.clearForm();
        }
        if (result != null) {
            activity.onResultCode(result.longValue());
        }
    }

    /**
     * Accepts only an online-ok, non-empty result. The API key, SHA-1 and version code are copied
     * into localBundle before addSource receives m3uList. Any other result shows the save error
     * through code -2.
     */
    public static final void onBundleResult(IPTVProsAddBundleActivity activity, AppResult appResult) {
        if (appResult != null && appResult.isResultOnlineOk() && appResult.isNotEmpty()) {
            BundleModel bundleModel = (BundleModel) appResult.firstModel();
            activity.currentBundle = bundleModel;
            if (bundleModel != null) {
                // The model takes the URI from localBundle, so it carries the address as stored by
                // submitBundle, which is stripped for non-M3U links.
                bundleModel.setUri(activity.localBundle.getUri());
            }
            activity.localBundle.setApiKey(activity.currentBundle.getApiKey());
            activity.localBundle.setSha1(activity.currentBundle.getSha1());
            activity.localBundle.setVersionCode(activity.currentBundle.getVersionCode());
            activity.getViewModel().addSource(activity.m3uList);
            return;
        }
        activity.showErrorMessage(-2);
    }

    public static final void onSaveFinished(IPTVProsAddBundleActivity activity, Long result) {
        // A null or non-positive id counts as failure; in both cases the form is cleared, which
        // ends the flow.
        ActivityUtilsKt.showMessage(activity, (result == null || result.longValue() <= 0) ? R.string.info_save_bundle_error : R.string.info_save_bundle_success, null, false);
        activity.clearForm();
    }

    public static final void onM3uListLoaded(IPTVProsAddBundleActivity activity, ArrayList list) {
        // A null or empty parse result ends the flow with the save error and a cleared form, so
        // addM3u is only called with a non-empty list.
        if (list == null || list.isEmpty()) {
            ActivityUtilsKt.showMessage(activity, R.string.info_save_bundle_error, null, false);
            activity.clearForm();
            return;
        }
        activity.m3uList.setM3uList(list);
        activity.getViewModel().addM3u(activity.m3uList);
    }

    public static final void onSubmitClick(IPTVProsAddBundleActivity activity, View view) {
        activity.submitBundle();
    }

    /**
     * The view model is created before the observers are registered, because the handlers reach it
     * through getViewModel; each LiveData stream maps to one static handler above.
     */
    @Override
    public void observeData() {
        super.observeData();
        setViewModel(new ViewModelProvider(this, getViewModelFactory()).get(AddSourceViewModel.class));
        getViewModel().getResponseLiveData().observe(this, appResponse -> onResponse(this, appResponse));
        getViewModel().getSavedBundleIdLiveData().observe(this, result -> onSaveResult(this, result));
        getViewModel().getBundleLiveData().observe(this, appResult -> onBundleResult(this, appResult));
        getViewModel().getSavedM3uBundleIdLiveData().observe(this, result -> onSaveFinished(this, result));
        getViewModel().getM3uLiveData().observe(this, list -> onM3uListLoaded(this, list));
    }

    /**
     * After the base ad setup, configures the toolbar and sends taps on the add button to
     * submitBundle.
     */
    @Override
    public void setupAds() {
        super.setupAds();
        setupToolbar();
        getViewBinding().btnAdd.setOnClickListener(view -> onSubmitClick(this, view));
    }

    /**
     * Up navigation starts the main activity explicitly and finishes this one, and always reports
     * the event as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        startActivity(new Intent(this, IPTVProsMainActivity.class));
        finish();
        return true;
    }

    /**
     * The banner container is returned only once a bundle exists; otherwise the result is null.
     */
    @Override
    public RelativeLayout getBannerLayout() {
        if (getBundleManager().hasBundle()) {
            return getViewBinding().layoutAds;
        }
        return null;
    }

    @Override
    public AddBundleBinding inflateBinding() {
        return AddBundleBinding.inflate(getLayoutInflater());
    }

    public final AddSourceViewModel getViewModel() {
        AddSourceViewModel addSourceViewModel = this.viewModel;
        if (addSourceViewModel != null) {
            return addSourceViewModel;
        }
        throw new UninitializedPropertyAccessException("lateinit property viewModel has not been initialized");
    }

    /**
     * Only -3 continues the flow. Every other code goes to showErrorMessage: for example, -1 shows
     * the already-existed message, while a positive id from a successful save shows nothing.
     */
    public final void onResultCode(long code) {
        if (code == -3) {
            // The URL field is read again here rather than localBundle's URI, so the unstripped
            // address is trimmed and passed on, with "" used when the field is empty.
            Editable text = getViewBinding().edUri.getText();
            String trimmed = null;
            String raw = text != null ? text.toString() : null;
            if (raw != null) {
                trimmed = StringsKt.trim(raw).toString();
            }
            if (trimmed == null) {
                trimmed = "";
            }
            if (this.localBundle.isM3u() == 1) {
                getViewModel().loadM3u(trimmed);
            } else {
                getViewModel().validateUri(trimmed);
            }
        } else {
            showErrorMessage(code);
        }
    }

    /**
     * Resets the inputs and all shared state. The entry list is cleared in place before it is
     * dropped, and currentBundle is nulled so that a later saved id is not saved against an old
     * bundle.
     */
    public final void clearForm() {
        getViewBinding().edUri.setText("");
        getViewBinding().edName.setText("");
        this.localBundle.resetData();
        ArrayList<LocalM3uModel> list = this.m3uList.getM3uList();
        if (list != null) {
            list.clear();
        }
        this.m3uList.setM3uList(null);
        this.currentBundle = null;
    }

    public final void setupToolbar() {
        initToolbar();
        ActivityUtilsKt.setupStatusBar(this, 0, true, 0);
        setToolbarTitle(R.string.title_add_bundle);
    }

    public final void setViewModel(AddSourceViewModel addSourceViewModel) {
        this.viewModel = addSourceViewModel;
    }

    /**
     * Maps -1 to the already-existed message and -2 to the save error; any other code returns
     * without a message.
     */
    public final void showErrorMessage(long code) {
        int messageRes;
        if (code == -1) {
            messageRes = R.string.info_bundle_existed;
        } else if (code != -2) {
            return;
        } else {
            messageRes = R.string.info_save_bundle_error;
        }
        ActivityUtilsKt.showMessage(this, messageRes, null, false);
    }

    /**
     * Checks run in this order: empty URL, isValidUrl, a file name that does not end in .m3u, and
     * then network availability. The first check that fails shows a message and returns, before
     * localBundle is touched.
     */
    public final void submitBundle() {
        String uriText;
        String nameText;
        AdEligibility adEligibility = AdEligibility.INSTANCE;
        AppCompatEditText nameField = getViewBinding().edName;
        adEligibility.hideKeyboard(this, nameField);
        AppCompatEditText uriField = getViewBinding().edUri;
        adEligibility.hideKeyboard(this, uriField);
        String emptyText = "";
        // Empty or null field text becomes "". Otherwise the text passes through StringsKt.trim.
        String uri = (getViewBinding().edUri.getText() == null || (uriText = getViewBinding().edUri.getText().toString()) == null) ? emptyText : StringsKt.trim(uriText).toString();
        String name = (getViewBinding().edName.getText() == null || (nameText = getViewBinding().edName.getText().toString()) == null) ? emptyText : StringsKt.trim(nameText).toString();
        boolean hasFileName = true;
        if (uri.length() == 0) {
            String template = getString(R.string.format_empty_field);
            // The format template gets the localized bundle-URL title as its only argument.
            String format = String.format(template, Arrays.copyOf(new Object[]{getString(R.string.title_bundle_url)}, 1));
            ActivityUtilsKt.showMessage(this, null, format, false);
            return;
        }
        TextFormatter textFormatter = TextFormatter.INSTANCE;
        if (!textFormatter.isValidUrl(uri)) {
            ActivityUtilsKt.showMessage(this, R.string.info_invalid_url_m3u, null, false);
            return;
        }
        String fileName = textFormatter.getFileName(uri);
        if (fileName == null) {
            fileName = emptyText;
        }
        // A URL with no file name skips the extension check, so it can still go on as a non-M3U
        // source.
        if (fileName.length() <= 0) {
            hasFileName = false;
        }
        if (hasFileName) {
            String lowerCase = fileName.toLowerCase(Locale.ROOT);
            if (!StringsKt.endsWith(lowerCase, ".m3u", false)) {
                ActivityUtilsKt.showMessage(this, R.string.info_invalid_url_m3u, null, false);
                return;
            }
        }
        if (!adEligibility.isNetworkAvailable(this)) {
            ActivityUtilsKt.showMessage(this, R.string.info_lose_internet, null, false);
            return;
        }
        // Gives 1 only for a .m3u file name, so ".../list.M3U" gives 1 after lowercasing, while a
        // URL with no file name gives 0.
        int isM3u = StringsKt.endsWith(fileName.toLowerCase(Locale.ROOT), ".m3u", false) ? 1 : 0;
        this.localBundle.setM3u(isM3u);
        this.localBundle.setName(name);
        if (isM3u != 0) {
            this.localBundle.setUri(uri);
        } else {
            this.localBundle.setUri(StringsKt.replace(StringsKt.replace(StringsKt.replace(uri, "https://", emptyText, false), "http://", emptyText, false), "www", emptyText, false));
        }
        // An empty name takes the first element StringsKt.split returns for the file name split on ".".
        // When there is no file name, the stored URI is used instead.
        if (name.length() == 0) {
            if (fileName.length() <= 0) {
                hasFileName = false;
            }
            if (hasFileName) {
                // For example, "sports.hd.m3u" gives the name "sports".
                this.localBundle.setName(StringsKt.split(fileName, new String[]{"."}, false, 0).get(0));
            } else {
                this.localBundle.setName(this.localBundle.getUri());
            }
        }
        Logger.INSTANCE.debug("IPTV", "====>start check bundle=" + this.localBundle);
        // Only the stored URI is sent, which for non-M3U links is the stripped form.
        getViewModel().checkUri(this.localBundle.getUri());
    }
}
