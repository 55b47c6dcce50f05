/*
 * Declares the per-activity injection component, which fills a main activity or a base activity
 * with dependencies; its builder takes an ActivityHost before build.
 */
package app.injection;

import app.ads.BaseActivity;
import app.host.ActivityHost;

import com.bravarix.live.free.ui.main.IPTVProsMainActivity;

public interface ActivityComponent {
    void injectMainActivity(IPTVProsMainActivity activity);

    void injectBaseActivity(BaseActivity activity);

    interface ActivityComponentBuilder {
        ActivityComponentBuilder setModule(ActivityHost module);

        ActivityComponent build();
    }
}
