package ru.evtatia.sdk.auth.qrAuth.failure.impl

/**
 * A lambda class under the kind its caller gives it. Kind 28 is the pay SDK's start-up callback that
 * kassa's SberPaySdkInitializer hands the SDK's configuration: the checkout reads nothing from it (it asks the
 * SDK's readiness itself), so it takes the SDK's answer and does nothing with it.
 */
class TransitionLambda(val kind: Int) : (Any?) -> Unit {
    override fun invoke(answer: Any?) = Unit
}
