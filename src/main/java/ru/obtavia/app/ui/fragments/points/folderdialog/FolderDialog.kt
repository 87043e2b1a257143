/*
 * Bottom sheet for choosing a folder's icon and color. It starts both pickers on fixed defaults,
 * passes the save tap to FolderSaveClickListener and dismisses itself whenever the view model
 * emits on folderSaved. The navigation arguments are read lazily and handed to the Koin-built view
 * model as its parameter, so they are first read when the view model is first used.
 */
package ru.obtavia.app.ui.fragments.points.folderdialog

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.ui6.BindingBottomSheet
import databinding.FragmentFolderDialogBinding
import app.dispatch3.FolderDialogArgs
import app.dispatch3.FolderDialogViewModel
import kotlinx.coroutines.launch
import app.binding.CloseScreenClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.map.overlay2.IconType
import app.map.overlay2.MapColor

/**
 * Dialog with icon and color pickers for a folder.
 */
class FolderDialog : BindingBottomSheet<FragmentFolderDialogBinding>(FragmentFolderDialogBinding::inflate) {
    val folderDialogArgs = navArgs<FolderDialogArgs>()
    private val args: FolderDialogArgs by folderDialogArgs
    val folderDialogViewModel = viewModel<FolderDialogViewModel> { parametersOf(args) }
    private val viewModel: FolderDialogViewModel by folderDialogViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val views = binding
        views.closeButton.setOnClickListener(CloseScreenClickListener(this))

        // Default icon and color
        views.iconPicker.checkedIcon = IconType.FOLDER
        views.colorPicker.checkedColor = MapColor.WHITE

        views.saveButton.setOnClickListener(FolderSaveClickListener(this, views))

        // The collection is tied to the view's lifecycle and stops when the view is destroyed.
        // Each emission dismisses the sheet.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.folderSaved.collect { dismiss() }
        }
    }
}
