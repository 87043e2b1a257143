/*
 * Holds one FunctionHolder, set in the constructor and never reassigned.
 */
package app.dispatch2;

public final class StateWrapper {
    public final FunctionHolder state;

    public StateWrapper(FunctionHolder st) {
        state = st;
    }
}
