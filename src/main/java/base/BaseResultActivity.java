package base;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import app.ads.BaseAdActivity;
import app.presentation.media.LinkViewModel;

import com.app.base.entity.AppResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Base of the screens that use the other hook names (createBinding, initActivity, initObservers,
 * getAdContainer); each of them is reached through the base's hook. It also holds the screen's
 * LinkViewModel and unpacks request results.
 */
public abstract class BaseResultActivity<T extends ViewBinding> extends BaseAdActivity<T> {

    public abstract T createBinding();

    @Override
    public final T inflateBinding() {
        return createBinding();
    }

    public void initActivity() {
    }

    @Override
    public final void initViews() {
        initActivity();
    }

    public void initObservers() {
    }

    @Override
    public final void observeData() {
        initObservers();
    }

    public RelativeLayout getAdContainer() {
        return null;
    }

    @Override
    public final RelativeLayout getBannerLayout() {
        return getAdContainer();
    }

    public final LinkViewModel getViewModel() {
        return getLinkViewModel();
    }

    public final void setViewModel(LinkViewModel viewModel) {
        setLinkViewModel(viewModel);
    }

    /**
     * A result holding data passes its first model to onSuccess; anything else, a missing result
     * included, passes its message (maybe null) to onError.
     */
    public final <M> void handleResult(AppResult<M> result, Function1<? super M, Unit> onSuccess,
                                       Function1<? super String, Unit> onError) {
        if (result != null && result.isNotEmpty()) {
            onSuccess.invoke(result.firstModel());
        } else {
            onError.invoke(result == null ? null : result.getMsg());
        }
    }
}
