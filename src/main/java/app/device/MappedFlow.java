/*
 * Wraps the downstream collector and the transform in a MappingCollector and lets the upstream
 * flow emit into that wrapper, so nothing runs until collect is called.
 */
package app.device;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.Unit;

public final class MappedFlow implements Flow {
    public final Flow upstream;
    public final ConfigHolder transform;

    public MappedFlow(Flow upstream, ConfigHolder transform) {
        this.upstream = upstream;
        this.transform = transform;
    }

    public final Object collect(FlowCollector collector, Continuation cont) {
        MappingCollector wrapper = new MappingCollector(collector, this.transform);
        Object collectResult = this.upstream.collect(wrapper, cont);
        // The suspension marker is passed back unchanged so the caller resumes later; otherwise
        // upstream finished synchronously and Unit is returned.
        if (collectResult == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return collectResult;
        }
        return Unit.INSTANCE;
    }
}
