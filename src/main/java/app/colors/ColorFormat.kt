package app.colors

import android.content.Context
import androidx.core.content.ContextCompat
import app.map.overlay2.MapColor
import java.util.Locale

/**
 * The colour's fill as six upper-case hex digits without '#' ("800000" for a maroon fill): the
 * `c` parameter of a shared area link, which the launcher matches back to a MapColor.
 */
fun MapColor.formatColorHex(context: Context): String =
    String.format(Locale.US, "%06X", ContextCompat.getColor(context, fillColorRes) and 0xFFFFFF)
