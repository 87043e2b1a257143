package layout

import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.obtavia.R

/**
 * A sheet's layout listener, by [kind]. 1 (the phone sign-in sheet, the only kind the project
 * builds): after each layout pass, as when the keyboard opens or closes, the sheet is kept
 * expanded, so that its fields stay above the keyboard.
 */
class FragmentLayoutListener(private val fragment: DialogFragment, private val kind: Int) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        check(kind == 1) { "FragmentLayoutListener kind $kind is not in the build" }
        val sheet = fragment.dialog?.findViewById<View>(R.id.design_bottom_sheet) ?: return
        BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_EXPANDED
    }
}
