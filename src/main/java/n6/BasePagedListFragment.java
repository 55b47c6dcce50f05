package n6;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.adapter.BaseMediaAdapter;
import kotlin.jvm.internal.Reflection;
import repository.BaseRepository;

/**
 * Paged list: the next page loads, with the footer showing, once the last row scrolls into view,
 * until the last page. While the activity has an ad manager each page is followed by a native-ad
 * row, whose ad is released when the list is cleared or the screen destroyed.
 */
public abstract class BasePagedListFragment<T, R extends BaseRepository> extends BaseListFragment<T, R> {

    public abstract T createAdModel(int viewType, String adType);

    public abstract void releaseAd(T model);

    @Override
    public void setupRecyclerView() {
        getViewBinding().recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (manager != null && manager.findLastVisibleItemPosition() >= getItems().size() - 1) {
                    loadMore();
                }
            }
        });
    }

    @Override
    protected void addItems(ArrayList<T> page) {
        super.addItems(page);
        if (!page.isEmpty() && getMainActivity().getAdManager() != null) {
            String adType = (String) getMainActivity().getBundleManager().get("ad_types",
                    Reflection.getOrCreateKotlinClass(String.class), "admob");
            getItems().add(createAdModel(BaseMediaAdapter.AD_VIEW_TYPE, adType));
        }
    }

    @Override
    protected void clearItems() {
        for (T item : getItems()) {
            releaseAd(item);
        }
        super.clearItems();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearItems();
    }

    public View getRootView() {
        return getView();
    }
}
