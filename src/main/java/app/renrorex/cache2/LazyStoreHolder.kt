/*
 * Builds one HttpClient on the first read of store, using the request's user agent, or the default
 * one when that is null.
 */
package app.renrorex.cache2

import app.web2.DefaultUserAgent
import app.network2.HttpClient
import extraction.ExtractRequest

abstract class LazyStoreHolder(request: ExtractRequest) : ScopedBase(request) {

    private val lazyStore: Lazy<HttpClient> = lazy {
        HttpClient(request.userAgent ?: DefaultUserAgent.default)
    }

    protected val store get() = lazyStore.value
}
