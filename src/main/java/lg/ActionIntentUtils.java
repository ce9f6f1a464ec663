package lg;

import android.content.Context;
import android.content.Intent;

public abstract class ActionIntentUtils {
    /**
     * Builds an explicit intent for the class and then sets the action, which may be null.
     */
    public static final Intent createActionIntent(Class actionIntent, Context context, String str) {
        Intent intent = new Intent(context, actionIntent);
        intent.setAction(str);
        return intent;
    }

    public static final Intent createActionIntentOf(Be.d_2 createActionIntentOf, Context context, String action) {
        // The Be.d_2 is converted by ue.a_2.b before the intent is built.
        return createActionIntent(ue.a_2.b(createActionIntentOf), context, action);
    }
}
