package app.common;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * The lazy value the views and dialogs written in Java hold (Kotlin's own holder of this name is internal):
 * computed once, under a lock, on the first getValue. The lock argument is not used (the holder locks itself).
 */
public final class SynchronizedLazyImpl<T> implements Lazy<T> {

    private final Lazy<T> lazy;

    public SynchronizedLazyImpl(Function0<? extends T> initializer, Object lock) {
        this.lazy = LazyKt.lazy(initializer);
    }

    @Override
    public T getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }
}
