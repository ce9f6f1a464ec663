/*
 * Merges the tracker's cellular, Wi-Fi and VPN flows into one stream and collects it, passing each
 * item to EventCollectCoroutine.
 */
package app.flow3

import app.config.ConditionalErrorHandler
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

suspend fun ConnectivityTracker.collectSignals() {
    // onCompletion sits before catch, so it sees any upstream error before ConditionalErrorHandler
    // deals with it.
    merge(observeCellular(), observeWifi(), observeVpn())
        .onEach(EventCollectCoroutine(this))
        .onCompletion(ClearFlagOnErrorCoroutine(this))
        .catch(ConditionalErrorHandler(SecurityExceptionPredicate))
        .collect()
}
