/*
 * Bonus withdrawal choice: enabled by default, with an amount that is optional and null by
 * default.
 */
package app.spay

data class WithdrawBonuses(
    val isOn: Boolean = true,
    val amount: Int? = null
)
