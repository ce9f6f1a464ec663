package app.platform;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import lg.IntentsKt;
import kotlin.jvm.functions.Function0;

public abstract class SnackbarHelper {
    public static final void showSnackbarWithCallback(
            Context context, View view, int messageRes, int actionRes,
            Function0 noArgFunction) {
        Snackbar snackbar = Snackbar.make(context, view,
                context.getResources().getString(messageRes), -1);
        snackbar.setAction(actionRes,
                view1 -> showSnackbarWithCallback$lambda$0(snackbar, noArgFunction, view1));
        snackbar.show();
    }

    public static void showSnackbarWithCallback$default(
            Context context, View view, int messageRes, int actionRes, Function0 noArgFunction, int mask, Object obj) {
        if ((mask & 8) != 0) {
            // Bit 3 omits the callback, and the click handler then falls back to its other branch.
            noArgFunction = null;
        }
        showSnackbarWithCallback(context, view, messageRes, actionRes, noArgFunction);
    }

    private static final void showSnackbarWithCallback$lambda$0(Snackbar snackbar, Function0 noArgFunction, View view) {
        // With a callback, only the callback runs; without one, the snackbar's q method is called
        // instead.
        if (noArgFunction != null) {
            noArgFunction.invoke();
        } else if (noArgFunction == null) {
            snackbar.dismiss();
        }
    }

    public static final boolean openUrlOrFallback(Context context, kotlin.reflect.KClass kClass) {
        // The return value is whatever IntentsKt.launchActivity reports.
        return IntentsKt.launchActivity(context, kotlin.jvm.JvmClassMappingKt.getJavaClass(kClass));
    }

    public static final void showToast(Context context, int messageRes) {
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(context, messageRes, 0).show();
    }
}
