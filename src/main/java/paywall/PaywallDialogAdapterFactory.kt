package paywall

import app.paywall.SubscriptionPlanAdapter
import app.subscription.SubscriptionPlan

/** Builds the paywall's plan list adapter; a tap on a row hands its plan to [onSelect]. */
object PaywallDialogAdapterFactory {
    fun createAdapter(onSelect: (SubscriptionPlan) -> Unit): SubscriptionPlanAdapter =
        SubscriptionPlanAdapter { plan -> onSelect(plan as SubscriptionPlan) }
}
