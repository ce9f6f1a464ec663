/*
 * Wraps a SourceFlow so that every collected value passes through a FilteringCollector placed in
 * front of the caller's collector. ConvertingFlow uses this flow as its source.
 */
package app.location4;

import app.coroutines.Continuation;
import app.coroutines3.CoroutineIntrinsics;
import app.flow.DeferredValue;
import app.flow.FlowCollector;
import app.lang.Unit;
import app.location.SourceFlow;

public final class MappedFlow implements DeferredValue
{
    public final DeferredValue source;

    public MappedFlow(SourceFlow source)
    {
        this.source = source;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation)
    {
        Object result = this.source.collect(
                new FilteringCollector(collector),
                continuation);
        // Suspension is passed up unchanged; otherwise completion is reported as Unit.
        if (result == CoroutineIntrinsics.getCoroutineSuspended())
        {
            return result;
        }
        return Unit.INSTANCE;
    }
}
