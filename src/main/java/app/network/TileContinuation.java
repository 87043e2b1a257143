/*
 * Suspended state for SyncCoordinator.loadPagesExcluding: the resumed result goes into layers,
 * then the method is called again with 0 and this continuation. The tile and index fields are not
 * set here.
 */
package app.network;

import location.RouteRepository;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TileContinuation extends ContinuationImpl {
    public int label;
    public Object layers;
    public RouteRepository tile;
    public int index;
    public final SyncCoordinator outer;



    public TileContinuation(SyncCoordinator syncCoordinator, ContinuationImpl continuation2) {
        super(continuation2);

        this.outer = syncCoordinator;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.layers = obj;
        // Setting the sign bit flags a resume, and label's low bits still hold the step.
        this.label |= Integer.MIN_VALUE;
        return this.outer.loadPagesExcluding(0, this);
    }
}
