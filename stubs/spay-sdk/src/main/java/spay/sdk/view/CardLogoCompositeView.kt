package spay.sdk.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Stand-in of the pay SDK's card logo view (spay.sdk.view, which the tree lacks): a plain image
 * view in the card rows of the pay sheet.
 */
class CardLogoCompositeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs)
