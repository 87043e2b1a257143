package spay.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import ru.obtavia.R

/**
 * Stand-in of the pay SDK's bonus view (spay.sdk.view, which the tree lacks): a plain text of the
 * bonuses a payment earns ("+24 bonuses"), hidden while there are none.
 */
class SpayBonusCompositeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun setBonusCount(count: Int) {
        text = resources.getQuantityString(R.plurals.spay_s9bonus_count, count, count)
        visibility = if (count > 0) View.VISIBLE else View.GONE
    }
}
