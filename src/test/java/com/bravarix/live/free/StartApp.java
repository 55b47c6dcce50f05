/*
 * Runs the app through Robolectric the way a device launch would and reports what the main screen
 * shows. If the bundle system property is set, the add-bundle form is filled and submitted first,
 * and the looper runs until a toast reports the outcome. Next the launcher intent's activity is
 * started, and the looper runs until it starts another activity. That activity, cast to
 * IPTVProsMainActivity, is started and given time to load. Its title, tabs and the current tab's
 * list rows go to standard output, and the whole window is then drawn into a PNG.
 */
package com.bravarix.live.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravarix.live.free.ui.bundle.IPTVProsAddBundleActivity;
import com.bravarix.live.free.ui.main.IPTVProsMainActivity;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.databinding.AddBundleBinding;
import app.databinding.ActivityMainBinding;

/**
 * Starts the app as Android would: the launcher activity, its flow to the main screen, then prints
 * what the main screen shows and saves a picture of it in target/main-screen.png. With
 * -Dbundle=URL (a content server) it first adds that bundle through the add-bundle screen.
 * Not a test of the suite (its name does not end in Test); run it on its own.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        String bundle = System.getProperty("bundle");
        if (bundle != null && !bundle.isEmpty()) {
            IPTVProsAddBundleActivity add = Robolectric.buildActivity(IPTVProsAddBundleActivity.class).setup().get();
            AddBundleBinding form = (AddBundleBinding) add.getViewBinding();
            form.edUri.setText(bundle);
            form.btnAdd.performClick();
            // Polls up to 100 rounds of 20 ms sleep plus 100 ms looper time. The printed result is
            // null if no toast appeared in that time.
            for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) run(100);
            System.out.println("Add bundle " + bundle + ": " + ShadowToast.getTextOfLatestToast());
        }
        // getLaunchIntentForPackage resolves the activity the manifest declares as the launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = start(launch);
        System.out.println("Launcher: " + splash.getClass().getName());
        Intent next = null;
        // Each round checks whether the launcher has asked to start another activity. next must be
        // set by then for start to work.
        for (int i = 0; i < 200 && (next = shadowOf(splash).getNextStartedActivity()) == null; i++) run(100);
        IPTVProsMainActivity main = (IPTVProsMainActivity) start(next);
        // Thirty more rounds, 3 s of looper time, let the main screen load its tabs and lists.
        for (int i = 0; i < 30; i++) run(100);

        ActivityMainBinding screen = (ActivityMainBinding) main.getViewBinding();
        System.out.println("Title: " + main.getSupportActionBar().getTitle());
        TabLayout tabs = screen.contentMain.tabLayout;
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // The selected tab's line starts with "Tab* ", the others with "Tab  ".
            System.out.println((tabs.getSelectedTabPosition() == i ? "Tab* " : "Tab  ") + tabs.getTabAt(i).getText());
        }
        // Only the fragment of the pager's current page is printed.
        rows(main.getTabFragments().get(main.getViewPager().getCurrentItem()).getView(), "");

        // The qualifiers w360dp-h740dp-xhdpi fix these metrics. xhdpi scales dp by 2, so the
        // picture is 720 by 1480 pixels.
        DisplayMetrics m = main.getResources().getDisplayMetrics();
        View decor = main.getWindow().getDecorView();
        // The decor view is measured and laid out at exactly the display size so every view has
        // its final bounds before it is drawn.
        decor.measure(View.MeasureSpec.makeMeasureSpec(m.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(m.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, m.widthPixels, m.heightPixels);
        Bitmap picture = Bitmap.createBitmap(m.widthPixels, m.heightPixels, Bitmap.Config.ARGB_8888);
        // With GraphicsMode NATIVE, the canvas renders real pixels into the bitmap.
        decor.draw(new Canvas(picture));
        // The path is relative, so target/ lies under the working directory, and mkdirs creates it
        // when it is missing.
        File file = new File("target/main-screen.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file.getAbsolutePath());
    }

    /** Each row of each list under view: its texts, one line a row (nested lists indented). */
    private static void rows(View view, String indent) {
        // Each RecyclerView child is one row. Its texts are joined on one line, and the row is
        // then searched for nested lists one indent deeper. Other view groups are searched at the
        // same indent. A TextView is printed on its own only when it is shown, non-empty and
        // outside every list, because texts inside rows already appear in their row line.
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                StringBuilder line = new StringBuilder();
                texts(list.getChildAt(i), line);
                System.out.println(indent + "Row: " + line.toString().trim());
                rows(list.getChildAt(i), indent + "  ");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) rows(((ViewGroup) view).getChildAt(i), indent);
        } else if (view instanceof TextView && view.isShown() && indent.isEmpty() && ((TextView) view).length() > 0) {
            System.out.println("Text: " + ((TextView) view).getText());
        }
    }

    /**
     * Collects the visible texts under a row, each followed by " | ". A nested RecyclerView is
     * skipped, so its rows print on their own lines rather than inside the parent row. An empty
     * visible text still adds a separator.
     */
    private static void texts(View view, StringBuilder line) {
        if (view instanceof RecyclerView) return;
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) line.append(((TextView) view).getText()).append(" | ");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), line);
        }
    }

    /** Creates, starts and shows the activity the intent names, as the system would. */
    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The class is loaded by the intent's component name and must be an Activity subclass. The
        // intent is passed along so the activity sees its extras.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
                intent).setup().get();
    }

    /**
     * Sleeps 20 ms of real time so background threads can progress, then runs the main looper for
     * the given span of looper time.
     */
    private static void run(long millis) throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
