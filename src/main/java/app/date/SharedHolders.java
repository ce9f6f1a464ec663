/*
 * Holds one shared value, created by BootTimeSupplier.instance on first access.
 */
package app.date;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class SharedHolders {
    public static final Lazy sharedValue$delegate = LazyKt.lazy(BootTimeSupplier.instance);
}
