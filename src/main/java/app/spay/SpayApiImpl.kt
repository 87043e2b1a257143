package app.spay

import com.google.gson.Gson
import java.io.IOException
import retrofit2.HttpException
import retrofit2.Response
import spay.sdk.data.dto.response.DataDtoInterface
import spay.sdk.data.dto.response.SPayErrorDto
import spay.sdk.domain.model.request.BindingSessionIdRequestBody
import spay.sdk.domain.model.request.ConfirmOtpRequestBody
import spay.sdk.domain.model.request.CreateBindingOtpRequestBody
import spay.sdk.domain.model.request.PayBindingOtpRequestBody
import spay.sdk.domain.model.request.CreateOtpSdkRequestBody
import spay.sdk.domain.model.request.ListOfCardsRequestBody
import spay.sdk.domain.model.request.PayOnlineRequestBody
import spay.sdk.domain.model.request.PaymentBnplPlanRequestBody
import spay.sdk.domain.model.request.PaymentOrderRequestBody
import spay.sdk.domain.model.request.PaymentTokenRequestBody
import spay.sdk.domain.model.request.SessionIdRequestBody
import spay.sdk.domain.model.request.SpasiboBonusesRequestBody
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ErrorEntity

/**
 * The pay SDK's calls to its server (PaymentApi): each reply's body mapped to its domain answer,
 * or the failure mapped to the ErrorEntity it stands for (the server's error body first).
 */
class SpayApiImpl(val api: PaymentApi) {
    suspend fun getSessionId(body: SessionIdRequestBody) = call { api.sessionId(body) }

    suspend fun createOtp(body: CreateOtpSdkRequestBody) = call { api.createOtp(body) }

    suspend fun confirmOtp(body: ConfirmOtpRequestBody) = call { api.confirmOtp(body) }

    suspend fun getListOfCards(body: ListOfCardsRequestBody) = call { api.listCards(body) }

    suspend fun getPaymentOrder(body: PaymentOrderRequestBody) = call { api.paymentOrder(body) }

    suspend fun paymentToken(body: PaymentTokenRequestBody) = call { api.paymentToken(body) }

    suspend fun getPaymentPlanBnpl(body: PaymentBnplPlanRequestBody) = call { api.paymentPlanBnpl(body) }

    suspend fun getSpasiboBonuses(body: SpasiboBonusesRequestBody) = call { api.orderSpasiboBonuses(body, "v2") }

    /** The binding's session, for the card binding the merchant holds. */
    suspend fun getBindingSession(body: BindingSessionIdRequestBody) = call { api.bindingSession(body) }

    suspend fun createBindingOtp(body: CreateBindingOtpRequestBody) = call { api.createBindingOtp(body) }

    /** Pays the order with the bound card and the binding's OTP; only the status tells. */
    suspend fun payBinding(body: PayBindingOtpRequestBody): ContentResponse<Unit> =
        try {
            val response = api.payBinding(body)
            if (response.isSuccessful) ContentResponse.Success(Unit) else ContentResponse.Failure(errorOf(response))
        } catch (e: IOException) {
            ContentResponse.Failure(ErrorMapper.fromResponse(e))
        }

    /** Pays the order with the card; only the status tells (the server answers the order's state). */
    suspend fun payOnline(body: PayOnlineRequestBody): ContentResponse<Unit> =
        try {
            val response = api.payOnline(body)
            if (response.isSuccessful) ContentResponse.Success(Unit) else ContentResponse.Failure(errorOf(response))
        } catch (e: IOException) {
            ContentResponse.Failure(ErrorMapper.fromResponse(e))
        }

    /** Revokes the session's token (log-out); only the status tells. */
    suspend fun revokeToken(): ContentResponse<Unit> =
        try {
            val response = api.revokeToken()
            if (response.isSuccessful) ContentResponse.Success(Unit) else ContentResponse.Failure(ErrorMapper.fromResponse(HttpException(response)))
        } catch (e: IOException) {
            ContentResponse.Failure(ErrorMapper.fromResponse(e))
        }

    private suspend fun <T : Any> call(request: suspend () -> Response<out DataDtoInterface<T>>): ContentResponse<T> {
        val response =
            try {
                request()
            } catch (e: IOException) {
                return ContentResponse.Failure(ErrorMapper.fromResponse(e))
            }
        if (response.isSuccessful) {
            val model = response.body()?.toModel() ?: return ContentResponse.Failure(ErrorEntity.Unknown)
            return ContentResponse.Success(model)
        }
        return ContentResponse.Failure(errorOf(response))
    }

    /** A refused call's error: the server's error body, else its HTTP status. */
    private fun errorOf(response: Response<*>): ErrorEntity {
        val dto = response.errorBody()?.charStream()?.use {
            runCatching { Gson().fromJson(it, SPayErrorDto::class.java) }.getOrNull()
        }
        return if (dto != null) DtoErrorMapper.fromDto(dto, response.code()) else ErrorMapper.fromResponse(HttpException(response))
    }
}
