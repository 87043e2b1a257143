/*
 * Bottom sheet for actions on a point marker. It builds its view model from navigation arguments
 * through a supplier and a parameter object. Once the view exists, it starts a coroutine in the
 * view lifecycle scope that observes that view model.
 */
package ru.obtavia.app.map.dialogs

import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgsLazy
import android.os.Bundle
import android.view.View
import app.ui6.BindingBottomSheet
import app.callbacks.ViewModelParameters
import databinding.PointActionBinding
import app.di.factories.FragmentViewModelLazy
import kotlinx.coroutines.launch
import app.binding.PointActionBindingInflater
import app.binding.FragmentArgumentsSupplier
import app.binding.PointMarkerViewModel
import app.binding.PointActionsFragmentArgs
import app.binding.PointActionsObserverCoroutine
import kotlin.LazyThreadSafetyMode

class PointActionsFragment : BindingBottomSheet<PointActionBinding>(PointActionBindingInflater.INFLATER) {
    /**
     * The Bundle comes from the supplier tagged 0 and is parsed on first access.
     */
    val args = NavArgsLazy(PointActionsFragmentArgs::class, FragmentArgumentsSupplier(this, 0) as () -> Bundle)
    /**
     * No synchronisation; created on first read from the fragment's arguments (supplier 1) and
     * parameters tagged 11.
     */
    val viewModel by lazy(
        LazyThreadSafetyMode.NONE,
        FragmentViewModelLazy(PointMarkerViewModel::class, this, FragmentArgumentsSupplier(this, 1), ViewModelParameters(this, 11))
    )

    /** The view model, typed. */
    val stateHolder: Lazy<PointMarkerViewModel> = lazy(LazyThreadSafetyMode.NONE) { viewModel as PointMarkerViewModel }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs in the view lifecycle scope, so the observer is cancelled along with the view.
        viewLifecycleOwner.lifecycleScope.launch(block = PointActionsObserverCoroutine(this, null, 3))
    }
}
