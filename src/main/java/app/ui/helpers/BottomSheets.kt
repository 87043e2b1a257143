package app.ui.helpers

import androidx.fragment.app.Fragment
import ui.dialogs.DialogBuilder
import ui.dialogs.show

/**
 * Shows a confirmation sheet over the fragment: [configure] fills the builder (title, texts, the
 * confirm action), and the sheet closes with the fragment's view.
 */
fun showBottomSheet(fragment: Fragment, configure: (DialogBuilder) -> Unit) {
    val builder = DialogBuilder(fragment.requireContext(), fragment.viewLifecycleOwner.lifecycle)
    configure(builder)
    builder.show()
}
