package app.ui.helpers

import android.view.View

/**
 * A click that hands [value] to [callback] (a list row's item callback: a subscription plan, a
 * points folder, a login method, a palette). Built on each bind, so it carries the value bound now.
 */
class CallbackClickListener(
    private val callback: (Any?) -> Any?,
    private val value: Any?
) : View.OnClickListener {

    override fun onClick(view: View) {
        callback(value)
    }
}
