package app.spay

/**
 * The base of the pay sheet's view models that read the checkout as it is ([store]) and report
 * their metric events through [scope] (PayWithPartsViewModel, the terms' document screen).
 */
open class BaseStoreViewModel(
    @JvmField val scope: BaseViewModelScope,
    @JvmField val store: CheckoutStore,
    router: CardSelectionRouter,
) : BaseStateViewModel(scope, store, router)
