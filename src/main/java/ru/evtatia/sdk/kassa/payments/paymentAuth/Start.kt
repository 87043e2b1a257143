/*
 * Start state for the service listener, carrying the amount and whether to link a wallet.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth

import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount

internal data class Start(val linkWalletToApp: Boolean, val amount: Amount) : ServiceStateListener()
