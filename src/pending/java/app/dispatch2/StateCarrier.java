package app.dispatch2;

/**
 * Same shape as StateWrapper: one FunctionHolder, set once, with no null check.
 */
public final class StateCarrier {
    public final FunctionHolder state;

    /**
     * Constructs a new StateCarrier with the given state.
     */
    public StateCarrier(final FunctionHolder state) {
        this.state = state;
    }
}
