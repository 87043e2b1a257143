/*
 * Value provider that computes its value once, on the first resolve, through a Kotlin lazy, then
 * returns that same value on later calls and ignores the locals passed in.
 */
package app.ui2;

import app.ui5.ComposeLayout;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class LazyValueProvider implements ValueProvider {

    public final Lazy lazyValue;

    public LazyValueProvider(Function0<Object> getValue) {
        lazyValue = LazyKt.lazy(getValue);
    }

    @Override
    public final Object resolve(ComposeLayout locals) {
        return lazyValue.getValue();
    }

}
