// Stand-in for the Smaato SDK's NullableFunction (com.smaato.android.sdk is not served by any
// registry; ../shared/DEPS.md §5.4). Only the member app/functions/IdentityFunctions.java implements.
package com.smaato.sdk.core.util.fi;

public interface NullableFunction<T, R> {
    R apply(T value);
}
