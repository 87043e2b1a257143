/*
 * Bottom sheet that offers to open or buy a scheme. It builds its view model from navigation
 * arguments, then starts two coroutines scoped to the fragment that call renderState with scheme
 * updates and close the sheet once, using the dismissed flag. renderState chooses between the open
 * and buy buttons from the purchase and free flags and formats the price.
 */
package ru.obtavia.app.map.dialogs

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgsLazy
import app.ui6.BindingBottomSheet
import app.callbacks.ViewModelParameters as FragmentValueProvider
import databinding.SchemeActionBinding
import app.di.factories.FragmentViewModelLazy
import kotlinx.coroutines.launch
import app.binding.SchemeActionArgumentsSupplier
import app.binding.SchemeActionBindingInflater
import app.binding.SchemeActionCoroutine
import app.binding.SchemeActionFragmentArgs
import app.binding.ActionsViewModel as SchemeActionViewModel
import app.models.Scheme
import kotlin.LazyThreadSafetyMode
import ru.obtavia.R

/**
 * Silences lint's warning about setting text directly on views in this class.
 */
@SuppressLint("SetTextI18n")
class SchemeActionFragment : BindingBottomSheet<SchemeActionBinding>(SchemeActionBindingInflater.INSTANCE) {
    /**
     * Arguments are parsed from the supplier tagged 0 on first access.
     */
    val args = NavArgsLazy(SchemeActionFragmentArgs::class, SchemeActionArgumentsSupplier(this, 0) as () -> Bundle)
    /**
     * Created on first read from the arguments (supplier 1) and parameters tagged 13.
     */
    val viewModel: SchemeActionViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        FragmentViewModelLazy(SchemeActionViewModel::class, this, SchemeActionArgumentsSupplier(this, 1), FragmentValueProvider(this, 13))
    )
    val state: SchemeActionViewModel get() = viewModel

    /** Set once the sheet has closed itself (scheme gone or its download done), so it closes once. */
    var dismissed = false

    /** Shows the scheme's state on the buttons (for the collectors, which hold the fragment). */
    @JvmName("renderSchemeState")
    fun renderState(scheme: Scheme) = scheme.renderState()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both coroutines use the fragment's lifecycleScope, not viewLifecycleOwner's, so they run
        // until the fragment itself is destroyed.
        lifecycleScope.launch(block = SchemeActionCoroutine(this, null, 1))

        lifecycleScope.launch(block = SchemeActionCoroutine(this, null, 2))
    }

    // Shows the open button for an owned or unlocked scheme, otherwise the buy button with its price
    fun Scheme.renderState() {
        // Every branch sets both buttons, so the result does not depend on any earlier state.
        with(binding) {
            // Any update hides the progress indicator; INVISIBLE keeps its layout space.
            progress.root.visibility = View.INVISIBLE

            // Any one of the three flags is enough; for example, purchased=false,
            // billingPurchased=false, free=true shows the open button.
            if (purchased || billingPurchased || free) {
                buyButton.visibility = View.INVISIBLE
                schemeButton.visibility = View.VISIBLE
            } else {
                schemeButton.visibility = View.INVISIBLE
                buyButton.apply {
                    text = when {
                        // A google price of 150 shows item_buy formatted with 150; a price of 0
                        // falls through to item_buy_null_cost.
                        prices.google != 0 -> root.context.getString(R.string.item_buy, prices.google)
                        else -> root.context.getString(R.string.item_buy_null_cost)
                    }
                    visibility = View.VISIBLE
                }
            }
        }
    }
}
