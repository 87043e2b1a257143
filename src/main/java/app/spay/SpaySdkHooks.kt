package app.spay

import spay.sdk.api.PaymentResult

/**
 * What the pay sheet's screens take from the SDK's session while SpayHelper's holders and the
 * SDK's component (PaymentComponent) are pending: the merchant's result callback and the keeper
 * of the user's id. The SDK's start sets them.
 */
object SpaySdkHooks {
    @JvmField
    var paymentResultCallback: ((PaymentResult) -> Unit)? = null

    @JvmField
    var userIdManager: SpayKeyProvider? = null
}
