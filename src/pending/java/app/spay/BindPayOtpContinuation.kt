/*
 * Confirms a card binding with an OTP and reports the outcome to the payment store as screen
 * events. A loading screen is dispatched first. Then confirmBindingOtp is awaited on the fetcher's
 * api, and exactly one result event is dispatched afterwards.
 */
package app.spay

import kotlinx.coroutines.CoroutineScope
import spay.sdk.domain.model.request.PayBindingOtpRequestBody
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ErrorEntity
import tasks.RetryAction

class BindPayOtpContinuation(
    val outer: PageTitleFetcher,
    val requestBody: PayBindingOtpRequestBody,
    val scope: CoroutineScope,
) {
    suspend operator fun invoke() {
        val store: PaymentScope = outer.source as PaymentScope
        val reducer = store as PaymentEventReducer
        reducer.dispatch(
            ShowLoadingScreen(LoadingScreenState()),
        )
        val fetchDone = outer.api as PaymentStep
        val response: ContentResponse<Unit?> =
            fetchDone.confirmBindingOtp(requestBody)
        val result: ShowScreenEventBase = when (response) {
            is ContentResponse.Failure -> {
                if (response.error is ErrorEntity.NoInternet) {
                    HandleExceptionResult(
                        NoInternetConnectionError(RetryAction(outer, requestBody, scope, null, 3))
                    )
                } else {
                    ShowError(response.error)
                }
            }
            is ContentResponse.Success -> ShowScreen(ScreenTarget.BINDING_CONFIRMED)
        }
        reducer.dispatch(result)
    }
}
