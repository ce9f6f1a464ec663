/*
 * Supplies a NullableFunction that hands back whatever it receives, null included, unchanged.
 */
package app.functions;

import com.smaato.sdk.core.util.fi.NullableFunction;

public abstract class IdentityFunctions {
    public static NullableFunction identity() {
        return new NullableFunction() {
            @Override
            public final Object apply(Object x) {
                return x;
            }
        };
    }
}
