package paywall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.models.Failure2
import app.models.Success
import app.network.AuthRepository
import app.network.BearerApiService
import app.binding2.refreshAccount
import app.span.ContextHolder
import app.subscription.SubscriptionPlan
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.obtavia.R

/**
 * State of the subscription screen (PaywallDialog): the plans the server offers, the one chosen, and the texts and
 * switches the screen shows. It only lists plans; buying goes through the purchase screen and the server's check.
 */
class PaywallViewModel(
    private val plansSource: BearerApiService,
    private val resources: ContextHolder,
    private val account: AuthRepository,
    private val appScope: CoroutineScope,
) : ViewModel() {

    /** The offered plans by identifier, in the order of their position. */
    val plans = MutableStateFlow<Map<String, SubscriptionPlan>>(emptyMap())
    val selectedPlan = MutableStateFlow<SubscriptionPlan?>(null)

    val title = MutableStateFlow(resources.context.getString(R.string.paywall_title))
    val subtitle = MutableStateFlow(resources.context.getString(R.string.paywall_subtitle))
    val actionLabel = MutableStateFlow(resources.context.getString(R.string.paywall_buy))

    val showLoading = MutableStateFlow(false)
    /** A message to show, or null when there is none. */
    val error = MutableStateFlow<String?>(null)
    /** Addresses to open in a browser. */
    val navigateToBrowser = MutableSharedFlow<String>(extraBufferCapacity = 1)

    val displayPrice = MutableStateFlow("")
    val displayPeriod = MutableStateFlow("")
    val isBuyButtonVisible = MutableStateFlow(false)
    val isPriceSectionVisible = MutableStateFlow(false)

    /** Set while the purchase screen runs for a plan chosen here. */
    var purchaseInProgress: Boolean = false
    /** Set from the purchase screen's answer. */
    var purchaseSucceeded: Boolean = false
    var purchaseFailed: Boolean = false

    val loading: Boolean get() = showLoading.value

    init {
        getProducts()
    }

    fun setLoading(isLoading: Boolean) {
        showLoading.value = isLoading
        isBuyButtonVisible.value = !isLoading && selectedPlan.value != null
    }

    /** Asks the server for the plans; the first plan is chosen when none is yet. */
    fun getProducts() {
        viewModelScope.launch {
            error.value = null
            setLoading(true)
            when (val result = plansSource.fetchList()) {
                is Success<*> -> {
                    val list = (result.value as List<*>).filterIsInstance<SubscriptionPlan>().sortedBy { it.position }
                    plans.value = list.associateBy { it.identifier }
                    val current = selectedPlan.value
                    setSelectedPlan(list.firstOrNull { it.identifier == current?.identifier } ?: list.firstOrNull())
                    setLoading(false)
                }
                is Failure2 -> {
                    error.value = resources.context.getString(R.string.paywall_load_error)
                }
                else -> setLoading(false)
            }
        }
    }

    fun setSelectedPlan(plan: SubscriptionPlan?) {
        selectedPlan.value = plan
        displayPrice.value = if (plan != null) resources.context.getString(R.string.paywall_price, plan.price) else ""
        displayPeriod.value = plan?.name ?: ""
        isPriceSectionVisible.value = plan != null
        isBuyButtonVisible.value = plan != null && !loading
    }

    /** Row of [plan] in the list as the screen shows it, or -1. */
    fun getSelectedIndex(plan: SubscriptionPlan?): Int =
        if (plan == null) -1 else plans.value.values.indexOfFirst { it.identifier == plan.identifier }

    /**
     * The paywall's step after a bought subscription: the account is read from the server again, so the
     * subscription is stored at once (backup and the other subscriber features check it). It runs in
     * the app's scope, as the paywall closes at once.
     */
    fun onPurchaseSuccess() {
        appScope.launch { account.refreshAccount() }
    }

    fun openLink(url: String) {
        navigateToBrowser.tryEmit(url)
    }
}
