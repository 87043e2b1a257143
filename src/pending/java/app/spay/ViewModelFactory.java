/*
 * Dagger factory that builds one of two state holders for the selector given at construction. Each
 * get() call asks the provider for a CheckoutStore and wraps it.
 */
package app.spay;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Selector 0 builds a CheckoutStateHolder, any other value a ScreenState2. Both draw on the same
 * CheckoutStore provider.
 */
public final class ViewModelFactory implements Factory {
    public final int selector;
    public final javax.inject.Provider provider;

    public ViewModelFactory(Provider provider2, int selector) {
        this.selector = selector;
        this.provider = provider2;
    }

    @Override // inject.InstanceFactory
    public final Object get() {
        switch (this.selector) {
            case 0:
                CheckoutStore checkoutStore = (CheckoutStore) this.provider.get();
                // getClass() makes a null store fail here, before CheckoutStateHolder is built.
                checkoutStore.getClass();
                return new CheckoutStateHolder(checkoutStore);
            default:
                // This branch passes the store to ScreenState2 without the null check that branch
                // 0 makes.
                CheckoutStore checkoutStore2 = (CheckoutStore) this.provider.get();
                return new ScreenState2(checkoutStore2);
        }
    }
}
