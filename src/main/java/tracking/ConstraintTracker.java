/*
 * Keeps one shared state value for a set of listeners and pushes each change to them. Adding the
 * first listener makes the tracker build its state with createInitialState and start through
 * onFirstListenerAdded. Removing the last listener calls onLastListenerRemoved. setState stores a
 * new value and posts the notification to the task executor's main-thread executor. Changes to the
 * listener set and state updates happen under one lock.
 */
package tracking;

import android.content.Context;

import androidx.work.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class ConstraintTracker {
    private static final String tag = Logger.tagWithPrefix("ConstraintTracker");
    protected final Context appContext;
    /**
     * Null until the first listener arrives. It is not cleared when the last listener leaves, and
     * it is rebuilt by createInitialState when a listener is next added to an empty set.
     */
    Object currentState;
    protected final androidx.work.impl.utils.taskexecutor.TaskExecutor taskExecutor;
    private final Object lock = new Object();
    private final Set listeners = new LinkedHashSet();

    ConstraintTracker(Context context, androidx.work.impl.utils.taskexecutor.TaskExecutor executor) {
        // Keeps the application context, so the tracker does not hold on to a short-lived context
        // such as an activity.
        this.appContext = context.getApplicationContext();
        this.taskExecutor = executor;
    }

    public void addListener(androidx.work.impl.constraints.ConstraintListener listener) {
        Object monitor = this.lock;
        synchronized (monitor) {
            // A listener already in the set makes add return false, so a duplicate gets no
            // callback and starts nothing.
            if (this.listeners.add(listener)) {
                if (this.listeners.size() == 1) {
                    this.currentState = this.createInitialState();
                    Logger logger = Logger.get();
                    String logTag = tag;
                    logger.debug(logTag, String.format("%s: initial state = %s", this.getClass().getSimpleName(), this.currentState));
                    this.onFirstListenerAdded();
                }

                // Each newly added listener hears the current state at once, on the calling thread
                // and while the lock is still held.
                listener.onConstraintChanged(this.currentState);
            }
        }
    }

    public abstract Object createInitialState();

    public void removeListener(final androidx.work.impl.constraints.ConstraintListener listener) {
        Object monitor = this.lock;
        synchronized (monitor) {
            // The stop hook runs only when this call actually removed a listener and left the set
            // empty; removing an unknown listener does nothing.
            if (this.listeners.remove(listener) && this.listeners.isEmpty()) {
                this.onLastListenerRemoved();
            }
        }
    }

    public void setState(Object newState) {
        Object monitor = this.lock;
        synchronized (monitor) {
            Object oldState = this.currentState;
            // No-op when both values are the same reference or are equal, including both null.
            // Going from null to a value, or from a value to null, counts as a change.
            if (oldState != newState && (oldState == null || !oldState.equals(newState))) {
                this.currentState = newState;
                // Listeners are notified from a snapshot, outside the lock.
                List snapshot = new ArrayList(this.listeners);
                this.taskExecutor.getMainThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        Iterator iterator = snapshot.iterator();

                        while(iterator.hasNext()) {
                            ((androidx.work.impl.constraints.ConstraintListener)iterator.next()).onConstraintChanged(currentState);
                        }

                    }
                });
            }
        }
    }

    public abstract void onFirstListenerAdded();

    public abstract void onLastListenerRemoved();
}
