package app.spay

import android.content.Context

/**
 * One payment of a pay-in-parts schedule as the schedule list ([MixedItemsAdapter]) shows it:
 * its write-off date ([title]), its [amount] in kopecks and [currency]; [highlighted] marks the
 * payment due next, [paid] one already written off.
 */
data class InstallmentItem(
    val title: TextResource,
    val amount: Long,
    val currency: String?,
    val highlighted: Boolean,
    val paid: Boolean,
)

/** The text in the screen's language. */
fun TextResource.resolveText(context: Context): String = PaymentUtils.resolveText(this, context)

/** An amount in kopecks as the pay screens write it ("1 234,56"). */
fun Long.formatAmount(): String = PaymentUtils.formatAmount(this)
