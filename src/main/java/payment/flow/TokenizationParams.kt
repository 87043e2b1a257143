/*
 * Bundles payment parameters with test and UI parameters, which default to newly built instances.
 */
package payment.flow

import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters
import ru.evtatia.sdk.kassa.payments.checkoutParameters.TestParameters
import ru.evtatia.sdk.kassa.payments.checkoutParameters.UiParameters

data class TokenizationParams(
    val paymentParams: PaymentParameters,
    val testParams: TestParameters = TestParameters(),
    val uiParams: UiParameters = UiParameters()
)
