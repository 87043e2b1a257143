package app.spay

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import ru.obtavia.R
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

/**
 * The card choice's collectors, while the screen is started. Kind 2: the user's cards go to the
 * screen's list under its header (and the add-card row when the user has more cards); a card
 * tapped is chosen.
 */
class SuspendBody(
    private val fragment: CardSelectionFragment,
    private val flow: Flow<Any?>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") owner: CardSelectionFragment,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { value ->
                if (kind == 2) showCards(value as List<*>)
            }
        }
    }

    private fun showCards(cards: List<*>) {
        val adapter = fragment.adapter ?: return
        val header = CardListHeaderItem(UiText.Raw(fragment.getString(R.string.spay_order_choose_card)))
        adapter.onItemClick = { item ->
            if (item is ListOfCardsResponseBody.PaymentToolInfo.Tool) fragment.viewModel.chooseCard(item)
        }
        adapter.submit(listOf(header) + cards + listOfNotNull(AddCardItem.takeIf { fragment.viewModel.cardsFlow.value }))
    }
}

/**
 * The card choice's header, while the screen is started: the order's sum over the cards (its
 * screen data's order info); the old sum shows only when a promo banner changed the sum (the
 * server's order carries none, so it stays hidden).
 */
class CardSelectionHeaderCollector(
    private val fragment: CardSelectionFragment,
    private val flow: Flow<Any?>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val binding: CardSelectionBinding,
    @Suppress("UNUSED_PARAMETER") context: android.content.Context,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { value ->
                val data = value as spay.sdk.domain.model.response.OrderScreenDataResponse
                val amount = data.listOfCardsResponseBody.orderInfo?.orderAmount
                binding.spayCSActvOrderSum.text = amount?.let { money(it.amount, it.currency) }.orEmpty()
                binding.spayCSActvOrderSumOld.visibility = View.GONE
            }
        }
    }
}
