package styleable;

import com.bravarix.live.free.R;

/**
 * CircularProgressBar's attributes, read by index: 1 color, 2 colors, 3 max sweep angle, 4 min
 * sweep angle, 5 rotation speed, 6 stroke width, 7 sweep speed (0 is cpbStyle, not read).
 */
public final class CpbAttrs {
    public static final int[] ATTRS = R.styleable.CircularProgressBar;
}
