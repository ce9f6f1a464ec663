/*
 * Adds a Boolean callback to ConsentManager's shared listener collection and returns what that
 * collection's add reports.
 */
package app.platform;

import app.consent2.ConsentManager;
import kotlin.jvm.functions.Function1;

public abstract class ListenerUtils {
    public static final boolean addToStateListeners(Function1<Boolean, kotlin.Unit> function1) {
        return ConsentManager.INSTANCE.getListeners().add(function1);
    }
}
