/*
 * Reduces a polyline of MapLatLng points by recursive Douglas–Peucker splitting. It also runs
 * TrackSimplifyJob for a named route on the IO dispatcher. simplifyPath is static and works only
 * on the list it is given. TrackSimplifyJob receives the instance, which carries the repository
 * helper and preferences.
 */
package app.routing;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import app.models.MapLatLng;

import app.network.LocalRepositoryHelper;

import app.preferences.AppPreferences;

import app.routing.TrackSimplifyJob;

import kotlinx.coroutines.CoroutineDispatcher;

import java.util.List;

import kotlin.Unit;



import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RouteSimplifier {

    public final LocalRepositoryHelper repository;
    public final AppPreferences prefs;

    public RouteSimplifier(LocalRepositoryHelper repository, AppPreferences prefs) {
        this.repository = repository;
        this.prefs = prefs;
    }

    public static List<MapLatLng> simplifyPath(List<MapLatLng> points, double maxError) {
        int size = points.size();
        // With fewer than three points nothing lies between the ends, so the same list is
        // returned, not a new one.
        if (size < 3) {
            return points;
        }

        double maxDistance = 0.0;
        int index = 0;
        int lastIndex = size - 1;

        // Longitude is treated as x and latitude as y with no projection, so distance and maxError
        // are both in raw degrees.
        for (int i = 1; i < lastIndex; ++i) {
            MapLatLng point = (MapLatLng) points.get(i);
            MapLatLng start = (MapLatLng) kotlin.collections.CollectionsKt.first(points);
            MapLatLng end = (MapLatLng) kotlin.collections.CollectionsKt.last(points);

            double dx = end.longitude - start.longitude;
            double dy = end.latitude - start.latitude;
            double distance;

            // When both ends coincide there is no line, so the distance is taken straight to the
            // start point.
            if (dx == 0.0 && dy == 0.0) {
                distance = Math.hypot(point.longitude - start.longitude,
                        point.latitude - start.latitude);
            } else {
                // This is the cross product of (end − start) and (point − start) over the segment
                // length. For start (0,0), end (lon 2, lat 0) and point (lon 1, lat 1): dx=2,
                // dy=0, numerator=−2, so the distance is 2/2=1.
                double numerator = (end.longitude * start.latitude) + ((point.longitude * dy)
                        - (point.latitude * dx)) - (end.latitude * start.longitude);
                double denominator = Math.sqrt((dy * dy) + (dx * dx));
                distance = Math.abs(numerator) / denominator;
            }

            // Strict > keeps the first index when distances tie.
            if (distance > maxDistance) {
                maxDistance = distance;
                index = i;
            }
        }

        // Both halves share the farthest point. subList returns views over the same backing list,
        // not copies.
        if (maxDistance > maxError) {
            List<MapLatLng> left = points.subList(0, index + 1);
            List<MapLatLng> right = points.subList(index, points.size());

            List<MapLatLng> leftSimplified = simplifyPath(left, maxError);
            List<MapLatLng> rightSimplified = simplifyPath(right, maxError);

            // dropLast removes the shared split point from the left result, so it appears only
            // once in the joined list.
            return kotlin.collections.CollectionsKt.plus(kotlin.collections.CollectionsKt.dropLast(leftSimplified, 1), rightSimplified);
        }

        return kotlin.collections.CollectionsKt.listOf(new MapLatLng[]{
                (MapLatLng) kotlin.collections.CollectionsKt.first(points),
                (MapLatLng) kotlin.collections.CollectionsKt.last(points)
        });
    }

    /**
     * Uses the Kotlin suspend convention: a job that completes without suspending yields Unit.
     */
    public static Object loadRoute(RouteSimplifier route, String label, kotlin.coroutines.Continuation continuation) {
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        Object result = BuildersKt.withContext(
                kotlinx.coroutines.Dispatchers.getIO(),
                new TrackSimplifyJob(route, label),
                continuation
        );
        // The suspension marker is passed through. Otherwise the job's result is replaced by
        // Unit.INSTANCE.
        return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
