package app.routing;

import app.models.MapLatLng;
import app.models.WaterwayNode;

import java.util.LinkedHashMap;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the locals of findShortestPath across suspension points.
 */
public final class RouteBuildContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final RoutePlanner planner;

    public LinkedHashMap cache;
    public MapLatLng point;
    public WaterwayNode toNode;
    public String key;
    public WaterwayNode fromNode;

    public RouteBuildContinuation(RoutePlanner routePlanner, ContinuationImpl continuation) {
        super(continuation);
        this.planner = routePlanner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumed call, so findShortestPath takes its state from here, not
        // from the nulls.
        this.label |= Integer.MIN_VALUE;
        return this.planner.findShortestPath(null, null, null, null, this);
    }
}
