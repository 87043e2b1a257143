/*
 * Flow that, on collect, wraps the downstream collector in a MappingCollector and has the FlowTask
 * source collect into it.
 */
package app.network;

import app.check.FlowTask;
import app.check.MappingCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ExportSourceAdapter implements Flow {
    public final FlowTask source;
    public final int kind;

    public ExportSourceAdapter(FlowTask source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // The two branches differ only in the number given to MappingCollector: 20 for kind 0, 22
        // for any other kind.
        switch (kind) {
            case 0: {
                MappingCollector mapping = new MappingCollector(collector, 20);
                Object result = source.collect(mapping, (continuation));
                // When the source suspends, COROUTINE_SUSPENDED goes back up so the caller
                // suspends too; any other return, once collection finishes, is replaced by Unit.
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }

                return Unit.INSTANCE;
            }
            default: {
                MappingCollector mapping = new MappingCollector(collector, 22);
                Object result = source.collect(mapping, (continuation));
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }

                return Unit.INSTANCE;
            }
        }
    }
}
