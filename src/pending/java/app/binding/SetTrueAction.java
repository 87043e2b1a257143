/*
 * Stateless function, shared through one instance, that sets enabled to true on the State it
 * receives and returns Unit.
 */
package app.binding;

import app.core.Unit;
import app.functions.Function1;
import app.state.State;

public final class SetTrueAction implements Function1 {
    public static final SetTrueAction instance = new SetTrueAction();

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a State, or this cast throws ClassCastException.
        State state = ((State) obj);
        state.enabled = true;
        return Unit.INSTANCE;
    }
}
