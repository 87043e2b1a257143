package spay.sdk.domain.model.response

import spay.sdk.domain.model.response.bnpl.GraphBnpl

/** The plan as the parts-only request answers it. */
data class PartsPaymentPlanBnplResponseBody(val graphBnpl: GraphBnpl?)

/** The parts-only plan in the shape of the regular plan. */
fun PartsPaymentPlanBnplResponseBody.mapToPaymentPlanBnplResponseBody(): PaymentPlanBnplResponseBody =
    PaymentPlanBnplResponseBody(graphBnpl)
