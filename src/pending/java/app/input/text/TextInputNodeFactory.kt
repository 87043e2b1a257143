/*
 * Supplies ImeHandler instances; the shared FACTORY wraps each given view in a new ImeHandler.
 */
package app.input.text

import android.view.View

// Creates an ImeHandler for a view
class TextInputNodeFactory : (View) -> ImeHandler {

    override fun invoke(view: View): ImeHandler {
        return ImeHandler(view)
    }

    companion object {
        @JvmField
        val FACTORY: TextInputNodeFactory = TextInputNodeFactory()
    }
}
