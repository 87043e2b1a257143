/*
 * A three-argument suspend function that turns a latitude and longitude stored as raw double bits
 * into a MapLatLng. invoke copies the arguments into a fresh instance and runs it at once.
 */
package app.storage;

import app.models.MapLatLng;

import continuations.ContinuationBase;

import core.ResultKt;
import core.Unit;

import coroutines.Continuation;

import functions.TriFunction;

public final class CoordinateSuspendLambda extends ContinuationBase implements TriFunction {
    public long longitudeBits;
    public long latitudeBits;

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // p1 is the latitude and p2 the longitude, and both must be Numbers.
        return invoke(((Number) p1).longValue(), ((Number) p2).longValue(), (Continuation) p3);
    }

    private Object invoke(
            long latitudeBits,
            long longitudeBits,
            Continuation completion) {
        // Arity 3 counts both coordinates and the continuation.
        CoordinateSuspendLambda lambda = new CoordinateSuspendLambda(3, completion);
        lambda.latitudeBits = latitudeBits;
        lambda.longitudeBits = longitudeBits;
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // longBitsToDouble reverses Double.doubleToLongBits, so MapSettings.DEFAULT_LATITUDE_BITS
        // comes back as exactly 53.0291.
        double lat = Double.longBitsToDouble(latitudeBits);
        double lon = Double.longBitsToDouble(longitudeBits);
        ResultKt.throwOnFailure(result);
        return new MapLatLng(lat, lon);
    }

    public CoordinateSuspendLambda(int arity, Continuation completion) {
        super(arity, completion);
    }
}
