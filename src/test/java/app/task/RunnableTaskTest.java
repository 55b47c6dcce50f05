/*
 * Checks that RunnableTask.run runs the wrapped runnable and then calls the listener's onComplete.
 * It does so even when the runnable throws, and the exception still reaches the caller. The shared
 * calls list records the order of both.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RunnableTaskTest {

    /**
     * JUnit makes a new instance for each test method, so the list starts empty in each test.
     */
    private final List<String> calls = new ArrayList<>();

    private final TaskListener listener = new TaskListener() {
        @Override
        public int getPriority() {
            return 0;
        }

        @Override
        public void onComplete() {
            calls.add("complete");
        }
    };

    @Test
    public void runsItsRunnableThenTellsItsListener() {
        // The number passed second has no effect on the recorded calls.
        RunnableTask task = new RunnableTask(() -> calls.add("run"), 42L, listener);
        task.run();
        assertEquals(List.of("run", "complete"), calls);
    }

    @Test
    public void listenerIsToldEvenWhenTheRunnableThrows() {
        RunnableTask task = new RunnableTask(() -> {
            throw new IllegalStateException("boom");
        }, 0L, listener);
        try {
            task.run();
            fail("the exception must reach the caller");
        } catch (IllegalStateException expected) {
            // Only "complete" is recorded, because the runnable threw before adding anything.
            assertEquals(List.of("complete"), calls);
        }
    }
}
