package n6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravarix.live.free.ui.main.IPTVProsMainActivity;

import java.util.ArrayList;

import app.databinding.FragmentListDataBinding;
import app.presentation.media.PagedViewModel;
import app.ui.base.BaseFragment;
import base.BaseRecyclerAdapter;
import core.ConfigureModel;
import repository.BaseRepository;

/**
 * List screen over a paged view model. The first page loads when the view is first shown and on
 * pull to refresh, and again with the keyword on search. Pages reach the list from the view
 * model's result and from the subclasses' paging callbacks through applyPage, which takes each
 * page once. R is the repository type of the view model.
 */
public abstract class BaseListFragment<T, R extends BaseRepository> extends BaseFragment<FragmentListDataBinding> {

    private PagedViewModel<T, ? extends R> pagedViewModel;
    private final ArrayList<T> items = new ArrayList<>();
    private BaseRecyclerAdapter<T> adapter;
    private int appliedPage = -1;
    private boolean lastPage;
    private boolean loading;
    private boolean refreshPending;

    public abstract void setupViewModel();

    public abstract void setupRecyclerView();

    public abstract BaseRecyclerAdapter<T> createAdapter(ArrayList<T> items);

    public int getEmptyMessageId() {
        return com.bravarix.live.free.R.string.title_no_data;
    }

    @Override
    public FragmentListDataBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentListDataBinding.inflate(inflater);
    }

    @Override
    public void onViewReady() {
        FragmentListDataBinding binding = getViewBinding();
        ConfigureModel configureModel = getConfigureModel();
        binding.refreshLayout.setEnabled(configureModel == null || configureModel.getRefresh());
        binding.refreshLayout.setOnRefreshListener(() -> refreshList(true));
        binding.emptyStates.titleEmpty.setText(getEmptyMessageId());
        binding.emptyStates.getRoot().setVisibility(View.GONE);
        binding.headerFooter.getRoot().setVisibility(View.GONE);
        setupViewModel();
        setupRecyclerView();
        adapter = createAdapter(items);
        binding.recyclerView.setAdapter(adapter);
        if (appliedPage < 0) {
            refreshList(true);
        }
    }

    /**
     * Shares this screen's paging state with the view model and listens to its pages and loading
     * state. It starts no request. A subclass's paging callback replaces the one set here.
     */
    public void bindViewModel(PagedViewModel<T, ? extends R> viewModel) {
        pagedViewModel = viewModel;
        viewModel.setPaging(getPagingState());
        viewModel.setPagingCallback((page, index, fromNetwork, hasMore) -> applyPage(page, hasMore));
        viewModel.getResultLiveData().observe(getViewLifecycleOwner(), result -> {
            int offset = viewModel.getInput().getPage() * getPagingState().getPageSize();
            applyPage(result == null ? null : result.getDatas(), result != null && viewModel.hasMore(result, offset));
        });
        viewModel.getResponseLiveData().observe(getViewLifecycleOwner(), response -> {
            if (response != null && response.getState() != 0) {
                hideLoading();
            }
        });
    }

    public PagedViewModel<T, ? extends R> getPagedViewModel() {
        return pagedViewModel;
    }

    public PagedViewModel<T, ? extends R> getListViewModel() {
        return pagedViewModel;
    }

    public IPTVProsMainActivity getBaseActivity() {
        return getMainActivity();
    }

    public String getQueryText() {
        return getRequestParams();
    }

    /**
     * Page 0 replaces the list; a page already shown is skipped. hasMore allows loading the next.
     */
    public void applyPage(ArrayList<T> page, boolean hasMore) {
        int index = pagedViewModel.getInput().getPage();
        if (index > 0 && index <= appliedPage) {
            return;
        }
        if (index == 0) {
            clearItems();
        }
        appliedPage = index;
        lastPage = !hasMore;
        if (page != null) {
            addItems(page);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        hideLoading();
    }

    protected void addItems(ArrayList<T> page) {
        items.addAll(page);
    }

    protected void clearItems() {
        items.clear();
    }

    /**
     * Start of a first-page load; a refresh reloads past the cache.
     */
    public void onLoadingChanged(boolean loadMore, boolean isRefresh) {
        loadData(isRefresh, !isRefresh);
    }

    public void loadData(boolean firstLoad, boolean showToast) {
        showLoading(false, firstLoad);
        pagedViewModel.reload(firstLoad, showToast, getQueryText());
    }

    public void refreshList(boolean isRefresh) {
        onLoadingChanged(false, isRefresh);
    }

    void loadMore() {
        if (!loading && !lastPage && appliedPage >= 0) {
            showLoading(true, false);
            pagedViewModel.loadPage(appliedPage + 1);
        }
    }

    /**
     * The footer shows while more loads, the progress bar for a first page unless the pull to
     * refresh spinner already shows.
     */
    public void showLoading(boolean loadMore, boolean isRefresh) {
        loading = true;
        FragmentListDataBinding binding = getViewBinding();
        binding.emptyStates.getRoot().setVisibility(View.GONE);
        if (loadMore) {
            binding.headerFooter.getRoot().setVisibility(View.VISIBLE);
        } else if (!binding.refreshLayout.isRefreshing()) {
            binding.progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void hideLoading() {
        loading = false;
        FragmentListDataBinding binding = getViewBinding();
        if (binding != null) {
            binding.progressBar.setVisibility(View.GONE);
            binding.headerFooter.getRoot().setVisibility(View.GONE);
            binding.refreshLayout.setRefreshing(false);
            binding.emptyStates.getRoot().setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void search(String keyword, boolean hideKeyboard) {
        super.search(keyword, hideKeyboard);
        if (pagedViewModel != null) {
            refreshList(false);
        }
    }

    /**
     * Sent when the content changed: the shown tab reloads now, another one when next selected.
     */
    @Override
    public void setVisibleTab(boolean visible) {
        refreshPending = !visible;
        if (visible && pagedViewModel != null) {
            refreshList(true);
        }
    }

    @Override
    public void onTabSelected() {
        if (refreshPending && pagedViewModel != null) {
            refreshPending = false;
            refreshList(true);
        }
    }

    public BaseRecyclerAdapter<T> getAdapter() {
        return adapter;
    }

    public ArrayList<T> getItems() {
        return items;
    }

    public void notifyItemChanged(int position) {
        adapter.notifyItemChanged(position);
    }
}
