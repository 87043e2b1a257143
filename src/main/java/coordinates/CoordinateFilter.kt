package coordinates

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps a coordinate field a number as it is typed: kind 0 lets through digits, one decimal point
 * and a minus sign at the start only; an edit that would break that is dropped.
 */
class CoordinateFilter(val kind: Int) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString())
        return if (NUMBER.matches(result)) null else ""
    }

    private companion object {
        val NUMBER = Regex("-?[0-9]*\\.?[0-9]*")
    }
}
