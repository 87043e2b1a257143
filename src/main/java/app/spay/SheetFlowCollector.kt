package app.spay

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * The pay sheet's collectors (SpayBottomSheetDialog.observe), while the sheet is started: kind 0
 * shows the screen for each state of the sheet, kind 1 does what the sheet is told (close).
 */
class SheetFlowCollector(
    private val sheet: SpayBottomSheetDialog,
    private val flow: Flow<Any?>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") owner: SpayBottomSheetDialog,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = collectWhileStarted(sheet, flow) { _, value ->
        if (kind == 0) show((value as ScreenState).screenContent) else if (value is CloseAction || value is BackAction) sheet.dismiss()
    }

    private fun show(content: Any) {
        when (content) {
            is OtpErrorScreen -> sheet.showFragment(OtpErrorFragment(), "OtpErrorFragment")
            is NoCardsContent -> sheet.showFragment(NoCardScreen(), "NoCardScreen")
            is NoMatchingCardsContent -> sheet.showFragment(NoMatchingCardsFragment(), "NoMatchingCardsFragment")
            is ReviewModeEvent -> if (content.mode is DenyBlockMode || content.mode is DenyMode) sheet.showFragment(DenyBlockFragment(), "DenyBlockFragment")
                else if (content.mode is OtpReviewMode) sheet.showFragment(FraudCheckFragment(), "FraudCheckFragment")
            is PhoneNumberScreen -> sheet.showFragment(PhoneNumberFragment(), "PhoneNumberFragment")
            is OtpScreen -> sheet.showFragment(OtpFragment(), "OtpFragment")
            is CardListScreen -> sheet.showFragment(CardSelectionFragment(), "CardSelectionFragment")
            is OrderScreen -> sheet.showFragment(OrderFragment(), "OrderFragment")
            is BnplPartsScreen -> sheet.showFragment(BnplPartsOrderFragment(), "BnplPartsOrderFragment")
            is RetryWithoutBnplScreen -> sheet.showFragment(RetryWithoutBnplFragment(), "RetryWithoutBnplFragment")
            is ShowPayBindingError -> sheet.showFragment(payBindingErrorFragment(content), "PayBindingErrorFragment")
            is UserProfile -> sheet.showFragment(ProfileFragment(), "ProfileFragment")
            is AgreementScreen -> sheet.showFragment(AgreementFragment(), "AgreementFragment")
            // The order's status once paid for ends the sheet, whose close gives the merchant the result (SdkViewModel.onEvent):
            // a paid order's Success, else Cancel.
            is PaymentStatusScreen -> sheet.viewModel().onPaymentStatus(content).also { sheet.dismiss() }
        }
    }
}
