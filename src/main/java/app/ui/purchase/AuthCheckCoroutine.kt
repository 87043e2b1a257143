/*
 * Decides whether a purchase may start and, if so, starts it. A missing checkout config, a missing
 * token, or an APPLE-type session whose cached user has no email each sets its UI state and stops.
 * Otherwise purchaseType chooses the next step: a scheme payment, a scheme refreshed through
 * loadScheme first, or the subscription paywall. These run in viewModelScope, so checkAuth returns
 * before their events are emitted.
 */
package app.ui.purchase

import app.log.Logger
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import payment.flow.*
import ru.obtavia.app.models.PurchaseType
import ru.obtavia.domain.models.AuthType

suspend fun PurchaseViewModel.checkAuth() {
    val checkoutConfig = this.checkoutConfig
    if (checkoutConfig == null) {
        updateUiState(AuthRequired)
        return
    } else {
        val token = bearerSessionProvider.getToken()
        if (token == null) {
            updateUiState(AuthNeeded)
            return
        } else if (bearerSessionProvider.getAuthType() == AuthType.APPLE) {
            val cachedUser = bearerSessionProvider.loadUser()
            // Only APPLE sign-ins are checked for an email; other auth types go on without it.
            if (cachedUser.email == null) {
                updateUiState(EmailMissing)
                return
            }
        }
    }
    when (purchaseType) {
        PurchaseType.SCHEME -> {
            // loadScheme reads the name and price again and launches the payment itself, so
            // returning here keeps the stale title and price unused.
            if (!checkoutConfig.isUpdated) {
                viewModelScope.launch {
                    loadScheme(checkoutConfig.id)
                }
                return
            }
            val title = checkoutConfig.title
            val price = checkoutConfig.price
            viewModelScope.launch {
                launchPayment(title, price)
            }
        }

        PurchaseType.SUBSCRIPTION -> {
            val title = checkoutConfig.title
            val price = checkoutConfig.price
            viewModelScope.launch {
                launchPaywall(title, price)
            }
        }

        else -> Logger.unreachable()
    }
}
