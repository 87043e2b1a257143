package app.spay

import android.view.View

// mode selects which of the fragment's click callbacks this handler stands for
internal class ViewEventHandler(
    private val fragment: BaseBottomSheetDialogFragment,
    private val mode: Int,
) : Function1<Any, Unit> {

    /**
     * Mode 0 expects a View and any other mode an ActionButton. A mismatched argument throws
     * ClassCastException.
     */
    override fun invoke(any: Any) {
        when (mode) {
            0 -> {
                any as View
                fragment.viewModel.handleAction(ErrorViewEvent.NegativeClickTimeOut)
            }
            else -> {
                val button = any as ActionButton
                fragment.viewModel.handleAction(ActionButtonClicked(button))
            }
        }
    }

}
