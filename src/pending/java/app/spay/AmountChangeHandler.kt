/*
 * Amount callback. Variant 0 writes the amount into presenter.amountFlow, and any other variant
 * calls onAmountSelected.
 */
package app.spay

class AmountChangeHandler(
    val presenter: CardSelectionNavigator,
    val variant: Int
) : Function1<Long, Unit> {

    override fun invoke(amount: Long) {
        when (variant) {
            0 -> presenter.amountFlow.value = amount
            else -> presenter.onAmountSelected(amount)
        }
    }
}
