package app.spay

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui3.LaunchedFlow
import coil.load
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import ru.obtavia.R
import spay.sdk.api.SPayHelpers
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

/*
 * The pay sheet's no-matching-cards screen (NoMatchingCardsFragment), held by no file but the
 * fragment and its collectors: written from them and from the card list model's names (the pending
 * CardsListViewModel.java, whose constructor stands on classes no file holds: its card error type
 * DEBIT_CARD/ERROR and its first banner's deeplink are read here the same way).
 */

/**
 * The account has cards, but none holds the order's sum ([ListOfCardsResponseBody.noToolCovers]);
 * [offer] is the card list's debit-card offer, if it makes one.
 */
data class NoMatchingCardsContent(val offer: ListOfCardsResponseBody.PromoInfo.BannerData?) : CardsContent()

/** True when the list has cards and none of them covers the order's sum (the sum known). */
fun ListOfCardsResponseBody.noToolCovers(): Boolean {
    val amount = orderInfo?.orderAmount?.amount ?: return false
    val tools = paymentToolInfo.toolList.orEmpty()
    return tools.isNotEmpty() && tools.none { (it.amountData?.amount ?: 0L) >= amount }
}

/** The screen the router shows after the cards load: no card, none that covers the order, or the list. */
fun ListOfCardsResponseBody.cardsScreen(): CardsContent = when {
    paymentToolInfo.toolList.isNullOrEmpty() -> NoCardsContent
    noToolCovers() -> NoMatchingCardsContent(promoInfo?.bannerList?.firstOrNull { it.type == SPayHelpers.DEBIT_CARD.tag })
    else -> CardListScreen
}

/** Where the screen's buttons go: the bank's card issue (the offer's link) and back to the shop. */
interface SpayRouter {
    fun navigateToDirectionFromNoMatchingCardsToDirectionIssueCard()

    fun finishFlowToApp()
}

/** The SDK's graph as the screen reads it: its router besides the view models' factory. */
interface SpayComponent : SdkComponent {
    fun router(): SpayRouter
}

/** The sheet is told to open the card issue's page at [uri] (the screen opens it). */
class IssueCardDirection(val uri: Uri) : ShowScreenEventBase()

/** The screen's visible periods, paired: Started in onStart, Stopped in onStop. */
enum class CardsListEvent { Started, Stopped }

/** What the screen shows: its picture and text. */
data class NoMatchingCardStub(val imageUrl: String?, val text: String)

/** The screen's view state; Data is the one it shows. */
sealed class AvailabilityState {
    data class Data(val noMatchingCardStub: NoMatchingCardStub) : AvailabilityState()
}

/**
 * The no-matching-cards screen's view model over the sheet's state ([screens]): [viewState] its
 * text (the order's sum none of the cards holds) and the offer's picture, [screenState] the card
 * error type (DEBIT_CARD while a debit-card offer is made, which shows the issue button),
 * [actions] the card issue's page to open. Each visible period is tracked.
 */
class CardsListViewModel(
    private val scope: BaseViewModelScope,
    store: CheckoutStore,
    private val sheetRouter: CardSelectionRouterImpl,
    screens: ScreenStateStore,
) : ScopedViewModel(scope, store, sheetRouter) {

    private val content = screens.stateFlow.map { it.screenContent as? NoMatchingCardsContent }

    val viewState: Flow<AvailabilityState?> = content.map { shown ->
        shown?.let {
            val sum = money(store.orderAmount ?: 0L, store.getToolList2()?.firstOrNull()?.amountData?.currency ?: "RUB")
            AvailabilityState.Data(NoMatchingCardStub(it.offer?.iconUrl, scope.context.getString(R.string.spay_nomatch_content, sum)))
        }
    }

    val screenState: Flow<CardErrorType?> = content.map { shown ->
        shown?.let { if (it.offer.issueLink() != null) CardErrorType.DEBIT_CARD else CardErrorType.ERROR }
    }

    val actions: Flow<IssueCardDirection> = sheetRouter.events.filterIsInstance()

    fun handleEvent(event: CardsListEvent) {
        scope.send(
            if (event == CardsListEvent.Started) MetricEvent(MetricAction.LC_NO_ACTIVE_CARDS_VIEW_APPEARED, 13, 13)
            else MetricEvent(MetricAction.LC_NO_ACTIVE_CARDS_VIEW_DISAPPEARED, 13, 14),
        )
    }
}

/** The offer's first button's link, as a page to open (null without one). */
fun ListOfCardsResponseBody.PromoInfo.BannerData?.issueLink(): Uri? =
    this?.buttons?.firstOrNull()?.deeplink?.let(Uri::parse)

/** The screen's issue button shows only while a debit card can be issued (screenState). */
internal suspend fun NoMatchingCardsFragment.observeState(flow: LaunchedFlow) {
    val views = binding ?: throw ViewBindingNotReadyException
    collectWhileStarted(this, flow) { _, type -> views.spayLnmcMbIssueCard.visibility = if (type == CardErrorType.DEBIT_CARD) View.VISIBLE else View.GONE }
}

/** The view model's actions: the card issue's page opens in the browser. */
internal fun NoMatchingCardsFragment.handleAction(action: Any?, @Suppress("UNUSED_PARAMETER") binding: SpayLayoutNoMatchingCardsBinding) {
    if (action is IssueCardDirection) startActivity(Intent(Intent.ACTION_VIEW, action.uri))
}

/** The offer's picture, when it names one; otherwise the layout's own stays. */
fun AppCompatImageView.loadImage(url: String?) {
    if (url != null) load(url)
}

/** The no-matching-cards screen's views (spay_layout_no_matching_cards). */
class SpayLayoutNoMatchingCardsBinding(
    private val root: ConstraintLayout,
    val spayLnmcAcivImage: AppCompatImageView,
    val spayLnmcActvContent: AppCompatTextView,
    val spayLnmcMbIssueCard: MaterialButton,
    val spayLnmcMbCancel: MaterialButton,
) : ViewBinding {
    override fun getRoot() = root

    companion object {
        fun inflate(inflater: LayoutInflater): SpayLayoutNoMatchingCardsBinding {
            val root = inflater.inflate(R.layout.spay_layout_no_matching_cards, null, false)
            fun <T : View> view(id: Int): T = ViewBindings.findChildViewById(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            return SpayLayoutNoMatchingCardsBinding(root as ConstraintLayout, view(R.id.spay_lnmc_aciv_image),
                view(R.id.spay_lnmc_actv_content), view(R.id.spay_lnmc_mb_issue_card), view(R.id.spay_lnmc_mb_cancel))
        }
    }
}
