package factories

import dispatch.DispatcherProvider
import kotlinx.coroutines.Dispatchers

/**
 * Each call builds a new DispatcherProvider from Dispatchers.IO with null as the second argument.
 */
object ScanRetryFactory : Function0<DispatcherProvider> {
    override operator fun invoke(): DispatcherProvider {
        return DispatcherProvider(Dispatchers.IO, null)
    }
}
