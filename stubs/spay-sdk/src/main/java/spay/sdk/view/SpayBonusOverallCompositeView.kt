package spay.sdk.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Stand-in of the pay SDK's bonus summary on the order screen (a composite view in the SDK): a
 * plain text of the bonuses the order earns or spends.
 */
class SpayBonusOverallCompositeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs)
