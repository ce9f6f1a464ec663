/*
 * Collecting this flow collects the wrapped MappedFlow and sends each value through a
 * MappingCollector built from the downstream collector and the LocationRepository.
 */
package app.location4;

import app.coroutines.Continuation;
import app.coroutines3.CoroutineIntrinsics;
import app.flow.DeferredValue;
import app.flow.FlowCollector;
import app.lang.Unit;

public final class ConvertingFlow implements DeferredValue
{
    public final DeferredValue source;
    public final LocationRepository transform;

    public ConvertingFlow(MappedFlow source, LocationRepository transform)
    {
        this.source = source;
        this.transform = transform;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation)
    {
        Object result = this.source.collect(
                new MappingCollector(collector, this.transform), continuation);
        // The suspension marker goes back unchanged so the caller suspends and resumes later. Any
        // other result means collection has finished.
        if (result == CoroutineIntrinsics.getCoroutineSuspended())
        {
            return result;
        }

        return Unit.INSTANCE;
    }
}
