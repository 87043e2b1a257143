package app.spay

import spay.sdk.domain.model.PayStrategy
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.obtavia.R
import spay.sdk.domain.model.request.ConfirmOtpRequestBody
import spay.sdk.domain.model.response.ErrorEntity

/**
 * The OTP step's view model: the [code] typed, the step's [description] (where the code went) and
 * its [error]. Confirming sends the code with the session; a confirmed code goes to the router
 * (which loads the cards), a refused one shows the error with the attempts left. Sending again
 * asks the router for a new code to the same phone.
 */
class OtpViewModel(
    scope: BaseViewModelScope,
    store: CheckoutStore,
    private val sheetRouter: CardSelectionRouterImpl,
    private val network: SpayNetwork,
) : ScopedViewModel(scope, store, sheetRouter), CardSelectionNavigator {

    val code = MutableStateFlow("")

    val error = MutableStateFlow<String?>(null)

    val description = MutableStateFlow(navigator.context.getString(R.string.spay_sheet_otp_sent, sheetRouter.phone))

    override fun dispatch(event: CardSelectionEvent) {
        when (event) {
            CardSelectionEvent.PrimaryAction -> if (store.payStrategy.value is PayStrategy.PayWithBinding) {
                sheetRouter.dispatch(PayWithBindingOtp(code.value))
            } else viewModelScope.launch {
                val request = ConfirmOtpRequestBody(store.sessionId, code.value)
                val params = ConfirmOtpCodeUseCaseRequestParams(store.merchantData?.authorization ?: "", request, sheetRouter.phone, 45000L)
                when (val result = ConfirmOtpCodeUseCase(network)(params)) {
                    is HandleConfirmOtpResult -> {
                        error.value = null
                        sheetRouter.dispatch(result)
                    }
                    is ShowConfirmOtpCodeResultError -> error.value = errorText(result.sPayApiError)
                }
            }
            CardSelectionEvent.SecondaryAction -> {
                error.value = null
                sheetRouter.dispatch(StartWebAuthorizationWithPhoneNumber(sheetRouter.phone))
            }
        }
    }

    private fun errorText(error: ErrorEntity): String {
        val context = navigator.context
        val attempts = (error as? ErrorEntity.ApiError)?.attemptsLeft
        return when {
            attempts != null && attempts > 0 -> context.getString(R.string.spay_sheet_otp_wrong, attempts)
            error is ErrorEntity.ApiError -> context.getString(R.string.spay_sheet_otp_spent)
            else -> context.getString(R.string.spay_sheet_otp_failed)
        }
    }
}
