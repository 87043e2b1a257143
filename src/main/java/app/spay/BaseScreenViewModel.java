package app.spay;

/**
 * The base of the pay sheet's screen view models that read the screen state store: built like
 * BaseStateViewModel, over the shared scope, the checkout data contract and the router.
 */
public abstract class BaseScreenViewModel extends BaseStateViewModel {

    public BaseScreenViewModel(BaseViewModelScope navigator, SPayContract paymentStep, CardSelectionRouter screenState) {
        super(navigator, paymentStep, screenState);
    }
}
