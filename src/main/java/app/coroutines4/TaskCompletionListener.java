/*
 * Bridges a Play services Task to a suspended coroutine. When the task finishes, the stored
 * continuation is resumed with the task's result, resumed with its exception, or cancelled.
 */
package app.coroutines4;

import kotlinx.coroutines.CancellableContinuation;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.Result;
import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

public final class TaskCompletionListener implements OnCompleteListener {

    public final CancellableContinuation continuation;

    public TaskCompletionListener(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onComplete(Task task) {
        Exception exception = task.getException();
        // An exception takes priority. Only a task without an exception is checked for
        // cancellation, and only a task that is neither failed nor cancelled delivers getResult.
        if (exception == null) {
            if (task.isCanceled()) {
                // Passing null cancels the continuation without a specific cause.
                continuation.cancel(null);
            } else {
                Continuation target = continuation;
                Result.Companion companion = Result.Companion;
                // The raw result object is passed as a successful Result value.
                target.resumeWith(task.getResult());
            }
        } else {
            Continuation target = continuation;
            Result.Companion companion = Result.Companion;
            // createFailure wraps the exception, so the suspended caller sees it thrown where it
            // resumes.
            target.resumeWith(ResultKt.createFailure(exception));
        }
    }
}
