package spay.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * Stand-in of the pay SDK's pay-in-parts schedule graph on the order screen (a composite view in
 * the SDK): a plain text of the schedule's parts [c], one line a part; [a] marks the part at
 * the position the order screen's amount list settled on. Hidden while there is no schedule.
 */
class SpayBnplGraphCompositeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    /** The schedule's parts, as the graph shows them. */
    val c: MutableList<String> = mutableListOf()

    /** The part marked (-1: none). */
    var marked = -1
        private set

    fun setParts(parts: List<String>) {
        c.clear()
        c.addAll(parts)
        a(c.size, marked)
    }

    /** Marks part [position] of [count] (none when out of range) and shows the parts. */
    fun a(count: Int, position: Int) {
        marked = if (position in 0 until count) position else -1
        text = c.mapIndexed { i, part -> if (i == marked) "> $part" else part }.joinToString("\n")
        visibility = if (c.isEmpty()) View.GONE else View.VISIBLE
    }
}
