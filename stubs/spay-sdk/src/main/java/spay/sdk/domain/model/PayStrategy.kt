package spay.sdk.domain.model

/**
 * How the user pays for the order: the chosen strategy of the payment screens.
 */
sealed class PayStrategy {
    object BasePay : PayStrategy()
    object PayOnline : PayStrategy()
    object PayWithBinding : PayStrategy()
    object PayWithBonuses : PayStrategy()
    object PayWithPartsOnly : PayStrategy()
    object PayWithPaymentAccount : PayStrategy()
    object PayWithPhoneNumber : PayStrategy()
}
