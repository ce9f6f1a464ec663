package contract;

import android.content.Context;
import android.content.Intent;

/**
 * Contract that turns an input into an {@link Intent} to launch and turns the returned
 * result back into an output value.
 *
 * @param <I> the type of the input required to launch
 * @param <O> the type of the result produced by this contract
 */
public abstract class ActivityResultContract<I, O> {
    /**
     * Creates the intent to launch for the given input.
     */
    public abstract Intent createIntent(Context context, I input);

    /**
     * Converts a result code and result intent into the output value.
     * @param resultCode result code returned by the launched component.
     * @param intent    intent carrying the result data, if any.
     */
    public abstract O parseResult(int resultCode, Intent intent);

    /**
     * Result that is available immediately, without launching anything.
     */
    public static final class SynchronousResult<T> {
        /**
         * May hold null. Nothing here checks it.
         */
        private final T value;

        /**
         * Stores the value as given, with no copy or check.
         */
        public SynchronousResult(T value) {
            this.value = value;
        }

        public final T getValue() {
            return value;
        }
    }

    /**
     * Returns a result that can be supplied without launching, or null to launch normally.
     */
    public SynchronousResult<O> getSynchronousResult(Context context, I input) {
        // Returning null by default means every input launches unless a subclass overrides this.
        return null;
    }
}
