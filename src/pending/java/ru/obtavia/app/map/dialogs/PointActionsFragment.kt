package ru.obtavia.app.map.dialogs

import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgsLazy
import android.os.Bundle
import android.view.View
import app.ui6.BindingBottomSheet
import callbacks.FragmentValueProvider
import databinding.DialogPointActionsBinding
import factories.ArgsViewModelInitializer
import kotlinx.coroutines.launch
import app.binding.PointActionBindingInflater
import mapdialogs.PointActionsArgumentsSupplier
import app.binding.PointActionsFragmentArgs
import app.binding.PointActionsObserverCoroutine
import kotlin.LazyThreadSafetyMode

class PointActionsFragment : BindingBottomSheet<DialogPointActionsBinding>(PointActionBindingInflater.INSTANCE) {
    /**
     * Navigation arguments are parsed on first access and then cached.
     */
    val args = NavArgsLazy(PointActionsFragmentArgs::class, PointActionsArgumentsSupplier(this, 0))
    /**
     * The factory builds the view model from these arguments, so args must be readable when
     * viewModel is first touched.
     */
    val viewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ArgsViewModelInitializer(this, PointActionsArgumentsSupplier(this, 1), FragmentValueProvider(this, 11), 3)
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the view so collection stops before the binding is released.
        viewLifecycleOwner.lifecycleScope.launch(block = PointActionsObserverCoroutine(this, null, 3))
    }
}
