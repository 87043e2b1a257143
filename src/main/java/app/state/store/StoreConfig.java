/*
 * Pairs a Kotlin class reference with a one-argument function, rejecting null for either through
 * getClass before assigning the fields.
 */
package app.state.store;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

public final class StoreConfig {
    public final Function1 listener;
    public final KClass scope;

    public StoreConfig(KClass scope, Function1 listener) {
        scope.getClass();
        listener.getClass();
        this.scope = scope;
        this.listener = listener;
    }
}
