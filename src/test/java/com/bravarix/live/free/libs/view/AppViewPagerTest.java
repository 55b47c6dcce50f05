/*
 * Checks that an AppViewPager with paging turned off neither intercepts nor handles a touch.
 */
package com.bravarix.live.free.libs.view;

import static org.junit.Assert.assertFalse;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppViewPagerTest {
    @Test
    public void swipeOffConsumesNoTouch() {
        AppViewPager pager = new AppViewPager(RuntimeEnvironment.getApplication(), null);
        pager.setEnabledPaging(false);
        long now = SystemClock.uptimeMillis();
        // Every gesture begins with a down event, so a pager that refuses this event takes no part
        // in a swipe.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0);
        assertFalse(pager.onInterceptTouchEvent(down));
        assertFalse(pager.onTouchEvent(down));
    }
}
