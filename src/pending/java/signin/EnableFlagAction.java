/*
 * Shared stateless Function1 that sets enabled to true on the FlagBuilder it receives and returns
 * Unit; a null argument throws NullPointerException.
 */
package signin;

import functions.Function1;
import lang.Unit;
import flags.FlagBuilder;

public final class EnableFlagAction implements Function1 {
    public static final EnableFlagAction INSTANCE = new EnableFlagAction();

    @Override
    public final Object invoke(Object obj) {
        FlagBuilder flagBuilder = (FlagBuilder) obj;
        flagBuilder.getClass();
        flagBuilder.enabled = true;
        return Unit.INSTANCE;
    }
}
