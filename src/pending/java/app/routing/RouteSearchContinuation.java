/*
 * Saved frame for RoutePlanner.collectGraphsWithNodes; its fields hold that method's locals and
 * counters between suspensions. invokeSuspend stores the resumed value and sets label's sign bit,
 * which marks a resumed call. It then calls the method with null arguments and passes itself, so
 * the state comes back from these fields.
 */
package app.routing;

import app.models.MapLatLng;
import app.models.WaterwayNode;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RouteSearchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final RoutePlanner planner;
    public MapLatLng startNode;
    public Collection pending;
    public MapLatLng currentNode;
    public Iterator iterator;
    public WaterwayNode segment;
    public String tag;
    public int mode;
    public int count;
    public int step;
    public int index;
    public int phase;

    public RouteSearchContinuation(RoutePlanner routePlanner, ContinuationImpl continuation) {
        super(continuation);
        this.planner = routePlanner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return RoutePlanner.collectGraphsWithNodes(this.planner, null, null, null, this);
    }
}
