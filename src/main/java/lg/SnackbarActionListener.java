/*
 * Adapts a Kotlin one-argument function to View.OnClickListener by passing the clicked view to the
 * function.
 */
package lg;

import android.view.View;

final class SnackbarActionListener implements View.OnClickListener {

    private final kotlin.jvm.functions.Function1 callback;

    SnackbarActionListener(kotlin.jvm.functions.Function1 function1) {
        this.callback = function1;
    }

    @Override
    public final void onClick(View p0) {
        this.callback.invoke(p0);
    }
}
