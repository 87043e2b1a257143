package app.ui.helpers

import android.app.AlertDialog
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import ru.obtavia.R

/** Makes the view visible. */
fun ViewUtils.showView(view: View) {
    view.visibility = View.VISIBLE
}

/** Asks whether to delete all tracks; [onConfirm] runs only on the positive answer. */
fun ViewUtils.showConfirmDialog(fragment: Fragment, onConfirm: () -> Unit) {
    AlertDialog.Builder(fragment.requireContext())
        .setMessage(R.string.dialog_delete_all_tracks)
        .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}

/** Shows [text] in a short toast over the fragment's screen. */
fun ViewUtils.showToast(fragment: Fragment, text: String) {
    Toast.makeText(fragment.requireContext(), text, Toast.LENGTH_SHORT).show()
}
