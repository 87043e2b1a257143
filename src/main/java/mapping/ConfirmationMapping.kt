package mapping

import ru.evtatia.sdk.kassa.payments.api.model.tokens.ConfirmationRequest
import ru.evtatia.sdk.kassa.payments.model.MobileApplicationConfirmation
import ru.evtatia.sdk.kassa.payments.model.PaymentConfirmation
import ru.evtatia.sdk.kassa.payments.model.RedirectConfirmation

/** The payment SDK's confirmation as its tokenization request sends it. */
fun PaymentConfirmation.toConfirmationRequest(): ConfirmationRequest = when (this) {
    is RedirectConfirmation -> ConfirmationRequest("redirect", returnUrl)
    is MobileApplicationConfirmation -> ConfirmationRequest("mobile_application", returnUrl)
}
