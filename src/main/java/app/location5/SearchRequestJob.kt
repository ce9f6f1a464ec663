package app.location5

import app.sync4.SyncRepository
import app.result.Failure
import app.result.Result
import app.result.Success
import app.search.SearchRequest
import app.strings.ResourceStrings
import location.scan.ScanError
import location.scan.ScanSuccess
import java.util.Locale

class SearchRequestJob(
    private val service: LocationRepository,
    private val count: Int,
    private val filters: List<*>,
    private val timeoutMillis: Long,
    private val radius: Int?,
    private val ids: List<*>
) {
    suspend fun run(): Result<*> {
        // This cast is outside any catch, so a store of another type throws to the caller.
        val repository = service.store as SyncRepository
        val v = repository.clientProvider.invoke()
        // The device's default locale is sent with every search.
        val lang = Locale.getDefault().toString()
        val query = repository.sendRequest(v, SearchRequest(ResourceStrings.text(58857), ids, count, timeoutMillis, ResourceStrings.resolve("sleep", "-1.668"), filters, radius, lang))
        // Exceptions from sendRequest propagate; only scan errors become a failure result.
        return when (query) {
            is ScanError -> Failure(query.error)
            is ScanSuccess -> Success(query.data)
        }
    }
}
