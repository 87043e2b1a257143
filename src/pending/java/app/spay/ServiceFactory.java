/*
 * Dagger factory that picks one of three holder types by the case index fixed at construction.
 * Each get call asks its providers for a ServiceContext and a CheckoutStore and passes both to the
 * chosen constructor.
 */
package app.spay;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceFactory implements Factory {
    public final int caseIndex;
    public final ServiceContextProvider source;
    public final Provider storeProvider;

    public ServiceFactory(ServiceContextProvider source, Provider storeProvider, int i) {
        this.caseIndex = i;
        this.source = source;
        this.storeProvider = storeProvider;
    }

    @Override
    public final Object get() {
        switch (this.caseIndex) {
            case 0:
                ServiceContext context = (ServiceContext) this.source.get();
                CheckoutStore store = (CheckoutStore) this.storeProvider.get();
                // Cases 0 and 1 reject a null store with NullPointerException. The default case
                // passes on whatever the provider returns.
                store.getClass();
                return new DataSourceHolder(context, store);
            case 1:
                ServiceContext context2 = (ServiceContext) this.source.get();
                CheckoutStore store2 = (CheckoutStore) this.storeProvider.get();
                store2.getClass();
                return new StoreHolder(context2, store2);
            // Index 2, and any value other than 0 or 1, builds an ActionHolder.
            default:
                ServiceContext context3 = (ServiceContext) this.source.get();
                CheckoutStore store3 = (CheckoutStore) this.storeProvider.get();
                return new ActionHolder(context3, store3);
        }
    }
}
