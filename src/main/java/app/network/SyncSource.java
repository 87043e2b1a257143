/*
 * Exposes throttled device location fixes, either alone or combined with the latest StateSource
 * state through TrueBearingCombiner.
 */
package app.network;

import app.binding.TrueBearingCombiner;
import app.coroutine.LocationProvider;
import app.coroutine.Policy;
import location.StateSource;

public final class SyncSource {
    public final StateSource store;
    public final LocationProvider clock;
    public final Policy policy;

    public SyncSource(StateSource store, LocationProvider clock, Policy policy) {
        this.store = store;
        this.clock = clock;
        this.policy = policy;
    }

    /** The device's location fixes, at most one a second, for as long as they are collected. */
    public final kotlinx.coroutines.flow.Flow<android.location.Location> locations() {
        return clock.createThrottle(1000L, 0.0f);
    }

    public final kotlinx.coroutines.flow.Flow createFlow() {
        kotlinx.coroutines.flow.Flow state = store.getState();
        kotlinx.coroutines.flow.Flow throttle = clock.createThrottle(1000L, 0.0f);
        TrueBearingCombiner processor = new TrueBearingCombiner();
        // combine waits until both the state flow and the throttled fixes have emitted, then calls
        // the combiner with the latest pair whenever either emits. Each call builds its own
        // throttle and combiner.
        return kotlinx.coroutines.flow.FlowKt.combine(state, throttle, processor);
    }
}
