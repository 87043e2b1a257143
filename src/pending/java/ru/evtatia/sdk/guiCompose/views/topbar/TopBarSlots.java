package ru.evtatia.sdk.guiCompose.views.topbar;

/** Composable lambdas wrapping the empty {@link TopBarSlot} lambdas, cached as static finals. */
public abstract class TopBarSlots {
    public static final k1.c_2 leading;
    public static final k1.c_2 center;
    public static final k1.c_2 trailing;
    
    static {
        // Each instance is built once in the static initializer, so every reference shares it.
        // Each slot has its own integer key.
        final k1.c_2 composableLambdaInstance = new k1.c_2(TopBarSlot.leading, -191519951, false);
        leading = composableLambdaInstance;
        final k1.c_2 composableLambdaInstance1 = new k1.c_2(TopBarSlot.center, 1641861364, false);
        center = composableLambdaInstance1;
        final k1.c_2 composableLambdaInstance2 = new k1.c_2(TopBarSlot.trailing, 2073365880, false);
        trailing = composableLambdaInstance2;
    }
}
