package services

/**
 * The payment state that the main screen drops when the remembered sign-in is reset
 * (StateCollector mode 0). The tree names only reset(); what state it holds is not known yet, so
 * it holds none.
 */
class PaymentManager {
    fun reset() {
    }
}
