/*
 * Shows a palette editor dialog. It reads navigation arguments, a view model built from those
 * arguments, and a RecyclerView of colour replacers. Toolbar menu and navigation clicks and the
 * save button go to listener objects that hold the dialog. A coroutine in the view lifecycle scope
 * links the view model to the views.
 */
package ru.obtavia.app.map.dialogs

import app.ui.adapter.ColorReplacerAdapter
import app.points.CallbackDispatcher as b_2
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgsLazy
import app.ui6.BaseDialogFragment
import ru.obtavia.app.databinding.DialogPaletteBinding
import androidx.recyclerview.widget.DividerItemDecoration as ItemSpacingDecoration
import app.di.factories.FragmentViewModelLazy
import app.ui.helpers.ViewUtils
import kotlinx.coroutines.launch
import app.binding.PaletteDialogArgs
import app.binding.PaletteDialogArgsSupplier as PaletteDialogArgumentsSupplier
import app.binding.DialogPaletteBindingInflater as PaletteDialogBindingInflater
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.PaletteDialogClickListener
import app.binding.PaletteDialogCoroutine
import app.binding.PaletteDialogProvider
import app.binding.PaletteViewModel
import kotlin.LazyThreadSafetyMode

/**
 * The inflater object is cast to the plain inflate function that BaseDialogFragment needs.
 */
class PaletteDialog : BaseDialogFragment<DialogPaletteBinding>(PaletteDialogBindingInflater as (LayoutInflater, ViewGroup?, Boolean) -> DialogPaletteBinding) {
    /**
     * NavArgsLazy reads the Bundle from the supplier and parses PaletteDialogArgs only on first
     * access, so the arguments must be set by then.
     */
    val args = NavArgsLazy(PaletteDialogArgs::class, PaletteDialogArgumentsSupplier(this, 0) as () -> Bundle)
    /**
     * The factory gets the fragment and two more suppliers, tagged 1 and 0; no synchronisation is
     * used, so this is read on the main thread.
     */
    val viewModel: PaletteViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        FragmentViewModelLazy(PaletteViewModel::class, this, PaletteDialogArgumentsSupplier(this, 1), PaletteDialogProvider(this, 0))
    )
    /**
     * Another name for viewModel that returns the same lazily created instance.
     */
    val state: PaletteViewModel get() = viewModel
    /**
     * The adapter is created once per fragment and reused if the view is created again.
     */
    val adapter: ColorReplacerAdapter by lazy(PaletteDialogProvider(this, 1) as () -> ColorReplacerAdapter)

    override val screenName: String by lazy(PaletteDialogProvider(this, 2) as () -> String)

    override fun setupViews() {
        with(binding) {
            toolbar.setOnMenuItemClickListener(b_2(this@PaletteDialog, 6))
            toolbar.setNavigationOnClickListener(PaletteDialogClickListener(this@PaletteDialog, 0))
            colorReplacer.apply {
                setAdapter(this@PaletteDialog.adapter)
                // Orientation 1 is DividerItemDecoration.VERTICAL, so a divider is drawn between
                // rows of the vertical list.
                addItemDecoration(ItemSpacingDecoration(requireContext(), 1).apply {
                    // The default divider is replaced with a spacer drawable.
                    setDrawable(ViewUtils.createSpacerDrawable(requireContext(), 16))
                })
            }
            savePalette.setOnClickListener(PaletteDialogClickListener(this@PaletteDialog, 1))
        }
    }

    override fun bindViewModel() {
        // Runs in the view lifecycle scope, so observation stops when the view goes away.
        viewLifecycleOwner.lifecycleScope.launch(block = PaletteDialogCoroutine(this, null, 1))
    }
}
