/*
 * Callback contract for queued tasks: a priority value plus a completion notification.
 */
package app.task;

public interface TaskListener {
    int getPriority();
    void onComplete();
}
