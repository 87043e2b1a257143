package app.spay

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import spay.sdk.domain.model.response.paymentToken.errorResponse.FraudMonCheckResult

/**
 * View-model for the fraud-monitoring decline screen.
 *
 * Localized UI text:
 *  - Strings come from the form parameters of the server's [FraudMonCheckResult].
 *
 * Side effects:
 *  - On init emits the decline form (header, decline text, button text) into [_formState]
 *    when the result carries form parameters.
 *  - Reports screen analytics and dispatches [NoOpEvent] on the payment-methods button.
 *
 * Conditions:
 *  - The current screen data held by [SelectToolErrorHandler] must be [FraudMonScreenData].
 */
internal class FraudMonViewModel(
    analyticsReporter: AnalyticsReporter,
    session: SessionStateHolder,
    viewModelGraph: ViewModelGraph,
    private val eventSink: AppEventDispatcher,
    errorHandler: SelectToolErrorHandler,
) : ViewModel2(analyticsReporter, session, eventSink) {
    /**
     * Cast at construction: this throws unless the held state is Loaded with FraudMonScreenData,
     * so the view-model must be created only after that data is loaded.
     */
    private val viewModel: FraudMonScreenData =
        (errorHandler.screenHolder.state.value as Loaded).data as FraudMonScreenData

    /**
     * Stays null until a form is emitted, and remains null when the result has no form parameters.
     */
    private val _formState: MutableStateFlow<FraudFormState?> = MutableStateFlow(null)

    init {
        viewModelScope.launch {
            showFraudForm()
        }
    }

    // Флоу отображения фрод формы
    private suspend fun showFraudForm() {
        val fraudMonData: FraudMonCheckResult? = viewModel.paymentData.fraudMonCheckResult()
        // Without a check result or its form parameters nothing is emitted.
        val formParameters = fraudMonData?.formParameters ?: return
        // Missing texts become empty strings, so the form is still shown.
        val fraudFormState = FraudFormState(
            title = formParameters.header.orEmpty(),
            message = formParameters.textDecline.orEmpty(),
            actionButtonText = formParameters.buttonDeclineText.orEmpty())
        this._formState.emit(fraudFormState)
    }

    internal fun onDecision(event: ScreenEvent) {
        // Throws ClassCastException for any event that is not a CommonScreenEvent.
        when (event as CommonScreenEvent) {
            CommonScreenEvent.PAYMENT_METHODS_CLICKED -> {
                analytics.report(
                    MetricEvent(
                        MetricAction.TOUCH_TO_PAYMENT_METHODS_BUTTON,
                        16,
                        2
                    )
                )
                // Dispatched after the metric is reported.
                eventSink.dispatch(NoOpEvent)
            }

            CommonScreenEvent.VIEW_DISAPPEARED -> {
                analytics.report(
                    MetricEvent(
                        MetricAction.LC_DENY_VIEW_DISAPPEARED,
                        16,
                        14
                    )
                )
            }

            CommonScreenEvent.VIEW_APPEARED -> {
                analytics.report(
                    MetricEvent(
                        MetricAction.LC_DENY_VIEW_APPEARED,
                        16,
                        13
                    )
                )
            }

            else -> {}
        }
    }
}
