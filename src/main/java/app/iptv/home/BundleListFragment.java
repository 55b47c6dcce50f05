/*
 * Shows the saved bundles as a paged list backed by BundleViewModel and lets the user act on them.
 * A tap selects a bundle in the activity, and a long press opens a popup menu to reload, delete or
 * share it. The view model reports results on two LiveData streams, and this fragment turns them
 * into messages and follow-up steps. The deletedBundle field links the two halves: the delete
 * confirmation sets it before calling deleteBundle, and the status observer reads it to decide
 * what to refresh.
 */
package app.iptv.home;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.lifecycle.ViewModelProvider;

import app.adapter.BundleAdapter;
import app.presentation.media.BundleViewModel;

import base.BaseRecyclerAdapter;
import listener.ItemClickListener;
import listener.OnBundleLongClickListener;

import com.app.data.model.BundleModel;
import com.bravarix.live.free.R;

import app.presentation.media.PagedViewModel;
import local.BundleRepository;

import util.Logger;

import n6.BaseListFragment;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import util.ActivityUtilsKt;

import java.util.ArrayList;

public final class BundleListFragment extends BaseListFragment<BundleModel, BundleRepository> {

    /**
     * Set only when a delete is confirmed and read by the status observer; it is never cleared, so
     * it keeps the last bundle deleted.
     */
    private BundleModel deletedBundle;

    public BundleListFragment() {
    }

    @Override
    public int getEmptyMessageId() {
        return R.string.info_add_bundle;
    }

    @Override
    public void setupViewModel() {
        // bindViewModel must run before the casts below, because they read the same model back
        // through getListViewModel(); the activity's factory builds it.
        bindViewModel(new ViewModelProvider(this, getBaseActivity().getViewModelFactory()).get(BundleViewModel.class));

        ((BundleViewModel)getListViewModel()).getBundleResponse().observe(getViewLifecycleOwner(), it -> {
            getBaseActivity().handleResponse(it, getBaseActivity().getDialogManager());
        });
        ((BundleViewModel)getListViewModel()).getBundleStatus().observe(getViewLifecycleOwner(), it -> {
            Logger.INSTANCE.log("IPTV", "=======>Status Bundle result=" + it);
            // Status 2 takes the delete branch and status 1 shows the reload message; any other
            // value, null included, shows the save error, so status 0 gives
            // info_save_bundle_error.
            if (it == null || it != 2) {
                if (it != null && it == 1) {
                    ActivityUtilsKt.showMessage(getBaseActivity(), R.string.info_reload_success);
                }
                else{
                    ActivityUtilsKt.showMessage(getBaseActivity(), R.string.info_save_bundle_error);
                }
            } else {
                getBaseActivity().getBundleManager().hasBundle();
                ActivityUtilsKt.showMessage(getBaseActivity(), R.string.info_delete_successfully);
                // Deleting a bundle whose isM3u() is 0 clears the bundle manager and refreshes the
                // activity's view models. Any other case, including a null deletedBundle, only
                // reloads this list.
                if(deletedBundle != null && deletedBundle.isM3u() == 0){
                    getBaseActivity().getBundleManager().clearBundle();
                    getBaseActivity().refreshViewModel();
                }
                else{
                    refreshList(true);
                }
            }

        });
    }

    @Override
    public void loadData(boolean firstLoad, boolean showToast) {
        // The loading state is shown before the reload starts, so it covers the whole request.
        showLoading(false, firstLoad);
        PagedViewModel<BundleModel, ?> viewModel = getListViewModel();
        // Paging may be null, so it is checked first; bundles always enable the cache, while
        // HomeFragment enables it only when the activity is ad-eligible.
        if(viewModel.getPaging() != null){
            viewModel.getPaging().setCacheEnabled(true);
        }
        getListViewModel().reload(firstLoad, showToast, getRequestParams());
    }

    @Override
    public void setupRecyclerView() {
        getViewBinding().recyclerView.applyDefaults();
        // Runs after applyDefaults so any padding set there is overwritten with zero.
        getViewBinding().recyclerView.setPadding(0,0,0,0);
    }

    private void showPopupMenu(View view, final BundleModel model) {
        PopupMenu popupMenu = new PopupMenu(getBaseActivity(), view);
        popupMenu.inflate(R.menu.bundle_menu);
        MenuItem reloadItem = popupMenu.getMenu().findItem(R.id.action_reload);
        // Reload is offered only when isM3u() is 1, which matches the only case where
        // reloadM3uBundle can be reached.
        reloadItem.setVisible(model.isM3u() == 1);
        popupMenu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.action_reload:
                    String message = getBaseActivity().getString(R.string.info_confirm_reload_bundle);
                    getBaseActivity().getDialogManager().showConfirmDialog(
                            R.string.title_confirm,
                            R.string.title_reload, R.string.title_cancel
                            , message, new Function0<Unit>() {
                                @Override
                                public Unit invoke() {
                                    // A null uri is sent as an empty string, so reloadM3uBundle
                                    // never receives null.
                                    String uri = model.getUri();
                                    ((BundleViewModel) getListViewModel()).reloadM3uBundle(model.getId(), uri == null ? "" : uri);
                                    return Unit.INSTANCE;
                                }
                            });
                    break;
                case R.id.action_delete:
                    // message was declared in the reload case; all switch cases share one scope,
                    // so this only assigns it again.
                    message = getBaseActivity().getString(R.string.info_confirm_delete_bundle);
                    getBaseActivity().getDialogManager().showConfirmDialog(
                            R.string.title_confirm,
                            R.string.title_delete, R.string.title_cancel
                            , message, new Function0<Unit>() {
                                @Override
                                public Unit invoke() {
                                    // Recorded before deleteBundle so that, when status 2 arrives,
                                    // the observer knows whether isM3u() was 0.
                                    deletedBundle = model;
                                    ((BundleViewModel) getListViewModel()).deleteBundle(model.getId());
                                    return Unit.INSTANCE;
                                }
                            });
                    break;
                case R.id.action_share:
                    getBaseActivity().shareEntity(model);
                    break;
            }
            // Returning true marks every click as handled, including any item id that no case
            // matches.
            return true;
        });
        popupMenu.show();
    }

    @Override
    public BaseRecyclerAdapter<BundleModel> createAdapter(ArrayList<BundleModel> modelData) {
        // The same listeners are set on every adapter this method creates, so each list rebuild
        // keeps tap-to-select and long-press-to-menu.
        BaseRecyclerAdapter<BundleModel> adapter = new BundleAdapter(getBaseActivity(), modelData);
        adapter.setItemClickListener(new ItemClickListener<BundleModel>() {
            @Override
            public void onItemClick(BundleModel model) {
                getBaseActivity().selectBundle(model);
            }
        });

        adapter.setOnBundleLongClickListener(new OnBundleLongClickListener<BundleModel>() {
            @Override
            public void onBundleLongClick(View view, BundleModel model) {
                showPopupMenu(view, model);
            }
        });
        return adapter;
    }
}
