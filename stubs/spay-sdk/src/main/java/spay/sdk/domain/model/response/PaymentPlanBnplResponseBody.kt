package spay.sdk.domain.model.response

import spay.sdk.domain.model.response.bnpl.GraphBnpl

/** The payments server's pay-in-parts plan for the order. */
data class PaymentPlanBnplResponseBody(val graphBnpl: GraphBnpl?)
