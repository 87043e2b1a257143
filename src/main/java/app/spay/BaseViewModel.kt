package app.spay

/**
 * The base of the pay sheet's view models over the checkout: beside BaseStateViewModel's scope
 * and store it keeps the [checkoutStore] and the [router], takes the screens' events
 * ([handleEvent]) and holds what closes the sheet ([mOnCloseAction]).
 */
open class BaseViewModel(
    scope: BaseViewModelScope,
    store: SPayContract,
    @JvmField val cardSelectionRouter: CardSelectionRouter,
) : BaseStateViewModel(scope, store, cardSelectionRouter) {

    val checkoutStore: CheckoutStore
        get() = router as CheckoutStore

    /** The checkout the view model works on (BaseStateViewModel's router slot holds it). */
    val store: SPayContract
        get() = router

    /** Where the view model reports its metric events. */
    val eventSender: BaseViewModelScope
        get() = navigator

    @JvmField
    var mOnCloseAction: (() -> Unit)? = null

    open fun handleEvent(event: EventBase) {}
}
