/*
 * Amount entry with its long value, optional previous amount and optional details.
 */
package app.spay

data class PaymentAmountItem(
    val amount: Marker2,
    val longAmount: Long,
    val oldAmount: Marker2? = null,
    val details: String? = null,
)
