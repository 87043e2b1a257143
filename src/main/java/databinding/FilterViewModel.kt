package databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

/**
 * View binding of layout/dialog_date_filter, the points tab's date range dialog (PointsDialogFactory 2
 * binds it, 3 shows it): the range's start and end dates, a tap on either picks it, and the show and
 * reset buttons.
 */
class FilterViewModel(
    @JvmField val root: ConstraintLayout,
    @JvmField val btnShow: MaterialButton,
    @JvmField val btnUndo: MaterialButton,
    @JvmField val tvEndDate: MaterialTextView,
    @JvmField val tvStartDate: MaterialTextView,
) : ViewBinding {

    /** The start date's field, as PointsFragmentCoroutine's default names it. */
    val startText: MaterialTextView get() = tvStartDate

    /** The end date's field, as PointsFragmentCoroutine's default names it. */
    val endText: MaterialTextView get() = tvEndDate

    override fun getRoot(): View = root
}
