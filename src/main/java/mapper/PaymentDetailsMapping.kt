package mapper

import ru.evtatia.sdk.kassa.payments.api.PaymentDetailsResponse
import ru.evtatia.sdk.kassa.payments.model.PaymentDetails

/** A payment's details as the checkout keeps them. */
fun PaymentDetailsResponse.toModel() = PaymentDetails(id, status, confirmationUrl)
