package callback;

import android.view.View;

/**
 * A click listener that tells its binding which source was clicked. Bindings implement the
 * listener under one of two method names; each overrides exactly one, and the other forwards to it.
 */
public final class ClickCallback implements View.OnClickListener {
    private final ClickListener listener;
    private final int sourceId;

    public ClickCallback(ClickListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(sourceId, v);
    }

    public interface ClickListener {
        default void onClick(int sourceId, View v) {
            _internalCallbackOnClick(sourceId, v);
        }

        default void _internalCallbackOnClick(int sourceId, View v) {
            onClick(sourceId, v);
        }
    }
}
