/*
 * Wraps a plain Runnable as a QueuedTask that carries a time and a listener. run executes the
 * runnable and then notifies the listener, even if the runnable throws.
 */
package app.task;

import kotlinx.coroutines.DebugStringsKt;

public final class RunnableTask extends QueuedTask {

    public final Runnable runnable;

    public RunnableTask(Runnable runnable, long time, TaskListener listener) {
        super(time, listener);
        this.runnable = runnable;
    }

    @Override
    public void run() {
        try {
            runnable.run();
        } finally {
            listener.onComplete();
        }
    }

    @Override
    public String toString() {
        // Debug text shows the runnable's simple class name and hex identity, then the time and
        // the listener.
        return "Task["
                + DebugStringsKt.getClassSimpleName(runnable) + '@' + DebugStringsKt.getHexAddress(runnable)
                + ", "
                + time
                + ", "
                + listener
                + ']';
    }
}
