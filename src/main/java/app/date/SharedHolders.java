package app.date;

import ke.Lazy;
import ke.LazyKt;

public abstract class SharedHolders {
    /**
     * The value is created lazily on first access and then reused.
     */
    public static final Lazy sharedValue$delegate = LazyKt.lazy(BootTimeSupplier.instance);
}
