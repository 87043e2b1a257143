package paywall

import app.paywall.SubscriptionPlanAdapter
import app.subscription.SubscriptionPlan

/** Builds the paywall's plan list adapter; a tap on a row hands its plan to [onSelect]. */
object PaywallDialogAdapterFactory {
    fun createAdapter(onSelect: (SubscriptionPlan) -> Unit): SubscriptionPlanAdapter =
        SubscriptionPlanAdapter { plan -> onSelect(plan as SubscriptionPlan) }
}

/** Row of the chosen plan: setting it marks that row's plan chosen (-1 none) and redraws the rows. */
var SubscriptionPlanAdapter.selectedItemPosition: Int
    get() = currentList.indexOfFirst { it.identifier == selectedPlanId }
    set(value) {
        selectedPlanId = currentList.getOrNull(value)?.identifier
        notifyDataSetChanged()
    }
