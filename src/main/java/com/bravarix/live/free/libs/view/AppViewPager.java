/*
 * A ViewPager whose swiping can be turned off: while pagingEnabled is false, both touch hooks
 * return false without calling the superclass, so the pager neither intercepts nor handles touches
 * and stays on its current page.
 */
package com.bravarix.live.free.libs.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public final class AppViewPager extends ViewPager {
    public boolean pagingEnabled = true;

    public AppViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Returning false here lets child views keep the gesture instead of the pager taking it
        // for a swipe.
        if (this.pagingEnabled) {
            return super.onInterceptTouchEvent(motionEvent);
        }
        return false;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (this.pagingEnabled) {
            return super.onTouchEvent(motionEvent);
        }
        return false;
    }

    public final void setEnabledPaging(boolean enabled) {
        this.pagingEnabled = enabled;
    }
}
