/*
 * Wraps another ProxySelector and forwards connectFailed and select to it unchanged, except that
 * an IllegalArgumentException from select becomes a single-element proxy list.
 */
package app.sensing;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

public final class ProxyResolver extends ProxySelector {
    public final ProxySelector delegate;

    public ProxyResolver(ProxySelector delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public final void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
        delegate.connectFailed(uri,sa,ioe);
    }

    @Override
    public final List select(URI uri) {
        // Only IllegalArgumentException is caught; any other exception from the delegate reaches
        // the caller.
        try {
            return delegate.select(uri);
        } catch(IllegalArgumentException reason) {
            // Falls back to a direct connection when the delegate rejects the URI.
            return kotlin.collections.CollectionsKt.mutableListOf(new Proxy[]{Proxy.NO_PROXY});
        }
    }
}
