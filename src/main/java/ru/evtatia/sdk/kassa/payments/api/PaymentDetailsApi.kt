package ru.evtatia.sdk.kassa.payments.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.evtatia.sdk.kassa.payments.api.model.packageoptions.Amount
import ru.evtatia.sdk.kassa.payments.api.model.packageoptions.PaymentOptionsResponse
import ru.evtatia.sdk.kassa.payments.api.model.tokens.ConfirmationRequest
import ru.evtatia.sdk.kassa.payments.api.model.tokens.PaymentMethodDataRequest
import ru.evtatia.sdk.kassa.payments.api.model.tokens.TokensRequestPaymentInstrumentId
import ru.evtatia.sdk.kassa.payments.api.model.tokens.TokensRequestPaymentMethodData
import ru.evtatia.sdk.kassa.payments.api.model.tokens.TokensRequestPaymentMethodId
import ru.evtatia.sdk.kassa.payments.api.model.tokens.TokensResponse

/** The payment server's checkout calls: the options for an amount, tokenization, a SberPay payment, a payment's details. */
interface PaymentDetailsApi {
    @GET("payment_options")
    suspend fun getPaymentOptions(
        @Query("amount") amount: String,
        @Query("currency") currency: String,
        @Query("save_payment_method") savePaymentMethod: String
    ): Result<PaymentOptionsResponse>

    @POST("tokens")
    suspend fun tokenizePaymentMethodId(@Header("Wallet-Authorization") bearer: String?, @Body request: TokensRequestPaymentMethodId): Result<TokensResponse>

    @POST("tokens")
    suspend fun tokenizeInstrumentId(@Header("Wallet-Authorization") bearer: String?, @Body request: TokensRequestPaymentInstrumentId): Result<TokensResponse>

    @POST("tokens")
    suspend fun tokenizePaymentMethodData(@Header("Wallet-Authorization") bearer: String?, @Body request: TokensRequestPaymentMethodData): Result<TokensResponse>

    @POST("payments")
    suspend fun createPayment(@Body request: PaymentRequest): Result<PaymentResponse>

    @GET("payments/{id}")
    suspend fun getPaymentDetails(@Path("id") paymentId: String): Result<PaymentDetailsResponse>
}

/** A created payment as the server reports it. */
data class PaymentDetailsResponse(val id: String, val status: String, val confirmationUrl: String?)

/** A payment to create: its amount and description, the method's data and how it is confirmed. */
data class PaymentRequest(val amount: Amount, val description: String?, val paymentMethodData: PaymentMethodDataRequest, val confirmation: ConfirmationRequest)

/** A created payment; a SberPay payment's confirmation names the pay server's order and the merchant's login and key there. */
data class PaymentResponse(val id: String, val status: String, val confirmation: SberPayConfirmation?)
data class SberPayConfirmation(val type: String, val apiKey: String?, val merchantLogin: String?, val orderId: String?)

/** The SBP widget's list of banks that can pay a confirmation link. */
interface SbpWidgetApi {
    @GET("sbp/banks")
    suspend fun getSbpWidgetBanks(@Query("confirmation_url") url: String): Result<SbpBanksResponse>
}

data class SbpBank(val name: String, val logo: String?, val url: String)
data class SbpBanksResponse(val banks: List<SbpBank>)

/** An error answer of the payment server: {"error": {...}} or the error object itself. */
data class ErrorResponse(val type: String?, val code: String?, val description: String?)
