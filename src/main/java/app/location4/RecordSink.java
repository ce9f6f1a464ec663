package app.location4;

import app.coroutines.Continuation;
import app.coroutines3.CoroutineIntrinsics;
import app.flow.FlowCollector;
import app.lang.Unit;
import app.model.geo.TileRequest;

/**
 * A FlowCollector implementation that processes emitted records using a LocationRepository.
 */
public final class RecordSink implements FlowCollector
{
    public final LocationRepository processor;

    public RecordSink(LocationRepository processor)
    {
        this.processor = processor;
    }

    /**
     * Processes an emitted tile record by delegating to the repository.
     *
     * @param o            The tile record to process
     * @param continuation The continuation for suspending coroutine
     * @return Unit or the suspension marker
     */
    @Override
    public final Object emit(Object o, Continuation continuation)
    {
        // Values that are not TileRequest throw ClassCastException before anything is saved.
        final TileRequest record = (TileRequest) o;
        // Behaves exactly like RecordCollector.emit: a suspension marker is propagated, and any
        // other result becomes Unit.
        final Object saved = this.processor.saveLocation(record, continuation);
        if (saved == CoroutineIntrinsics.getCoroutineSuspended())
        {
            return saved;
        }

        return Unit.INSTANCE;
    }
}
