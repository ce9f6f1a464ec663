/*
 * Turns a page URL into its embed page URL and passes the work on to a version-specific extractor.
 * extract rewrites the URL to the embed form and loads that page through store, falling back to
 * the request's HTML. If the page holds a form whose HTML mentions method_free or fname, it
 * submits the form and cleans the response. Finally it builds a new request for the embed URL,
 * keeping the original URL and HTML, and gives it to Extractors.version using the same client.
 */
package app.extractor

import app.renrorex.cache2.LazyStoreHolder
import app.extractor.cleaner.LinkCleaner
import app.extractor.form.FormRequest
import app.extractor.model.ExtractRequest
import app.extractor.model.ExtractResult
import app.extractor.result.Extractors
import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import java.io.IOException

class EmbedExtractor(request: ExtractRequest) : LazyStoreHolder(request) {
    companion object

    object UrlPatterns {
        private val urlPattern = Regex("(https?)://(.+?)/([0-9a-zA-Z]+).*")
        private val embedPattern =
            Regex("(https?)://(.+?)/embed\\-([0-9a-zA-Z]+).*\\.html")

        fun getEmbedPattern() = embedPattern
        fun getUrlPattern() = urlPattern
    }

    override fun extract(): ExtractResult {

        val embedUrl = toEmbedUrl(request.url)
        val pageSource = fetchEmbedSource(embedUrl, request)

        val cleanedSource = findForm(pageSource)?.let { form ->
            val formRequest = FormRequest.build(embedUrl, form)
            val formSource = formRequest.execute(httpClient = store)
            LinkCleaner.clean(formSource)
        } ?: pageSource

        // Throws IllegalArgumentException when no form was submitted and the page came from
        // request.html, whether reused or as a fallback, or when the cleaned result equals it.
        require(cleanedSource != request.html)

        return Extractors.version(
            ExtractRequest(embedUrl, request.url, request.html).also {
                it.useClient(store)
            }
        )
    }

    private fun toEmbedUrl(url: String) = when {
        UrlPatterns.getEmbedPattern().matches(url) -> url
        else -> requireNotNull(UrlPatterns.getUrlPattern().find(url))
            .destructured.let { (scheme, domain, id) ->
                String.format(
                    "%s://%s/embed-%s.html",
                    scheme, domain, id
                )
            }
    }

    // Falls back to the request's own page when the embed page can't be loaded
    private fun fetchEmbedSource(url: String, request: ExtractRequest) = when (url) {
        // A URL that needed no rewriting reuses the HTML already in the request instead of
        // fetching it again.
        request.url -> request.html
        else -> (try { store.fetch(url) } catch (e: Exception) { null })
            ?.takeIf { it.u() }
            ?.let { LinkCleaner.clean(it.h()?.string() ?: throw IOException()) }
            ?: request.html
    }

    /**
     * The argument is page HTML, not a URL; the first form that passes isValidForm is returned, or
     * null if none does.
     */
    private fun findForm(url: String) = Jsoup.parse(url)
        .getElementsByTag("form")
        .asSequence()
        .filter(::isValidForm)
        .firstOrNull()

    private fun isValidForm(item: Element): Boolean {
        val html = item.html()
        return html.contains("method_free")
                || html.contains("fname")
    }
}
