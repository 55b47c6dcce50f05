/*
 * An indeterminate ProgressBar whose spinner is a CircularProgressDrawable configured from XML
 * attributes. The two-argument constructor uses the cpbStyle theme attribute as the default style.
 * The three-argument constructor reads the colour, stroke width, sweep and rotation speeds, an
 * optional colour array and the sweep-angle bounds. Each of these falls back to a resource
 * default. It then builds the drawable and installs it as the indeterminate drawable.
 */
package com.bravarix.live.free.libs.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.bravarix.live.free.R;

public class CircularProgressBar extends ProgressBar {
    public CircularProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.cpbStyle);
    }

    public CircularProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final CircularProgressDrawable drawable;

        // The layout editor preview gets a drawable built from the builder's own defaults, and no
        // attributes or resources are read.
        if (isInEditMode()) {
            drawable = new CircularProgressDrawable.Builder(context)
                    .build();
        } else {
            final Resources res = context.getResources();

            // Attributes are read by their index within the styleable array
            TypedArray styledAttributes = context.obtainStyledAttributes(attrs,
                    R.styleable.CircularProgressBar, defStyle, 0);
            int arcColor = styledAttributes.getColor(
                    R.styleable.CircularProgressBar_cpb_color,
                    res.getColor(R.color.cpb_default_color)
            );
            float strokeWidth = styledAttributes.getDimension(
                    R.styleable.CircularProgressBar_cpb_stroke_width,
                    res.getDimension(R.dimen.cpb_default_stroke_width)
            );
            // Both speed defaults are stored as string resources and parsed here, so a value that
            // is not a valid float makes this constructor throw NumberFormatException.
            float sweepSpeed = styledAttributes.getFloat(
                    R.styleable.CircularProgressBar_cpb_sweep_speed,
                    Float.parseFloat(res.getString(R.string.cpb_default_sweep_speed))
            );
            float rotationSpeed = styledAttributes.getFloat(
                    R.styleable.CircularProgressBar_cpb_rotation_speed,
                    Float.parseFloat(res.getString(R.string.cpb_default_rotation_speed))
            );
            // A result of 0 means no colour array was given, and it is the value checked below
            // before getIntArray is called.
            int colorsId = styledAttributes.getResourceId(
                    R.styleable.CircularProgressBar_cpb_colors,
                    0
            );
            int minSweepAngle = styledAttributes.getInteger(
                    R.styleable.CircularProgressBar_cpb_min_sweep_angle,
                    res.getInteger(R.integer.cpb_default_min_sweep_angle)
            );
            int maxSweepAngle = styledAttributes.getInteger(
                    R.styleable.CircularProgressBar_cpb_max_sweep_angle,
                    res.getInteger(R.integer.cpb_default_max_sweep_angle)
            );
            // All attribute values have been read by this point, because the TypedArray must not
            // be used after recycle.
            styledAttributes.recycle();

            int[] colors = null;
            if (colorsId != 0) {
                colors = res.getIntArray(colorsId);
            }

            CircularProgressDrawable.Builder builder = new CircularProgressDrawable.Builder(context)
                    .sweepSpeed(sweepSpeed)
                    .rotationSpeed(rotationSpeed)
                    .strokeWidth(strokeWidth)
                    .minSweepAngle(minSweepAngle)
                    .maxSweepAngle(maxSweepAngle);
            // A non-empty colour array takes precedence and arcColor is ignored; an absent or
            // empty array falls back to the single arcColor.
            if (colors != null && colors.length > 0) {
                builder.colors(colors);
            } else {
                builder.color(arcColor);
            }

            drawable = builder.build();
        }
        setIndeterminateDrawable(drawable);
    }
}
