package app.spay

import android.view.View
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import ru.obtavia.R
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

/**
 * The card choice's collectors, while the screen is started. Kind 2: the user's cards go to the
 * screen's list under its header, each with the bonuses paying with it earns (and the add-card
 * row when the user has more cards); a card tapped is chosen.
 */
class SuspendBody(
    private val fragment: CardSelectionFragment,
    private val flow: Flow<Any?>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") owner: CardSelectionFragment,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = collectWhileStarted(fragment, flow) { _, value ->
        if (kind == 2) showCards(value as List<*>)
    }

    private fun showCards(cards: List<*>) {
        val adapter = fragment.adapter ?: return
        val header = CardListHeaderItem(UiText.Raw(fragment.getString(R.string.spay_order_choose_card)))
        adapter.onItemClick = { item ->
            if (item is CardRow) fragment.viewModel.chooseCard(item.tool)
        }
        val rows = cards.map { CardRow(it as ListOfCardsResponseBody.PaymentToolInfo.Tool, fragment.viewModel.bonusesFor(it)) }
        adapter.submit(listOf(header) + rows + listOfNotNull(AddCardItem.takeIf { fragment.viewModel.cardsFlow.value }))
    }
}

/**
 * The card choice's header, while the screen is started: the order's sum over the cards (its
 * screen data's order info) less the bonuses withdrawn (CardsAmountMapper); the whole sum shows
 * beside it only while bonuses cut it.
 */
class CardSelectionHeaderCollector(
    private val fragment: CardSelectionFragment,
    private val flow: Flow<Any?>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val binding: CardSelectionBinding,
    @Suppress("UNUSED_PARAMETER") context: android.content.Context,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = collectWhileStarted(fragment, flow) { value ->
        val data = value as spay.sdk.domain.model.response.OrderScreenDataResponse
        val amount = data.listOfCardsResponseBody.orderInfo?.orderAmount
        val mapper = CardsAmountMapper(4, null) as suspend (Any?, Any?, Any?) -> Any?
        val texts = amount?.let { mapper(it.amount, data.listOfCardsResponseBody, fragment.viewModel.withdrawBonuses.value) as AmountTexts }
        binding.spayCSActvOrderSum.text = texts?.amount?.resolveText(fragment.requireContext()).orEmpty()
        binding.spayCSActvOrderSumOld.text = texts?.amountBeforeBonuses?.resolveText(fragment.requireContext()).orEmpty()
        binding.spayCSActvOrderSumOld.visibility = if (texts?.amountBeforeBonuses != null) View.VISIBLE else View.GONE
    }
}
