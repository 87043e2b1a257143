/*
 * ScopedViewModel subclass that adds nothing and passes its scope, store and router straight to
 * the superclass.
 */
package app.spay;

public final class BaseSpayViewModel extends ScopedViewModel {
    public BaseSpayViewModel(BaseViewModelScope baseScope, CheckoutStore store, CardSelectionRouter router) {
        super(baseScope, store, router);
    }
}
