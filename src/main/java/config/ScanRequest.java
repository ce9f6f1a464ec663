/*
 * Holds a LazyDelegates config in a public final field.
 */
package config;

import app.sensing.LazyDelegates;

public final class ScanRequest {
    public final LazyDelegates config;

    public ScanRequest(LazyDelegates config) {
        this.config = config;
    }
}
