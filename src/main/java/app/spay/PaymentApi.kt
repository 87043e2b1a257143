/*
 * Declares the SDK's Retrofit endpoints, all of them POST suspend calls whose relative paths
 * resolve against the Retrofit base URL. Most methods return the raw Retrofit Response, so an HTTP
 * error status arrives as a Response that callers must check with isSuccessful before reading the
 * body, while network failures still throw. Several endpoints share request body types, and two
 * methods target the same path with different return handling.
 */
package app.spay

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import spay.sdk.data.dto.response.PartsPaymentPlanBnplResponseBodyDto
import spay.sdk.data.dto.response.PaymentOrderResponseBodyDto
import spay.sdk.data.dto.response.PaymentPlanBnplResponseBodyDto
import spay.sdk.data.dto.response.PaymentTokenResponseBodyDto
import spay.sdk.data.dto.response.SdkAuthResponseBodyDto
import spay.sdk.data.dto.response.SessionIdResponseBodyDto
import spay.sdk.data.dto.response.binding.BindingSessionResponseBodyDto
import spay.sdk.data.dto.response.binding.CreateBindingOtpResponseBodyDto
import spay.sdk.data.dto.response.listOfCards.ListOfCardsResponseBodyDto
import spay.sdk.data.dto.response.otp.ConfirmOtpResponseBodyDto
import spay.sdk.data.dto.response.otp.CreateOtpSdkResponseBodyDto
import spay.sdk.data.dto.response.spasibo.SpasiboBonusesResponseBodyDto
import spay.sdk.domain.model.request.BindingSessionIdRequestBody
import spay.sdk.domain.model.request.ConfirmBindingOtpRequestBody
import spay.sdk.domain.model.request.ConfirmOtpRequestBody
import spay.sdk.domain.model.request.CreateBindingOtpRequestBody
import spay.sdk.domain.model.request.CreateOtpSdkRequestBody
import spay.sdk.domain.model.request.ListOfCardsRequestBody
import spay.sdk.domain.model.request.PayBindingOtpRequestBody
import spay.sdk.domain.model.request.PayOnlineRequestBody
import spay.sdk.domain.model.request.PaymentBnplPlanRequestBody
import spay.sdk.domain.model.request.PaymentOrderRequestBody
import spay.sdk.domain.model.request.PaymentTokenRequestBody
import spay.sdk.domain.model.request.SdkAuthRequestBody
import spay.sdk.domain.model.request.SessionIdRequestBody
import spay.sdk.domain.model.request.SpasiboBonusesRequestBody

interface PaymentApi {

    @POST(value = "sdk-gateway/v1/paymentToken")
    suspend fun paymentToken(
        @Body paymentTokenRequestBody: PaymentTokenRequestBody,
    ): Response<PaymentTokenResponseBodyDto>

    /**
     * Takes the same request body and returns the same response DTO as listCards, but at v1 under
     * a different path.
     */
    @POST(value = "sdk-gateway/v1/listPaymentAccounts")
    suspend fun listPaymentAccounts(
        @Body listOfCardsRequestBody: ListOfCardsRequestBody,
    ): Response<ListOfCardsResponseBodyDto>

    /**
     * Shares its request body type with createPaymentPlan but is parsed into a different response
     * DTO, so the two results are not interchangeable.
     */
    @POST(value = "sdk-gateway/v2/paymentPlanBnpl")
    suspend fun paymentPlanBnpl(
        @Body paymentBnplPlanRequestBody: PaymentBnplPlanRequestBody,
    ): Response<PaymentPlanBnplResponseBodyDto>

    @POST(value = "sdk-gateway/v1/createPaymentPlan")
    suspend fun createPaymentPlan(
        @Body paymentBnplPlanRequestBody: PaymentBnplPlanRequestBody,
    ): Response<PartsPaymentPlanBnplResponseBodyDto>

    /**
     * Uses the same path and body as paymentToken but declares no return type, so Retrofit
     * discards the body and throws HttpException on a non-2xx status instead of returning a
     * Response.
     */
    @POST(value = "sdk-gateway/v1/paymentToken")
    suspend fun requestPaymentToken(
        @Body paymentTokenRequestBody: PaymentTokenRequestBody,
    )

    /**
     * Response<Unit> means only the status code matters; any response body is dropped.
     */
    @POST(value = "sdk-gateway/v1/payOnline")
    suspend fun payOnline(
        @Body payOnlineRequestBody: PayOnlineRequestBody,
    ): Response<Unit>

    @POST(value = "sdk-gateway/v1/payBinding")
    suspend fun payBinding(
        @Body payBindingOtpRequestBody: PayBindingOtpRequestBody,
    ): Response<Unit>

    /**
     * Sends a POST with no request body at all.
     */
    @POST(value = "sdk-gateway/v1/revokeTokenSdk")
    suspend fun revokeToken(): Response<Unit>

    @POST(value = "sdk-gateway/v3/listCards")
    suspend fun listCards(
        @Body listOfCardsRequestBody: ListOfCardsRequestBody,
    ): Response<ListOfCardsResponseBodyDto>

    @POST(value = "sdk-gateway/v1/createOtp")
    suspend fun createOtp(
        @Body createOtpSdkRequestBody: CreateOtpSdkRequestBody,
    ): Response<CreateOtpSdkResponseBodyDto>

    @POST(value = "sdk-gateway/v1/confirmOtp")
    suspend fun confirmOtp(
        @Body confirmOtpRequestBody: ConfirmOtpRequestBody,
    ): Response<ConfirmOtpResponseBodyDto>

    @POST(value = "sdk-gateway/v1/paymentOrder")
    suspend fun paymentOrder(
        @Body paymentOrderRequestBody: PaymentOrderRequestBody,
    ): Response<PaymentOrderResponseBodyDto>

    @POST(value = "sdk-gateway/v1/sessionId")
    suspend fun sessionId(
        @Body sessionIdRequestBody: SessionIdRequestBody,
    ): Response<SessionIdResponseBodyDto>

    @POST(value = "sdk-gateway/v1/bindingSession")
    suspend fun bindingSession(
        @Body bindingSessionIdRequestBody: BindingSessionIdRequestBody,
    ): Response<BindingSessionResponseBodyDto>

    @POST(value = "sdk-gateway/v1/createBindingOtp")
    suspend fun createBindingOtp(
        @Body createBindingOtpRequestBody: CreateBindingOtpRequestBody,
    ): Response<CreateBindingOtpResponseBodyDto>

    /**
     * Like payOnline and payBinding, success is judged only by the status code of the Response.
     */
    @POST(value = "sdk-gateway/v1/confirmBindingOtp")
    suspend fun confirmBindingOtp(
        @Body confirmBindingOtpRequestBody: ConfirmBindingOtpRequestBody,
    ): Response<Unit>

    /**
     * Lives under a different path prefix from the gateway calls but is still resolved against the
     * same base URL.
     */
    @POST(value = "sberpay-auth/v2/sdkAuth")
    suspend fun sdkAuth(
        @Body sdkAuthRequestBody: SdkAuthRequestBody,
    ): Response<SdkAuthResponseBodyDto>

    /**
     * endPointVersion replaces the {version} segment and is URL-encoded, so a slash inside it
     * would be sent as %2F rather than adding a path segment.
     */
    @POST(value = "sdk-gateway/{version}/orderSpasiboBonuses")
    suspend fun orderSpasiboBonuses(
        @Body spasiboBonusesRequestBody: SpasiboBonusesRequestBody,
        @Path("version") endPointVersion: String,
    ): Response<SpasiboBonusesResponseBodyDto>

}
