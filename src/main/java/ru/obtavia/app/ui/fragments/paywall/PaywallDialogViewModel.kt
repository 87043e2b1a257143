package ru.obtavia.app.ui.fragments.paywall

import org.koin.androidx.viewmodel.ext.android.getViewModel
import paywall.PaywallViewModel

/**
 * The paywall's view model, as the dialog's own fragmentViewModel holds it: Koin hands back the same instance
 * from the dialog's ViewModelStore. The fragment-result glue (SwitchingContinuation case 10) marks the purchase
 * outcome on it.
 */
val PaywallDialog.viewModel: PaywallViewModel
    get() = getViewModel()
