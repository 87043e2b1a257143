/*
 * Fills the order screen from its screen-data flow while the fragment is started. Each value sets
 * the merchant name and the pay button's label. Only kind 8 is handled.
 */
package app.sbp.tasks

import android.content.Context
import app.spay.OrderBinding
import app.spay.OrderFragment
import app.spay.collectWhileStarted
import app.spay.money
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import ru.obtavia.R
import spay.sdk.domain.model.response.OrderScreenDataResponse

/**
 * The order screen's collector of its state by [kind]: 8 the order's screen data, the merchant
 * over the order and the sum on the pay button.
 */
class ContinuationTask(
    private val fragment: OrderFragment,
    private val flow: Flow<Any?>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val binding: OrderBinding,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") screen: OrderFragment,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The check runs on each collected value, so a wrong kind fails when the first value arrives
     * rather than when the task is built.
     */
    override suspend fun invoke(scope: CoroutineScope) = collectWhileStarted(fragment, flow) { _, value ->
        check(kind == 8) { "ContinuationTask kind $kind is not in the build" }
        // A null value or a missing body leaves cards null, which clears both texts below.
        val cards = (value as OrderScreenDataResponse?)?.listOfCardsResponseBody
        binding.clientNameView.text = cards?.merchantInfo?.merchantName.orEmpty()
        val sum = cards?.orderInfo?.orderAmount?.let { money(it.amount, it.currency) }
        // When there is no sum, the button text becomes empty.
        binding.payButton.text = sum?.let { context.getString(R.string.spay_order_pay, it) }.orEmpty()
    }
}
