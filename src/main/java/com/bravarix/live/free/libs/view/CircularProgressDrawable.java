/*
 * Draws a stroked arc whose start angle, sweep and colour are all computed from the time since
 * start(), so each frame depends only on elapsed milliseconds. While running, draw() schedules
 * another frame about 16 ms later, and stop() cancels that pending frame. The Builder holds the
 * defaults and a density-scaled stroke width. The private constructor copies them and fixes the
 * paint style. onBoundsChange insets the arc so the stroke fits inside the bounds.
 */
package com.bravarix.live.free.libs.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * Indeterminate progress arc. While running it turns once a second (times the rotation speed)
 * and its sweep grows from the min to the max angle and shrinks back, each half taking 600 ms
 * (divided by the sweep speed); every full grow-and-shrink moves on to the next colour.
 */
public class CircularProgressDrawable extends Drawable implements Animatable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private final int[] colors;
    private final float sweepSpeed;
    private final float rotationSpeed;
    private final int minSweepAngle;
    private final int maxSweepAngle;
    /**
     * Kept in one field so that unscheduleSelf in stop() removes the exact Runnable that draw()
     * scheduled.
     */
    private final Runnable nextFrame = this::invalidateSelf;
    private boolean running;
    private long startTime;

    private CircularProgressDrawable(Builder b) {
        colors = b.colors;
        sweepSpeed = b.sweepSpeed;
        rotationSpeed = b.rotationSpeed;
        minSweepAngle = b.minSweepAngle;
        maxSweepAngle = b.maxSweepAngle;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(b.strokeWidth);
    }

    @Override
    public void draw(Canvas canvas) {
        // When stopped, elapsed is 0, so the arc is drawn still: minimum sweep, start angle 0,
        // first colour.
        float elapsed = running ? SystemClock.uptimeMillis() - startTime : 0;
        // 0.36 degrees per ms is 360 degrees per 1000 ms at rotationSpeed 1.
        float rotation = elapsed * 0.36f * rotationSpeed;
        // One phase lasts 600 ms at sweepSpeed 1. For example, elapsed 1500 ms gives phases 2.5,
        // so phase is 2 and fraction is 0.5.
        float phases = elapsed * sweepSpeed / 600f;
        int phase = (int) phases;
        float fraction = phases - phase;
        float range = maxSweepAngle - minSweepAngle;
        // Growing, the tail stays put; shrinking, the tail catches up with the head.
        float sweep = minSweepAngle + range * ((phase & 1) == 0 ? fraction : 1 - fraction);
        // With the defaults 20 and 300, range is 280. At phase 2 and fraction 0.5, sweep is 20 +
        // 140 = 160, tail is 1 * 280 = 280, and the colour index is 1 modulo the colour count.
        // Each full cycle moves the tail on by one range.
        float tail = (phase / 2) * range + ((phase & 1) == 0 ? 0 : range * fraction);
        paint.setColor(colors[(phase / 2) % colors.length]);
        // Only the start angle is wrapped to 0 to 360. The sweep is passed as computed.
        canvas.drawArc(arcBounds, (rotation + tail) % 360f, sweep, false, paint);
        if (running) {
            scheduleSelf(nextFrame, SystemClock.uptimeMillis() + 16);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // The inset is half the stroke plus half a pixel, so the round stroke stays inside the
        // bounds. For example, a 4 dp stroke at density 2 is 8 px, giving an inset of 4.5.
        float inset = paint.getStrokeWidth() / 2f + 0.5f;
        arcBounds.set(bounds.left + inset, bounds.top + inset, bounds.right - inset,
                bounds.bottom - inset);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        // A repeated start() leaves startTime alone, so the animation does not jump back.
        if (!running) {
            running = true;
            startTime = SystemClock.uptimeMillis();
            invalidateSelf();
        }
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(nextFrame);
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    public static class Builder {
        private int[] colors = {0xFF33B5E5};
        private float sweepSpeed = 1f;
        private float rotationSpeed = 1f;
        private float strokeWidth;
        private int minSweepAngle = 20;
        private int maxSweepAngle = 300;

        public Builder(Context context) {
            // The default stroke is 4 dp, converted to pixels with the display density.
            strokeWidth = 4 * context.getResources().getDisplayMetrics().density;
        }

        public Builder color(int color) {
            colors = new int[] {color};
            return this;
        }

        public Builder colors(int[] colors) {
            this.colors = colors;
            return this;
        }

        public Builder sweepSpeed(float sweepSpeed) {
            this.sweepSpeed = sweepSpeed;
            return this;
        }

        public Builder rotationSpeed(float rotationSpeed) {
            this.rotationSpeed = rotationSpeed;
            return this;
        }

        public Builder strokeWidth(float strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public Builder minSweepAngle(int minSweepAngle) {
            this.minSweepAngle = minSweepAngle;
            return this;
        }

        public Builder maxSweepAngle(int maxSweepAngle) {
            this.maxSweepAngle = maxSweepAngle;
            return this;
        }

        public CircularProgressDrawable build() {
            return new CircularProgressDrawable(this);
        }
    }
}
