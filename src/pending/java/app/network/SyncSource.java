package app.network;

import app.binding.MapDataProcessor;
import app.coroutine.Clock;
import app.coroutine.Policy;
import location.StateSource;

public final class SyncSource {
    public final StateSource store;
    public final Clock clock;
    public final Policy policy;

    public SyncSource(StateSource store, Clock clock, Policy policy) {
        this.store = store;
        this.clock = clock;
        this.policy = policy;
    }

    /**
     * Each call builds a new flow with its own throttle, so separate collectors share no
     * throttling state.
     */
    public final dj.s0_2 createFlow() {
        dj.w0_2 state = store.getState();
        dj.c_2 throttle = clock.createThrottle(1000L, 0.0f);
        MapDataProcessor processor = new MapDataProcessor(3, null, 4);
        return new dj.s0_2(state, throttle, processor, 0);
    }
}
