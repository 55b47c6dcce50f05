package core;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

/**
 * What the main activity knows of a tab or pushed screen: it takes the search keyword and hears
 * when its tab is selected or should refresh.
 */
public abstract class BaseFragment extends Fragment {

    private String query;

    /**
     * Stores the keyword; an empty keyword clears it.
     */
    public void search(String keyword, boolean hideKeyboard) {
        query = keyword == null || keyword.isEmpty() ? null : keyword;
        if (hideKeyboard && getView() != null) {
            InputMethodManager manager = (InputMethodManager) getView().getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }
    }

    public String getRequestParams() {
        return query;
    }

    public void onTabSelected() {
    }

    public void setVisibleTab(boolean visible) {
    }
}
