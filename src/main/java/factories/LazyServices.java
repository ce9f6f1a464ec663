/*
 * Holds three lazily built services, each created by its initializer on the first getValue. Note
 * the pairing: getFirstService returns thirdService's value and getSecondService returns
 * firstService's.
 */
package factories;

import lang.Lazy;
import lang.LazyKt;
import services.Service;

public abstract class LazyServices {

    public static final Lazy firstService = LazyKt.lazy(FirstServiceInitializer.INSTANCE);

    public static final Lazy secondService = LazyKt.lazy(SecondServiceInitializer.INSTANCE);

    public static final Lazy thirdService = LazyKt.lazy(ThirdServiceInitializer.INSTANCE);

    public static final Service getFirstService() {
        return (Service) thirdService.getValue();
    }

    public static final Service getSecondService() {
        return (Service) firstService.getValue();
    }
}
