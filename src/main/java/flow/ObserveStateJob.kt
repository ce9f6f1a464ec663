/*
 * Suspends while collecting the holder's channel into a StateCollector for that holder.
 */
package flow

class ObserveStateJob(private val holder: StateHolder) {
    suspend operator fun invoke() {
        Le.j_2.t(holder.channel).collect(StateCollector(holder))
    }
}
