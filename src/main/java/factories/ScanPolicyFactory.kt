package factories

import dispatch.DispatcherProvider
import kotlinx.coroutines.Dispatchers

/**
 * Each call builds a new DispatcherProvider from Dispatchers.Default with null as the second argument.
 */
object ScanPolicyFactory : Function0<DispatcherProvider> {
    override operator fun invoke(): DispatcherProvider {
        return DispatcherProvider(Dispatchers.Default, null)
    }
}
