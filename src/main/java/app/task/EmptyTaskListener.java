/*
 * Shared no-op listener: reports priority zero and does nothing on completion, for tasks that need
 * no callback.
 */
package app.task;

public final class EmptyTaskListener implements TaskListener {

    public static final int DEFAULT_PRIORITY = 0;
    public static final EmptyTaskListener INSTANCE = new EmptyTaskListener();

    @Override
    public int getPriority() {
        return DEFAULT_PRIORITY;
    }

    @Override
    public void onComplete() {
    }
}
