package app.db2;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.Unit;

/**
 * Wraps an upstream flow so that each value passes through a RetryCollector tied to the owning
 * source.
 */
public final class MappedFlow implements Flow {

    public final Flow upstream;

    public final GuardedRetryFlowSource flowSource;

    public MappedFlow(Flow upstream, GuardedRetryFlowSource flowSource) {
        this.upstream = upstream;
        this.flowSource = flowSource;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object objCollect = this.upstream.collect(new RetryCollector(flowCollector, this.flowSource), continuation);
        // The suspend marker has to be passed through unchanged. Any other result means the
        // collection finished, and Unit is returned.
        return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
    }
}
