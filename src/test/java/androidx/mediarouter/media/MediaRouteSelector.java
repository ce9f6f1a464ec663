package androidx.mediarouter.media;

/**
 * Stands in for androidx.mediarouter's MediaRouteSelector (androidx.mediarouter is not served),
 * for the tests only: the Cast framework's CastContext names it as the return type of
 * getMergedSelector, and Robolectric reads every method of a class it shadows
 * (CastReceiverStandIn), which needs the type to exist. Nothing creates or uses one.
 */
public final class MediaRouteSelector {
    private MediaRouteSelector() {
    }
}
