package app.spay

/**
 * The payment's state as the bonus count reads it (BonusesAmountCoroutine): the checkout
 * ([stateHolder], a PaymentState) and the SDK's feature switches ([featureConfig]).
 */
class PaymentStore(val stateHolder: CheckoutStore, val featureConfig: FeatureSettings)
