package app.spay

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.MainScope
import spay.sdk.SPaySdkApp
import spay.sdk.domain.model.MerchantData

/**
 * The pay SDK's graph for one payment (an SdkComponent, what SpaySdkHolder holds): the server's
 * client, the checkout with the merchant's data, the sheet's screen state, the router, and the
 * factory of the sheet's and its screens' view models. [start] opens the payment's session.
 */
class SpaySheetGraph(context: Context, merchant: MerchantData) : SpayComponent {
    private val scope = MainScope()
    val network = SpayNetwork(context)
    val store = CheckoutStore(scope).also { it.merchantData = merchant }
    val screens = ScreenStateStore()
    val keyProvider = SpayKeyProvider(SpaySdkPreferences(context))
    /** The SDK's features: paying in parts as the merchant, the bank and the user allow it; bonuses. */
    val features = FeatureSettings().also {
        it.featureHandlers[FeatureType.BNPL] = BnplFeatureHandlerImpl()
        // The user's bonuses, as the merchant's start of the SDK enables them.
        it.featureHandlers[Feature.S_BONUSES] = BnplFeatureHandlerBase { SPaySdkApp.instance.config?.enableBonuses == true }
    }
    private val viewModelScope = BaseViewModelScope(context, features, store, keyProvider)
    val router = CardSelectionRouterImpl(scope, network, store, screens, features)

    private val factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
            SdkViewModel::class.java -> SdkViewModel(viewModelScope, store, router, screens)
            PayStrategyViewModel::class.java -> PayStrategyViewModel(viewModelScope, store, router)
            OtpViewModel::class.java -> OtpViewModel(viewModelScope, store, router, network)
            OtpErrorViewModel::class.java -> OtpErrorViewModel(viewModelScope, store, router)
            ViewModelType::class.java -> ViewModelType(viewModelScope, store, router)
            DenyBlockViewModel::class.java -> DenyBlockViewModel(viewModelScope, store, router, screens)
            CardSelectionViewModelType::class.java -> CardSelectionViewModelType(viewModelScope, store, router)
            PaymentViewModel3::class.java -> PaymentViewModel3(viewModelScope, store, screens, router, features, ViewFlags(context, features), null)
            PaymentDetailsViewModel::class.java -> PaymentDetailsViewModel(viewModelScope, store, router, screens)
            FraudCheckViewModel::class.java -> FraudCheckViewModel(viewModelScope, store, ViewModelDependencies(), router, screens, features, ViewFlags(context, features))
            PayWithPartsViewModel::class.java -> PayWithPartsViewModel(viewModelScope, store, router, screens)
            ProfileScreenViewModel::class.java -> ProfileScreenViewModel(viewModelScope, store, router, network, screens)
            PaymentStore::class.java -> PaymentStore(viewModelScope, store, features, router)
            CardsListViewModel::class.java -> CardsListViewModel(viewModelScope, store, router, screens)
            BindingPaymentViewModel::class.java -> BindingPaymentViewModel(viewModelScope, store, router, screens)
            else -> throw IllegalArgumentException("No view model of the pay sheet is a $modelClass")
        } as T
    }

    override fun viewModelFactory(): ViewModelProvider.Factory = factory

    override fun router(): SpayRouter = router

    private var started = false

    override fun prepare() {
        if (started) return
        started = true
        SpaySdkHooks.userIdManager = keyProvider
        router.start()
    }
}
