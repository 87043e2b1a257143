@file:JvmName("ConfirmSheet")
package ui.dialogs

import android.view.View
import android.widget.TextView

/**
 * Shows the filled confirmation sheet (layout/dialog_base_deletion through DeletionDialog, dismissed
 * with the builder's lifecycle): title, subtitle and text, a null one hidden; the action button runs
 * onConfirm and closes, cancel only closes.
 */
fun DialogBuilder.show(): DeletionDialog {
    val dialog = DeletionDialog(context, lifecycle)
    val binding = dialog.getBinding()
    binding.tvDialogDeletionTitle.setOrHide(title)
    binding.tvDialogDeletionSubtitle.setOrHide(subtitle)
    binding.tvDialogDeletionText.setOrHide(text)
    binding.btnDialogDeletionDelete.setOnClickListener {
        onConfirm?.invoke()
        dialog.dismiss()
    }
    binding.btnDialogDeletionCancel.setOnClickListener { dialog.dismiss() }
    dialog.show()
    return dialog
}

private fun TextView.setOrHide(value: CharSequence?) {
    text = value
    visibility = if (value == null) View.GONE else View.VISIBLE
}
