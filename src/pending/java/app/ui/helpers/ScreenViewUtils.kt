package app.ui.helpers

import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import kotlinx.datetime.LocalDateTime

/** Leaves the screen: pops the back stack of the navigation host that holds [fragment]. */
fun ViewUtils.goBack(fragment: Fragment) {
    NavHostFragment.findNavController(fragment).popBackStack()
}

/** Shows [text] in a short toast, only while [fragment] is added (a late result after leaving shows nothing). */
fun ViewUtils.showToastIfAttached(fragment: Fragment, text: String) {
    if (fragment.isAdded) {
        Toast.makeText(fragment.requireContext(), text, Toast.LENGTH_SHORT).show()
    }
}

/** A review's date as day.month.year, for example 05.03.2024. */
fun ViewUtils.formatDate(date: LocalDateTime): String =
    "%02d.%02d.%04d".format(date.dayOfMonth, date.monthNumber, date.year)
