package spay.sdk.domain.model.response

import spay.sdk.domain.model.response.bnpl.ButtonBnpl
import spay.sdk.domain.model.response.bnpl.GraphBnpl

/** The payments server's pay-in-parts plan for the order: its schedule, its button and the offer's text. */
data class PaymentPlanBnplResponseBody(val graphBnpl: GraphBnpl?, val buttonBnpl: ButtonBnpl? = null, val offerText: String? = null)
