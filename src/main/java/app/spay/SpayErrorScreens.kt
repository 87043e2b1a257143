package app.spay

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import review.BaseReviewMode
import ru.obtavia.R

/*
 * The pay sheet's error screens (held by no file, written from their callers: OtpErrorFragment,
 * NoCardScreen, DenyBlockFragment, the router's branches and the payment reducer's names).
 */

/** The OTP's attempts are spent: the sheet shows OtpErrorFragment. */
object OtpErrorScreen : CardsContent()

/** The user's account holds no card: the sheet shows NoCardScreen. */
object NoCardsContent : CardsContent()

/** A confirmation refused because the OTP's attempts are spent (the payment reducer's name). */
class ConfirmLimitError(val description: UiText, phone: String) : BaseOtpError(phone) {
    override fun toString() = "ConfirmLimitError(description=$description, phone=$phone)"
}

/** The OTP error screen's view model: its one button leaves the sheet (ClickDispatcher 18). */
class OtpErrorViewModel(scope: BaseViewModelScope, store: CheckoutStore, @JvmField val sheetRouter: CardSelectionRouterImpl) :
    ScopedViewModel(scope, store, sheetRouter)

/** What the deny screen tells: the fraud check's form texts. */
data class DenyBlockFormState(val screenTitle: String?, val screenDescription: String?, val buttonText: String?)

/** The deny screen's actions: shown and hidden (no metrics are built), and back to the shop. */
enum class DenyBlockAction { SHOWN, HIDDEN, RETURN_TO_SHOP }

/**
 * The deny screen's view model: [formFlow] carries the texts of the fraud check that denied the
 * user (null until the sheet's state is a deny); back to the shop closes the sheet.
 */
class DenyBlockViewModel(
    scope: BaseViewModelScope,
    store: CheckoutStore,
    private val sheetRouter: CardSelectionRouterImpl,
    screens: ScreenStateStore,
) : ScopedViewModel(scope, store, sheetRouter) {

    val formFlow: Flow<DenyBlockFormState?> = screens.stateFlow.map { state ->
        val form = ((state.screenContent as? ReviewModeEvent)?.mode?.getFraudMonCheckResult())?.formParameters
        form?.let { DenyBlockFormState(it.header, it.textDecline ?: it.text, it.buttonDeclineText) }
    }

    fun onAction(action: DenyBlockAction) {
        if (action == DenyBlockAction.RETURN_TO_SHOP) sheetRouter.dispatch(CloseAction.INSTANCE)
    }
}

/** What the no-card screen shows: its header names the phone whose account has no card. */
data class NoCardUiState(val header: String)

/**
 * The no-card screen's view model: [uiState] is its header; its cancel leaves the sheet
 * (ClickDispatcher 14, through [sheetRouter]). No one-off effect of this screen is sent by anything
 * built, so [effects] is empty.
 */
class ViewModelType(scope: BaseViewModelScope, store: CheckoutStore, @JvmField val sheetRouter: CardSelectionRouterImpl) :
    ScopedViewModel(scope, store, sheetRouter) {

    val uiState: Flow<NoCardUiState?> =
        flowOf(NoCardUiState(scope.context.getString(R.string.spay_errors_no_card_header, sheetRouter.phone)))

    val effects: Flow<Any?> = emptyFlow()
}

/** The deny screen's views (DenyBlockFragment): its root is the container. */
class DenyBlockBinding(
    val container: LinearLayoutCompat,
    val message: AppCompatTextView,
    val title: AppCompatTextView,
    val button: MaterialButton,
) : ViewBinding {
    override fun getRoot() = container
}

/** The no-card screen's views (NoCardScreen). */
class ViewBindingHolder(
    val rootLayout: ConstraintLayout,
    val header: AppCompatTextView,
    val cancelButton: MaterialButton,
) : ViewBinding {
    override fun getRoot() = rootLayout
}
