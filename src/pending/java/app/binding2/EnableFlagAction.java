/*
 * A singleton function that sets enabled to true on the ConfigBuilder it receives and returns
 * Unit, for places that expect a builder callback.
 */
package app.binding2;

import config.ConfigBuilder;

import functions.Function1;

import lang.Unit;

public final class EnableFlagAction implements Function1 {
    public static final EnableFlagAction INSTANCE = new EnableFlagAction();

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a ConfigBuilder; any other type fails the cast.
        ConfigBuilder state = (ConfigBuilder) obj;
        state.getClass();
        state.enabled = true;
        return Unit.INSTANCE;
    }
}
