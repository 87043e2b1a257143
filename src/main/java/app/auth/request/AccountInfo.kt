/*
 * Pairs an account with its subscription, which may be absent.
 */
package app.auth.request

import app.models.Account as Account2
import app.subscription.SubscriptionData

data class AccountInfo(val account: Account2, val subscription: SubscriptionData?)
