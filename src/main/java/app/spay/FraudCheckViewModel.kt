/*
 * Backs a fraud-confirmation screen. At construction it reads the current review state from the
 * card-selection store, then loads the form texts into formFlow in the view model scope. onAction
 * turns screen actions into side effects. CONFIRM stores a genuine confirmation, dispatches a
 * pay-order action and posts analytics. CANCEL posts analytics and dispatches a no-op event.
 * Appear and disappear actions only post analytics.
 */
package app.spay

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import spay.sdk.domain.model.FraudMonInfo

class FraudCheckViewModel(
    private val eventScope: BaseViewModelScope,
    store: CheckoutStore,
    dependencies: ViewModelDependencies,
    val navigator: CardSelectionRouter,
    cardSelectionActions: CardSelectionActions,
    featureSettings: FeatureSettings,
    viewFlags: ViewFlags
) : ScopedViewModel(
    eventScope,
    store,
    navigator,
) {

    /**
     * Read once, at construction. Both casts assume the card-selection state currently holds
     * ReviewModeEvent; otherwise construction throws ClassCastException.
     */
    val fraudState: ReviewModeEvent =
        (cardSelectionActions as ScreenStateStore).stateFlow.value.screenContent as ReviewModeEvent
    /**
     * Holds null until form parameters load, and stays null when the check result or its form
     * parameters are absent.
     */
    val formFlow: MutableStateFlow<FormState?> = MutableStateFlow(null)

    init {
        viewModelScope.launch {
            loadFormParameters()
        }
    }

    suspend fun loadFormParameters() {
        // Nothing is emitted when the result or its formParameters is null; each missing text
        // becomes an empty string rather than null.
        fraudState.mode.getFraudMonCheckResult()?.formParameters?.let { parameters ->
            formFlow.emit(
                FormState(
                    screenTitle = parameters.header ?: "",
                    subTitle = parameters.text ?: "",
                    confirmButtonText = parameters.buttonConfirmText ?: "",
                    declineButtonText = parameters.buttonDeclineText ?: "",
                )
            )
        }
    }

    fun onAction(action: ScreenAction) {
        // An action that is not a ResultStateMarker throws ClassCastException; markers other than
        // the four below are ignored.
        when (action as ResultStateMarker) {
            ResultStateMarker.CONFIRM -> {
                // The confirmation is stored before the pay-order action is dispatched, so it is
                // already in the store when that action is handled.
                store.fraudInfo = FraudMonInfo("CONFIRMED_GENUINE")
                (navigator as CardSelectionRouterImpl).dispatch(PerformPayOrderAction(true, null, null, null))
                eventScope.post(AnalyticsEvent(AnalyticsEventType.TOUCH_CONFIRM_OPERATION_BUTTON, 14, 2))
            }

            ResultStateMarker.CANCEL -> {
                eventScope.post(AnalyticsEvent(AnalyticsEventType.TOUCH_CANCEL_BUTTON, 14, 2))
                (navigator as CardSelectionRouterImpl).dispatch(NoOpEvent.INSTANCE)
            }

            ResultStateMarker.APPEARED -> {
                eventScope.post(AnalyticsEvent(AnalyticsEventType.LC_OTP_REVIEW_VIEW_APPEARED, 14, 13))
            }

            ResultStateMarker.DISAPPEARED -> {
                eventScope.post(AnalyticsEvent(AnalyticsEventType.LC_OTP_REVIEW_VIEW_DISAPPEARED, 14, 14))
            }

            else -> {}
        }
    }
}
