/*
 * Builds a new CellFetcher with two fresh, uncompleted deferreds on every invocation.
 */
package app.location3

import kotlinx.coroutines.CompletableDeferred

internal object CellFetcherFactory : () -> CellFetcher {
    override fun invoke(): CellFetcher =
        CellFetcher(CompletableDeferred(), CompletableDeferred())
}
