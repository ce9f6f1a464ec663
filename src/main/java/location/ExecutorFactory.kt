/*
 * Supplies a new single-thread executor each time it is invoked; LocationFetcher creates one
 * lazily.
 */
package location

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ExecutorFactory : Function0<ExecutorService> {
    override operator fun invoke(): ExecutorService = Executors.newSingleThreadExecutor()
}
