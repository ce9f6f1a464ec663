/*
 * Holds three lazily created, process-wide values, each built on its first getValue() by its
 * initializer; the getters cast thirdService and firstService to CoroutineScope, and secondService
 * has no getter here.
 */
package factories;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.CoroutineScope;

public abstract class LazyServices {

    public static final Lazy firstService = LazyKt.lazy(FirstServiceInitializer.INSTANCE);

    public static final Lazy secondService = LazyKt.lazy(SecondServiceInitializer.INSTANCE);

    public static final Lazy thirdService = LazyKt.lazy(ThirdServiceInitializer.INSTANCE);

    public static final CoroutineScope getFirstService() {
        return (CoroutineScope) thirdService.getValue();
    }

    public static final CoroutineScope getSecondService() {
        return (CoroutineScope) firstService.getValue();
    }
}
