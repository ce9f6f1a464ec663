package app.location5

import app.cache.CacheEntry
import app.sync4.SyncRepository
import app.lookup.LookupRequest
import app.parse.LocationParser
import app.result.Failure
import app.result.Result
import app.result.Success
import app.result.asResult
import app.result.valueOrNull
import app.strings.ResourceStrings
import app.tasks.EmptyResultException
import location.scan.ScanError
import location.scan.ScanSuccess

class LocationResolveJob(
    private val service: LocationRepository
) {

    suspend fun run(): Result<*> {
        return runCatching {
            // Throws a ClassCastException, caught below, if the store is not a SyncRepository.
            val repository = service.store as SyncRepository
            val query = repository.sendRequest(repository.clientProvider.invoke(), LookupRequest(ResourceStrings.text(58857)))
            val result = when (query) {
                is ScanError -> {
                    Failure(query.error)
                }
                is ScanSuccess -> {
                    Success(query.data)
                }
            }
            val resolved = when (result) {
                is Failure -> Failure(result.error)
                is Success -> {
                    // A null body skips parsing and becomes a null success.
                    val json = result.value as String?
                    Success(if (json != null) LocationParser.parse(json, service.settings) else null)
                }
            }
            // A failed request, a null body and a parse that gives null all end in
            // EmptyResultException, which runCatching turns into a failure result.
            val entry: CacheEntry = resolved.valueOrNull() ?: throw EmptyResultException()
            entry
        }.asResult()
    }
}
