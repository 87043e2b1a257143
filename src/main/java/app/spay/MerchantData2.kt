/*
 * Pairs a merchant's name with an optional logo string, null when absent.
 */
package app.spay

data class MerchantData(
    val name: MerchantName,
    val logo: String?
)
