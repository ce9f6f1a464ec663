package app.loader

import app.http.HttpClientBuilder
import app.network2.HttpClient

abstract class PagedLoader(val pageName: String) : ScopedLoader() {
    /**
     * Built on first use, after construction, so overrides of createPage or onAttached see the
     * subclass fully set up.
     */
    protected open val page by lazy {
        createPage(pageName)
    }

    protected open fun createPage(name: String): HttpClient {
        return DelegatingPage(name)
    }

    protected open fun onAttached(builder: HttpClientBuilder.Builder): Unit = Unit

    /* Page that lets subclasses adjust the client builder through onAttached */
    protected inner class DelegatingPage(name: String) : HttpClient(name) {
        /**
         * Base configuration runs first, so settings applied in onAttached take precedence.
         */
        override fun configureClient(builder: HttpClientBuilder.Builder) {
            super.configureClient(builder)
            onAttached(builder)
        }
    }
}
