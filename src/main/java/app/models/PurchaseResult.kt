/*
 * Reports a purchase's product id, whether it finished, and an optional confirmation URL.
 */
package app.models

data class PurchaseResult(
    val confirmationUrl: String?,
    val productId: String,
    val purchaseFinished: Boolean
)
