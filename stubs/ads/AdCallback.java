// Stand-in for the app-open ad of the ad SDK (not served here): it loads nothing, and show()
// calls back at once without showing an ad.
package ads;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class AdCallback {
    public AdCallback(Activity activity, String adUnitId) {
    }

    public void load() {
    }

    public void show(Function0<Unit> onDone) {
        onDone.invoke();
    }

    public void release() {
    }

    public void onAdShown() {
    }
}
