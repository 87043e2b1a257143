package paywall

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavController.OnDestinationChangedListener
import ru.obtavia.R
import ru.obtavia.app.ui.fragments.paywall.PaywallDialog

/**
 * Watches the navigation while the paywall is open: when the paywall is the current screen again (the purchase
 * screen closed), the activity's progress is hidden.
 */
class PaywallBillingListener(private val dialog: PaywallDialog) : OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        if (destination.id == R.id.paywallDialog) dialog.hideProgress()
    }
}
