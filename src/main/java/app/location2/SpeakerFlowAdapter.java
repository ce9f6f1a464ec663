/*
 * Wraps a coroutine Flow so that each collection runs the upstream against a ListEmitter built
 * around the caller's collector.
 */
package app.location2;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** Collects the upstream flow, handing its values to the collector through a {@link ListEmitter}. */
public final class SpeakerFlowAdapter implements Flow {
    public final Flow upstream;

    public SpeakerFlowAdapter(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object object;
        object = upstream.collect(new ListEmitter(collector), continuation);
        // Follows the Kotlin suspend-function convention from Java: the suspension marker is
        // passed back unchanged, and any other completion is reported as Unit.
        return object == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? object : Unit.INSTANCE;
    }
}
