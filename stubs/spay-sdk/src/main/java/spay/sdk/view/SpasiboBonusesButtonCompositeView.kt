package spay.sdk.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox

/**
 * Stand-in of the pay SDK's "pay with Spasibo bonuses" switch on the order screen (a composite view
 * in the SDK): a plain check box; its listeners ([addListener]) hear each change.
 */
class SpasiboBonusesButtonCompositeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatCheckBox(context, attrs) {

    /** Hears the switch turned on or off. */
    fun interface Listener {
        fun onChanged(checked: Boolean)
    }

    private val listeners = mutableListOf<Listener>()

    init {
        setOnCheckedChangeListener { _, checked -> listeners.forEach { it.onChanged(checked) } }
    }

    fun addListener(listener: Listener) {
        listeners += listener
    }
}
