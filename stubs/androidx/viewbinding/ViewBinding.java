// Stand-in for androidx.viewbinding.ViewBinding of the view-binding runtime, which is not served.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
