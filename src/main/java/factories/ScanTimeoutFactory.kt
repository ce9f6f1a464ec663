/*
 * Each call builds a new DispatcherProvider on Dispatchers.IO, with null as the second argument.
 */
package factories

import dispatch.DispatcherProvider
import kotlinx.coroutines.Dispatchers

object ScanTimeoutFactory : Function0<DispatcherProvider> {
    override operator fun invoke(): DispatcherProvider {
        return DispatcherProvider(Dispatchers.IO, null)
    }
}
