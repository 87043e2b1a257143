/*
 * Handles SDK auth parameters by first showing a list-of-cards loading screen through the router
 * and then running AuthResultHandler in the given coroutine scope. The handler receives this
 * object, so it can reach the source, store and error handler fields.
 */
package app.spay;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.tasks.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;

public final class CardsFlowCollector extends PaymentUtils {
    public final CardsSource source;
    public final CardSelectionRouter sink;
    public final ViewFlags repository;
    public final ListOfCardsErrorHandler handler;

    public CardsFlowCollector(CardsSource cardsSource, CardSelectionRouter router, ViewFlags subscriptionStore, ListOfCardsErrorHandler errorHandler) {
        this.source = cardsSource;
        this.sink = router;
        this.repository = subscriptionStore;
        this.handler = errorHandler;
    }

    @Override // app.spay.PaymentUtils
    public final Object process(Object obj, CoroutineScope scope, Continuation continuation) {
        // The input must be SdkAuthParams and the router a CardSelectionRouterImpl, or the casts
        // throw ClassCastException.
        SdkAuthParams sdkAuthParams = (SdkAuthParams) obj;
        ShowLoadingScreen showLoadingScreen = new ShowLoadingScreen(new ListOfCardsLoading());
        CardSelectionRouterImpl router = (CardSelectionRouterImpl) this.sink;
        router.send(showLoadingScreen);
        Object outcome = CoroutineLauncher.runScoped(scope, new AuthResultHandler(this, sdkAuthParams, scope, (Continuation) null), continuation);
        // Passes on the suspension marker if the launched work suspended, otherwise completes with
        // Unit.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : Unit.INSTANCE;
    }
}
