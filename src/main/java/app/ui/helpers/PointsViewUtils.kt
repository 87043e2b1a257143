package app.ui.helpers

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import ru.obtavia.R

/*
 * ViewUtils helpers that the points screen calls, as extensions of the ViewUtils object.
 */

/** Pads the top of the view by the status bar's height, on top of its own padding. */
fun ViewUtils.applyStatusBarInsets(view: View) {
    val top = view.paddingTop
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        v.setPadding(v.paddingLeft, top + bars.top, v.paddingRight, v.paddingBottom)
        insets
    }
}

/**
 * Navigates by [targetActionId] only while [currentDestinationId] is the current destination, so a
 * second tap during the move does not navigate twice.
 */
fun ViewUtils.navigateIfCurrent(
    navigationView: NavController,
    currentDestinationId: Int,
    targetActionId: Int,
    args: Bundle? = null,
    navOptions: NavOptions? = null,
) {
    if (navigationView.currentDestination?.id == currentDestinationId) {
        navigationView.navigate(targetActionId, args, navOptions)
    }
}

/** Focuses the field and shows the keyboard for it. */
fun ViewUtils.showKeyboard(view: View) {
    view.requestFocus()
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

/** Hides the keyboard of the field's window and takes the focus from it. */
fun ViewUtils.hideKeyboard(view: View) {
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
    view.clearFocus()
}

/** Asks whether to delete all points; [onConfirm] runs only on the positive answer. */
fun ViewUtils.showDeleteConfirmDialog(fragment: Fragment, onConfirm: () -> Unit) {
    AlertDialog.Builder(fragment.requireContext())
        .setMessage(R.string.points_delete_all_confirm)
        .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}
