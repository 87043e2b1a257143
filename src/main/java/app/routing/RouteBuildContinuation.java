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
        // The Kotlin function keeps its own frame, so a resumed call runs it again from the graph
        // and ends saved here and hands the route straight to the waiting caller.
        this.label |= Integer.MIN_VALUE;
        return this.planner.findShortestPath(this.key, this.fromNode, this.toNode, this.point, getCompletion());
    }
}
