// Stand-in for the pay SDK's (spay.sdk) transfer objects, which the tree lacks: the bodies the
// pay server sends (PaymentApi), as Gson reads them, each mapping to the SDK's domain answer.
package spay.sdk.data.dto.response

import spay.sdk.domain.model.response.PartsPaymentPlanBnplResponseBody
import spay.sdk.domain.model.response.PaymentOrderResponseBody
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody
import spay.sdk.domain.model.response.PaymentTokenResponseBody
import spay.sdk.domain.model.response.SdkAuthResponseBody
import spay.sdk.domain.model.response.SessionIdResponseBody
import spay.sdk.domain.model.response.bnpl.BnplPayment
import spay.sdk.domain.model.response.bnpl.ButtonBnpl
import spay.sdk.domain.model.response.bnpl.GraphBnpl

/**
 * An error body: its code, what it says, how many OTP attempts are left (if it is about one), and
 * the fraud check's result (if the fraud check refused).
 */
data class SPayErrorDto(
    val errorCode: String?,
    val description: String?,
    val attemptsLeft: Int?,
    val fraudMonCheckResult: spay.sdk.domain.model.response.paymentToken.errorResponse.FraudMonCheckResult? = null,
)

data class SessionIdResponseBodyDto(val sessionId: String?) : DataDtoInterface<SessionIdResponseBody> {
    override fun toModel() = sessionId?.let { SessionIdResponseBody(it) }
}

data class PaymentOrderResponseBodyDto(
    val orderId: String?,
    val merchantLogin: String?,
    val merchantName: String?,
    val amount: Long?,
    val currency: String?,
    val status: String?,
) : DataDtoInterface<PaymentOrderResponseBody> {
    override fun toModel() =
        PaymentOrderResponseBody(orderId, merchantLogin, merchantName, amount ?: 0L, currency, status)
}

data class GraphBnplDto(val payments: List<BnplPaymentDto>?) {
    data class BnplPaymentDto(val amount: Long?, val currencyCode: String?, val date: String?)

    fun toModel() = GraphBnpl(payments?.map { BnplPayment(it.amount, it.currencyCode, it.date) })
}

data class PaymentPlanBnplResponseBodyDto(val graphBnpl: GraphBnplDto?, val buttonBnpl: ButtonBnpl?, val offerText: String?) :
    DataDtoInterface<PaymentPlanBnplResponseBody> {
    override fun toModel() = PaymentPlanBnplResponseBody(graphBnpl?.toModel(), buttonBnpl, offerText)
}

data class PartsPaymentPlanBnplResponseBodyDto(val graphBnpl: GraphBnplDto?) :
    DataDtoInterface<PartsPaymentPlanBnplResponseBody> {
    override fun toModel() = PartsPaymentPlanBnplResponseBody(graphBnpl?.toModel())
}

data class PaymentTokenResponseBodyDto(val orderId: String?, val status: String?) :
    DataDtoInterface<PaymentTokenResponseBody> {
    override fun toModel() = PaymentTokenResponseBody(orderId, status)
}

data class SdkAuthResponseBodyDto(val authCode: String?, val state: String?) : DataDtoInterface<SdkAuthResponseBody> {
    override fun toModel() = SdkAuthResponseBody(authCode, state)
}
