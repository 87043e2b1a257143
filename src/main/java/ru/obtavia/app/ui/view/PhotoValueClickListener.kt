package ru.obtavia.app.ui.view

import android.view.View

/**
 * The photo picker's image (ActionClickListener kinds 3 and 4): a tap reports the shown image's
 * path or Uri text to the widget's value listener as it is set at the time of the tap; with no
 * listener the tap does nothing.
 */
class PhotoValueClickListener(
    private val widget: PhotoPickerWidget,
    private val value: String
) : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        (widget.onValueChangeListener as ((Any?) -> Any?)?)?.invoke(value)
    }
}
