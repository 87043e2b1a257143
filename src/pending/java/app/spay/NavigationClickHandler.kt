/*
 * Routes one HelpersFragment callback to the view model or opens a link. The mode is fixed at
 * construction; it chooses the branch and the type the argument must have, and an argument of the
 * wrong type throws ClassCastException.
 */
package app.spay

import android.content.Intent
import android.net.Uri
import android.view.View

// mode selects which of the fragment's callbacks this handler stands for
internal class NavigationClickHandler(
    private val fragment: HelpersFragment,
    private val mode: Int,
) : Function1<Any, Unit> {

    override fun invoke(any: Any) {
        when (mode) {
            0 -> {
                any as ActionButton
                fragment.viewModel.handleEvent(HelpersEvent.ActionClicked)
            }
            // Modes 1, 2 and 4 behave the same: the argument must be a HelperItem, which is
            // wrapped in an ItemSelectedEvent.
            1 -> {
                val item = any as HelperItem
                fragment.viewModel.handleEvent(ItemSelectedEvent(item))
            }
            2 -> {
                val item = any as HelperItem
                fragment.viewModel.handleEvent(ItemSelectedEvent(item))
            }
            3 -> {
                any as View
                fragment.viewModel.handleEvent(HelpersEvent.ViewClicked)
            }
            4 -> {
                val item = any as HelperItem
                fragment.viewModel.handleEvent(ItemSelectedEvent(item))
            }
            else -> {
                // Any mode outside 0 to 4 treats the argument as a Uri; requireActivity throws if
                // the fragment is detached, and startActivity throws ActivityNotFoundException
                // when no app handles the link.
                val uri = any as Uri
                val intent = Intent(Intent.ACTION_VIEW, uri)
                fragment.requireActivity().startActivity(intent)
            }
        }
    }

}
