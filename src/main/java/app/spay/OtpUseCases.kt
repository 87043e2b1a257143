package app.spay

import spay.sdk.domain.model.request.CreateOtpSdkRequestBody
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.CreateOtpSdkResponseBody
import spay.sdk.domain.model.response.ErrorEntity

/**
 * Asks the pay server for an OTP (it sends it to the user's phone): a failure comes back as the
 * OTP creation error event (a fraud check's deny as its review state), success as the OTP's length
 * and resend timeout.
 */
class CreateOtpSdkUseCase(private val network: SpayNetwork) {
    suspend operator fun invoke(authorization: String, body: CreateOtpSdkRequestBody): Any {
        network.storage.authorization = authorization
        return when (val response = network.api.createOtp(body)) {
            is ContentResponse.Success<CreateOtpSdkResponseBody> -> response.data
            is ContentResponse.Failure -> (response.error as? ErrorEntity.ApiError)?.fraudMonCheckResult
                ?.let { FraudMonResult(DenyBlock(it)) } ?: ShowCreateOtpSdkResultError(response.error)
        }
    }
}

/**
 * Confirms the OTP the user typed: a right code gives the confirmation event with ConfirmSuccess
 * for the phone; any refusal (a wrong or spent code, a lost connection) gives the SDK's error
 * content with the error, which tells the OTP attempts left; once none is left, the confirmation
 * event with ConfirmLimitError.
 */
class ConfirmOtpCodeUseCase(private val network: SpayNetwork) {
    suspend operator fun invoke(params: ConfirmOtpCodeUseCaseRequestParams): Any {
        network.storage.authorization = params.authorization
        return when (val response = network.api.confirmOtp(params.confirmOtpRequest)) {
            is ContentResponse.Success ->
                if (response.data.confirmed) {
                    HandleConfirmOtpResult(ConfirmSuccessState(params.mobilePhone), params.timerTime)
                } else {
                    ShowConfirmOtpCodeResultError(spay.sdk.domain.model.response.ErrorEntity.Unknown)
                }
            is ContentResponse.Failure ->
                if ((response.error as? ErrorEntity.ApiError)?.errorCode == "OTP_ATTEMPTS_EXHAUSTED") {
                    HandleConfirmOtpResult(ConfirmLimitError(UiText.Raw((response.error as ErrorEntity.ApiError).description.orEmpty()), params.mobilePhone), params.timerTime)
                } else {
                    ShowConfirmOtpCodeResultError(response.error)
                }
        }
    }
}

/** Lists the user's cards for the order (once the session's OTP is confirmed). */
class GetListOfCardsUseCase(private val network: SpayNetwork) {
    suspend operator fun invoke(params: GetListOfCardsUseCaseRequestParams): Any =
        when (val response = network.api.getListOfCards(params.listOfCardsRequestBody.also { network.storage.authorization = params.authorization })) {
            is ContentResponse.Success -> ListOfCardsResult(response.data)
            is ContentResponse.Failure -> ErrorState(response.error)
        }
}

/** The order as the pay server holds it, with its paid status. */
class GetPaymentOrderUseCase(private val network: SpayNetwork) {
    suspend operator fun invoke(params: GetPaymentOrderUseCaseRequestParams) =
        network.api.getPaymentOrder(params.paymentOrderRequestBody.also { network.storage.authorization = params.authorization })
}
