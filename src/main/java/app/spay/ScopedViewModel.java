package app.spay;

/**
 * The base of the pay sheet's view models that are built over the checkout store: the store is
 * the data contract BaseStateViewModel keeps, beside the shared scope and the router.
 */
public abstract class ScopedViewModel extends BaseStateViewModel {

    public final CheckoutStore store;

    public ScopedViewModel(BaseViewModelScope baseScope, CheckoutStore store, CardSelectionRouter router) {
        super(baseScope, store, router);
        this.store = store;
    }
}
