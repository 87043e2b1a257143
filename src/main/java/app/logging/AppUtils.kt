package app.logging

import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import ru.obtavia.R

/** Helpers the screens share for their input fields. */
object AppUtils {
    /**
     * Shows the out-of-range error under [inputLayout] when [value] (the number in [editText])
     * fails [isValidNumber], and clears it otherwise.
     */
    @JvmStatic
    fun triggerEditError(value: Double, editText: EditText, inputLayout: TextInputLayout, isValidNumber: (Double) -> Boolean) {
        inputLayout.error = if (isValidNumber(value)) null
        else editText.context.getString(R.string.point_coordinate_out_of_range)
    }
}
