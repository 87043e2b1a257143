package spay.sdk.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Stand-in of the pay SDK's pay-in-parts button on the order screen (a composite view in the SDK):
 * a plain text row with the offer; a tap opens the plan.
 */
class BnplButtonCompositeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    init {
        isClickable = true
    }
}
