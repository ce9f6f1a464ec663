/*
 * Adapts an upstream flow by wrapping each downstream collector in a LocationFlowMapper, so the
 * upstream emits into the mapper rather than into the caller's collector. The caller's
 * continuation is passed through unchanged.
 */
package location;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Wraps an upstream {@link Flow}, handing each collector to it through a {@link LocationFlowMapper}.
 */
public final class CollectorWrapperFlow implements Flow {

    public final Flow upstream;

    public CollectorWrapperFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public Object collect(
            FlowCollector flowCollector,
            Continuation continuation
    ) {
        Object result = upstream.collect(
                new LocationFlowMapper(flowCollector),
                continuation
        );

        // A suspended upstream collection must hand back the marker itself so the caller suspends
        // too; a completed one reports Unit.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        } else {
            return Unit.INSTANCE;
        }
    }
}
