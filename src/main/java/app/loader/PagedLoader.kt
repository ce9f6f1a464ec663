/*
 * Loader that owns one HTTP page, built lazily from pageName by createPage on first access. The
 * default page applies HttpClient's own client configuration first and then passes the same OkHttp
 * builder to onAttached, so subclasses can adjust the client on top.
 */
package app.loader

import app.network2.HttpClient
import okhttp3.OkHttpClient

abstract class PagedLoader(val pageName: String?) : ScopedLoader() {
    protected open val page by lazy {
        createPage(pageName)
    }

    protected open fun createPage(name: String?): HttpClient {
        return DelegatingPage(name)
    }

    protected open fun onAttached(builder: OkHttpClient.Builder): Unit = Unit

    /* Page that lets subclasses adjust the client builder through onAttached */
    protected inner class DelegatingPage(name: String?) : HttpClient(name) {
        override fun configureClient(builder: OkHttpClient.Builder) {
            super.configureClient(builder)
            onAttached(builder)
        }
    }
}
