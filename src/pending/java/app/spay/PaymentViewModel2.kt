/*
 * Drives a payment screen. It starts its UI state at loading content, derives card and order flows
 * from the SDK component's state, and starts card loading as soon as it is created. It builds the
 * request parameters for card listing and bank-app authorization. On the failure event it reports
 * a payment result to the global listener, may dispatch a router event, and then runs the close
 * action.
 */
package app.spay

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.spay.SdkMarker
import app.ui.util.StringResolver
import spay.sdk.api.PaymentResult
import spay.sdk.domain.model.PayStrategy
import spay.sdk.domain.model.request.ListOfCardsRequestBody
import spay.sdk.domain.model.request.SdkAuthRequestBody

internal class PaymentViewModel2(
    private val sdkComponent: CardSelectionActions,
    checkoutStore: CheckoutStore,
    private val cardSelectionRouter: CardSelectionRouter,
    coroutineScope: BaseViewModelScope,
    viewModelDeps: ViewModelDependencies,
    private val viewFlags: ViewFlags,
    private val cardListInteractor: CardListInteractor,
    private val bankAppAuthHandler: BankAppAuthHandler,
    private val biometricAuthenticator: BiometricAuthenticator,
    private val pageTitleFetcher: PageTitleFetcher,
    private val stringResolver: StringResolver,
    private val bankItems: SdkMarker,
    private val featureSettings: FeatureSettings,
    @JvmField val resourceProvider: ResourceProvider,
    sdkInitHolder: SdkInitHolder,
    private val spayKeyProvider: SpayKeyProvider,
    private val cancelReasonProvider: CancelReasonProvider,
) : BaseViewModel(coroutineScope, checkoutStore, cardSelectionRouter) {

    var pendingArgs: PaymentEvent? = null

    /**
     * Delivered on failure; when it is still null, a Cancel result is built from the cancel reason
     * and message instead.
     */
    var paymentResult: PaymentResult? = null

    /**
     * Starts at loading content; uiEvents exposes this same flow read-only.
     */
    val uiState = MutableStateFlow(PaymentState(PaymentContent(LoadingContent)))
    val uiEvents = uiState.asStateFlow()

    /**
     * True while the screen's inner state is a ServiceStateListener, and true before the first
     * emission; upstream collection stops as soon as the last subscriber leaves, while the last
     * value is kept.
     */
    val cardsState = sdkComponent.state
        .map { screenState -> screenState.state is ServiceStateListener }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(0L, Long.MAX_VALUE), true)

    /**
     * Re-reads merchantData only when the SDK state emits, so changes in the store alone do not
     * update this flow; it starts as null.
     */
    val orderState = sdkComponent.state
        .map { checkoutStore.merchantData }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(0L, Long.MAX_VALUE), null)

    /**
     * Read once at construction; a missing init config throws MerchantOptionsNullException and the
     * ViewModel cannot be created.
     */
    val outsideTouchCancelling: Boolean =
        (sdkInitHolder.initConfig ?: throw MerchantOptionsNullException).enableOutsideTouchCancelling

    init {
        // Runs once per instance on the Default dispatcher and is cancelled with viewModelScope.
        viewModelScope.launch(Dispatchers.Default) {
            cardListInteractor.loadCards()
        }
    }

    // Returns null when paying with a saved binding; the bank auth body is only built for a selected bank app.
    suspend fun createSdkAuthResult(
        selected: CardSelectionData?,
        selectedApp: BankAppSelection?,
    ): FullEmissionRequestParams? {
        if (checkoutStore.payStrategy.value is PayStrategy.PayWithBinding) return null
        // Missing merchant data throws MerchantDataNullException instead of returning.
        val md = checkoutStore.merchantData ?: throw MerchantDataNullException
        val authHeader = md.authorization
        val req = ListOfCardsRequestBody(
            sessionId = checkoutStore.sessionId,
            merchantLogin = md.merchantLogin,
            isLab = false,
            orderId = md.orderId,
        )
        if (selectedApp == null) {
            return FullEmissionRequestParams(authHeader, selected, req, null)
        }

        val bankApp = selectedApp.bankApp
        val sessionId = checkoutStore.sessionId
        // handleUrl becomes null when the selection has no bank app or the app has no link.
        val originalString = bankApp?.link

        // The signature info is collected off the main thread; the caller suspends until it is
        // ready.
        val cTagValue = withContext(Dispatchers.IO) {
            featureSettings.collectSignatureInfo()
        }

        return FullEmissionRequestParams(
            authHeader,
            selected,
            req,
            SdkAuthRequestBody(
                redirectUrl = "spaysdk://payment",
                sessionId = sessionId,
                handleUrl = originalString,
                cTag = cTagValue,
                orderId = md.orderId,
                merchantLogin = md.merchantLogin,
                rrtId = md.appPackage,
                bankAuthType = SdkAuthRequestBody.AuthMethod.SBOL.value,
            ),
        )
    }

    /**
     * Base handling always runs first; only the failure event gets extra handling here.
     */
    override fun handleEvent(event: EventBase) {
        super.handleEvent(event)
        when (event) {
            PaymentStatusSingletons.FAILURE_STATE -> {
                // With no listener registered, no result is delivered, but the router dispatch and
                // the close action below still run.
                CollectorState.paymentResultListener?.let {
                    var result = paymentResult
                    if (result == null) {
                        checkoutStore.payStrategy.value
                        result = PaymentResult.Cancel(
                            cancelReasonProvider.reason(),
                            checkoutStore.cancelMessage.value,
                        )
                    }
                    it.invoke(result)
                }
                // Dispatches only when cardsState would be false, that is, when the inner state is
                // not a ServiceStateListener.
                if (sdkComponent.state.value.state !is ServiceStateListener) {
                    cardSelectionRouter.dispatch(NoOpEvent)
                }
                // Runs last, after the result has been reported; it does nothing when no close
                // action is set.
                mOnCloseAction?.invoke()
            }
        }
    }

    /**
     * Returns null when no flag holder is present.
     */
    fun isCancellable(): Boolean? {
        return resourceProvider.flagHolder?.value
    }
}
