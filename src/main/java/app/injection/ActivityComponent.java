package app.injection;

import app.base.ActivityUtilsKt;
import app.host.ActivityHost;

import com.bravarix.live.free.ui.main.IPTVProsMainActivity;

/**
 * Injects the main activity or an ActivityUtilsKt fragment. It is built only after setModule.
 */
public interface ActivityComponent {
    void injectMainActivity(IPTVProsMainActivity activity);

    void injectFragment(ActivityUtilsKt fragment);

    interface ActivityComponentBuilder {
        ActivityComponentBuilder setModule(ActivityHost module);

        ActivityComponent build();
    }
}
