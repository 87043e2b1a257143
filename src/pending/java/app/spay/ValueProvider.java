/*
 * Dagger factory that fetches a StorageHolder from source on each get and wraps it: selector 0
 * gives a SessionWrapper, and any other selector an ErrorFlow. Each call builds a new wrapper
 * around the fetched storage.
 */
package app.spay;

import dagger.internal.Factory;

public final class ValueProvider implements Factory {
    public final int selector;
    public final DependencyFactory source;

    public ValueProvider(DependencyFactory source, int selector) {
        this.selector = selector;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (selector) {
            case 0: {
                StorageHolder storage = (StorageHolder) source.get();
                return new SessionWrapper(storage);
            }
            default: {
                StorageHolder storage = (StorageHolder) source.get();
                return new ErrorFlow(storage);
            }
        }
    }
}
