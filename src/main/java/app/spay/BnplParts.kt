package app.spay

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.obtavia.R
import spay.sdk.domain.model.PayStrategy
import spay.sdk.domain.model.response.OrderScreenDataResponse
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody
import spay.sdk.domain.model.response.bnpl.ButtonBnpl
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

/**
 * What the pay-in-parts screen's view model (PaymentViewModel3) reads of the checkout
 * (CheckoutStore): the order's screen data, its sum, the server's pay-in-parts button, the
 * strategy, and whether the user accepted the terms of paying in parts.
 */
interface PaymentState {
    val responseFlow: StateFlow<OrderScreenDataResponse?>
    val orderAmount: Long?
    val bnplOfferState: StateFlow<ButtonBnpl?>
    val payStrategy: StateFlow<PayStrategy>
    val bnplApproved: MutableStateFlow<Boolean>

    companion object {
        /** Where the terms' document goes back to while only paying in parts is offered. */
        @JvmField
        val INSTANCE: ShowScreenEventBase = BackToOrder
    }
}

/** The events of the pay-in-parts screen (PaymentViewModel3.onEvent). */
object PayClicked : PaymentUtils()

/** Asked to work in the background (no screen of the build sends it yet). */
object BackgroundRequested : PaymentUtils()

/** The chosen card was tapped: with two cards or more the card list opens. */
object CardClicked : PaymentUtils()

/** The terms' checkbox: [approved] or not. */
data class BnplApprovalChanged(val approved: Boolean) : PaymentUtils()

/** A link of the terms' text: its position ([documentType]: 0 the contract, 1 the agreement) and [url]. */
data class DocumentClicked(val documentType: Int, val url: String) : PaymentUtils()

/** Where the pay-in-parts screen sends the sheet (CardSelectionRouterImpl.navigate). */
sealed class BnplDestination

/** Pay the order with [tool]; [bnplEnabled] when in parts, [refreshTokenAllowed] per the feature. */
data class PaymentDestination(
    val refreshTokenAllowed: Boolean,
    val tool: ListOfCardsResponseBody.PaymentToolInfo.Tool,
    val bnplEnabled: Boolean,
    val bonuses: Any?,
) : BnplDestination()

/** The user's card list, over the [snapshot] of the cards already loaded. */
data class CardListDestination(val snapshot: CacheSnapshot, val filter: Any?, val additionalCards: Boolean) : BnplDestination()

/** A document of the terms ([url]), shown in the sheet. */
data class DocumentDestination(val url: String) : BnplDestination()

/** The cards the sheet already loaded (the card list opens over them rather than loading again). */
object CacheSnapshot

/** The switches the SDK's features are looked up by in FeatureSettings.featureHandlers. */
enum class FeatureType { BNPL, REFRESH_TOKEN }

/** Asks a feature's handler whether it is on, as a whole or [by] the system or the user. */
object FeatureChecks {
    fun isEnabled(settings: FeatureSettings, type: FeatureType, by: RevokeInitiator?): Boolean {
        // A feature without a handler is off.
        val handler = settings.featureHandlers[type] as? BnplFeatureHandlerBase ?: return false
        return handler.isEnabled(by) as? Boolean ?: false
    }
}

/** The toggles of paying in parts that BnplFeatureHandlerImpl keeps. */
class MerchantBnplToggle(@JvmField val enabled: Boolean) : BaseRouter()

class BankBnplToggle(@JvmField val enabled: Boolean) : BaseRouter()

class UserBnplToggle(@JvmField val enabled: Boolean) : BaseRouter()

/** The sheet's pay-in-parts screen (BnplPartsOrderFragment), over the plan in the checkout. */
object BnplPartsScreen : CardsContent()

/** The pay-in-parts offer was chosen: the router loads the plan and shows [BnplPartsScreen]. */
object OpenBnpl : ShowScreenEventBase()

/** The order's state after a payment ("UNPAID" until the bank has the money). */
data class PaymentStatusScreen(val orderId: String?, val status: String?, val inParts: Boolean) : CardsContent()

/**
 * The plan of the order's screen data; the first payment becomes the checkout's amount to pay now
 * (none when the plan, its schedule or its first payment is missing).
 */
fun CheckoutStore.planWithFirstAmount(data: OrderScreenDataResponse?): PaymentPlanBnplResponseBody? {
    val plan = data?.paymentPlanBnplResponseBody
    amountState.value = plan?.graphBnpl?.payments?.firstOrNull()?.amount
    return plan
}

/**
 * The plan's schedule as the list shows it: the first payment is written off now, each later one
 * on its date; the first is the one marked as next. Null without a plan or a schedule.
 */
fun PaymentPlanBnplResponseBody?.scheduleItems(): List<InstallmentItem>? =
    this?.graphBnpl?.payments?.mapIndexed { position, payment ->
        InstallmentItem(
            if (position == 0) ResourceMessage(R.string.spay_bnpl_graph_first_item_write_off, emptyList())
            else ResourceMessage(R.string.spay_bnpl_graph_date, listOf(payment.date ?: "")),
            payment.amount ?: 0L,
            payment.currencyCode,
            highlighted = position == 0,
            paid = false,
        )
    }

/**
 * The card to pay with: a priority card covering [amount], else any card covering it, else the
 * first card (a card without amount data covers nothing above 0).
 */
fun ListOfCardsResponseBody?.priorityTool(amount: Long?): ListOfCardsResponseBody.PaymentToolInfo.Tool? {
    val tools = this?.paymentToolInfo?.toolList ?: return null
    fun covers(tool: ListOfCardsResponseBody.PaymentToolInfo.Tool) = (tool.amountData?.amount ?: 0L) >= (amount ?: 0L)
    return tools.firstOrNull { it.priorityCard && covers(it) } ?: tools.firstOrNull(::covers) ?: tools.firstOrNull()
}

/** The card of the list with [tool]'s number, as the list has it now. */
fun ListOfCardsResponseBody.matchingTool(tool: ListOfCardsResponseBody.PaymentToolInfo.Tool) =
    paymentToolInfo.toolList?.firstOrNull { it.cardNumber == tool.cardNumber }

/** A suspend lambda of the tree's Java glue (a SuspendLambda that is a Function2) in the form flows take it. */
@Suppress("UNCHECKED_CAST")
fun Any.suspending1() = this as suspend (Any?) -> Any?

/** The same for a two-argument one (a SuspendLambda that is a Function3). */
@Suppress("UNCHECKED_CAST")
fun Any.suspending2() = this as suspend (Any?, Any?) -> Any?
