package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.bravarix.live.free.ui.main.IPTVProsMainActivity;

import core.ConfigureModel;
import paging.PagingInfo;

/**
 * Screen over a data binding. Its state comes from the saved state, or on first creation from the
 * arguments the main activity sets ("configure_model", and "model" for the subclasses), and is read
 * in restoreInstanceState before the view exists.
 */
public abstract class BaseFragment<B extends ViewDataBinding> extends core.BaseFragment {

    private static final String CONFIGURE_MODEL = "configure_model";

    private B binding;
    // The page size of PageInput's default; no page limit.
    private final PagingInfo pagingState = new PagingInfo(21, 0);
    private ConfigureModel configureModel;

    public abstract B createBinding(LayoutInflater inflater, ViewGroup container);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle state = savedInstanceState != null ? savedInstanceState : getArguments();
        restoreInstanceState(state != null ? state : new Bundle());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated();
    }

    /**
     * Runs once the binding's view exists; onViewReady is the same hook.
     */
    public void onViewCreated() {
        onViewReady();
    }

    public void onViewReady() {
    }

    // A pop shows this screen again: the toolbar gets back its title and subtitle.
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && configureModel != null) {
            getMainActivity().setTitleText(configureModel.getTitle());
            getMainActivity().setSubtitleText(configureModel.getSubtitle());
        }
    }

    public void restoreInstanceState(Bundle savedInstance) {
        configureModel = savedInstance.getParcelable(CONFIGURE_MODEL);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (configureModel != null) {
            outState.putParcelable(CONFIGURE_MODEL, configureModel);
        }
    }

    public B getViewBinding() {
        return binding;
    }

    public PagingInfo getPagingState() {
        return pagingState;
    }

    public ConfigureModel getConfigureModel() {
        return configureModel;
    }

    public IPTVProsMainActivity getMainActivity() {
        return (IPTVProsMainActivity) getActivity();
    }
}
