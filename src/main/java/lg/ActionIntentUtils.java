/*
 * Builds explicit Intents that name a target class and carry an action string. The KClass variant
 * converts to a Java Class and delegates to the Class variant.
 */
package lg;

import android.content.Context;
import android.content.Intent;

public abstract class ActionIntentUtils {
    public static final Intent createActionIntent(Class actionIntent, Context context, String str) {
        // The Context supplies the package for the explicit component.
        Intent intent = new Intent(context, actionIntent);
        intent.setAction(str);
        return intent;
    }

    public static final Intent createActionIntentOf(kotlin.reflect.KClass createActionIntentOf, Context context, String action) {
        // The KClass is converted by JvmClassMappingKt.getJavaClass before the intent is built.
        return createActionIntent(kotlin.jvm.JvmClassMappingKt.getJavaClass(createActionIntentOf), context, action);
    }
}
