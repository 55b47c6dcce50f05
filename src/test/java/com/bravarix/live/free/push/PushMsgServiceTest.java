/*
 * Drives the push messaging service through its two callbacks, a received message and a new token,
 * without a running app process. The first test checks that a data-only message posts no
 * notification, while a message with a body posts one whose title is the app name, whose text is
 * the body and whose tap opens the main activity. It also checks that every received message, with
 * or without a body, enqueues a worker tagged with the worker's class name, and polls until both
 * runs have succeeded. The second test checks that an empty token does not replace the stored one.
 */
package com.bravarix.live.free.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import androidx.startup.InitializationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.bravarix.live.free.IPTVProsApplication;
import com.bravarix.live.free.R;
import com.bravarix.live.free.ui.main.IPTVProsMainActivity;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push messages reaching the app's messaging service. */
@RunWith(RobolectricTestRunner.class)
public class PushMsgServiceTest {
    /**
     * The Robolectric application; the token test casts it to IPTVProsApplication to reach the
     * settings the service writes to.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The service is built and created once for each test method, because JUnit makes a new
     * instance of this class for every test.
     */
    private final IPVProsPushMsgService service = Robolectric.buildService(IPVProsPushMsgService.class).create().get();

    /**
     * The "action" entry is always set, and the two notification entries are added only for a
     * non-null body, so message(null) is a data-only message with nothing to display.
     */
    private static RemoteMessage message(String body) {
        Bundle data = new Bundle();
        data.putString("action", "open");
        if (body != null) {
            data.putString("gcm.n.e", "1");
            data.putString("gcm.n.body", body);
        }
        return new RemoteMessage(data);
    }

    @Test
    public void aMessageWithABodyShowsANotificationOpeningTheMainScreenAndEachMessageRunsTheWorker() throws Exception {
        // Android creates the manifest's providers (WorkManager's initializer) when the app starts;
        // Robolectric leaves that to the test.
        Robolectric.setupContentProvider(InitializationProvider.class);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Checked first so that the single notification asserted below can only come from the
        // message with a body.
        service.onMessageReceived(message(null));
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

        service.onMessageReceived(message("New channels tonight"));
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals(context.getString(R.string.app_name), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("New channels tonight", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The content PendingIntent is unwrapped through its shadow to read the target class of
        // the Intent it was made from.
        assertEquals(IPTVProsMainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // works starts as null, so succeeded() is false and the loop runs at least once; it polls
        // up to 100 times at 50 ms (about 5 s), idling the main looper each time so WorkManager's
        // main-thread callbacks can run.
        List<WorkInfo> works = null;
        for (int i = 0; i < 100 && !succeeded(works); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            works = WorkManager.getInstance(context).getWorkInfosByTag(IPVProsPushMsgWorker.class.getName()).get();
        }
        // Two entries, one for each onMessageReceived call, which shows the data-only message also
        // ran the worker.
        assertEquals(2, works.size());
        assertTrue(succeeded(works));
    }

    /**
     * A null or empty list counts as not finished, so polling goes on until at least one work is
     * known and each one has reached SUCCEEDED.
     */
    private static boolean succeeded(List<WorkInfo> works) {
        if (works == null || works.isEmpty()) {
            return false;
        }
        for (WorkInfo work : works) {
            if (work.getState() != WorkInfo.State.SUCCEEDED) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void aNewTokenIsStoredAndAnEmptyOneKeepsTheLast() {
        // The empty token arrives second, so the read returning "token-1" shows it was ignored
        // rather than stored.
        service.onNewToken("token-1");
        service.onNewToken("");
        assertEquals("token-1", ((IPTVProsApplication) context).getAppComponent().getSettings()
                .read("push_tokens", kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(String.class), null));
    }
}
