/*
 * Opens the private preferences file named "settings" in the constructor; BundleManager then reads
 * and edits that store through getPrefs.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings store (SharedPreferences).
 */
public class SettingsClient {
    private final SharedPreferences prefs;

    public SettingsClient(Context context) {
        this.prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }
}
