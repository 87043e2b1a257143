package spay.sdk.view.otpTextView

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Stand-in of the pay SDK's OTP field (a row of digit cells in the SDK): a plain field for the
 * code's [length] digits; [hasError] marks a refused code until the user types again, [cells]
 * holds the digit cells (none in this plain field).
 */
class SpayOtpTextView(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    @JvmField
    var hasError: Boolean = false

    @JvmField
    val cells: java.util.ArrayList<Any>? = null

    var length: Int = 6
        set(value) {
            field = value
            filters = arrayOf(InputFilter.LengthFilter(value))
        }

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        length = 6
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        if (lengthAfter > 0) hasError = false
    }
}
