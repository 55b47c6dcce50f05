/*
 * Pushes two fragments through FragmentHelper into one FrameLayout and pops them again. The parent
 * must be hidden while its child is on top and shown again after the pop, and the helper's tag and
 * count must follow. Tags and counts change as soon as each call returns, but the fragments'
 * hidden state and their removal are checked only after the main looper is idled, because those
 * transactions are applied later.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentHelperTest {

    /**
     * The smallest fragment with a view, enough to see it hidden and shown without a layout.
     */
    public static class Page extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            return new View(inflater.getContext());
        }
    }

    @Test
    public void pushesHideTheParentAndPopsShowItAgain() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The container id must equal the id passed to addFragment, since that is where the
        // fragments are placed.
        container.setId(android.R.id.custom);
        activity.setContentView(container);
        FragmentHelper helper = new FragmentHelper(activity);
        helper.setContainer(container);
        assertFalse(helper.hasFragments());

        helper.addFragment("A", android.R.id.custom, Page.class.getName(), null, null);
        // "A" is given as B's parent tag, which is why A is hidden once B is added.
        helper.addFragment("B", android.R.id.custom, Page.class.getName(), "A", null);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment a = helper.getFragments().get(0);
        assertEquals(2, helper.getBackStackCount());
        assertEquals("B", helper.getCurrentTag());
        assertTrue(a.isHidden());

        // With B popped and A left, popBackStack reports false. The current tag and latest
        // fragment update at once, but A shows again and B is removed only after the looper runs.
        assertFalse(helper.popBackStack());
        assertEquals("A", helper.getCurrentTag());
        assertSame(a, helper.getLatestFragment());
        assertTrue(helper.hasFragments());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.isHidden());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("B"));

        // The last pop empties the stack: count 0, no current tag and no fragments.
        helper.popBackStack();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, helper.getBackStackCount());
        assertNull(helper.getCurrentTag());
        assertFalse(helper.hasFragments());
    }
}
