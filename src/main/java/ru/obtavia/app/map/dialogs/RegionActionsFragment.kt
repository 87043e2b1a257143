/*
 * Bottom sheet for editing a map region: name, colour, save, delete and share. Input listeners and
 * a view-lifecycle coroutine go through the view model. When the sheet is dismissed, it tells the
 * caller through a fragment result either to delete a map element or that it has simply closed.
 */
package ru.obtavia.app.map.dialogs

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgsLazy
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import app.ui6.BindingBottomSheet
import app.callbacks.DispatchCallback
import ru.obtavia.app.databinding.DialogRegionActionsBinding
import app.di.factories.FragmentViewModelLazy
import kotlinx.coroutines.launch
import app.binding.RegionActionsBindingInflater
import app.binding.RegionActionsClickListener
import app.binding.RegionActionsFragmentArgs
import app.binding.RegionActionsObserver
import app.binding.RegionActionsProvider
import app.binding.RegionActionsSupplier
import app.binding.RegionNameWatcher
import app.binding.RegionViewModel
import kotlin.LazyThreadSafetyMode

class RegionActionsFragment : BindingBottomSheet<DialogRegionActionsBinding>(RegionActionsBindingInflater) {
    var closed = false
    /**
     * Navigation arguments are read lazily from the supplier tagged 0.
     */
    val args = NavArgsLazy(RegionActionsFragmentArgs::class, RegionActionsSupplier(this, 0) as () -> Bundle)
    /**
     * The view model's factory gets the fragment arguments (supplier 1) and the provider tagged 0;
     * there is no locking, so it must be read on the main thread.
     */
    val viewModel: RegionViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        FragmentViewModelLazy(RegionViewModel::class, this, RegionActionsSupplier(this, 1), RegionActionsProvider(this, 0))
    )
    val state: RegionViewModel get() = viewModel

    /**
     * Exactly one result is sent: setFragmentResult returns Unit, which is not null, so the run
     * branch only runs when comment is null.
     */
    override fun onDismiss(dialog: DialogInterface) {
        viewModel.comment
            ?.let { anchor ->
                setFragmentResult(
                    "request_delete_map_element",
                    bundleOf("map_element_ids" to arrayListOf(anchor))
                )
            } ?: run {
            // Bundle(0) is an empty bundle with no extra capacity; the key alone marks the close.
            setFragmentResult("on_close_event_key", Bundle(0))
        }
        // The result is set before super.onDismiss, so it is queued before the sheet is torn down.
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // The name field, colour picker and three buttons each get their own listener object
            // that holds this fragment; the buttons are told apart by tags 0, 1 and 2.
            regionNameInput.addTextChangedListener(RegionNameWatcher(this@RegionActionsFragment))
            regionColorPicker.setOnCheckedChangeListener(DispatchCallback(this@RegionActionsFragment, 11))
            btnSaveRegion.setOnClickListener(RegionActionsClickListener(this@RegionActionsFragment, 0))
            btnDeleteRegion.setOnClickListener(RegionActionsClickListener(this@RegionActionsFragment, 1))
            btnShareRegion.setOnClickListener(RegionActionsClickListener(this@RegionActionsFragment, 2))

            // Launched last, once every listener is attached, in the view lifecycle scope.
            viewLifecycleOwner.lifecycleScope.launch(block = RegionActionsObserver(this@RegionActionsFragment, null, 2))
        }
    }
}
