/*
 * A flow collector that saves each emitted TileRequest through the repository's saveLocation, one
 * value for each emit call.
 */
package app.location4;

import app.coroutines.Continuation;
import app.coroutines3.CoroutineIntrinsics;
import app.flow.FlowCollector;
import app.lang.Unit;
import app.model.geo.TileRequest;

public final class RecordCollector implements FlowCollector
{
    public final LocationRepository processor;

    public RecordCollector(LocationRepository processor)
    {
        this.processor = processor;
    }

    @Override
    public final Object emit(Object o, Continuation continuation)
    {
        // A value of any other type fails here with ClassCastException.
        final TileRequest record = (TileRequest) o;
        final Object saved = this.processor.saveLocation(record, continuation);
        // If the save suspends, the marker is returned, so the emit itself suspends until the save
        // completes.
        if (saved == CoroutineIntrinsics.getCoroutineSuspended())
        {
            return saved;
        }

        return Unit.INSTANCE;
    }
}
