package app.task;

/**
 * A Runnable with its submission time and the listener told when it has run.
 */
public abstract class QueuedTask implements Runnable {

    public long time;
    public TaskListener listener;

    public QueuedTask(long time, TaskListener listener) {
        this.time = time;
        this.listener = listener;
    }
}
