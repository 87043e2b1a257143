/*
 * Continuation for OsmMapView.waitForMapReady that keeps its label, step, start time and last
 * result between suspensions.
 */
package app.map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendState extends ContinuationImpl {
    public ActionThunk step;
    public Object result;
    public int label;
    public long startTime;
    public final OsmMapView this$0;

    public SuspendState(OsmMapView osmMapView, ContinuationImpl continuation2) {
        super(continuation2);
        this.this$0 = osmMapView;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Stores the resume value and sets the top bit of label, then re-enters waitForMapReady
        // with this object as its continuation.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.waitForMapReady(0L, null, this);
    }
}
