package app.spay

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The base of the pay sheet's message sheets (their buttons' clicks, ClickAction's
 * ViewEventHandler): a bottom-sheet dialog whose [viewModel] is told each click as an action.
 */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    abstract val viewModel: SheetActionTarget

    /** What a message sheet's view model does with a click. */
    fun interface SheetActionTarget {
        fun handleAction(action: Any)
    }
}
