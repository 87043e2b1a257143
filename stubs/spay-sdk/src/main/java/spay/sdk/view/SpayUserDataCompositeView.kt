package spay.sdk.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Stand-in of the pay SDK's user block on the order screen (a composite view in the SDK): a plain
 * text of who pays (the phone the OTP went to).
 */
class SpayUserDataCompositeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs)
