/*
 * Supplies view models to Dagger: each get() call builds a new one, and the kind fixed at
 * construction chooses its type. Every branch reads one value from each of the five providers, in
 * the same order, and casts each value to the matching constructor parameter. The four branches
 * differ only in the class they build. Nothing is cached, so repeated calls return separate
 * instances.
 */
package app.spay;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * One provider class for four view models. kind 0 builds FraudMonViewModel, 1 ToolViewModel, 2
 * PaymentViewModel, and any other value CardsViewModel.
 */
public final class ScreenFactory implements Factory {

    /**
     * Fixed at construction and read on every get() call. Changing it later is not possible
     * because the field is final.
     */
    public final int kind;

    public final AppStateHolder scopeProvider;

    public final javax.inject.Provider storeProvider;

    public final ComponentProvider componentProvider;

    public final Provider routerProvider;

    public final Provider markerProvider;

    public ScreenFactory(
            AppStateHolder scopeProvider,
            Provider storeProvider,
            ComponentProvider componentProvider,
            Provider routerProvider,
            Provider markerProvider,
            int kind
    ) {
        this.kind = kind;
        this.scopeProvider = scopeProvider;
        this.storeProvider = storeProvider;
        this.componentProvider = componentProvider;
        this.routerProvider = routerProvider;
        this.markerProvider = markerProvider;
    }

    @Override
    public final Object get() {

        // A fresh set of provider values is taken on each call. Two view models from the same
        // factory therefore share only what the providers themselves share.
        switch (kind) {
            case 0: {
                // Providers are called in the order scope, store, component, router, marker. Any
                // side effects in them happen in that order.
                Object scope = scopeProvider.get();
                Object store = storeProvider.get();
                // This local has the same name as the field, so this.componentProvider is needed
                // to reach the field.
                Object componentProvider = this.componentProvider.get();
                Object router = routerProvider.get();
                Object marker = markerProvider.get();
                // If a provider returns an object of another type, the cast throws
                // ClassCastException.
                return new FraudMonViewModel((BaseViewModelScope) scope, (SPayContract) store, (SessionResetter) componentProvider, (CardSelectionRouter) router, (SdkMarker) marker);
            }
            case 1: {
                Object scope = scopeProvider.get();
                Object store = storeProvider.get();
                Object componentProvider = this.componentProvider.get();
                Object router = routerProvider.get();
                Object marker = markerProvider.get();
                return new ToolViewModel(
                        (BaseViewModelScope) scope,
                        (SPayContract) store,
                        (SessionResetter) componentProvider,
                        (CardSelectionRouter) router,
                        (SdkMarker) marker
                );
            }
            case 2: {
                Object scope = scopeProvider.get();
                Object store = storeProvider.get();
                Object componentProvider = this.componentProvider.get();
                Object router = routerProvider.get();
                Object marker = markerProvider.get();
                // The PaymentViewModel constructor throws unless the marker's current screen
                // content is a PaymentState. It also starts its loading coroutine straight away.
                return new PaymentViewModel(
                        (BaseViewModelScope) scope,
                        (SPayContract) store,
                        (SessionResetter) componentProvider,
                        (CardSelectionRouter) router,
                        (SdkMarker) marker
                );
            }
            // Any kind outside 0..2, negatives included, builds CardsViewModel.
            default: {
                Object scope = scopeProvider.get();
                Object store = storeProvider.get();
                Object componentProvider = this.componentProvider.get();
                Object router = routerProvider.get();
                Object marker = markerProvider.get();
                return new CardsViewModel(
                        (BaseViewModelScope) scope,
                        (SPayContract) store,
                        (SessionResetter) componentProvider,
                        (CardSelectionRouter) router,
                        (SdkMarker) marker
                );
            }
        }
    }
}
