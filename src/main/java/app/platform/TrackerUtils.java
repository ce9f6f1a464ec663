/*
 * Registers callbacks on two shared listener collections, one held by RaltaTiaConsent and one by
 * TalviTiaManager, and returns what each collection's add reports.
 */
package app.platform;

import elberel.RaltaTiaConsent;
import talvitia.TalviTiaManager;
import kotlin.jvm.functions.Function1;

public abstract class TrackerUtils {
    public static final boolean addToSessionListeners(Function1 function1) {
        return RaltaTiaConsent.INSTANCE.getListeners().add(function1);
    }

    public static final boolean addToGlobalListeners(Function1 function1) {
        return TalviTiaManager.INSTANCE.getListeners().add(function1);
    }
}
