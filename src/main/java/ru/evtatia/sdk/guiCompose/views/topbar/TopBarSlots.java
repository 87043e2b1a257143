/*
 * Creates three ComposableLambdaImpl objects once, in the static initializer, each wrapping one
 * TopBarSlot singleton (leading, center, trailing) with its own fixed integer and false, and
 * exposes them as final fields.
 */
package ru.evtatia.sdk.guiCompose.views.topbar;

/** Composable lambdas wrapping the empty {@link TopBarSlot} lambdas, cached as static finals. */
public abstract class TopBarSlots {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl leading;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl center;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl trailing;
    
    static {
        // Class initialization runs once, so every read of these fields returns the same object;
        // the wrapped TopBarSlot produces nothing for any slot number.
        final androidx.compose.runtime.internal.ComposableLambdaImpl composableLambdaInstance = new androidx.compose.runtime.internal.ComposableLambdaImpl(-191519951, false, TopBarSlot.leading);
        leading = composableLambdaInstance;
        final androidx.compose.runtime.internal.ComposableLambdaImpl composableLambdaInstance1 = new androidx.compose.runtime.internal.ComposableLambdaImpl(1641861364, false, TopBarSlot.center);
        center = composableLambdaInstance1;
        final androidx.compose.runtime.internal.ComposableLambdaImpl composableLambdaInstance2 = new androidx.compose.runtime.internal.ComposableLambdaImpl(2073365880, false, TopBarSlot.trailing);
        trailing = composableLambdaInstance2;
    }
}
